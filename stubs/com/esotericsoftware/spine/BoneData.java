// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

/** A bone's setup pose, relative to its parent. */
public class BoneData {
    final String name;
    final BoneData parent;
    float x, y, rotation, scaleX = 1, scaleY = 1;

    BoneData(String name, BoneData parent) {
        this.name = name;
        this.parent = parent;
    }

    public float getRotation() {
        return rotation;
    }
}
