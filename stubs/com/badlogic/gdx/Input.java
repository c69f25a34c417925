// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);
}
