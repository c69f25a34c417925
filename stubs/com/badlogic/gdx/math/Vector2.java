// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.math;

public class Vector2 {
    public static final Vector2 Zero = new Vector2(0, 0);

    public float x, y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
