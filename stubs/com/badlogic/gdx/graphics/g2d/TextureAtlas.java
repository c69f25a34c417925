// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/** Loads the page images an atlas file names (a line without ':' that follows a blank line). */
public class TextureAtlas {
    public final List<Texture> pages = new ArrayList<>();

    public TextureAtlas(FileHandle packFile) {
        boolean pageNext = true;
        for (String line : packFile.readString().split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                pageNext = true;
            } else {
                if (pageNext && !line.contains(":")) pages.add(new Texture(packFile.sibling(line)));
                pageNext = false;
            }
        }
    }
}
