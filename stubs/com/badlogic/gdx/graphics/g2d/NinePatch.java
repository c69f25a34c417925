// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** Corners keep their size; edges and centre stretch. Insets are in texture pixels. */
public class NinePatch {
    final TextureRegion[] patches = new TextureRegion[9];
    final float left, right, top, bottom;

    public NinePatch(Texture texture, int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        int[] xs = {0, left, texture.getWidth() - right, texture.getWidth()};
        int[] ys = {0, top, texture.getHeight() - bottom, texture.getHeight()};
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                patches[row * 3 + col] = new TextureRegion(texture, xs[col], ys[row], xs[col + 1] - xs[col], ys[row + 1] - ys[row]);
    }

    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        // Bottom row first: as with any region, the texture's top row lands at y + height.
        float[] xs = {0, left, width - right, width};
        float[] ys = {height, height - top, bottom, 0};
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) {
                float px = xs[col], py = ys[row + 1];
                batch.draw(patches[row * 3 + col], x + px, y + py, originX - px, originY - py,
                        xs[col + 1] - px, ys[row] - py, scaleX, scaleY, rotation);
            }
    }
}
