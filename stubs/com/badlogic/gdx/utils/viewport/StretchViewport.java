// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

/** The world always fills the frame; the game View stretches the frame to its own size. */
public class StretchViewport {
    final float worldWidth, worldHeight;
    final OrthographicCamera camera;

    public StretchViewport(float worldWidth, float worldHeight, OrthographicCamera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // The screen size is unused here; libGDX sets the GL viewport from it.
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) {
            camera.position.x = worldWidth / 2;
            camera.position.y = worldHeight / 2;
        }
        camera.update();
    }
}
