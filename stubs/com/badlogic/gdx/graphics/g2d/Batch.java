// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
    void setColor(float r, float g, float b, float a);

    /** Scaled by scaleX/scaleY and rotated by rotation degrees around (x + originX, y + originY). */
    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
              float scaleX, float scaleY, float rotation);
}
