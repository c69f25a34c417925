/*
 * Records key, pointer and back calls as strings in arrival order, such as "press 180,320" or "up
 * 19", and ignores the drawing and lifecycle calls, so a test can make it the current canvas and
 * read back what arrived.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

import java.util.ArrayList;
import java.util.List;

/** A screen that notes the input the game hands it. */
public class RecordingScreen extends Screen {
    public final List<String> events = new ArrayList<>();

    @Override public void update(float dt) {}
    @Override public void render(PolygonSpriteBatch g) {}
    @Override public void renderOverlay(PolygonSpriteBatch g) {}
    @Override public void onKeyDown(int keyCode) { events.add("down " + keyCode); }
    @Override public void onKeyUp(int keyCode) { events.add("up " + keyCode); }
    @Override public void onPointerDown(int x, int y) { events.add("press " + x + "," + y); }
    @Override public void onPointerUp(int x, int y) { events.add("release " + x + "," + y); }
    @Override public void onPointerDragged(int x, int y) { events.add("drag " + x + "," + y); }
    @Override public void onBack() { events.add("back"); }
    @Override public void onPause() {}
    @Override public void onResume() {}
    @Override public void dispose() {}
}
