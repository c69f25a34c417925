/*
 * Runs the game under Robolectric with a GameServer started fresh in a temporary folder before
 * each test, and sends the game's plain HTTP traffic to it, or to a throwaway HttpServer, by
 * setting the JVM proxy properties. Tests open the hi-score screen through openScores, which waits
 * for loading to end. They then check the names, scores, rank, failure state and retry of that
 * screen, and an error report the server writes to error-reports.txt in the folder. The proxy
 * properties are global, so stopServer clears them after every test.
 */
package com.taltavik.game;

import com.sun.net.httpserver.HttpServer;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Global hi-scores and error reports against the stand-in server, reached through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class HiScoreTest {
    /**
     * Created anew before each test; the report test reads error-reports.txt from it.
     */
    File folder;
    GameServer server;

    @Before
    public void startServer() throws IOException {
        folder = Files.createTempDirectory("server").toFile();
        // Port 0 is passed, and the port actually used is read back through port() wherever a test
        // needs it.
        server = new GameServer(folder).start(0);
    }

    @After
    public void stopServer() {
        // System properties outlive the test, so without this the next test's requests would be
        // routed to a stopped server.
        useProxy(null);
        server.stop();
    }

    static void useProxy(Integer port) {
        if (port == null) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        } else {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }

    static HiScoreScreen openScores(GameDriver driver) {
        driver.choose(GameDriver.SCORE, HiScoreScreen.class);
        HiScoreScreen screen = (HiScoreScreen) GameDriver.screen();
        // Fails the test if loading hasn't ended within 15 s; the extra 0.1 s lets a frame be
        // drawn with the result.
        assertTrue(driver.runUntil(15, () -> !screen.loading));
        driver.run(0.1);
        return screen;
    }

    @Test
    public void scoresListPlayersBestFirstWithTheCallersRank() throws IOException {
        useProxy(server.port());
        // Bob is posted with score 0 first, so the list expected below is Ann Lee's stored best,
        // then Bob, then an empty third name.
        try (InputStream other = new URL("http://127.0.0.1:" + server.port() + "/scores/CityRescue.php?UUID=other&fname=Bob&score=0").openStream()) {
            other.readAllBytes();
        }
        GameDriver driver = new GameDriver();
        driver.toGameOver();
        com.taltavik.ui.GameManager.instance.dispatchText("Ann Lee");
        driver.tap(PlayJobsTest.MENU).run(1);
        HiScoreScreen screen = openScores(driver);
        assertTrue(screen.showingScores);
        assertEquals("Ann Lee", screen.names[0]);
        assertEquals(Storage.readString("topScore"), screen.scores[0]);
        assertEquals("Bob", screen.names[1]);
        assertEquals("0", screen.scores[1]);
        assertEquals("", screen.names[2]);
        assertEquals("1", screen.userRank);
        // More than 50 white pixels in the 201 by 21 box around (180, 596) show text drawn there.
        assertTrue(MenuJobsTest.white(driver.frame(), 180, 596, 100, 10) > 50);
    }

    @Test
    public void withoutTheServerTheScreenOffersARetryThatAsksAgain() {
        GameDriver driver = new GameDriver();
        HiScoreScreen screen = openScores(driver);
        // No proxy is set yet, so the request misses the local server; the screen must show the
        // failure, with green expected at (284, 604).
        assertTrue(screen.connectionFailed);
        MenuJobsTest.assertColor(driver.frame(), 284, 604, 40, 150, 60);
        useProxy(server.port());
        // Once the proxy is set, the tap at (320, 620) must ask again and reach the server.
        driver.tap(320, 620);
        assertTrue(driver.runUntil(15, () -> screen.showingScores));
        assertEquals("1", screen.userRank);
        driver.tap(20, 620).run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);
    }

    @Test
    public void aShortAnswerOrAServerErrorShowsTheConnectionFailure() throws IOException {
        // A one-element array, so the handler lambda can read the status that the loop changes.
        int[] status = {200};
        HttpServer shortAnswer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shortAnswer.createContext("/", exchange -> {
            // Every path gets this same body, which must count as a failure whether it comes with
            // 200 or with 500.
            byte[] body = "Ann|10|".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        shortAnswer.start();
        try {
            useProxy(shortAnswer.getAddress().getPort());
            for (int answer : new int[] {200, 500}) {
                status[0] = answer;
                HiScoreScreen screen = openScores(new GameDriver());
                assertTrue(screen.connectionFailed);
                assertFalse(screen.showingScores);
            }
        } finally {
            // Stopped in finally, so a failing assertion doesn't leave the server bound.
            shortAnswer.stop(0);
        }
    }

    @Test
    public void aQueuedErrorReportReachesTheServer() throws Exception {
        useProxy(server.port());
        new GameDriver();
        PlatformService.reportError("Test report", new IllegalStateException("boom"));
        File reports = new File(folder, "error-reports.txt");
        // Polls every 200 ms for at most 150 rounds, about 30 s, until the file holds the
        // form-encoded title, where the space became +; if the file never appears, the read below
        // throws and fails the test.
        for (int i = 0; i < 150 && !(reports.exists() && new String(Files.readAllBytes(reports.toPath())).contains("title0=Test+report")); i++)
            Thread.sleep(200);
        String text = new String(Files.readAllBytes(reports.toPath()));
        // The colon arrives percent-encoded as %3A; the & on both sides require platform=android
        // to be neither the first nor the last field.
        assertTrue(text.contains("exception0=java.lang.IllegalStateException%3A+boom"));
        assertTrue(text.contains("&platform=android&"));
    }
}
