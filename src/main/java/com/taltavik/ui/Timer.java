/*
 * Frame counter whose tick returns true once the count passes duration and then restarts from
 * zero, so a duration of 60 fires on the 61st tick; stop halts counting and clears it.
 */
package com.taltavik.ui;

public class Timer {
    private int frames;
    private float duration;
    private boolean running;
    private boolean paused;

    /** Starts counting at once; duration is in frames, 60 a second. */
    public Timer(float duration) {
        this.duration = duration;
        running = true;
    }

    public boolean tick() {
        if (!running || paused) return false;

        frames++;
        if (frames > duration) {
            reset();
            return true;
        }

        return false;
    }

    public void stop() {
        running = false;
        reset();
    }

    /**
     * Whole seconds elapsed, truncated, so 119 frames gives 1.
     */
    public int seconds() {
        return frames / 60;
    }


    public float durationSeconds() {
        return duration / 60;
    }

    private void reset() {
        frames = 0;
    }
}
