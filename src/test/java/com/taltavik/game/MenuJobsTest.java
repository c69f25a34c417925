/*
 * Drives the launched app with taps, drags, keys and the back button. It then checks which screen
 * is current, which listeners that screen holds, whether the activity is finishing, and colours
 * sampled from the rendered frame. HiScoreTest and PlayJobsTest also use assertColor and white to
 * read frames. GameState.soundOn is static and shared between tests, so soundBackOn restores it
 * after each one.
 */
package com.taltavik.game;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.taltavik.Driver;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.TimedDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The jobs of the logo and the menus, run through AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    @After
    public void soundBackOn() {
        // Runs even when the sound test fails with sound still off, so later tests start with
        // music on.
        GameState.soundOn = true;
    }

    /**
     * Each channel may differ from the expected value by up to 12, so blended pixels near an edge
     * still pass.
     */
    static void assertColor(Bitmap frame, int x, int y, int r, int g, int b) {
        int pixel = frame.getPixel(x, y);
        assertEquals(r, Color.red(pixel), 12);
        assertEquals(g, Color.green(pixel), 12);
        assertEquals(b, Color.blue(pixel), 12);
    }

    /** White pixels in the box of half-size w x h around x, y. */
    static int white(Bitmap frame, int x, int y, int w, int h) {
        int count = 0;
        // Both ends are included, so the box is (2w+1) by (2h+1) pixels, 81 by 17 = 1377 for w 40
        // and h 8. Only exact Color.WHITE counts, and the whole box must lie inside the frame,
        // since getPixel throws outside it.
        for (int i = x - w; i <= x + w; i++)
            for (int j = y - h; j <= y + h; j++)
                if (frame.getPixel(i, j) == Color.WHITE) count++;
        return count;
    }

    @Test
    public void startShowsLogoThenMainMenu() {
        Driver driver = new Driver();
        driver.run(1);
        assertTrue(GameDriver.screen() instanceof CompanyLogoScreen);
        // After 1 s the logo screen must show white at the top-left corner.
        assertColor(driver.frame(), 10, 10, 255, 255, 255);
        driver.run(4);
        assertTrue(GameDriver.screen() instanceof MainMenu);
        Bitmap frame = driver.frame();
        // The corner and four points down the menu must each hold their own colour.
        assertColor(frame, 20, 20, 20, 30, 60);
        assertColor(frame, 210, 340, 40, 160, 60);
        assertColor(frame, 160, 405, 40, 90, 180);
        assertColor(frame, 115, 458, 200, 120, 30);
        assertColor(frame, 70, 505, 130, 60, 170);
    }

    @Test
    public void backShowsExitDialogNoKeepsAppYesEndsIt() {
        GameDriver driver = new GameDriver();
        driver.back().run(1);
        // Back opens the exit dialog as the first listener of the screen.
        assertTrue(GameDriver.screen().listeners.get(0) instanceof TimedDialog);
        // A tap at (240, 430) closes the dialog and the activity keeps running; the same dialog
        // tapped at (120, 430) ends it below.
        driver.tap(240, 430).run(1);
        assertEquals(0, GameDriver.screen().listeners.size());
        assertFalse(driver.activity.isFinishing());

        driver.back().run(1);
        TimedDialog dialog = (TimedDialog) GameDriver.screen().listeners.get(0);
        // Samples 4 px inside the top-left corner of the close button, which must be red.
        assertColor(driver.frame(), (int) dialog.closeButton.getLeft() + 4, (int) dialog.closeButton.getTop() + 4, 200, 40, 40);
        driver.tap((int) dialog.closeButton.getCenterX(), (int) dialog.closeButton.getCenterY()).run(1);
        assertEquals(0, GameDriver.screen().listeners.size());
        assertFalse(driver.activity.isFinishing());

        driver.back().run(1).tap(120, 430).run(1);
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void helpOpensAndTapOrBackReturns() {
        GameDriver driver = new GameDriver();
        driver.choose(GameDriver.HELP, HelpScreen.class);
        // Any tap on the help screen leads back to the menu.
        driver.tap(100, 100).run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);
        driver.run(2);
        driver.choose(GameDriver.HELP, HelpScreen.class);
        driver.back().run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);
    }

    @Test
    public void aboutShowsCreditsThatScrollFollowDragAndReturn() {
        GameDriver driver = new GameDriver();
        driver.morePage();
        driver.choose(GameDriver.ABOUT, CreditsScreen.class);
        CreditsScreen credits = (CreditsScreen) GameDriver.screen();
        // The credits scroll by themselves: scrollY must fall by more than 100 in one second.
        int start = credits.scrollY;
        driver.run(1);
        assertTrue(credits.scrollY < start - 100);
        int beforeDrag = credits.scrollY;
        // Dragging 500 px upward must lower scrollY by more than 40 beyond where the automatic
        // scroll had brought it.
        driver.drag(180, 600, 180, 100);
        assertTrue(credits.scrollY < beforeDrag - 40);
        driver.tap(20, 620).run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);

        driver.run(2);
        driver.morePage();
        driver.choose(GameDriver.ABOUT, CreditsScreen.class);
        driver.back().run(0.5);
        assertTrue(GameDriver.screen() instanceof MainMenu);
    }

    @Test
    public void soundSwitchesMusicAndBackReturnsToMainPage() {
        GameDriver driver = new GameDriver();
        assertTrue(GameState.music.isPlaying());
        driver.morePage();
        // SOUND switches both the flag and the music; the button at (160, 405) must be grey when
        // off and green when on.
        driver.tap(GameDriver.SOUND).run(2);
        assertFalse(GameState.soundOn);
        assertFalse(GameState.music.isPlaying());
        assertColor(driver.frame(), 160, 405, 110, 110, 110);
        driver.tap(GameDriver.SOUND).run(2);
        assertTrue(GameState.soundOn);
        assertTrue(GameState.music.isPlaying());
        assertColor(driver.frame(), 160, 405, 60, 170, 90);
        driver.tap(GameDriver.MORE_BACK).run(2);
        // MORE_BACK leaves the second page; 651 is the currentScreen value expected for the main
        // page.
        assertEquals(651, ((MainMenu) GameDriver.screen()).currentScreen);
    }

    @Test
    public void keysMoveFocusAndEnterTapsIt() {
        GameDriver driver = new GameDriver();
        Placeable play = TargetManager.currentTarget;
        // At first the play target has no white highlight; a key press leaves touch mode and must
        // draw more than 40 white pixels around the newly focused target.
        assertEquals(0, white(driver.frame(), play.getX(), play.getY(), 40, 8));
        driver.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(GameManager.touchMode);
        Placeable score = TargetManager.currentTarget;
        assertTrue(score.getY() > play.getY());
        assertTrue(white(driver.frame(), score.getX(), score.getY(), 40, 8) > 40);
        driver.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(TargetManager.currentTarget.getY() > score.getY());
        driver.key(KeyEvent.KEYCODE_DPAD_UP);
        assertSame(play, TargetManager.currentTarget);
        driver.key(KeyEvent.KEYCODE_ENTER);
        // Enter on the focused play target must open a MenuScreen within 5 s.
        assertTrue(driver.runUntil(5, () -> GameDriver.screen() instanceof MenuScreen));
    }
}
