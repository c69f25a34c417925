// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

/** Set by AndroidApplication.initializeForView. */
public class Gdx {
    public static Application app;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static Net net;
}
