// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

public interface Application {
    Preferences getPreferences(String name);
    void exit();
    void postRunnable(Runnable runnable);
}
