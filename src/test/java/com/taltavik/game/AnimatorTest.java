/*
 * Drives an Animator by hand: after() moves Robolectric's system clock and then calls advance(),
 * so frames change with that clock rather than with real time. The owner is a bare Actor that only
 * records the event types it is told. Sequence 1 shows three frames over 300 ms, 100 ms each.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.Driver;
import com.taltavik.cache.Sprite2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Frame timing of the sprite animations and the event at the end of their last loop. */
@RunWith(RobolectricTestRunner.class)
public class AnimatorTest {
    final List<Integer> events = new ArrayList<>();
    Animator animator;

    @Before
    public void load() {
        new Driver();
        Actor owner = new Actor() {
            @Override public void update(float dt) {}
            @Override public boolean collides(Actor a) { return false; }
            @Override public void onEvent(int eventType) { events.add(eventType); }
            @Override public void draw(PolygonSpriteBatch gl) {}
        };
        animator = new Animator(owner);
        Sprite2[] frames = Sprite2.splitFrames(new Sprite2("images/obstacles/icethrower.png"), 0, 0, 2, 1);
        animator.addSequence(new Sprite2[] {frames[0]}, 100);
        animator.addSequence(new Sprite2[] {frames[0], frames[1], frames[0]}, 300);
    }

    void after(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        animator.advance();
    }

    @Test
    public void eachFrameLastsItsShareOfTheDuration() {
        animator.play(1, true, -1);
        after(90);
        assertEquals(0, animator.frameIndex);
        after(20);
        assertEquals(1, animator.frameIndex);
        after(101);
        after(101);
        // At 90 ms it is still on frame 0, and at 110 ms it is on frame 1. At 312 ms it has
        // wrapped into a second loop, and with -1 no end event has come.
        assertEquals(0, animator.frameIndex);
        assertEquals(0, events.size());
        assertEquals(300, animator.totalDuration(1));
    }

    @Test
    public void theLastLoopStopsOnTheLastFrameAndTellsTheOwnerOnce() {
        animator.play(1, true, 1);
        for (int i = 0; i < 6; i++) after(101);
        // 606 ms covers two full loops, but with one loop asked for it stays on index 2, and the
        // owner hears the value 1 just once.
        assertEquals(2, animator.frameIndex);
        assertEquals(1, events.size());
        assertEquals(1, (int) events.get(0));
    }

    @Test
    public void playingTheSameSequenceKeepsItsFrameUnlessRestarted() {
        animator.play(1, false, -1);
        after(101);
        animator.play(1, false, -1);
        assertEquals(1, animator.frameIndex);
        animator.play(1, true, -1);
        // Playing again with false keeps frame 1, while playing with true restarts at 0.
        assertEquals(0, animator.frameIndex);
    }
}
