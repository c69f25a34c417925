// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

/** A keyed event of an animation; the stand-in's animations carry none. */
public class Event {
    int intValue;
    float floatValue;
    String stringValue;

    public int getInt() {
        return intValue;
    }

    public float getFloat() {
        return floatValue;
    }

    public String getString() {
        return stringValue;
    }
}
