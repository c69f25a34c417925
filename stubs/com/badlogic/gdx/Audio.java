// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Keeps playback state only: no sound is made and no file is opened. */
public class Audio {
    public Sound newSound(FileHandle file) {
        return new Sound();
    }

    public Music newMusic(FileHandle file) {
        return new Music();
    }
}
