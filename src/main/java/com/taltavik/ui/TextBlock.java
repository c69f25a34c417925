package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.ObjectList;

/**
 * A laid-out block of text, wrapped and aligned once at construction and drawn from the cached
 * lines.
 */
public class TextBlock {
    public SpriteFont font;
    public ObjectList<String> lineCache;
    public float lineWidth;
    public float lineHeight;
    public int fontSize;
    public int lineLimit;
    int startOffset;

    private int firstLine;
    private int lastLine;
    private Point3 position;
    private String text;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    float spacing;

    private String[] colorKeys;
    private Color[] colors;
    private TextLine[] lines;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    private TextBlock() {
        marginLeft = 0;
        marginTop = 0;
        marginRight = 0;
    }

    public TextBlock(SpriteFont font, int fontSize, String text, int marginLeft, int marginTop, float spacing, int marginRight, String[] colorKeys, Color[] colors) {
        this.font = font;
        this.fontSize = fontSize;

        this.spacing = spacing;

        this.colorKeys = colorKeys;
        this.colors = colors;

        // Arguments go by position: fontSize is the wrap width, lineLimit (still 0 here) the
        // height, margins the alignments and the gap.
        this.lines = TextLine.layoutLines(text, font, fontSize, lineLimit, marginLeft, marginTop, marginRight, spacing, colorKeys, colors);
        // Block height: 3 lines of height 20, gap 4 and spacing 1 give 72.
        lineLimit = (int) ((lines.length) * (this.font.getLineHeight() + marginRight) * spacing);

        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
    }

    public void draw(PolygonSpriteBatch batch, float x, float y, float alpha, int r, int g, int b, int a) {
        int n = lines.length;
        for (int i = 0; i < n; i++) {
            if (lines[i].colorRange == null) {
                // alpha times spacing is passed as the draw scale.
                font.drawTextScaled(lines[i].text, batch, x + lines[i].offsetX, y + lines[i].offsetY, r, g, b, a, alpha * spacing);
            } else {
                font.drawTextWithColors(lines[i].text, batch, x + lines[i].offsetX, y + lines[i].offsetY, lines[i].colorRange, alpha * spacing, alpha * spacing);
            }
        }
    }

    /**
     * Copies only the listed fields. The copy's lines, colours, spacing and margins are left at
     * their defaults.
     */
    public TextBlock copy() {
        TextBlock p = new TextBlock();
        p.text = text;
        p.font = font;
        p.lineCache = lineCache;
        p.lineWidth = lineWidth;
        p.lineHeight = lineHeight;
        p.fontSize = fontSize;
        p.lineLimit = lineLimit;

        p.startOffset = startOffset;

        p.firstLine = firstLine;
        p.lastLine = lastLine;

        p.position = position;

        return p;
    }
}
