/*
 * A mutable 3D point that also implements Placeable, so it can be used wherever a placeable's
 * position and size are read. getX and getY report the position shifted by offsetX and offsetY;
 * setSize fills those offsets with half the size when centered, and addOffsetX/addOffsetY add to
 * them. getWidth and getHeight multiply the stored size by scale fields that start at 1 and are
 * not changed anywhere in this class.
 */
package com.taltavik.ui;

import com.taltavik.game.Placeable;
import com.taltavik.game.Vector22;

public class Point3 implements Placeable {
    public static final Point3 ORIGIN = new Point3(0, 0, 0);

    public float x, y, z;
    public float width;
    public float height;
    public boolean visible = true;
    public float offsetX;
    public float offsetY;

    private float scaleX = 1, scaleY = 1;

    public Point3() {
        x = z = y = 0;
    }

    public Point3(float x, float y) {
        this.x = x;
        this.y = y;
        this.z = 0;
    }

    public Point3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector22 toVector2() {
        return new Vector22(x, y);
    }

    public void setSize(float width, float height, boolean centered) {
        this.width = width;
        this.height = height;

        // Example: setSize(40, 20, true) sets offsets of 20 and 10, so a point at (100, 50)
        // reports getX 120 and getY 60; with centered false the existing offsets are kept, not
        // cleared.
        if (centered) {
            offsetX = this.width/2;
            offsetY = this.height/2;
        }
    }

    @Override
    public String toString() {
        return "("+x+", "+y+", "+z+")";
    }

    @Override
    public int getX() {
        // The int cast truncates toward zero, so an x + offsetX of -2.7 gives -2 and 2.7 gives 2.
        return (int)(x + offsetX);
    }

    @Override
    public int getY() {
        return (int)(y + offsetY);
    }

    @Override
    public boolean isDisabled() {
        // A hidden point is disabled; points are visible unless the field is cleared.
        return !visible;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public float getWidth() {
        return width * scaleX;
    }

    @Override
    public float getHeight() {
        return height * scaleY;
    }

    public void addOffsetX(float offsetX) {
        this.offsetX += offsetX;
    }

    public void addOffsetY(float offsetY) {
        this.offsetY += offsetY;
    }
}
