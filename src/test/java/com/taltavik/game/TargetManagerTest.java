/*
 * Registers six points around a centre at (180, 320), selects the centre, leaves touch mode, then
 * presses key codes 114 to 117 and checks which point becomes current. The expectations follow
 * from the distances: up is 120 px above, farUp 260 above, down 130 below and 10 left, left 110
 * left and 10 up, and offScreen 240 right, at x 420.
 */
package com.taltavik.game;

import com.taltavik.Driver;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

/** Key navigation: each arrow looks in its own sector, widening it until a target turns up. */
@RunWith(RobolectricTestRunner.class)
public class TargetManagerTest {
    Point3 centre = new Point3(180, 320), up = new Point3(180, 200), farUp = new Point3(180, 60),
            down = new Point3(170, 450), left = new Point3(70, 310), offScreen = new Point3(420, 320);

    @Before
    public void start() {
        new Driver();
        // An inert screen is made current before any targets are registered.
        GameManager.currentCanvas = new RecordingScreen();
        TargetManager.enable();
        TargetManager.clearTargets();
        for (Point3 point : new Point3[] {centre, up, farUp, down, left, offScreen}) TargetManager.addPoint(point);
        TargetManager.selectTarget(centre);
        // Set last, since keys are ignored while touch mode is on.
        GameManager.touchMode = false;
    }

    @Test
    public void eachArrowTakesTheNearestTargetInItsDirection() {
        TargetManager.onKeyPressed(114);
        assertSame(up, TargetManager.currentTarget);
        TargetManager.onKeyPressed(115);
        assertSame(centre, TargetManager.currentTarget);
        TargetManager.onKeyPressed(115);
        assertSame(down, TargetManager.currentTarget);
        TargetManager.onKeyPressed(114);
        // From the centre, 116 must take left.
        TargetManager.onKeyPressed(116);
        assertSame(left, TargetManager.currentTarget);
    }

    @Test
    public void theSectorWidensToADiagonalAndSkipsWhatIsOffScreen() {
        TargetManager.selectTarget(up);
        // From up, left lies 110 across and 110 down, on the 45 degree diagonal, and must still be
        // found.
        TargetManager.onKeyPressed(116);
        assertSame(left, TargetManager.currentTarget);
        TargetManager.selectTarget(centre);
        TargetManager.onKeyPressed(117);
        // From the centre, 117 finds only offScreen, which is skipped, so focus stays put.
        assertSame(centre, TargetManager.currentTarget);
    }

    @Test
    public void keysAreIgnoredInTouchModeOrWhenDisabled() {
        GameManager.touchMode = true;
        TargetManager.onKeyPressed(114);
        assertSame(centre, TargetManager.currentTarget);
        GameManager.touchMode = false;
        TargetManager.disable();
        TargetManager.onKeyPressed(114);
        // Disabling clears the current target; enable at the end restores the static manager for
        // later tests.
        assertSame(null, TargetManager.currentTarget);
        TargetManager.enable();
    }
}
