// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

/** A posed bone; its world transform is its parent's times its own translate, rotate and scale. */
public class Bone {
    final BoneData data;
    final Skeleton skeleton;
    final Bone parent;
    float x, y, rotation, scaleX, scaleY;
    float worldX, worldY, m00, m01, m10, m11;

    Bone(BoneData data, Skeleton skeleton, Bone parent) {
        this.data = data;
        this.skeleton = skeleton;
        this.parent = parent;
        x = data.x;
        y = data.y;
        rotation = data.rotation;
        scaleX = data.scaleX;
        scaleY = data.scaleY;
    }

    void updateWorldTransform(boolean flipY) {
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        // A child always inherits its parent's rotation and scale. Spine's bones can be set not to
        // inherit them.
        float a = cos * scaleX, b = -sin * scaleY, c = sin * scaleX, d = cos * scaleY;
        if (parent == null) {
            float flip = flipY ? -1 : 1;
            worldX = x;
            worldY = y * flip;
            m00 = a;
            m01 = b;
            m10 = c * flip;
            m11 = d * flip;
        } else {
            worldX = parent.m00 * x + parent.m01 * y + parent.worldX;
            worldY = parent.m10 * x + parent.m11 * y + parent.worldY;
            m00 = parent.m00 * a + parent.m01 * c;
            m01 = parent.m00 * b + parent.m01 * d;
            m10 = parent.m10 * a + parent.m11 * c;
            m11 = parent.m10 * b + parent.m11 * d;
        }
    }

    public BoneData getData() {
        return data;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public float getWorldX() {
        return worldX;
    }

    public float getWorldY() {
        return worldY;
    }

    public float getM00() {
        return m00;
    }

    public float getM01() {
        return m01;
    }

    public float getM10() {
        return m10;
    }

    public float getM11() {
        return m11;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
