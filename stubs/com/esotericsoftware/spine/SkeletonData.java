// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What SkeletonJson read: bones (parents first), slots, the default skin and animation lengths. */
public class SkeletonData {
    final List<BoneData> bones = new ArrayList<>();
    /** Slot name to the name of its bone. */
    final Map<String, String> slots = new LinkedHashMap<>();
    final Map<String, Float> animationDurations = new HashMap<>();
    Skin defaultSkin;

    public Skin getDefaultSkin() {
        return defaultSkin;
    }
}
