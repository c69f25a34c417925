// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

/** The game's lifecycle, called by the stand-in host (AndroidApplication). */
public abstract class ApplicationAdapter {
    /**
     * Has no dispose(), unlike libGDX's ApplicationAdapter.
     */
    public void create() {}
    public void resize(int width, int height) {}
    public void render() {}
    public void pause() {}
    public void resume() {}
}
