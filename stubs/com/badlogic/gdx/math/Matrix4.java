// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.math;

import android.graphics.Matrix;

/**
 * A camera's projection, kept as the 2D transform from world coordinates to the pixels of a frame
 * of width x height (the camera's viewport).
 */
public class Matrix4 {
    public final Matrix matrix = new Matrix();
    public int width, height;
}
