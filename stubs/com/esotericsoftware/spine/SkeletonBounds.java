// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

import java.util.ArrayList;
import java.util.List;

/** The world polygons of a skeleton's bounding boxes, and the box around them all. */
public class SkeletonBounds {
    final List<BoundingBoxAttachment> boxes = new ArrayList<>();
    final List<float[]> polygons = new ArrayList<>();
    float minX, minY, maxX, maxY;

    /**
     * updateAabb is ignored and the box is always computed, while Spine's runtime leaves the box
     * unbounded when the flag is false.
     */
    public void update(Skeleton skeleton, boolean updateAabb) {
        boxes.clear();
        polygons.clear();
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        Skin skin = skeleton.getData().getDefaultSkin();
        if (skin == null) return;
        // Boxes come from the default skin, not from each slot's current attachment as in Spine's
        // runtime.
        for (Attachment attachment : skin.getAttachments()) {
            if (!(attachment instanceof BoundingBoxAttachment)) continue;
            BoundingBoxAttachment box = (BoundingBoxAttachment) attachment;
            if (box.slot == null || box.slot.getSkeleton() != skeleton) continue;
            float[] polygon = new float[box.getVertices().length];
            box.computeWorldVertices(box.slot.getBone(), polygon);
            boxes.add(box);
            polygons.add(polygon);
            for (int i = 0; i < polygon.length; i += 2) {
                minX = Math.min(minX, polygon[i]);
                maxX = Math.max(maxX, polygon[i]);
                minY = Math.min(minY, polygon[i + 1]);
                maxY = Math.max(maxY, polygon[i + 1]);
            }
        }
    }

    public boolean aabbContainsPoint(float x, float y) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    /** The first box whose polygon holds the point (even-odd rule), or null. */
    public BoundingBoxAttachment containsPoint(float x, float y) {
        for (int b = 0; b < polygons.size(); b++) {
            float[] p = polygons.get(b);
            boolean inside = false;
            for (int i = 0, j = p.length - 2; i < p.length; j = i, i += 2)
                if ((p[i + 1] > y) != (p[j + 1] > y) && x < (p[j] - p[i]) * (y - p[i + 1]) / (p[j + 1] - p[i + 1]) + p[i])
                    inside = !inside;
            if (inside) return boxes.get(b);
        }
        return null;
    }
}
