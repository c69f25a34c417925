/*
 * Builds a bitmap font from a .sprites description and a matching .png sheet, cutting one
 * sub-sprite per named entry and keying it by that name, normally a single character. Text is then
 * handled glyph by glyph. A pen moves right by each glyph's offsetX, each glyph is placed
 * vertically by its offsetY minus the shared baseline, and a character with no glyph leaves a gap
 * of spaceAdvance. measureWidth uses the same advances as drawText, so the widths it reports match
 * plain drawing, and wrapText relies on it to break lines.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.FileLoader;
import com.taltavik.cache.KeyedStore;
import com.taltavik.cache.ObjectList;
import com.taltavik.cache.Sprite2;

import java.io.IOException;

public class SpriteFont {
    public KeyedStore<String, ImageSlot> glyphs;
    /**
     * Advance for characters without a glyph, taken from the width of the B glyph, or of 3 when B
     * is missing.
     */
    public int spaceAdvance;
    public final int tabWidth = 50;
    /**
     * offsetY of the reference glyph; subtracting it when drawing puts that glyph exactly at the
     * given y.
     */
    public int baseline;

    public int lineHeight;

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Parses by plain string search, so each entry must follow the exact <spr name="..." layout.
     */
    public SpriteFont(String sprites) throws IOException {
        this.glyphs = new KeyedStore<>();
        String xml = FileLoader.readText(sprites + ".sprites");
        int numSprites = 0;
        int index = 0;
        // Counts tags first; each search starts one past the previous hit, so a tag is never
        // counted twice.
        while (true) {
            index++;
            index = xml.indexOf("<spr", index);
            if (index == -1) {
                break;
            } else
                numSprites++;
        }
        Sprite2 sheet = new Sprite2(sprites + ".png");
        int cursor = 0;
        for (int i = 0; i < numSprites; i++) {
            cursor = xml.indexOf("<spr name=\"", cursor);
            // 11 is the length of <spr name=", so cursor now points at the first character of the
            // name.
            cursor += 11;
            int mark = xml.indexOf("x=", cursor);
            // The name ends at the last quote before x=, so an entry whose name is a quote
            // character still parses.
            mark = xml.lastIndexOf('\"', mark);
            String name = xml.substring(cursor, mark);
            // An empty name also stands for the quote glyph. A whitespace-only name is skipped, so
            // space has no glyph and falls back to spaceAdvance.
            if (name.equals(""))
                name = "\"";
            else if (name.trim().equals(""))
                continue;
            int x, y, w, h, fx, fy;
            // Each value is read between its attribute and the next quote, searching forward from
            // the last value read, so attributes must appear in the order x, y, w, h, fx, fy.
            mark = xml.indexOf("x=\"", cursor) + 3;
            cursor = xml.indexOf("\"", mark);
            x = Integer.parseInt(xml.substring(mark, cursor));
            mark = xml.indexOf("y=\"", cursor) + 3;
            cursor = xml.indexOf("\"", mark);
            y = Integer.parseInt(xml.substring(mark, cursor));
            mark = xml.indexOf("w=\"", cursor) + 3;
            cursor = xml.indexOf("\"", mark);
            w = Integer.parseInt(xml.substring(mark, cursor));
            mark = xml.indexOf("h=\"", cursor) + 3;
            cursor = xml.indexOf("\"", mark);
            h = Integer.parseInt(xml.substring(mark, cursor));
            mark = xml.indexOf("fx=\"", cursor) + 4;
            cursor = xml.indexOf("\"", mark);
            fx = Integer.parseInt(xml.substring(mark, cursor));
            mark = xml.indexOf("fy=\"", cursor) + 4;
            cursor = xml.indexOf("\"", mark);
            fy = Integer.parseInt(xml.substring(mark, cursor));
            // Zero-sized entries get no glyph and are measured and drawn as gaps.
            if (w != 0 && h != 0) {
                ImageSlot slot = new ImageSlot();
                slot.image = Sprite2.createSubSprite(sheet, x, y, w, h);
                slot.offsetX = fx;
                slot.offsetY = fy;
                glyphs.put(name, slot);
            }
        }
        // If reading the B glyph throws, the digit 3 supplies all three metrics; if neither glyph
        // exists, the constructor throws.
        try {
            spaceAdvance = glyphs.get("B").image.getWidth();
            lineHeight = glyphs.get("B").image.getHeight();
            baseline = glyphs.get("B").offsetY;
        } catch (Exception e) {
            spaceAdvance = glyphs.get("3").image.getWidth();
            lineHeight = glyphs.get("3").image.getHeight();
            baseline = glyphs.get("3").offsetY;
        }
    }

    /**
     * Returns one slot per char of input, null where there is no glyph; null input gives an empty
     * array.
     */
    public ImageSlot[] toGlyphs(String input) {
        if (input == null) {
            input = "";
        }
        ImageSlot result[] = new ImageSlot[input.length()];
        for (int i = 0; i < input.length(); i++) {
            result[i] = glyphs.get(String.valueOf(input.charAt(i)));
        }
        return result;
    }

    // Splits each line at breakPoint characters so that every piece fits within width when drawn at drawScale.
    static public String[] wrapText(String str, int width, SpriteFont font, char breakPoint, float drawScale) {
        // Null input returns null. Each source line is wrapped separately, and an empty line
        // yields one empty piece.
        if (str == null) {
            return null;
        }
        ObjectList<String> pieces = new ObjectList<>();
        String lines[] = str.split("\n");
        for (int i = 0; i < lines.length; i++) {
            str = lines[i];
            int start = 0;
            int end = -1;
            boolean flag = true;
            while (flag) {
                // Example with space as the break character: for aa bb cc, where aa bb fits but
                // the whole line does not, the pieces are aa bb with its trailing space, then cc.
                // The last piece is emitted here once end reaches the last index.
                if (end == str.length() - 1)
                    flag = false;
                if (flag) {
                    int candidateEnd = str.indexOf(breakPoint, end + 1);
                    // The break character itself is left out of the width test.
                    int measuredEnd = candidateEnd;
                    if (candidateEnd == -1) {
                        // With no further break character the candidate runs to the last index,
                        // and that last character is measured too.
                        candidateEnd = str.length() - 1;
                        measuredEnd = str.length();
                    }
                    String substr = str.substring(start, measuredEnd);
                    if ((int) (font.measureWidth(substr) * drawScale) <= width) {
                        end = candidateEnd;
                        continue;
                    }
                    // When the candidate overflows, the text accepted so far, if any, is emitted
                    // and the next piece starts after it; a single run longer than width is still
                    // emitted on its own.
                    if (end >= start)
                        pieces.add(str.substring(start, end + 1));
                    start = end + 1;
                    end = candidateEnd;
                } else {
                    pieces.add(str.substring(start, end + 1));
                }
            }
        }
        return (String[]) pieces.toArray();
    }

    /**
     * Sums advances, not image widths: glyphs with offsetX 20 and 22 around a missing character
     * measure 20 + spaceAdvance + 22.
     */
    public int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            ImageSlot slot = glyphs.get(String.valueOf(text.charAt(i)));
            if (slot == null) {
                width += spaceAdvance;
            } else {
                width += slot.offsetX;
            }
        }
        return width;
    }


    public void drawText(String text, PolygonSpriteBatch context, int x, int y, int r, int g, int b, int a) {
        if (text == null) {
            text = "";
        }
        ImageSlot glyphs[] = toGlyphs(text);
        int offset = 0;
        for (int i = 0; i < glyphs.length; i++) {
            if (glyphs[i] == null) {
                offset += spaceAdvance;
            } else {
                ImageSlot slot = glyphs[i];
                // A glyph whose offsetY equals baseline is drawn at y.
                Sprite2.drawRegion(context, slot.image, x + offset, y + slot.offsetY - baseline, r, g, b, a);
                offset += glyphs[i].offsetX;
            }
        }
    }

    // colorRange holds groups of six values: first index, last index, r, g, b, a.
    public void drawTextWithColors(String text, PolygonSpriteBatch context, float x, float y, int colorRange[], float scaleX, float scaleY){
        // colorRange needs at least six values, because the first range is read for every glyph.
        ImageSlot glyphs[] = toGlyphs(text);
        int offset = 0;
        float xo=0;
        int k=0;
        for (int i = 0; i < glyphs.length; i++) {
            if (glyphs[i] == null) {
                xo += (spaceAdvance)*scaleX;
                if(i==colorRange[k+1] && colorRange.length>k+6)k+=6;
            } else {
                int r,g,b,a;
                // k walks colorRange six values at a time; glyphs outside the current range are
                // drawn white. The range advances on its last index, drawn or not, so ranges must
                // be in ascending order.
                if(i>=colorRange[k] && i<= colorRange[k+1]){
                    r = colorRange[k+2]; g = colorRange[k+3]; b = colorRange[k+4]; a = colorRange[k+5];
                    if(i==colorRange[k+1] && colorRange.length>k+6)k+=6;
                }else{
                    r = g = b = a = 255;
                }

                // A slot that is the shared ImageSlot.instance acts as a tab. The nth tab moves
                // the pen to n times tabWidth from x, unscaled, replacing any advance made before
                // it.
                if(glyphs[i] == ImageSlot.instance){
                    offset ++;
                    xo = (offset)*tabWidth;
                }else{
                    // Both the position offsets and the glyph size are scaled, and x is truncated
                    // only at draw time.
                    Sprite2.drawRegion(context, glyphs[i].image, (int)(x + xo), (int)(glyphs[i].offsetY*scaleY + y - baseline*scaleY),-1,-1,-1,-1,  r, g, b, a, 0, 0, 0, scaleX,scaleY);
                    xo += glyphs[i].offsetX*scaleX;
                }
            }

        }
    }

    /**
     * Always white at full alpha.
     */
    public void drawTextAt(String text, PolygonSpriteBatch context, int x, int y) {
        ImageSlot glyphs[] = toGlyphs(text);
        int offset = 0;
        for (int i = 0; i < glyphs.length; i++) {
            if (glyphs[i] == null) {
                offset += spaceAdvance;
            } else {
                ImageSlot slot = glyphs[i];
                Sprite2.drawRegion(context, slot.image, x + offset, y + slot.offsetY - baseline, 255, 255, 255, 255);
                offset += glyphs[i].offsetX;
            }
        }
    }

    public void drawTextAtFloat(String text, PolygonSpriteBatch context, float x, float y) {
        ImageSlot glyphs[] = toGlyphs(text);
        int offset = 0;
        for (int i = 0; i < glyphs.length; i++) {
            if (glyphs[i] == null) {
                offset += spaceAdvance;
            } else {
                ImageSlot slot = glyphs[i];
                // x and y are truncated before the integer offsets are added.
                Sprite2.drawRegion(context, slot.image, (int) x + offset, slot.offsetY + (int) y - baseline, 255, 255, 255, 255);
                offset += glyphs[i].offsetX;
            }
        }
    }

    public void drawTextScaled(String text, PolygonSpriteBatch context, float x, float y, int r, int g, int b, int a, float sf) {
        ImageSlot glyphs[] = toGlyphs(text);
        // Kept as float so scaled advances add up without rounding at each step: with sf 0.5 and
        // advance 15, three glyphs move the pen 22.5, not 21.
        float offset = 0;
        for (int i = 0; i < glyphs.length; i++) {
            if (glyphs[i] == null) {
                offset += spaceAdvance * sf;
            } else {
                Sprite2.drawRegion(context, glyphs[i].image, (int) (x + offset), (int) (glyphs[i].offsetY * sf + y - baseline * sf),-1,-1,-1,-1,  r, g, b, a, 0, 0, 0, sf, sf);
                offset += glyphs[i].offsetX * sf;
            }
        }
    }
}
