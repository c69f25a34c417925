// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

public class OrthographicCamera {
    public float viewportWidth, viewportHeight;
    public float zoom = 1;
    public final Vector2 position = new Vector2(0, 0);
    public final Matrix4 combined = new Matrix4();
    boolean yDown;
    float rotation;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    /** Centres the camera on the viewport; with yDown, y grows down the screen. */
    public void setToOrtho(boolean yDown) {
        this.yDown = yDown;
        // The current viewport size is kept. libGDX's one-argument setToOrtho resets the viewport
        // to the screen's size.
        position.x = zoom * viewportWidth / 2;
        position.y = zoom * viewportHeight / 2;
        update();
    }

    public void translate(Vector2 vec) {
        position.x += vec.x;
        position.y += vec.y;
    }

    public void rotate(float angle) {
        rotation += angle;
    }

    public void update() {
        update(true);
    }

    public void update(boolean updateFrustum) {
        combined.width = (int) viewportWidth;
        combined.height = (int) viewportHeight;
        combined.matrix.setTranslate(viewportWidth * zoom / 2 - position.x, viewportHeight * zoom / 2 - position.y);
        combined.matrix.postScale(1 / zoom, (yDown ? 1 : -1) / zoom);
        if (!yDown) combined.matrix.postTranslate(0, viewportHeight);
        combined.matrix.postRotate(rotation, viewportWidth / 2, viewportHeight / 2);
    }
}
