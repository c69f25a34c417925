// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

public class AnimationStateData {
    final SkeletonData skeletonData;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }
}
