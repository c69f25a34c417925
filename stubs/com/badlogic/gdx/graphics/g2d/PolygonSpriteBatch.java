// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.gdx.math.Matrix4;

/**
 * Draws regions with android.graphics onto a frame Bitmap the size of the camera's viewport, in the
 * camera's coordinates. As with OpenGL, a region's first pixel row is its top and lands at y +
 * height, so under a y-down camera a region shows upright only when it is flipped in y.
 */
public class PolygonSpriteBatch implements Batch {
    /** The last frame drawn, which the game View shows scaled to its size. */
    public static Bitmap shownFrame;

    public int renderCalls;
    Bitmap frame;
    Canvas canvas;
    Matrix4 projection;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Rect source = new Rect();
    final RectF target = new RectF();

    public void begin() {
        renderCalls = 0;
        // Clears to black here; libGDX's begin clears nothing.
        if (frame != null) frame.eraseColor(android.graphics.Color.BLACK);
    }

    public void end() {
        shownFrame = frame;
    }

    public void setProjectionMatrix(Matrix4 projection) {
        this.projection = projection;
        if (frame == null || frame.getWidth() != projection.width || frame.getHeight() != projection.height) {
            frame = Bitmap.createBitmap(projection.width, projection.height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(android.graphics.Color.BLACK);
            canvas = new Canvas(frame);
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        boolean white = r == 1 && g == 1 && b == 1 && a == 1;
        paint.setColorFilter(white ? null : new ColorMatrixColorFilter(new float[] {
                r, 0, 0, 0, 0, 0, g, 0, 0, 0, 0, 0, b, 0, 0, 0, 0, 0, a, 0}));
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, 0, 0, width, height, 1, 1, 0);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        // No begin() check here, unlike libGDX, which throws; renderCalls counts draws, not
        // flushes.
        renderCalls++;
        canvas.save();
        canvas.setMatrix(projection.matrix);
        canvas.translate(x + originX, y + originY);
        canvas.rotate(rotation);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-originX + (region.flipX ? width : 0), -originY + (region.flipY ? 0 : height));
        canvas.scale((region.flipX ? -width : width) / region.regionWidth,
                (region.flipY ? height : -height) / region.regionHeight);
        source.set(region.regionX, region.regionY, region.regionX + region.regionWidth, region.regionY + region.regionHeight);
        target.set(0, 0, region.regionWidth, region.regionHeight);
        canvas.drawBitmap(region.texture.bitmap, source, target, paint);
        canvas.restore();
    }
}
