/*
 * Hosts the libGDX application: create() builds the sprite batch, the Spine renderer and the
 * GameManager, render() advances the game in fixed 16 ms ticks and then draws, and the input
 * callbacks turn raw key codes and screen touches into GameManager calls. Each frame, render()
 * runs update() zero or more times; each update steps gameScene and lets the optional TouchTracker
 * turn recorded touch samples into swipes. drawFrame() then paints either a loading screen or the
 * world and HUD layers. Touches are rescaled from the surface size reported by resize() to a fixed
 * 360×640 virtual space, and the static instance field lets TouchTracker reach the current
 * GameManager.
 */
package com.taltavik.cache;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.taltavik.riextensions.analytics.AnalyticsManager;
import com.taltavik.game.GameState;
import com.taltavik.ui.Bootstrap;
import com.taltavik.ui.GameManager;

import java.util.Random;

/**
 * Central application host: runs the fixed-step game loop, draws frames and forwards input to the game.
 */
public class GameApp extends ApplicationAdapter implements InputProcessor {
    /**
     * Set in create(), which runs on the render thread, so other code can compare against it to tell
     * whether it is on that thread.
     */
    public static long mainThreadId;
    /**
     * Optional swipe detector. Every use is null-checked, so input and updates work without one;
     * the touch handlers feed it samples in virtual coordinates.
     */
    public TouchTracker touchTracker;
    /**
     * These hold references to the world and HUD cameras' combined matrices, taken in create(),
     * not copies, so drawFrame uses whatever those matrix objects contain at draw time.
     */
    private Matrix4 projectionMatrix, hudMatrix;
    /**
     * Real surface size in pixels, from resize(); the touch handlers divide by these to map into
     * the virtual 360×640 space.
     */
    int surfaceWidth, surfaceHeight;
    /**
     * While true and not paused, drawFrame shows only the "Please wait..." screen, but render()
     * still runs the game updates.
     */
    public static boolean loading = false;
    public static boolean pendingReset = false;
    static float[] scratchFloats = new float[3];
    public static boolean showDebug = false;
    /**
     * Set by the constructor, so it holds the most recently constructed GameApp.
     */
    public static GameApp instance;
    public AppInfo appInfo;
    /**
     * Wall-clock time of the previous render() call. It starts at 0, so the first frame's delta is
     * huge and gets clamped.
     */
    long lastTickTime;
    /**
     * Milliseconds not yet consumed by fixed ticks; after each render() it is below tickLength.
     */
    long tickAccumulator;
    /**
     * Running state for drawFpsOverlay: per-frame rates are summed over a window of about a second
     * and averaged into fpsValue.
     */
    private int fpsValue;
    private int frameTimeSum;
    private int frameCount;
    private long lastFrameStamp;
    public SkeletonRenderer skeletonRenderer;
    public PolygonSpriteBatch spriteBatch;

    /**
     * The object representing the game and managing game flow.
     */
    public GameManager gameScene;

    private final int fieldCountY = 6;
    private final int fieldCountZ = 10;
    /**
     * Action codes passed to gameScene.keyPressed and keyReleased in place of raw key codes. Some
     * raw codes (23, 50) and the fixed numbers 150, 156, 157 and 179 are passed directly instead.
     */
    public final int actionA = 101;
    public final int actionB = 102;
    public final int actionC = 103;

    public final int actionDigit1 = 104;
    public final int actionDigit2 = 105;
    public final int actionDigit3 = 106;
    public final int actionDigit4 = 107;
    public final int actionDigit5 = 108;
    public final int actionDigit6 = 109;
    public final int actionDigit7 = 110;
    public final int actionDigit8 = 111;
    public final int actionDigit9 = 112;
    public final int actionDigit0 = 113;

    public final int actionUp = 114;
    public final int actionDown = 115;
    public final int actionLeft = 116;
    public final int actionRight = 117;
    public final int actionM = 151;
    public final int actionSpace = 152;
    public final int actionW = 153;
    public final int actionL = 154;
    public final int actionK = 155;
    public final int actionEnter = 118;
    public final int actionDelete = 123;



    /**
     * Start of the current FPS window. Its initial 0 makes the first overlay frame close a window
     * at once.
     */
    private long fpsWindowStart = 0;
    public boolean showFps = false;
    boolean unusedFlagE = false;
    public boolean inactive = false;
    public Random random = new Random();
    public boolean stateFlag = false;
    /**
     * Fixed update step in milliseconds.
     */
    final int tickLength = 16;
    int pendingValue = -1;
    private Runnable[] queuedTasks = null;


    /**
     * Registers itself as the static instance, which TouchTracker uses to reach gameScene.
     */
    public GameApp(AppInfo app) {
        instance = this;
        appInfo = app;
    }

    public static void resetLoadingFlags() {
        loading = false;
        pendingReset = false;
    }

    @Override
    public void create() {
        mainThreadId = Thread.currentThread().getId();
        // From here on, all input events arrive at this object's InputProcessor methods, which
        // forward them to gameScene.
        Gdx.input.setInputProcessor(this);
        spriteBatch = new PolygonSpriteBatch();
        skeletonRenderer = new SkeletonRenderer();
        // Spine skeletons are drawn assuming textures without premultiplied alpha.
        skeletonRenderer.setPremultipliedAlpha(false);
        Bootstrap.initAll();
        gameScene = new  GameManager();
        // The game is given the fixed virtual size, not the real surface size.
        GameManager.screenWidth = getVirtualWidth() ;
        GameManager.screenHeight = getVirtualHeight();


        AnalyticsManager.startSession();
        // GameManager.viewport is read only after the GameManager exists. onLaunch runs last, once
        // the batch, renderers, size and matrices are in place.
        projectionMatrix = GameManager.viewport.worldCamera.combined;
        hudMatrix = GameManager.viewport.hudCamera.combined;

        gameScene.onLaunch();
    }

    @Override
    public void resize(int width, int height) {
        // Before gameScene exists, only the size is recorded. Both viewports are updated with
        // camera centring on, so their cameras recentre on the new size.
        if (gameScene != null) {
            gameScene.viewport.worldViewport.update(width, height, true);
            gameScene.viewport.hudViewport.update(width, height, true);
        }
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void render() {
        // Refreshes app info at the start of every frame, before any timing or updates.
        appInfo.refresh();
        final long now = System.currentTimeMillis();
        // Frame time in milliseconds since the previous render(). Any gap over 80 ms, including
        // the first frame, counts as one 16 ms tick, so the game does not run a burst of catch-up
        // ticks.
        long frameDelta = now - lastTickTime;
        lastTickTime = now;
        if (frameDelta > 80) {
            frameDelta = tickLength;
        }
        tickAccumulator += frameDelta;

        // Runs one update per whole 16 ms in the accumulator and keeps the rest. Example: 8 ms
        // left over plus a 40 ms frame gives 48, so three updates run and 0 remains; a 10 ms frame
        // with nothing left over runs none.
        while (tickAccumulator >= tickLength) {
            // Passes 1 per tick rather than the elapsed milliseconds.
            update(1f);
            tickAccumulator -= tickLength;
        }
        drawFrame();
    }

    /**
     * The game step is skipped while paused, but swipe detection still runs, so stale touch slots
     * keep expiring.
     */
    void update(float dt) {
        if (!paused) {
            gameScene.update(dt);
        }
        if (touchTracker != null) {
            touchTracker.detectSwipes();
        }
    }

    void drawFrame() {
        // Show the loading screen when needed
        if (loading && !paused) {
            // Clears the virtual area to opaque black and centres white text. The method returns
            // before any game drawing, and the batch keeps whatever projection was last set.
            spriteBatch.begin();
            Sprite2.fillRect(spriteBatch, 0.0f, 0.0f, getVirtualWidth(), getVirtualHeight(), 0, 0, 0, 255);
            Sprite2.drawString(spriteBatch, "Please wait...", getVirtualWidth() / 2 - Sprite2.stringWidth("Please wait...") / 2, getVirtualHeight() / 2 - Sprite2.fontHeight() / 2, 255, 255, 255, 255);
            spriteBatch.end();

            return;
        }
        // One batch pass draws two layers: the world under the world camera matrix, then the HUD
        // on top under the HUD matrix. Changing the projection mid-batch makes libGDX flush what
        // was drawn so far.
        spriteBatch.begin();
        //Draw main game content using world camera
        spriteBatch.setProjectionMatrix(projectionMatrix);

        gameScene.paint(spriteBatch, 0.0f);
        //Draw HUD content using HUD camera
        spriteBatch.setProjectionMatrix(hudMatrix);
        gameScene.paintGUI(spriteBatch);

        // Drawn last, with the HUD matrix still set, so the overlay sits in HUD space above
        // everything.
        drawFpsOverlay(spriteBatch);

        spriteBatch.end();
    }

    public boolean paused = false;
    boolean inBackground = false;

    @Override
    public void pause() {
        // Only records the lifecycle state. The game is paused through gameScene.pause(), and the
        // paused field is left unchanged.
        inBackground = true;
        if (gameScene != null) {
            gameScene.pause();
        }
    }

    @Override
    public void resume() {
        inBackground = false;
        if (gameScene != null) {
            gameScene.resume();
        }
    }

    /**
     * fpsValue is the mean of the per-frame rates over a window of just over a second; for
     * example, a sum of 3000 over 50 frames gives 60. frameCount is at least 1 when the division
     * runs. The second line shows g.renderCalls, the batch's draw-call count in the current
     * begin/end pass.
     */
    private void drawFpsOverlay(PolygonSpriteBatch g) {
        if (showFps) {
            long now = System.currentTimeMillis();
            // Example: 20 ms since the last frame adds 1000/20 = 50 to the sum; two frames in the
            // same millisecond count as 1 ms apart.
            frameTimeSum += 1000f/Math.max(1, now-lastFrameStamp);
            frameCount++;
            lastFrameStamp = now;

            if (now - fpsWindowStart > 1000) {
                fpsValue = frameTimeSum / frameCount;
                frameTimeSum = 0;
                frameCount = 0;
                fpsWindowStart = now;
            }
            int fontHeight = Sprite2.fontHeight();

            Sprite2.drawString(g, "fps: " + fpsValue, 0.0f, 0.0f, 255, 0, 0, 255);
            Sprite2.drawString(g, "rc: " + g.renderCalls, 0.0f, fontHeight, 255, 0, 0, 255);
        }
    }

    /**
     * Fixed virtual resolution used for layout and touch mapping, independent of the device size.
     */
    public int getVirtualWidth() {
        return 360;
    }

    public int getVirtualHeight() {
        return 640;
    }

    /**
     * Ends the analytics session, waits 100 ms, then asks libGDX to exit.
     */
    public void exitGame() {
        AnalyticsManager.endSession();
        PlatformService.sleep(100);
        Gdx.app.exit();
    }

    public String getPlatformId() {
        return appInfo.getName();
    }

    public String getPlatformName() {
        return appInfo.getPlatform();
    }

    /**
     * Translates raw key codes into game action codes and always returns true, marking the event
     * handled. When GameState.won and GameManager.uuidReady are both true, an extended table also
     * accepts codes 90, 82, 89 and 50; otherwise a basic table adds codes 40 and 33. In each
     * else-if chain the first matching test wins, so a code listed twice goes to its earlier
     * branch. Unlisted codes trigger nothing.
     */
    @Override
    public boolean keyDown(int keyCode) {
        // Any key except 4, 24 and 25 clears GameManager.touchMode, while a touch sets it.
        if (keyCode != 4 && keyCode != 24 && keyCode != 25)
            GameManager.touchMode = false;

        if(GameState.won && GameManager.uuidReady){
            if ((keyCode == 21 || keyCode == 21) || (keyCode == 19))
                gameScene.keyPressed(actionLeft);
            // arrowRight
            else if ((keyCode == 22) || (keyCode == 22) || (keyCode == 20))
                gameScene.keyPressed(actionRight);
            else if (keyCode == 19 || keyCode == 90)
                gameScene.keyPressed(actionUp);
            else if(keyCode == 20)
                gameScene.keyPressed(actionDown);

            else if (keyCode == 47 || keyCode == 82 || keyCode == 89)
                gameScene.keyPressed(actionM);
            else if (keyCode == 7)
                gameScene.keyPressed(actionDigit0);
            else if (keyCode == 32)
                gameScene.keyPressed(actionSpace);
            else if(keyCode == 51)
                gameScene.keyPressed(actionW);
            else if (keyCode == 38)
                gameScene.keyPressed(actionL);
            else if (keyCode == 39)
                gameScene.keyPressed(actionK);
            else if (keyCode == 8)
                gameScene.keyPressed(actionDigit1);
            else if (keyCode == 9)
                gameScene.keyPressed(actionDigit2);
            else if (keyCode == 10)
                gameScene.keyPressed(actionDigit3);
            else if (keyCode == 11)
                gameScene.keyPressed(actionDigit4);
            else if (keyCode == 12)
                gameScene.keyPressed(actionDigit5);
            else if (keyCode == 13)
                gameScene.keyPressed(actionDigit6);
            else if (keyCode == 14)
                gameScene.keyPressed(actionDigit7);
            else if (keyCode == 15)
                gameScene.keyPressed(actionDigit8);
            else if (keyCode == 16)
                gameScene.keyPressed(actionDigit9);
            else if (keyCode == 29) {
                // Code 29 becomes action 150 in both tables; only this table logs it.
                Logger.logInfo("keyPressed GDX " + keyCode);
                gameScene.keyPressed(150);
            }
            else if(keyCode == 23)
                gameScene.keyPressed(23);
            else if(keyCode == 50)
                gameScene.keyPressed(50);
            else if(keyCode == 66)
                gameScene.keyPressed(actionEnter);
            else if(keyCode == 67)
                gameScene.keyPressed(actionDelete);
            else if(keyCode == 131)
                gameScene.keyPressed(179);
        }else {
            if (keyCode == 21)
                gameScene.keyPressed(actionLeft);
                // arrowRight
            else if (keyCode == 22)
                gameScene.keyPressed(actionRight);
            else if (keyCode == 19)
                gameScene.keyPressed(actionUp);
            else if (keyCode == 20)
                gameScene.keyPressed(actionDown);
            else if (keyCode == 29)
                gameScene.keyPressed(150);


            else if (keyCode == 47)
                gameScene.keyPressed(actionM);
            else if (keyCode == 32)
                gameScene.keyPressed(actionSpace);
            else if (keyCode == 51)
                gameScene.keyPressed(actionW);
            else if (keyCode == 38)
                gameScene.keyPressed(actionL);
            else if (keyCode == 39)
                gameScene.keyPressed(actionK);


            else if (keyCode == 7)
                gameScene.keyPressed(actionDigit0);
            else if (keyCode == 8)
                gameScene.keyPressed(actionDigit1);
            else if (keyCode == 9)
                gameScene.keyPressed(actionDigit2);
            else if (keyCode == 10)
                gameScene.keyPressed(actionDigit3);
            else if (keyCode == 11)
                gameScene.keyPressed(actionDigit4);
            else if (keyCode == 12)
                gameScene.keyPressed(actionDigit5);
            else if (keyCode == 13)
                gameScene.keyPressed(actionDigit6);
            else if (keyCode == 14)
                gameScene.keyPressed(actionDigit7);
            else if (keyCode == 15)
                gameScene.keyPressed(actionDigit8);
            else if (keyCode == 16)
                gameScene.keyPressed(actionDigit9);
            else if (keyCode == 40)
                gameScene.keyPressed(156);
            else if(keyCode == 33)
                gameScene.keyPressed(157);
            else if(keyCode == 66)
                gameScene.keyPressed(actionEnter);

            else if(keyCode == 67)
                gameScene.keyPressed(actionDelete);
            else if(keyCode == 131)
                gameScene.keyPressed(179);

            // Code 23 is tested outside the else-if chain, after it. No chain entry matches 23, so
            // it is still sent exactly once.
            if (keyCode == 23) {
                gameScene.keyPressed(23);
            }

        }
        return true;
    }

    /**
     * Release handling mirrors keyDown(int) so each press has a matching release for the same action.
     */
    @Override
    public boolean keyUp(int keyCode) {
        // The won and uuidReady flags are read again at release time. If they change while a key
        // is held, the release is looked up in the other table.
        if(GameState.won && GameManager.uuidReady){
            if ((keyCode == 21 || keyCode == 21) || (keyCode == 19))
                gameScene.keyReleased(actionLeft);
                // arrowRight
            else if ((keyCode == 22) || (keyCode == 22) || (keyCode == 20))
                gameScene.keyReleased(actionRight);
            else if (keyCode == 19 || keyCode == 90)
                gameScene.keyReleased(actionUp);
            else if(keyCode == 20)
                gameScene.keyReleased(actionDown);

            else if (keyCode == 47 || keyCode == 82 || keyCode == 89)
                gameScene.keyReleased(actionM);
            else if (keyCode == 32)
                gameScene.keyReleased(actionSpace);
            else if(keyCode == 51)
                gameScene.keyReleased(actionW);
            else if (keyCode == 38)
                gameScene.keyReleased(actionL);
            else if (keyCode == 39)
                gameScene.keyReleased(actionK);

            else if (keyCode == 7)
                gameScene.keyReleased(actionDigit0);
            else if (keyCode == 8)
                gameScene.keyReleased(actionDigit1);
            else if (keyCode == 9)
                gameScene.keyReleased(actionDigit2);
            else if (keyCode == 10)
                gameScene.keyReleased(actionDigit3);
            else if (keyCode == 11)
                gameScene.keyReleased(actionDigit4);
            else if (keyCode == 12)
                gameScene.keyReleased(actionDigit5);
            else if (keyCode == 13)
                gameScene.keyReleased(actionDigit6);
            else if (keyCode == 14)
                gameScene.keyReleased(actionDigit7);
            else if (keyCode == 15)
                gameScene.keyReleased(actionDigit8);
            else if (keyCode == 16)
                gameScene.keyReleased(actionDigit9);
            else if (keyCode == 29)
                gameScene.keyReleased(150);
            else if (keyCode == 40)
                gameScene.keyReleased(156);
            else if(keyCode == 23)
                gameScene.keyReleased(23);
            else if(keyCode == 50)
                gameScene.keyReleased(50);
            else if(keyCode == 66)
                gameScene.keyReleased(actionEnter);
            else if(keyCode == 67)
                gameScene.keyReleased(actionDelete);
            else if(keyCode == 131)
                gameScene.keyReleased(179);
        }else{
            if (keyCode == 21)
                gameScene.keyReleased(actionLeft);
            else if (keyCode == 22)
                gameScene.keyReleased(actionRight);
            else if (keyCode == 19)
                gameScene.keyReleased(actionUp);
            else if (keyCode == 20)
                gameScene.keyReleased(actionDown);
            else if (keyCode == 29)
                gameScene.keyReleased(150);


            else if (keyCode == 47)
                gameScene.keyReleased(actionM);
            else if (keyCode == 32)
                gameScene.keyReleased(actionSpace);
            else if (keyCode == 51)
                gameScene.keyReleased(actionW);
            else if (keyCode == 38)
                gameScene.keyReleased(actionL);
            else if (keyCode == 39)
                gameScene.keyReleased(actionK);


            else if (keyCode == 7)
                gameScene.keyReleased(actionDigit0);
            else if (keyCode == 8)
                gameScene.keyReleased(actionDigit1);
            else if (keyCode == 9)
                gameScene.keyReleased(actionDigit2);
            else if (keyCode == 10)
                gameScene.keyReleased(actionDigit3);
            else if (keyCode == 11)
                gameScene.keyReleased(actionDigit4);
            else if (keyCode == 12)
                gameScene.keyReleased(actionDigit5);
            else if (keyCode == 13)
                gameScene.keyReleased(actionDigit6);
            else if (keyCode == 14)
                gameScene.keyReleased(actionDigit7);
            else if (keyCode == 15)
                gameScene.keyReleased(actionDigit8);
            else if (keyCode == 16)
                gameScene.keyReleased(actionDigit9);
            else if (keyCode == 40)
                gameScene.keyReleased(156);
            else if(keyCode == 33)
                gameScene.keyReleased(157);
            else if (keyCode == 23) {
                gameScene.keyReleased(23);
            }
            else if(keyCode == 66)
                gameScene.keyReleased(actionEnter);
            else if(keyCode == 67)
                gameScene.keyReleased(actionDelete);
            else if(keyCode == 131)
                gameScene.keyReleased(179);
        }



        return true;
    }

    /**
     * keyTyped, mouseMoved and scrolled return false, reporting their events as not handled, so
     * character input, hover and scrolling are ignored.
     */
    @Override
    public boolean keyTyped(char arg0) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        GameManager.touchMode = true;
        // Maps the touch into virtual space before forwarding it. Example: on a 1080×1920 surface,
        // screen point (540, 960) becomes (360*540/1080, 640*960/1920) = (180, 320). The product
        // is taken in int, the division in float, and the result is truncated.
        int x = (int) (((float) (getVirtualWidth() * screenX)) / surfaceWidth);
        int y = (int) (((float) (getVirtualHeight() * screenY)) / surfaceHeight);

        GameManager.touchMode = true;
        gameScene.pointerPressed(pointer, x, y);
        // Clearing the swipe flag first lets this new touch fire a swipe even if this pointer's
        // previous touch already did; then its start point is recorded.
        if (touchTracker != null) {
            touchTracker.clearSwipeFlag(pointer);
            touchTracker.recordTouch(pointer, x, y);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int x = (int) (((float) (getVirtualWidth() * screenX)) / surfaceWidth);
        int y = (int) (((float) (getVirtualHeight() * screenY)) / surfaceHeight);
        gameScene.pointerReleased(pointer, x, y);
        // The release point is recorded before resetSlot, so it can still count toward a swipe.
        if (touchTracker != null) {
            touchTracker.recordTouch(pointer, x, y);
            touchTracker.resetSlot(pointer);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int x = (int) (((float) (getVirtualWidth() * screenX)) / surfaceWidth);
        int y = (int) (((float) (getVirtualHeight() * screenY)) / surfaceHeight);
        // Drag positions are appended to the pointer's sample history; swipes are judged later, in
        // update() or on release.
        gameScene.pointerDragged(pointer, x, y);
        if (touchTracker != null) {
            touchTracker.recordTouch(pointer, x, y);
        }
        return true;
    }

    @Override
    public boolean mouseMoved(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean scrolled(int arg0) {
        return false;
    }
}
