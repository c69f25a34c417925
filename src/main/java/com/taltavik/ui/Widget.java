package com.taltavik.ui;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.ObjectList;

/**
 * Base class for UI widgets. A widget can hold child widgets.
 */
public abstract class Widget {
    public int id;
    /**
     * Child widgets, created empty by the constructor so the list is never null.
     */
    public ObjectList<Widget> children;

    public Widget() {
        this.children = new ObjectList<>();
    }

    public abstract void update();

    /**
     * Receives a press at screen point (x, y) for the given pointer; handleRelease takes the
     * matching release.
     */
    public abstract void handleInput(int pointerId, int x, int y);

    public abstract void draw(PolygonSpriteBatch batch);

    public abstract void handleRelease(int pointerId, int x, int y);
}
