// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

/** An atlas file's handle; the game draws nothing from its pages (SkeletonRenderer draws nothing). */
public class TextureAtlas {
    /**
     * Ignores the file here; libGDX reads it and loads its pages.
     */
    public TextureAtlas(FileHandle packFile) {
    }
}
