/*
 * Lays out wrapped text with optional coloured ranges once, at construction, through
 * TextLine.layoutLines, and draws the stored lines relative to an anchor point. The block height
 * is the line count times line height plus gap, scaled by spacing. For each line, draw chooses
 * plain scaled drawing or per-range colouring. copy and clone build a new block that shares the
 * font and cache references and copies the measurement fields.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.ObjectList;

public class TextBlock {
    public SpriteFont font;
    public ObjectList<String> lineCache;
    public float lineWidth;
    public float lineHeight;
    public int wrapWidth;
    public int height;
    int startOffset;

    private int firstLine;
    private int lastLine;
    private Point3 position;
    private String text;
    private final int alignH;
    private final int alignV;
    private final int lineGap;
    float spacing;

    private String[] colorKeys;
    private Color[] colors;
    private TextLine[] lines;

    /**
     * copy declares no checked exception, so this never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    private TextBlock() {
        alignH = 0;
        alignV = 0;
        lineGap = 0;
    }

    public TextBlock(SpriteFont font, int wrapWidth, String text, int alignH, int alignV, float spacing, int lineGap, String[] colorKeys, Color[] colors) {
        this.font = font;
        this.wrapWidth = wrapWidth;

        this.spacing = spacing;

        this.colorKeys = colorKeys;
        this.colors = colors;

        // height is still 0 here.
        this.lines = TextLine.layoutLines(text, font, wrapWidth, height, alignH, alignV, lineGap, spacing, colorKeys, colors);
        // Example: 3 lines, line height 20, gap 4, spacing 1.5 gives (int)(3 * 24 * 1.5) = 108.
        height = (int) ((lines.length) * (this.font.getLineHeight() + lineGap) * spacing);

        this.alignH = alignH;
        this.alignV = alignV;
        this.lineGap = lineGap;
    }

    /**
     * x and y anchor the block and each line adds its stored offsets; lines with a colour range go
     * through drawTextWithColors, and the rest are drawn in the single r, g, b, a colour.
     */
    public void draw(PolygonSpriteBatch batch, float x, float y, float scale, int r, int g, int b, int a) {
        int n = lines.length;
        for (int i = 0; i < n; i++) {
            if (lines[i].colorRange == null) {
                // scale times spacing is the draw scale.
                font.drawTextScaled(lines[i].text, batch, x + lines[i].offsetX, y + lines[i].offsetY, r, g, b, a, scale * spacing);
            } else {
                font.drawTextWithColors(lines[i].text, batch, x + lines[i].offsetX, y + lines[i].offsetY, lines[i].colorRange, scale * spacing, scale * spacing);
            }
        }
    }

    /**
     * Uses the private constructor, so alignment and line gap on the copy are 0.
     */
    public TextBlock copy() {
        TextBlock p = new TextBlock();
        p.text = text;
        p.font = font;
        p.lineCache = lineCache;
        p.lineWidth = lineWidth;
        p.lineHeight = lineHeight;
        p.wrapWidth = wrapWidth;
        p.height = height;

        p.startOffset = startOffset;

        p.firstLine = firstLine;
        p.lastLine = lastLine;

        p.position = position;

        return p;
    }
}
