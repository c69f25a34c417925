// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.audio;

/** Playback state only. */
public class Sound {
    boolean playing;

    public long play() {
        playing = true;
        // Always 1 here; libGDX returns a new id for each play.
        return 1;
    }

    public void stop() {
        playing = false;
    }

    public void dispose() {
        playing = false;
    }
}
