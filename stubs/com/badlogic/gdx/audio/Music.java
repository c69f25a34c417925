// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.audio;

/** Playback state only. */
public class Music {
    boolean playing, looping;
    float volume = 1f;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void dispose() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
