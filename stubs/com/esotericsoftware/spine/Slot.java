// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

public class Slot {
    final String name;
    final Bone bone;

    Slot(String name, Bone bone) {
        this.name = name;
        this.bone = bone;
    }

    public Bone getBone() {
        return bone;
    }

    public Skeleton getSkeleton() {
        return bone.skeleton;
    }
}
