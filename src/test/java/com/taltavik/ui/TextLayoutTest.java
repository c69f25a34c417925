/*
 * Checks SpriteFont.wrapText and TextLine.layoutLines with the dialog font, which starting the
 * Driver loads. Expected lines and offsets use widths measured from that font, so they hold for
 * any glyph sizes.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.Color;
import com.taltavik.Driver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Wrapping and laying out text in the dialog font, as dialogs and buttons do. */
@RunWith(RobolectricTestRunner.class)
public class TextLayoutTest {
    SpriteFont font;

    @Before
    public void loadFont() {
        new Driver();
        font = DialogAssets.dialogueFont;
    }

    @Test
    public void wrapBreaksAtSpacesToFitTheScaledWidthAndKeepsLongWordsWhole() {
        int twoWords = font.measureWidth("aaa bbb");
        // At a width that holds exactly "aaa bbb", the third word wraps and the first line keeps
        // its trailing space; at scale 0.5 the same text fits on one line.
        assertArrayEquals(new String[] {"aaa bbb ", "ccc"}, SpriteFont.wrapText("aaa bbb ccc", twoWords, font, ' ', 1f));
        assertArrayEquals(new String[] {"aaa bbb ccc"}, SpriteFont.wrapText("aaa bbb ccc", twoWords, font, ' ', 0.5f));
        // A word wider than the limit gets a line of its own instead of being cut.
        assertArrayEquals(new String[] {"aaa ", "bbbbbbbbbbbb ", "c"}, SpriteFont.wrapText("aaa bbbbbbbbbbbb c", font.measureWidth("aaa"), font, ' ', 1f));
        // A newline always breaks, and null text gives null.
        assertArrayEquals(new String[] {"one", "two"}, SpriteFont.wrapText("one\ntwo", 1000, font, ' ', 1f));
        assertNull(SpriteFont.wrapText(null, 100, font, ' ', 1f));
    }

    @Test
    public void linesAreAlignedAroundTheBlockCentre() {
        // The line pitch is the font's line height plus the spacing argument 4.
        int step = font.getLineHeight() + 4;
        // With alignment 1, 1 each line is centred on x 0, and the two lines sit at -step and 0.
        TextLine[] centred = TextLine.layoutLines("aa\nbbbb", font, 200, 100, 1, 1, 4, 1f, null, null);
        assertEquals(-font.measureWidth("aa") / 2, centred[0].offsetX);
        assertEquals(-font.measureWidth("bbbb") / 2, centred[1].offsetX);
        assertEquals(-step, centred[0].offsetY);
        assertEquals(0, centred[1].offsetY);

        TextLine[] right = TextLine.layoutLines("aa\nbbbb", font, 200, 100, 0, 0, 4, 1f, null, null);
        // With 0, 0 a line ends at x 100, half the width of 200, and the last line sits at -50 +
        // step, half the height of 100.
        assertEquals(100 - font.measureWidth("aa"), right[0].offsetX);
        assertEquals(-50 + step, right[1].offsetY);

        TextLine[] left = TextLine.layoutLines("aa\nbbbb", font, 200, 100, 2, 2, 4, 1f, null, null);
        // With 2, 2 lines start at x -100, and the first one sits at 50 - 2 * step.
        assertEquals(-100, left[1].offsetX);
        assertEquals(50 - 2 * step, left[0].offsetY);
    }

    @Test
    public void aColourKeyColoursItsFirstOccurrence() {
        TextLine[] lines = TextLine.layoutLines("buy now now", font, 1000, 100, 1, 1, 0, 1f,
                new String[] {"now"}, new Color[] {new Color(1, 0.5f, 0, 1)});
        // Characters 4 to 7, the first "now" only, followed by the colour as bytes: 0.5 * 255 =
        // 127.5 truncates to 127.
        assertArrayEquals(new int[] {4, 7, 255, 127, 0, 255}, lines[0].colorRange);
    }
}
