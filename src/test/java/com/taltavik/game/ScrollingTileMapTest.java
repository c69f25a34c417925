/*
 * Loads the shipped map before each test and checks its contents, which codes a draw turns into
 * actors, and the wrap near the top.
 */
package com.taltavik.game;

import com.badlogic.gdx.Gdx;
import com.taltavik.Driver;
import com.taltavik.cache.GameApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reading a map, spawning the actors its codes name as they come into view, and wrapping. */
@RunWith(RobolectricTestRunner.class)
public class ScrollingTileMapTest {
    ScrollingTileMap map;

    @Before
    public void load() {
        new Driver().run(0.1);
        AssetLoader.loadObstacles();
        new ActorManager(null);
        map = new ScrollingTileMap(null);
        map.loadMap("maps/cityrescue.dat", 640);
    }

    @Test
    public void theMapIsReadWholeAcrossChunks() {
        String[] codes = Gdx.files.internal("maps/cityrescue.dat").readString().split(",");
        // 2000 rows of 5 codes; code i sits at row i / 5 and column i % 5, so code 7 is row 1,
        // column 2.
        assertEquals(2000 * 5, codes.length);
        for (int i = 0; i < codes.length; i++)
            assertEquals(Byte.parseByte(codes[i]), map.tileMap[i / 5][i % 5]);
        // Rows are 36 px high, so the start value is 1999 * 36 - 640 = 71324.
        assertEquals(1999 * 36 - 640, map.scrollY, 0);
    }

    @Test
    public void codesInViewSpawnOnceAndWallsDoNot() {
        // The first visible row: 71324 / 36 truncates to 1981.
        int top = (int) (map.scrollY / 36);
        map.tileMap[top + 2][1] = 21;
        map.tileMap[top + 5][3] = 23;
        // Code 2 is in view too, but it must not spawn, so exactly two actors are expected.
        map.tileMap[top + 6][0] = 2;
        map.draw(GameApp.instance.spriteBatch, 360, 640);
        assertEquals(2, ActorManager.actors.size());
        Actor robot = (Actor) ActorManager.actors.get(0);
        assertTrue(robot instanceof PatrolEnemy);
        // Column 1 must land left of the 180 px middle of the 360 wide draw and column 3 right of
        // it, and the lower row must get the larger y.
        assertTrue(robot.x < 180);
        Actor shield = (Actor) ActorManager.actors.get(1);
        assertEquals(23, shield.type);
        assertTrue(shield.x > 180);
        assertTrue(shield.y > robot.y);
        assertTrue(ScrollingTileMap.occupied[top + 2][1]);
        // The second draw adds nothing, as the cells are now marked occupied.
        map.draw(GameApp.instance.spriteBatch, 360, 640);
        assertEquals(2, ActorManager.actors.size());
    }

    @Test
    public void nearTheTopTheViewWrapsBackAndSpawnsReturn() {
        ScrollingTileMap.occupied[5][1] = true;
        // Scrolling by scrollY - 396 leaves scrollY at 11 * 36 = 396; one more row of 36 must wrap
        // it to 1899 * 36 - 640 = 67724 and clear the occupied marks.
        map.scroll(map.scrollY - 11 * 36);
        assertEquals(11 * 36, map.scrollY, 0);
        map.scroll(36);
        assertEquals((2000 - 101) * 36 - 640, map.scrollY, 0);
        assertFalse(ScrollingTileMap.occupied[5][1]);
    }
}
