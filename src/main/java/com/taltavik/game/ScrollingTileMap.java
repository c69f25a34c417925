/*
 * Vertical tile engine over a 2000-row by 5-column byte grid read from a file. scrollY is the
 * pixel offset of the screen top into the map, and scroll subtracts its offset from it, so the
 * view moves toward row 0. draw paints building tiles for codes 2 to 10 and, for codes 11 to 25,
 * calls SpawnFactory.spawn once per cell and marks it in the static occupied grid so it is not
 * spawned again. Near the top, resetTop clears occupied and moves the view back down, so the map
 * loops and its spawns repeat. tileHeight and tileWidth are static and set in the constructor.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.FileLoader;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;

import java.io.IOException;

/**
 * Tile engine
 */

class ScrollingTileMap
{
    // occupied marks spawn tiles that were already handled;
    // tileMap holds the tile type of every cell
    static boolean[][] occupied;
    byte[][] tileMap;

    float scrollX;
    float scrollY;

    int visibleWidth;
    int mapHeight;
    int rowCount;
    int columnCount;
    /**
     * Static so other actors can read them; DropSprite adds tileHeight to its spawn x.
     */
    public static int tileHeight;
    public static int tileWidth;
    
    final int[] tileTypes = { 0, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };
    
    final int totalRows = 2000;
    final int totalColumns = 5;

    
    
    MenuScreen owner;
    
    /**
     * Each construction allocates a new static occupied grid, replacing the one any earlier map
     * used.
     */
    ScrollingTileMap(MenuScreen parent) {
        occupied = new boolean[totalRows][totalColumns];
        
        rowCount = totalRows;
        columnCount = totalColumns;

        owner =  parent;

        tileHeight = 36;
        tileWidth = 72;
    }

    // loads the map from a file
    boolean loadMap(String mapFile, int screenY) {
        // If reading fails the stack trace is printed and tileMap keeps its earlier value; loadMap
        // returns true in every case.
        try {
            tileMap = FileLoader.readByteGrid(mapFile, totalColumns, totalRows);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Clearing occupied lets every spawn cell fire again on the new map.
        for (int r = 0; r < totalRows; r++) {
            for (int c = 0; c < totalColumns; c++) {
                occupied[r][c] = false;
            }
        }

        scrollX = 0;

        // The view starts at the bottom: with screenY 800, scrollY = 1999 * 36 - 800 = 71164, so
        // the screen's lower edge meets the top of the last row.
        scrollY = (totalRows - 1) * tileHeight - screenY;

        // With the constructor's tile sizes this gives 5 * 72 = 360 px wide and 2000 * 36 = 72000
        // px tall.
        visibleWidth = totalColumns * tileWidth;

        mapHeight = totalRows * tileHeight;

        return true;
    }

    // scrolls the map vertically and resets it when the top is near
    void scroll(float offset) {
        // A positive offset lowers scrollY and shows rows nearer the top of the map.
        scrollY -= offset;
        
        // With 36-pixel tiles the jump happens once scrollY is 360 or less.
        if((scrollY / tileHeight) <= 10){
            resetTop();
        }
    }

    // render visible tiles to screen buffer
    void draw(PolygonSpriteBatch g, int width, int height) {
        // start at the first visible column of the row
        // and draw till the the right edge of the screen
        // plus one extra to avoid a sudden cutoff

        float scrollToTop = scrollY / tileHeight;
        // The fractional row is kept: scrollY 100 gives scrollToTop 2.78 (row 2 after the int
        // cast) and remainder 28, so the first row is drawn at y = -28, partly above the screen.
        float remainingSpaceTop = scrollY % tileHeight;

        remainingSpaceTop *= -1;//transform for easy use in loop

        // A partial top row needs one extra tileHeight at the bottom to fill the screen: with
        // height 800 and remainder 28, rows are drawn while y2 < -28 + 800 + 36 = 808.
        float scrollToBottom = remainingSpaceTop + height + ((remainingSpaceTop == 0) ? 0 : tileHeight);

        // The same split is applied to columns; scrollX is set to 0 in every method here, so
        // columns start at x2 = 0 and stop before the given width.
        float scrollToLeft = scrollX / tileWidth;
        float remainingSpaceLeft = scrollX % tileWidth;

        remainingSpaceLeft *= -1;//transform for easy use in loop

        float scrollToRight = remainingSpaceLeft + width + ((remainingSpaceLeft == 0) ? 0 : tileWidth);

        //loop through the tiles
        for (float y = scrollToTop, y2 = remainingSpaceTop; y2 < scrollToBottom; y++, y2 += tileHeight) {
            for (float x = scrollToLeft, x2 = remainingSpaceLeft; x2 < scrollToRight; x++, x2 += tileWidth) {
                // Skip space if it's occupied
                if (!occupied[(int) y][(int) x]) {
                    // Codes 2, 4, 6 and 8 draw at the cell's x2; codes 3, 5, 7 and 9 are
                    // right-aligned to the screen edge and 10 is centred, whatever the column;
                    // codes not listed draw nothing.
                    switch (tileMap[(int) y][(int) x]) {
                        case 2: // building tile left
                            Sprite2.draw(g, AssetLoader.buildingYellowLeftImage, (int) x2, (int) y2);
                            break;
                        case 3: // building tile right
                            Sprite2.draw(g, AssetLoader.buildingYellowRightImage, GameManager.screenWidth
                                    - AssetLoader.buildingYellowRightImage.getWidth(), (int) y2);
                            break;
                        case 4:
                            Sprite2.draw(g, AssetLoader.buildingIronThinLeftImage, (int) x2, (int) y2);
                            break;
                        case 5:
                            Sprite2.draw(g, AssetLoader.buildingIronThinRightImage, GameManager.screenWidth
                                    - AssetLoader.buildingIronThinRightImage.getWidth(), (int) y2);
                            break;
                        case 6:
                            Sprite2.draw(g, AssetLoader.buildingIronFatLeftImage, (int) x2, (int) y2);
                            break;
                        case 7:
                            Sprite2.draw(g, AssetLoader.buildingIronFatRightImage, GameManager.screenWidth
                                    - AssetLoader.buildingIronFatRightImage.getWidth(), (int) y2);
                            break;
                        case 8:
                            Sprite2.draw(g, AssetLoader.buildingWhiteLeftImage, (int) x2, (int) y2);
                            break;
                        case 9:
                            Sprite2.draw(g, AssetLoader.buildingWhiteRightImage, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            break;
                        case 10:
                            Sprite2.draw(g, AssetLoader.buildingPlatformImage, GameManager.screenWidth / 2
                                    - AssetLoader.buildingPlatformImage.getWidth() / 2, (int) y2);
                            break;
                        case 11:
                            // Spawns happen during drawing, at the row's screen y, so an actor
                            // appears when its cell first enters the drawn band.
                            SpawnFactory.spawn(11, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            // Marking the cell stops the next frame's draw from spawning it again
                            // until occupied is cleared.
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 12:
                            // Right-side spawns subtract the building and actor widths from the
                            // screen width, e.g. 480 - 60 - 40 = 380, so the actor's left edge
                            // lands there.
                            SpawnFactory.spawn(12, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.rightACFrames[0].getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 13:
                            SpawnFactory.spawn(13, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 14:
                            SpawnFactory.spawn(14, GameManager.screenWidth
                                    - AssetLoader.buildingYellowRightImage.getWidth()
                                    - AssetLoader.icethrowerFrames[0].getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 15:
                            SpawnFactory.spawn(15, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 16:
                            SpawnFactory.spawn(16, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.jetRightClip[0].sprite.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 17:
                            SpawnFactory.spawn(17, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 18:
                            SpawnFactory.spawn(18, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.needleFrames[0].getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 19:
                            SpawnFactory.spawn(19, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 20:
                            SpawnFactory.spawn(20, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.spiderRobClip[0].sprite.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 21:
                            SpawnFactory.spawn(21, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 22:
                            SpawnFactory.spawn(22, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.robotLeftAnimations[0].sprite.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 23:
                            // Code 23 uses the cell's own x2 instead of a building-based x.
                            SpawnFactory.spawn(23, (int) x2, (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 24:
                            SpawnFactory.spawn(24, AssetLoader.buildingWhiteRightImage.getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        case 25:
                            SpawnFactory.spawn(25, GameManager.screenWidth
                                    - AssetLoader.buildingWhiteRightImage.getWidth()
                                    - AssetLoader.firethrowerFrames[0].getWidth(), (int) y2);
                            occupied[(int) y][(int) x] = true;
                            break;
                        
                    }
                }
            }
        }

    }

    /**
     * Called from scroll near the top: clears occupied so spawns repeat, and moves the view 100
     * rows above the loadMap start; with screen height 800, scrollY = 1899 * 36 - 800 = 67564.
     */
    void resetTop() {
        for (int r = 0; r < totalRows; r++) {
            for (int c = 0; c < totalColumns; c++) {
                occupied[r][c] = false;
            }
        }

        scrollX = 0;

        scrollY = (totalRows - 101) * tileHeight - GameManager.screenHeight;

        visibleWidth = totalColumns * tileWidth;

        mapHeight = totalRows * tileHeight;
    }
 
    /**
     * Gives the same position loadMap does, but uses GameManager.screenHeight and keeps the loaded
     * tileMap.
     */
    void resetBottom() {
        for (int r = 0; r < totalRows; r++) {
            for (int c = 0; c < totalColumns; c++) {
                occupied[r][c] = false;
            }
        }

        scrollX = 0;

        scrollY = (totalRows - 1) * tileHeight - GameManager.screenHeight;

        visibleWidth = totalColumns * tileWidth;

        mapHeight = totalRows * tileHeight;
    }

    /**
     * occupied is static, so this clears it for every map; draw and the reset methods index these
     * arrays and need the constructor and loadMap to run again first.
     */
    public void dispose() {
        
        occupied = null;
        tileMap = null;
    }
    
}
