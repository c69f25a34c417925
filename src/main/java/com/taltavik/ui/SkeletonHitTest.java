/*
 * Hit-tests points against the bounding-box attachments of a Spine skeleton. update refreshes the
 * bounds from the skeleton's current pose and must be called again after the skeleton moves or
 * animates. Both queries check the overall axis-aligned box first and then the individual
 * polygons.
 */
package com.taltavik.ui;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

public class SkeletonHitTest {
    SkeletonBounds bounds;
    Skeleton skeleton;

    private Point3 scratchA = new Point3();
    private Point3 scratchB = new Point3();
    private Point3 scratchC = new Point3();
    private Point3 scratchD = new Point3();

    public SkeletonHitTest (Skeleton skeleton) {
        this.bounds = new SkeletonBounds();
        this.skeleton = skeleton;
        update();
    }

    public void update () {

        // true also recomputes the axis-aligned box, which both queries test first.
        bounds.update(this.skeleton, true);
    }

    public boolean containsPoint(float localX, float localY)
    {
        return bounds.aabbContainsPoint(localX, localY)
                && bounds.containsPoint(localX, localY)!= null;
    }

    public String attachmentNameAt (float localX, float localY) {
        if (bounds.aabbContainsPoint(localX, localY)) {
            BoundingBoxAttachment attachment = bounds.containsPoint(localX, localY);
            // Returns the empty string when no polygon contains the point, the same result as a
            // point outside the box.
            return attachment != null ? attachment.getName() : "";
        } else
            return "";
    }
}
