/*
 * Plays runs through GameDriver and checks the static state the game keeps in MenuScreen, Player,
 * ActorManager and Storage: score, state codes, positions, and the stored best score and name.
 * Pause and game-over buttons are tapped through the {x, y} arrays below.
 */
package com.taltavik.game;

import com.taltavik.cache.Storage;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The jobs of a run: play, pause, game over and name entry, through AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    /**
     * Pause menu buttons.
     */
    static final int[] RESUME = {200, 200}, RESTART = {200, 265}, QUIT = {200, 345};
    /**
     * Game-over buttons; HiScoreTest taps MENU too.
     */
    static final int[] ENTER_NAME = {190, 230}, HI_SCORES = {190, 390}, PLAY_AGAIN = {190, 466}, MENU = {190, 520};

    @Test
    public void tapsFlipThePlayerAndAHitEndsTheRunWithTheBestStored() {
        GameDriver driver = new GameDriver();
        driver.startRun();
        int score = MenuScreen.score;
        driver.run(1);
        // The score must rise by more than 50 in one second of running.
        assertTrue(MenuScreen.score > score + 50);
        Player player = MenuScreen.player;
        float x = player.x;
        // A tap in the middle flips the player: animation frame 1, more than 50 px to the right
        // within 0.2 s, and at the edge past x 300 a second later.
        driver.tap(180, 320).run(0.2);
        assertEquals(1, player.sprite.animIndex);
        assertTrue(player.x > x + 50);
        driver.run(1);
        assertTrue(player.atEdge);
        assertTrue(player.x > 300);

        driver.hitUntilGameOver();
        // The stored best equals the final score of the run.
        assertEquals(String.valueOf(MenuScreen.score), Storage.readString("topScore"));
        assertTrue(MenuScreen.score > 100);
    }

    @Test
    public void aStompInTheJumpScoresAndThreeStartTheSpecialMove() {
        GameDriver driver = new GameDriver();
        driver.startRun();
        Player player = MenuScreen.player;
        for (int stomp = 1; stomp <= 3; stomp++) {
            // Clearing the actors makes the robot spawned next the last element.
            ActorManager.actors.removeAllElements();
            driver.tap(180, 320).run(0.1);
            int score = MenuScreen.score;
            SpawnFactory.spawn(21, 0, 0);
            Actor robot = (Actor) ActorManager.actors.lastElement();
            // Code 21 placed 30 px behind the facing direction of the player, at the same height.
            robot.x = player.x + (player.facingRight ? -30 : 30);
            robot.y = player.y;
            driver.run(0.1);
            assertEquals(1, robot.sprite.animIndex);
            // Each stomp must add at least 100 and show +100; 0.6 s passes before the next one.
            assertTrue(MenuScreen.score >= score + 100);
            assertEquals("+100", ActorManager.scoreTexts.current.text);
            driver.run(0.6);
        }
        // After three stomps the player slides with the scroll above BASE_UNIT; 5.5 s later it is
        // idle and the speed is exactly BASE_UNIT again.
        assertEquals(player.STATE_SLIDING, player.state);
        assertTrue(MenuScreen.scrollSpeed > ButtonIds.BASE_UNIT);
        driver.run(5.5);
        assertEquals(player.STATE_IDLE, player.state);
        assertEquals(ButtonIds.BASE_UNIT, MenuScreen.scrollSpeed, 0);
    }

    @Test
    public void pauseIconBackKeyAndBackgroundOpenThePauseMenuAndItsChoicesWork() {
        GameDriver driver = new GameDriver();
        driver.startRun();
        // The pause icon is at (340, 16); each of the three ways to pause must give state 202,
        // with the score frozen.
        driver.tap(340, 16).run(0.5);
        assertEquals(202, MenuScreen.state);
        int score = MenuScreen.score;
        driver.run(1);
        assertEquals(score, MenuScreen.score);
        driver.tap(RESUME).run(0.5);
        assertEquals(201, MenuScreen.state);
        assertTrue(MenuScreen.score > score);

        driver.back().run(0.5);
        assertEquals(202, MenuScreen.state);
        // Restart must give state 205 and a score of 0.
        driver.tap(RESTART).run(0.1);
        assertEquals(205, MenuScreen.state);
        assertEquals(0, MenuScreen.score);

        driver.run(1);
        driver.background();
        assertEquals(202, MenuScreen.state);
        driver.tap(QUIT).run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);
    }

    @Test
    public void gameOverAsksForTheNameOpensHiScoresRestartsAndReturnsToTitle() {
        GameDriver driver = new GameDriver();
        // A best of 99999 is stored first so the run can't beat it, and PLAY_AGAIN must leave it
        // unchanged.
        Storage.writeString("topScore", "99999");
        driver.toGameOver();
        driver.tap(ENTER_NAME).run(0.5);
        assertTrue(GameDriver.screen().listeners.get(0) instanceof Toast);
        // The toast text must give more than 100 white pixels in the 241 by 25 box around (180,
        // 570), and the toast must be gone 2.5 s later.
        assertTrue(MenuJobsTest.white(driver.frame(), 180, 570, 120, 12) > 100);
        driver.run(2.5);
        assertEquals(0, GameDriver.screen().listeners.size());

        driver.tap(PLAY_AGAIN).run(0.1);
        assertEquals("99999", Storage.readString("topScore"));
        assertEquals(205, MenuScreen.state);

        driver.hitUntilGameOver();
        driver.tap(MENU).run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);

        driver.run(1);
        driver.toGameOver();
        // The first HI_SCORES tap leaves the game-over MenuScreen in place; a second tap after 2.5
        // s opens the hi-score screen.
        driver.tap(HI_SCORES).run(0.5);
        assertTrue(GameDriver.screen() instanceof MenuScreen);
        driver.run(2.5);
        driver.tap(HI_SCORES).run(0.5);
        assertTrue(GameDriver.screen() instanceof HiScoreScreen);
    }

    @Test
    public void textEnteredOnGameOverBecomesTheStoredNameAndBlankIsIgnored() {
        GameDriver driver = new GameDriver();
        driver.toGameOver();
        // Surrounding spaces are trimmed before the name is stored with the current score; a blank
        // entry changes nothing.
        GameManager.instance.dispatchText("  Ann ");
        assertEquals("Ann", GameState.playerName);
        assertEquals("Ann", Storage.readString("topName"));
        assertEquals(String.valueOf(MenuScreen.score), Storage.readString("topScore"));
        GameManager.instance.dispatchText("   ");
        assertEquals("Ann", Storage.readString("topName"));
        // With a higher best already stored, a new name must not replace the score.
        Storage.writeString("topScore", "99999");
        GameManager.instance.dispatchText("Bob");
        assertEquals("99999", Storage.readString("topScore"));
    }
}
