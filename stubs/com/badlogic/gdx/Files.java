// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** A file packaged with the app (the APK's assets). */
    FileHandle internal(String path);
}
