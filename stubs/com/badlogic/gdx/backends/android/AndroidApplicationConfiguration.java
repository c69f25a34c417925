// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.backends.android;

/** Device features; the stand-in host has no sensors, and its theme is already full screen. */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean useImmersiveMode = false;
}
