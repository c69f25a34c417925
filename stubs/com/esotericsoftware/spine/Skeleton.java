// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Skeleton {
    final SkeletonData data;
    final List<Bone> bones = new ArrayList<>();
    final List<Slot> slots = new ArrayList<>();
    float x, y;
    boolean flipY;

    /** Poses the bones and slots, and ties each bounding box of the default skin to its slot. */
    public Skeleton(SkeletonData data) {
        this.data = data;
        for (BoneData boneData : data.bones)
            bones.add(new Bone(boneData, this, boneData.parent == null ? null : findBone(boneData.parent.name)));
        for (Map.Entry<String, String> slot : data.slots.entrySet())
            slots.add(new Slot(slot.getKey(), findBone(slot.getValue())));
        if (data.defaultSkin != null)
            for (Map.Entry<Attachment, String> entry : data.defaultSkin.slotNames.entrySet())
                if (entry.getKey() instanceof BoundingBoxAttachment)
                    ((BoundingBoxAttachment) entry.getKey()).slot = findSlot(entry.getValue());
        updateWorldTransform();
    }

    public void updateWorldTransform() {
        for (Bone bone : bones) bone.updateWorldTransform(flipY);
    }

    /**
     * A null name gives null here, while Spine's runtime throws IllegalArgumentException.
     */
    public Bone findBone(String boneName) {
        for (Bone bone : bones)
            if (bone.data.name.equals(boneName)) return bone;
        return null;
    }

    Slot findSlot(String slotName) {
        for (Slot slot : slots)
            if (slot.name.equals(slotName)) return slot;
        return null;
    }

    public SkeletonData getData() {
        return data;
    }

    public Bone getRootBone() {
        return bones.isEmpty() ? null : bones.get(0);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }
}
