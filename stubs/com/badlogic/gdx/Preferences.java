// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

public interface Preferences {
    String getString(String key, String defValue);
    Preferences putString(String key, String value);
    void flush();
}
