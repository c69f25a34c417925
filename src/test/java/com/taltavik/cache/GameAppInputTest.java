/*
 * Feeds key codes and touches straight to GameApp's input methods and checks what reaches the
 * current screen and its widgets. Each test launches the app through Driver, then swaps the
 * current screen for a RecordingScreen, so input goes to its event list instead of the main menu.
 * The cursor position and touch mode live in static GameManager fields that the tests set
 * directly.
 */
package com.taltavik.cache;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.Driver;
import com.taltavik.game.RecordingScreen;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** GameApp's mapping of Android key codes to game actions, and its scaling of touches. */
@RunWith(RobolectricTestRunner.class)
public class GameAppInputTest {
    GameApp app;
    RecordingScreen screen;

    @Before
    public void start() {
        // The app has to be launched before GameApp.instance is read on the next line.
        new Driver();
        app = GameApp.instance;
        screen = new RecordingScreen();
        GameManager.currentCanvas = screen;
    }

    @Test
    public void keysMapToActionsOnPressAndRelease() {
        // Each pair is an Android key code and the action number the screen must see on both press
        // and release. -1 means the key must produce no event at all, and 23 maps to itself.
        int[][] codeToAction = {{21, 116}, {22, 117}, {19, 114}, {20, 115}, {29, 150}, {47, 151}, {62, -1},
                {7, 113}, {8, 104}, {16, 112}, {40, 156}, {131, 179}, {23, 23}};
        for (int[] pair : codeToAction) {
            // The list is cleared for each key, so each assertion sees only that key's down and
            // up.
            screen.events.clear();
            app.keyDown(pair[0]);
            app.keyUp(pair[0]);
            if (pair[1] == -1) assertEquals("key " + pair[0], Arrays.asList(), screen.events);
            else assertEquals("key " + pair[0], Arrays.asList("down " + pair[1], "up " + pair[1]), screen.events);
        }
    }

    @Test
    public void enterTapsAtTheCursorAndSomeActionsGoBack() {
        GameManager.setCursorPosition(70, 90);
        app.keyDown(66);
        app.keyUp(66);
        // The cursor position becomes the tap point, and each action event comes before its press
        // or its release.
        assertEquals(Arrays.asList("down 118", "press 70,90", "up 118", "release 70,90"), screen.events);
        screen.events.clear();
        app.keyDown(33);
        app.keyDown(67);
        // Only key down is sent here: for both keys the action reaches the screen first, then a
        // back.
        assertEquals(Arrays.asList("down 157", "back", "down 123", "back"), screen.events);
    }

    @Test
    public void keysOtherThanBackAndVolumeLeaveTouchModeAndATouchReturns() {
        GameManager.touchMode = true;
        app.keyDown(24);
        app.keyDown(4);
        assertTrue(GameManager.touchMode);
        app.keyDown(20);
        // Keys 24 and 4 leave touch mode set, while key 20 clears it and any touch sets it again.
        assertFalse(GameManager.touchMode);
        app.touchDown(10, 10, 0, 0);
        assertTrue(GameManager.touchMode);
    }

    @Test
    public void aPressAndItsReleaseReachEachWidgetOverTheScreenOnceInsteadOfTheScreen() {
        List<String> seen = new ArrayList<>();
        for (String name : new String[] {"under", "over"}) {
            screen.addListener(new Widget() {
                @Override public void update() {}
                @Override public void draw(PolygonSpriteBatch batch) {}
                @Override public void handleInput(int pointerId, int x, int y) { seen.add("press " + name); }
                @Override public void handleRelease(int pointerId, int x, int y) { seen.add("release " + name); }
            });
        }
        app.touchDown(10, 10, 0, 0);
        app.touchUp(10, 10, 0, 0);
        // A widget added later gets input first: over, added second, hears the press and the
        // release before under. The screen's own list stays empty.
        assertEquals(Arrays.asList("press over", "press under", "release over", "release under"), seen);
        assertEquals(Arrays.asList(), screen.events);
    }

    @Test
    public void touchesAreScaledToThe360By640Screen() {
        app.resize(1080, 1920);
        app.touchDown(540, 960, 0, 0);
        app.touchDragged(1079, 0, 0);
        app.touchUp(3, 1917, 0, 0);
        // With a 1080 x 1920 window each axis is divided by 3, so 540, 960 becomes 180, 320. 1079
        // gives 359, not 360, so coordinates are cut down to whole numbers rather than rounded.
        assertEquals(Arrays.asList("press 180,320", "drag 359,0", "release 1,639"), screen.events);
    }
}
