// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

public class Pixmap {
    public enum Format { RGBA8888 }

    final Bitmap bitmap;
    int color = 0xffffffff;

    public Pixmap(int width, int height, Format format) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void setColor(Color c) {
        color = android.graphics.Color.argb((int) (c.a * 255), (int) (c.r * 255), (int) (c.g * 255), (int) (c.b * 255));
    }

    public void fill() {
        bitmap.eraseColor(color);
    }
}
