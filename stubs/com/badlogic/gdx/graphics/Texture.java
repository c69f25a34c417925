// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/** An image decoded with BitmapFactory; its size is the image's size. */
public class Texture {
    public final Bitmap bitmap;

    public Texture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public Texture(FileHandle file) {
        try (InputStream in = file.read()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file.path(), e);
        }
        if (bitmap == null) throw new RuntimeException("Couldn't decode image: " + file.path());
    }

    public Texture(Pixmap pixmap) {
        // Shares the bitmap, so later pixmap changes show; libGDX uploads a copy.
        bitmap = pixmap.bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
