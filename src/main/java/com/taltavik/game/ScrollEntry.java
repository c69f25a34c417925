/*
 * Holds one timed text line for ScrollQueue: its remaining time in milliseconds and its position
 * in thousandths, with the given Point2D itself scaled in place.
 */
package com.taltavik.game;

import com.taltavik.cache.PlatformService;

public class ScrollEntry {

    String text;

    int timeLeft;

    Point2D position;

    Point2D velocity;

    long lastTime;

    ScrollEntry(String str, int duration, Point2D pos, Point2D velocity) {
        this.text = str;
        this.timeLeft = duration * 1000;
        this.position = pos;
        this.position.posX *= 1000.0f;
        this.position.posY *= 1000.0f;
        this.velocity = velocity;
        this.lastTime = PlatformService.timeMillis();
    }
}
