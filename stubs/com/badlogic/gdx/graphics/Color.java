// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        // Values are not clamped here; libGDX clamps each to 0..1.
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Color(Color color) {
        this(color.r, color.g, color.b, color.a);
    }
}
