// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/** Draws region attachments; the skeletons shipped with this game have none, so nothing shows. */
public class SkeletonRenderer {
    boolean premultipliedAlpha;

    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        this.premultipliedAlpha = premultipliedAlpha;
    }

    /**
     * Draws nothing here, unlike Spine's renderer, which draws the attachments.
     */
    public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
    }
}
