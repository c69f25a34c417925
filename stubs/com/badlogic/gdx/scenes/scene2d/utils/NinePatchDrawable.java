// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchDrawable {
    final NinePatch patch;
    final Color color;

    public NinePatchDrawable(NinePatch patch) {
        this(patch, Color.WHITE);
    }

    NinePatchDrawable(NinePatch patch, Color color) {
        this.patch = patch;
        this.color = new Color(color);
    }

    /** A copy drawn with the given colour. */
    public NinePatchDrawable tint(Color tint) {
        return new NinePatchDrawable(patch, tint);
    }

    public void draw(Batch batch, float x, float y, float width, float height) {
        draw(batch, x, y, 0, 0, width, height, 1, 1, 0);
    }

    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        batch.setColor(color.r, color.g, color.b, color.a);
        patch.draw(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        // The batch is left white rather than restored. libGDX's nine-patch drawing never changes
        // the batch colour and multiplies its own colour by it.
        batch.setColor(1, 1, 1, 1);
    }
}
