/*
 * Builds frames from a sprite sheet: <path>.png is loaded once, and each <spr tag in
 * <path>.sprites gives a sub-image rectangle and its offset inside the untrimmed frame.
 * loadSprites first counts the tags to size the array, then parses each tag's attributes by plain
 * string search rather than with an XML parser. mirrorSprites makes flipped copies that share each
 * source's texture and region and recompute the horizontal offset.
 */
package com.taltavik.cache;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.IOException;

public class SpriteFrame
{
    public Sprite2 sprite;
    /**
     * offsetX and offsetY place the trimmed image inside a frame of originalWidth by
     * originalHeight.
     */
    public int offsetX, offsetY, originalWidth, originalHeight;

    public static SpriteFrame[] loadSprites(String pathAtlas) throws IOException {
        int count = 0;
        String xml = FileLoader.readText(pathAtlas+".sprites");

        int index;
        // Counts tags by repeated indexOf; the body is empty because the loop header does the
        // work.
        for (index = 0; (index = xml.indexOf("<spr", index + 1)) != -1; ++count) {
            // do nothing
        }
        SpriteFrame[] frames = new SpriteFrame[count];
        Sprite2 pack = new Sprite2(pathAtlas+".png");

        for (int i = 0; i < count; ++i) {

            frames[i] = new SpriteFrame();
            // After counting, index is -1, so the first search starts from the beginning.
            index = xml.indexOf("<spr", index);

            // Attributes are read in the order x, y, w, h, fx, fy, fw, fh, each search starting
            // from the last cursor; the order matters because x=" also matches inside fx=". The +3
            // and +4 skip the attribute name and its opening quote.
            int cursor = xml.indexOf("x=\"", index) + 3;
            // A non-numeric value makes parseInt throw NumberFormatException out of loadSprites.
            int x = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));
            cursor = xml.indexOf("y=\"", cursor) + 3;
            int y = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));
            cursor = xml.indexOf("w=\"", cursor) + 3;
            int w = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));
            cursor = xml.indexOf("h=\"", cursor) + 3;
            int h = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));


            cursor = xml.indexOf("fx=\"", cursor) + 4;
            frames[i].offsetX = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor) ));
            cursor = xml.indexOf("fy=\"", cursor) + 4;
            frames[i].offsetY = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));
            cursor = xml.indexOf("fw=\"", cursor) + 4;
            frames[i].originalWidth = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));
            cursor = xml.indexOf("fh=\"", cursor) + 4;
            frames[i].originalHeight = Integer.parseInt(xml.substring(cursor, xml.indexOf("\"", cursor)));

            // For example, a tag with x="10" y="20" w="30" h="40" fx="1" fy="3" fw="34" fh="46"
            // gives a 30x40 region at (10,20), placed at (1,3) in a 34x46 frame.
            frames[i].sprite = Sprite2.createSubSprite(pack, x, y, w, h);

            // Moves to the next tag after this one's attributes.
            index = xml.indexOf("<spr", cursor);
        }
        return frames;
    }

    public static SpriteFrame[] mirrorSprites(SpriteFrame[] frames)
    {
        SpriteFrame[] mirrored = new SpriteFrame[frames.length];
        for (int i = 0; i < frames.length; ++i) {
            mirrored[i] = new SpriteFrame();

            mirrored[i].sprite = new Sprite2();
            // The texture and region are the source's own objects; only the Sprite is new.
            mirrored[i].sprite.texture = frames[i].sprite.texture;
            mirrored[i].sprite.region = frames[i].sprite.region;
            mirrored[i].sprite.sprite = new Sprite(frames[i].sprite.sprite);
            // flip toggles only the axes passed as true, so the copy ends up flipped on both axes
            // whatever state the source had.
            mirrored[i].sprite.sprite.flip(!frames[i].sprite.sprite.isFlipX(), !frames[i].sprite.sprite.isFlipY());

            // Moves the left margin to the right: for a frame 34 wide, offset 1 and image 30 wide,
            // 34 - (1 + 30) = 3.
            mirrored[i].offsetX = frames[i].originalWidth - (frames[i].offsetX+frames[i].sprite.getWidth());
            mirrored[i].offsetY = frames[i].offsetY;
            mirrored[i].originalWidth = frames[i].originalWidth;
            mirrored[i].originalHeight = frames[i].originalHeight;
        }
        return mirrored;
    }
}
