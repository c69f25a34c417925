// Stand-in for the game's two servers, the global hi-score list and the error-report sink, which
// can't be had here: see README. Reached through the JVM's http.proxyHost/http.proxyPort settings.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /scores/CityRescue.php?UUID=..&fname=..&score=.. keeps each UUID's best score with its latest
 * name and answers the 30 best as name|score| pairs (empty pairs after the last player), then the
 * caller's rank and |. POST /misc/reporterror.php prints each report as sent and appends it to
 * error-reports.txt. Both files live in the folder given at start; scores.txt keeps the list.
 */
public class GameServer {
    final File scoresFile, reportsFile;
    /** UUID to {name, best score}, in the order players first came. */
    final Map<String, String[]> players = new LinkedHashMap<>();
    HttpServer http;

    public GameServer(File folder) throws IOException {
        folder.mkdirs();
        scoresFile = new File(folder, "scores.txt");
        reportsFile = new File(folder, "error-reports.txt");
        if (scoresFile.exists()) {
            for (String line : Files.readAllLines(scoresFile.toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\t", 3);
                if (fields.length == 3) players.put(fields[0], new String[] {fields[1], fields[2]});
            }
        }
    }

    public GameServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/scores/CityRescue.php", this::scores);
        http.createContext("/misc/reporterror.php", this::report);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    synchronized void scores(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String uuid = query.get("UUID"), name = query.getOrDefault("fname", ""), score = query.get("score");
        if (uuid == null || score == null || !score.matches("-?\\d+")) {
            answer(exchange, 400, "UUID and a numeric score are required");
            return;
        }
        String[] known = players.get(uuid);
        long best = known == null ? Long.MIN_VALUE : Long.parseLong(known[1]);
        players.put(uuid, new String[] {name, String.valueOf(Math.max(best, Long.parseLong(score)))});
        save();
        List<Map.Entry<String, String[]>> ranking = new ArrayList<>(players.entrySet());
        ranking.sort((a, b) -> Long.compare(Long.parseLong(b.getValue()[1]), Long.parseLong(a.getValue()[1])));
        StringBuilder body = new StringBuilder();
        int rank = 0;
        for (int i = 0; i < ranking.size(); i++) {
            if (i < 30) body.append(ranking.get(i).getValue()[0]).append('|').append(ranking.get(i).getValue()[1]).append('|');
            if (ranking.get(i).getKey().equals(uuid)) rank = i + 1;
        }
        for (int i = ranking.size(); i < 30; i++) body.append("||");
        body.append(rank).append('|');
        System.out.println("[SERVER] scores for " + uuid + " (" + name + ", " + score + "): rank " + rank);
        answer(exchange, 200, body.toString());
    }

    synchronized void report(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "POST only");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("[SERVER] error report: " + body);
        try (Writer out = new FileWriter(reportsFile, StandardCharsets.UTF_8, true)) {
            out.write(body + "\n\n");
        }
        answer(exchange, 200, "OK");
    }

    void save() throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String[]> player : players.entrySet())
            text.append(player.getKey()).append('\t').append(player.getValue()[0]).append('\t').append(player.getValue()[1]).append('\n');
        Files.write(scoresFile.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null) return fields;
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) fields.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
        }
        return fields;
    }

    /** The game sends its values unencoded, so text that is not valid encoding stays as it is. */
    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the port, then the folder of scores.txt and error-reports.txt. */
    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(new File(args.length > 1 ? args[1] : "target/server")).start(Integer.parseInt(args[0]));
        System.out.println("[SERVER] listening on 127.0.0.1:" + server.port());
    }
}
