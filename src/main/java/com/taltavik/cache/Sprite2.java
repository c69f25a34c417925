package com.taltavik.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.taltavik.ui.ColorRgba;
import com.taltavik.ui.DialogAssets;

/**
 * An image the screens draw: a texture, the region of it in use, and the sprite that carries its
 * drawn size and flips. The cameras look down the screen (y grows downwards), so sprites are made
 * flipped in y to show upright.
 */
public class Sprite2 {
    public Texture texture;
    public TextureRegion region;
    public Sprite sprite;

    /** Tint of draw and drawImage; reset() makes it white again. */
    static ColorRgba currentColor = ColorRgba.WHITE;
    /**
     * A 1 x 1 white texture made by the first fillRect and kept for all later fills; the batch
     * colour tints it.
     */
    static TextureRegion white;

    public Sprite2() {
    }

    public Sprite2(String path) {
        // Texture(String) opens an internal file, so a leading slash is dropped to keep the path
        // relative.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Logger.logAt("Loading..." + path, Logger.INFO);
        texture = new Texture(path);
        region = new TextureRegion(texture);
        sprite = new Sprite(region);
        // Flipped in y for the y-down cameras; createSubSprite and flipImage carry this flip over.
        sprite.flip(false, true);
    }

    public int getWidth() {
        return (int) sprite.getWidth();
    }

    public int getHeight() {
        return (int) sprite.getHeight();
    }

    public static void setColor(ColorRgba color) {
        currentColor = color;
    }

    public static void reset() {
        currentColor = ColorRgba.WHITE;
    }

    /** The part of image at x, y (in the image as it shows, mirrored or not) of size w x h. */
    public static Sprite2 createSubSprite(Sprite2 image, int x, int y, int w, int h) {
        Sprite2 sub = new Sprite2();
        sub.texture = image.texture;
        if (image.sprite.isFlipX()) {
            // A mirrored image counts x from its right edge, so the region x is taken from the
            // other side. Example: width 100, x 10, w 30 gives region x 60.
            x = image.getWidth() - x - w;
        }
        // Offsets add to the parent's region, so a part of a part stays in the right place on the
        // texture.
        sub.region = new TextureRegion(image.texture, image.region.getRegionX() + x, image.region.getRegionY() + y, w, h);
        sub.sprite = new Sprite(sub.region);
        // The part keeps the parent's flips, so it shows as it did inside the image.
        sub.sprite.flip(image.sprite.isFlipX(), image.sprite.isFlipY());
        return sub;
    }

    /** A left-right mirrored copy that shares the texture. */
    public static Sprite2 flipImage(Sprite2 image) {
        Sprite2 flipped = new Sprite2();
        flipped.texture = image.texture;
        flipped.region = image.region;
        // The sprite is copied so the flip leaves the original alone; the region is shared.
        flipped.sprite = new Sprite(image.sprite);
        flipped.sprite.flip(true, false);
        return flipped;
    }

    /** Cuts the image into cols x rows equal frames, row by row. */
    public static Sprite2[] splitFrames(Sprite2 image, int x, int y, int cols, int rows) {
        // Frame sizes round down, and leftover pixels at the right and bottom go unused. Example:
        // 100 pixels in 3 columns gives 33-pixel frames.
        return splitFramesOfSize(image, x, y, cols, rows, image.getWidth() / cols, image.getHeight() / rows);
    }

    /** As splitFrames on a mirrored image, but right to left, so frame i mirrors the original's frame i. */
    public static Sprite2[] splitMirroredFrames(Sprite2 image, int x, int y, int cols, int rows) {
        Sprite2[] frames = splitFrames(image, x, y, cols, rows);
        Sprite2[] reordered = new Sprite2[frames.length];
        for (int i = 0; i < frames.length; i++) {
            // Reverses the columns within each row. Example: with 3 columns, i = 3 takes frame 5
            // and i = 4 takes frame 4.
            reordered[i] = frames[(i / cols) * cols + cols - 1 - i % cols];
        }
        return reordered;
    }

    public static Sprite2[] splitFramesOfSize(Sprite2 image, int x, int y, int cols, int rows, int frameWidth, int frameHeight) {
        Sprite2[] frames = new Sprite2[cols * rows];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Stored row by row: index row * cols + col.
                frames[row * cols + col] = createSubSprite(image, x + col * frameWidth, y + row * frameHeight, frameWidth, frameHeight);
            }
        }
        return frames;
    }

    public static TextureAtlas loadAtlas(String path) {
        return new TextureAtlas(Gdx.files.internal(path));
    }

    public static void draw(PolygonSpriteBatch batch, Sprite2 image, float x, float y) {
        drawRegion(batch, image, x, y, currentColor.red, currentColor.green, currentColor.blue, currentColor.alpha);
    }

    /** Draws the frame at its trim offset inside its original size. */
    public static void draw(PolygonSpriteBatch batch, SpriteFrame frame, float x, float y) {
        draw(batch, frame.sprite, x + frame.offsetX, y + frame.offsetY);
    }

    /** With mirrored set, draws the frame mirrored left-right within its original size. */
    public static void draw(PolygonSpriteBatch batch, SpriteFrame frame, float x, float y, boolean mirrored) {
        if (!mirrored) {
            draw(batch, frame, x, y);
            return;
        }
        // The shared frame is flipped only for this draw and flipped back straight after, leaving
        // it as it was.
        frame.sprite.sprite.flip(true, false);
        // Mirrors the trim offset within the original width. Example: original width 64, offset 10
        // and width 40 put the frame at x + 14.
        draw(batch, frame.sprite, x + frame.originalWidth - frame.offsetX - frame.sprite.getWidth(), y + frame.offsetY);
        frame.sprite.sprite.flip(true, false);
    }

    /** Scaled by scaleX/scaleY and rotated by rotation degrees around (x + originX, y + originY). */
    public static void draw(PolygonSpriteBatch batch, Sprite2 image, float x, float y, float originX, float originY,
                            float rotation, float scaleX, float scaleY) {
        // Draws with whatever colour the batch holds, not with currentColor.
        batch.draw(image.sprite, x, y, originX, originY, image.getWidth(), image.getHeight(), scaleX, scaleY, rotation);
    }

    public static void drawImage(PolygonSpriteBatch batch, Sprite2 image, float x, float y) {
        draw(batch, image, x, y);
    }

    public static void drawImage(PolygonSpriteBatch batch, SpriteFrame frame, float x, float y) {
        draw(batch, frame, x, y);
    }

    /** Draws the image tinted with r, g, b, a (0 to 255). */
    public static void drawRegion(PolygonSpriteBatch batch, Sprite2 image, float x, float y, int r, int g, int b, int a) {
        // A source of -1 means the whole image; origin 0, 0, no rotation and scale 1 draw it at
        // its own size.
        drawRegion(batch, image, x, y, -1, -1, -1, -1, r, g, b, a, 0, 0, 0, 1, 1);
    }

    /**
     * Draws the part srcX, srcY, srcWidth, srcHeight of the image (all -1: the whole image), tinted,
     * scaled around (x + originX, y + originY) and rotated by rotation degrees.
     */
    public static void drawRegion(PolygonSpriteBatch batch, Sprite2 image, float x, float y, int srcX, int srcY,
                                  int srcWidth, int srcHeight, int r, int g, int b, int a, float originX,
                                  float originY, float rotation, float scaleX, float scaleY) {
        if (srcWidth != -1) {
            // Only srcWidth is tested for -1, and every such call builds a new sub-sprite.
            image = createSubSprite(image, srcX, srcY, srcWidth, srcHeight);
        }
        // Tint components from 0 to 255 become the batch's range of 0 to 1.
        batch.setColor(r / 255f, g / 255f, b / 255f, a / 255f);
        batch.draw(image.sprite, x, y, originX, originY, image.getWidth(), image.getHeight(), scaleX, scaleY, rotation);
        // Back to white so that later batch draws are not tinted.
        batch.setColor(1, 1, 1, 1);
    }

    public static void fillRect(PolygonSpriteBatch batch, float x, float y, float width, float height, int r, int g, int b, int a) {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new TextureRegion(new Texture(pixmap));
        }
        batch.setColor(r / 255f, g / 255f, b / 255f, a / 255f);
        // The single white texel is stretched to width x height and tinted by the batch colour.
        batch.draw(white, x, y, width, height);
        batch.setColor(1, 1, 1, 1);
    }

    /** A two-pixel white outline of width x height centred on x, y. */
    public static void drawRect(PolygonSpriteBatch batch, float x, float y, float width, float height) {
        // x, y is the centre. The four 2-pixel bars lie inside the rectangle, so its outer size
        // stays width x height.
        float left = x - width / 2, top = y - height / 2;
        fillRect(batch, left, top, width, 2, 255, 255, 255, 255);
        fillRect(batch, left, top + height - 2, width, 2, 255, 255, 255, 255);
        fillRect(batch, left, top, 2, height, 255, 255, 255, 255);
        fillRect(batch, left + width - 2, top, 2, height, 255, 255, 255, 255);
    }

    /** Text in the dialog font; x, y is the top left of its capitals. */
    public static void drawString(PolygonSpriteBatch batch, String text, float x, float y, int r, int g, int b, int a) {
        // Coordinates are cut down to whole pixels.
        DialogAssets.dialogueFont.drawText(text, batch, (int) x, (int) y, r, g, b, a);
    }

    public static int stringWidth(String text) {
        return DialogAssets.dialogueFont.measureWidth(text);
    }

    public static int fontHeight() {
        return DialogAssets.dialogueFont.getLineHeight();
    }
}
