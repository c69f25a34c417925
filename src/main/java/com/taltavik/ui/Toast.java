package com.taltavik.ui;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Sprite2;

/**
 * A short message drawn over the current screen that removes itself after a few seconds. While it
 * shows, the screen under it waits, as it does for a dialog.
 */
public class Toast extends Widget {
    /** Frames shown: about 2 seconds for length 0, 3.5 seconds otherwise. */
    int framesLeft;
    String text;

    public Toast(int length, String text) {
        // Any length other than 0 gets the longer time.
        this.framesLeft = length == 0 ? 120 : 210;
        this.text = text;
    }

    public void show() {
        GameManager.currentCanvas.addListener(this);
    }

    @Override
    public void update() {
        // Decrements before testing, so a count of 120 is removed on the 120th update.
        if (--framesLeft <= 0) {
            GameManager.currentCanvas.removeListener(this);
        }
    }

    @Override
    public void draw(PolygonSpriteBatch batch) {
        int width = DialogAssets.dialogueFont.measureWidth(text);
        int height = DialogAssets.dialogueFont.getLineHeight();
        int x = GameManager.screenWidth / 2 - width / 2;
        // Centred across the screen and placed seven eighths of the way down. Example: a height of
        // 640 puts y at 560.
        int y = GameManager.screenHeight * 7 / 8;
        // The box reaches 12 pixels past the text on each side and 8 above and below, with alpha
        // 200 of 255.
        Sprite2.fillRect(batch, x - 12, y - 8, width + 24, height + 16, 0, 0, 0, 200);
        DialogAssets.dialogueFont.drawText(text, batch, x, y, 255, 255, 255, 255);
    }

    /**
     * Empty: touches come here instead of reaching the screen, so they do nothing while the toast
     * shows.
     */
    @Override
    public void handleInput(int pointerId, int x, int y) {
    }

    @Override
    public void handleRelease(int pointerId, int x, int y) {
    }
}
