package com.taltavik.game;

// A pair of float coordinates.
public class Point2D {
    float posX;
    float posY;

    Point2D(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
