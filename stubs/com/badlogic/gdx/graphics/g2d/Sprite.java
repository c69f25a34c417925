// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

/** A region with the size it is drawn at. */
public class Sprite extends TextureRegion {
    float width, height;

    public Sprite(TextureRegion region) {
        super(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public Sprite(Sprite sprite) {
        super(sprite);
        setSize(sprite.width, sprite.height);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
