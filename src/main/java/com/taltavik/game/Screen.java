package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * The base for every screen. The host routes each frame, input and lifecycle event to the abstract
 * handlers. Text entry and dialog answers do nothing unless a subclass overrides them.
 */
public abstract class Screen 
{
    /**
     * Widgets registered on this screen. The live list is returned as it is, so callers share it
     * and do not get a copy.
     */
    public com.taltavik.cache.ObjectList<com.taltavik.ui.Widget> listeners = new com.taltavik.cache.ObjectList<>();

    public void addListener(com.taltavik.ui.Widget w) 
    {
        listeners.add(w);
    }

    public void removeListener(com.taltavik.ui.Widget w) 
    {
        listeners.remove(w);
    }

    public com.taltavik.cache.ObjectList<com.taltavik.ui.Widget> getListeners()
    {
        return listeners;
    }

    public void onTextEntered(String currentText) {}
    public void onUserSelection(int dialogId, int option) {} 

    public abstract void update(float dt);
    public abstract void onKeyDown(int keyCode);
    public abstract void onPointerDown(int x, int y);
    public abstract void render(PolygonSpriteBatch g);
    public abstract void onKeyUp(int keyCode);
    public abstract void onPointerUp(int x, int y);
    public abstract void renderOverlay(PolygonSpriteBatch g);
    public abstract void onBack();
    public abstract void onPointerDragged(int x, int y);
    public abstract void onPause();
    public abstract void onResume();
    public abstract void dispose();
}
