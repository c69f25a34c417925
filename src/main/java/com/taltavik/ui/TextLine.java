/*
 * Wraps text with SpriteFont.wrapText at the given width, then gives each line an optional colour
 * range and x/y offsets from the block centre chosen by alignment codes 0 to 2. TextBlock calls
 * this once and draws each line at its anchor plus these offsets. Line heights are scaled by
 * spacing and truncated to int before the gap is added.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;

class TextLine {
    String text;
    int offsetX;
    int offsetY;

    /**
     * text range
     * (0) start text range index
     * (1) end text range index
     * (2) red
     * (3) green
     * (4) blue
     * (5) alpha
     */
    int[] colorRange;

    static TextLine[] layoutLines(String text, SpriteFont font, int width, int height,
                                  int alignH, int alignV, int lineGap, float spacing, String[] colorKeys, Color[] colors) {
        String[] lines = SpriteFont.wrapText(text, width, font, ' ', spacing);
        TextLine[] layoutLines = new TextLine[lines.length];

        for (int i = 0; i < lines.length; ++i) {
            layoutLines[i] = new TextLine();
            layoutLines[i].text = lines[i];
            //check for specific color
            if (colorKeys != null) {
                for (int j = 0; j < colorKeys.length; j++) {
                    // A later matching key overwrites an earlier one, so a line keeps the range of
                    // the last key in colorKeys that it contains, covering that key's first
                    // occurrence; "get 50 gold" with key "gold" gives the range 7 to 11.
                    if (layoutLines[i].text.contains(colorKeys[j])) {
                        int[] colorRange = new int[6];
                        colorRange[0] = layoutLines[i].text.indexOf(colorKeys[j]);
                        colorRange[1] = colorRange[0] + colorKeys[j].length();

                        // Converts 0 to 1 float channels into truncated 0 to 255 ints, e.g. 0.5
                        // becomes 127; colors needs an entry for each index of colorKeys.
                        colorRange[2] = (int) (255 * colors[j].r);
                        colorRange[3] = (int) (255 * colors[j].g);
                        colorRange[4] = (int) (255 * colors[j].b);
                        colorRange[5] = (int) (255 * colors[j].a);

                        layoutLines[i].colorRange = colorRange;
                    }
                }
            }

            // Example: width 200, measured width 80, spacing 1 gives offsets 20 (the line ends at
            // +100), -40 and -100 for codes 0, 1 and 2; any other code leaves 0.
            switch (alignH) {
                case 0: // right edge
                    layoutLines[i].offsetX = width / 2 - (int) (font.measureWidth(layoutLines[i].text) * spacing);
                    break;
                case 1: // centered
                    layoutLines[i].offsetX = (int) (-font.measureWidth(layoutLines[i].text) / 2 * spacing);
                    break;
                case 2: // left edge
                    layoutLines[i].offsetX = -width / 2;
                    break;
                default:
                    break;
            }

            switch (alignV) {
                case 0:
                    // Lines step down from -height/2; with line height 20, spacing 1.5 and gap 4
                    // each step is 34, and with the height of 0 that TextBlock passes the first
                    // line sits at 0.
                    layoutLines[i].offsetY = -height / 2 + (((int) (font.getLineHeight() * spacing) + lineGap) * i);
                    break;
                case 1:
                    // Centres the whole stack on 0: 3 lines with step 34 start at -51, giving -51,
                    // -17 and 17.
                    layoutLines[i].offsetY = -(lines.length * (((int) (font.getLineHeight() * spacing) + lineGap))) / 2 + (((int) (font.getLineHeight() * spacing) + lineGap) * i);
                    break;
                case 2:
                    // The last line ends at height/2; with height 0, 3 lines with step 34 sit at
                    // -102, -68 and -34.
                    layoutLines[i].offsetY = height / 2 - ((lines.length - i) * ((int) (font.getLineHeight() * spacing) + lineGap));
                    break;
                default:
                    break;
            }
        }

        return layoutLines;
    }
}
