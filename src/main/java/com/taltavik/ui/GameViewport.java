/*
 * Builds y-down orthographic world and HUD cameras sized to the screen and wraps each in a stretch
 * viewport. The world camera then receives zoom, translation and rotation once, in the
 * constructor; the HUD camera keeps its default setup.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameViewport {

    public float zoom;
    public float rotation;
    private Vector2 position;

    private Batch batch;
    public OrthographicCamera worldCamera;
    public OrthographicCamera hudCamera;
    public StretchViewport worldViewport;
    public  StretchViewport hudViewport;
    boolean ready = false;

    public GameViewport(Batch batch) {
        this.batch = batch;
        zoom = 1f;
        rotation = 0f;
        // position refers to the shared Vector2.Zero constant, so it must not be modified in
        // place.
        position = Vector2.Zero;

        worldCamera = new OrthographicCamera(GameManager.screenWidth, GameManager.screenHeight);
        worldCamera.setToOrtho(true);

        hudCamera = new OrthographicCamera(GameManager.screenWidth, GameManager.screenHeight);
        hudCamera.setToOrtho(true);

        worldViewport = new StretchViewport(GameManager.screenWidth, GameManager.screenHeight, worldCamera);
        hudViewport = new StretchViewport(GameManager.screenWidth, GameManager.screenHeight, hudCamera);


        applyCamera();

    }

    private void applyCamera() {
        // Zoom is inverted for the camera: zoom 2 gives camera zoom 0.5, so the view shows half
        // the area drawn twice as large.
        worldCamera.zoom = 1f / zoom;
        worldCamera.translate(position);
        worldCamera.rotate(rotation);
        // false skips the frustum update and recomputes only the matrices.
        worldCamera.update(false);
    }


}
