/*
 * Shows timed text lines one at a time in arrival order. Only the head entry moves and counts
 * down, and it is removed once its time has run out.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.PlatformService;

import java.util.Vector;

public class ScrollQueue {

    ScrollEntry current = null;

    Vector entries = new Vector();

    ScrollQueue() {
    }

    public void enqueue(String text, int duration, Point2D pos, Point2D velocity) {
        this.entries.addElement(new ScrollEntry(text, duration, pos, velocity));
        if (this.current == null) {
            this.current = (ScrollEntry) this.entries.elementAt(0);
        }
    }

    public void tick() {
        if (this.current != null) {
            // Velocity is added unscaled on each tick to a position kept in thousandths, so a
            // velocity of 500 moves the drawn text half a unit per tick.
            this.current.position.posX += this.current.velocity.posX;
            this.current.position.posY += this.current.velocity.posY;
            long now = PlatformService.timeMillis();
            // lastTime starts at construction, so the first tick of an entry that waited in the
            // queue also subtracts the time it spent waiting.
            this.current.timeLeft = (int) (this.current.timeLeft - (now - this.current.lastTime));
            this.current.lastTime = now;
            if (this.current.timeLeft <= 0) {
                this.entries.removeElementAt(0);
                if (this.entries.size() > 0) {
                    this.current = (ScrollEntry) this.entries.elementAt(0);
                } else {
                    this.current = null;
                }
            }
        }
    }

    public void draw(PolygonSpriteBatch g) {
        if (this.current != null) {
            GameState.helpFont.drawTextAtFloat(this.current.text, g, this.current.position.posX / 1000.0f, this.current.position.posY / 1000.0f);
        }
    }
}
