/*
 * Contract for a positioned, sized element: centre coordinates, width, height, speed, visibility
 * and a disabled flag.
 */
package com.taltavik.game;

public interface Placeable {

    public abstract void setSpeed(float speed);

    public abstract void setVisible(boolean visible);

    public abstract int getX();

    public abstract int getY();

    public abstract boolean isDisabled();

    public abstract float getWidth();

    public abstract float getHeight();

}
