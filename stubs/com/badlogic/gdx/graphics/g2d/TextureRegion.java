// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in texture pixels, with its flip flags. */
public class TextureRegion {
    Texture texture;
    int regionX, regionY, regionWidth, regionHeight;
    boolean flipX, flipY;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
        flipX = region.flipX;
        flipY = region.flipY;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }
}
