/*
 * Routes frame updates, drawing and input events to whichever Screen is held in the static
 * currentCanvas, with TargetManager and a promo overlay around it. Each handler checks its
 * eventEnabled slot: when the slot is set, the work runs in a try block that logs and reports any
 * exception; otherwise similar work runs and exceptions reach the caller. The two branches differ
 * in places. Most fields are static and shared: the constructor fills them and sets instance, and
 * reset clears them. Key and pointer presses also feed a digit buffer, which is signed into a
 * stored UUID once it is long enough.
 */
package com.taltavik.ui;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.GameApp;
import com.taltavik.cache.Logger;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.SoundPlayer;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.Storage;
import com.taltavik.game.GameState;
import com.taltavik.game.Screen;
import com.taltavik.game.TargetManager;

public class GameManager {

    //##################Event types
    public static boolean touchMode = true;
    /**
     * Set by the constructor and cleared by reset; setCursorPosition dereferences it, so it needs
     * a constructed GameManager.
     */
    public static GameManager instance;
    public static boolean playerDying;
    public static boolean started;
    public static int screenHeight;
    public static int screenWidth;
    public static boolean hasFeature;
    public static int clickSoundId;
    public static GameViewport viewport;
    public static Point3 keyFocus;
    /**
     * The screen every event is forwarded to; while it is null, handlers only log, paint shows a
     * waiting message and paintGUI shows the loading text.
     */
    public static Screen currentCanvas;
    public static boolean uuidReady;
    /**
     * Digits gathered by recordKeyInput until the UUID is generated; reset empties it.
     */
    public static String uuidBuffer;
    public static String uuid;
    public static boolean keyFocusSet;
    public static int keyFocusItem;
    public static int EVENT_NONE = 0;
    public static int EVENT_UPDATE = 0;
    public static int EVENT_PAINT = 1;
    public static int EVENT_PAINT_GUI = 2;
    public static int EVENT_SLOT_3 = 3;
    public static int EVENT_PAUSE = 4;
    public static int EVENT_RESUME = 5;
    public static int EVENT_KEY_PRESSED = 6;
    public static int EVENT_KEY_RELEASED = 7;
    public static int EVENT_SLOT_8 = 8;
    public static int EVENT_POINTER_PRESSED = 9;
    public static int EVENT_POINTER_RELEASED = 10;
    public static int EVENT_POINTER_DRAGGED = 11;
    public static int EVENT_HANDLE_SWIPE = 12;
    public static int EVENT_BACK_KEY = 13;
    public static int EVENT_SLOT_14 = 14;
    public static int EVENT_USER_SELECTION = 15;
    public static int EVENT_SLOT_16 = 16;
    /**
     * Indexed by the EVENT_ constants. A true entry makes that handler catch, log and report
     * exceptions; a false entry, the default in a freshly allocated array, lets them propagate.
     */
    public static boolean eventEnabled[];
    /**
     * Position used when key codes stand in for a pointer press or release; setCursorPosition
     * stores whole numbers in it.
     */
    public Point3 cursor = new Point3(0, 0);
    Sprite2 loadingImage;
    SpriteFont fontLoader;
    /**
     * Set to the current time whenever paintGUI draws a canvas; because it starts at
     * Long.MAX_VALUE, the current time minus it stays negative until then.
     */
    long lastPaintTime = Long.MAX_VALUE;
    /**
     * Frame counter for the loading dots in paintGUI.
     */
    int loadingFrames;
    public boolean enabled;


    /**
     * Fills the shared static state from GameApp, audio, platform and storage. It marks the UUID
     * ready if one was saved before, which stops recordKeyInput from buffering. It must run before
     * any event method, because each of them reads eventEnabled. An existing 17-slot flag array is
     * kept, so flags set before construction survive. A missing or differently sized array is
     * replaced with one whose flags are all false.
     */
    public GameManager() {
        instance = this;
        screenWidth = GameApp.instance.getVirtualWidth();
        screenHeight = GameApp.instance.getVirtualHeight();
        clickSoundId = SoundPlayer.durationOf("/audio/click.ogg");
        hasFeature = PlatformService.isSupported();
        uuidReady = (Storage.readString("UUID") != null);
        viewport = new GameViewport(GameApp.instance.spriteBatch);
        loadingFrames = 0;
        enabled = true;
        if (eventEnabled == null) {
            eventEnabled = new boolean[17];
        } else {
            if (eventEnabled.length != 17) {
                eventEnabled = new boolean[17];
            }
        }
    }

    /**
     * Returns shared state to defaults without creating a manager: instance, viewport and
     * currentCanvas become null, and the UUID buffer and value become empty. eventEnabled is left
     * as it is. Screen size is read again from GameApp, so GameApp.instance must exist.
     */
    public static void reset() {
        instance = null;
        screenWidth = GameApp.instance.getVirtualWidth();
        screenHeight = GameApp.instance.getVirtualHeight();
        hasFeature = false;
        clickSoundId = 1;
        viewport = null;
        currentCanvas = null;
        uuidReady = false;
        uuidBuffer = "";
        uuid = "";
    }

    /**
     * Advances one frame. TargetManager updates before and after the screen, and while any
     * listeners exist they update in place of the screen. In the unwrapped branch, the first
     * TargetManager update is skipped when there is no canvas.
     */
    public void update(float playTime) {
        if (eventEnabled[EVENT_UPDATE]) {
            try {
                TargetManager.update();
                if (currentCanvas != null) {
                    // Walking from the end means a listener that removes itself does not cause the
                    // one after it to be skipped.
                    for (int i = currentCanvas.listeners.size() - 1; i >= 0; i--) {
                        currentCanvas.listeners.get(i).update();
                    }
                    // This is checked after the loop, so if the listeners empty the list during
                    // this pass, the canvas also updates in the same frame.
                    if (currentCanvas.listeners.size() <= 0) {
                        currentCanvas.update(playTime);
                    }
                    TargetManager.update();
                } else {
                    Logger.logAt("Game.update:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_UPDATE", e);
                PlatformService.reportError("GAME_MANAGER_UPDATE", e);
            }
        } else {
            if (currentCanvas != null) {
                TargetManager.update();
                for (int i = currentCanvas.listeners.size() - 1; i >= 0; i--) {
                    currentCanvas.listeners.get(i).update();
                }
                if (currentCanvas.listeners.size() <= 0) {
                    currentCanvas.update(playTime);
                }
                TargetManager.update();
            } else {
                Logger.logAt("Game.update:->currentCanvas null", Logger.INFO);
            }
        }
    }

    /**
     * Draws the screen, then each listener in list order on top of it, then TargetManager last.
     * Only the unwrapped branch calls Sprite2.reset before rendering a canvas.
     */
    public void paint(PolygonSpriteBatch g, float a) {
        if (eventEnabled[EVENT_PAINT]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.render(g);
                    for (int i = 0; i < currentCanvas.listeners.size(); i++) {
                        currentCanvas.listeners.get(i).draw(g);
                    }
                    TargetManager.draw(g);
                } else {
                    Logger.logAt("Game.paint:->currentCanvas null", Logger.INFO);
                    Sprite2.setColor(ColorRgba.BLACK);
                    Sprite2.reset();
                    // Centred horizontally: with screenWidth 800 and a text width of 100, x is 400
                    // - 50 = 350; y is the vertical middle.
                    Sprite2.drawString(g, "Please wait", screenWidth / 2 - Sprite2.stringWidth("Please wait") / 2, screenHeight / 2, 255, 255, 255, 255);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_PAINT", e);
                PlatformService.reportError("GAME_MANAGER_PAINT", e);
            }
        } else {
            if (currentCanvas != null) {
                Sprite2.reset();

                currentCanvas.render(g);
                for (int i = 0; i < currentCanvas.listeners.size(); i++) {
                    currentCanvas.listeners.get(i).draw(g);
                }
                TargetManager.draw(g);
            } else {
                Logger.logAt("Game.paint:->currentCanvas null", Logger.INFO);
                Sprite2.setColor(ColorRgba.BLACK);
                Sprite2.reset();
                Sprite2.drawString(g, "Please wait", screenWidth / 2 - Sprite2.stringWidth("Please wait") / 2, screenHeight / 2, 255, 255, 255, 255);
            }
        }
    }

    // True when the point lies on the positive side of every edge of the polygon.
    public static boolean isInsidePolygon(Point3 point, Point3[] polygon) {
        // j trails l by one vertex, starting at the last one, so each pass tests the edge from
        // polygon[j] to polygon[l] and the first pass closes the shape.
        int j = polygon.length - 1;
        int positiveSides = 0;
        for (int l = 0; l < polygon.length; l++) {
            float a1 = (polygon[l].x - polygon[j].x) * (point.y - polygon[j].y);
            float a2 = polygon[l].y - polygon[j].y;
            // This is the 2D cross product of the edge vector and the vector from the edge start
            // to the point. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), each
            // edge gives 50, so all four count. A point lying on an edge gives 0 and is not
            // counted.
            if (a1 - (point.x - polygon[j].x) * a2 > 0) {
                positiveSides++;
            }
            j = l;
        }

        // The test matches the interior only for convex polygons wound so the inside lies on the
        // positive side. An empty array counts zero of zero edges and returns true.
        if (positiveSides == polygon.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Draws the screen's overlay and, while GameState.ready is false, the promo animation. With no
     * screen, it draws loadingImage and an animated Loading text instead.
     */
    public void paintGUI(PolygonSpriteBatch g) {
        int l;
        if (eventEnabled[EVENT_PAINT_GUI]) {
            try {
                if (currentCanvas != null) {
                    lastPaintTime = PlatformService.timeMillis();
                    currentCanvas.renderOverlay(g);
                    // The promo draw has its own catch, so its exceptions are only printed; they
                    // never reach the outer reporter or undo the overlay already drawn.
                    try {
                        if (!GameState.ready) {
                            PromoAnimation.draw(g);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (PlatformService.timeMillis() - lastPaintTime > 30 * 1000) {
                    }
                    Logger.logAt("Game.paintGUI:->currentCanvas null", Logger.INFO);
                    Sprite2.drawImage(g, loadingImage, 0, 0);
                    // loadingFrames counts frames; every 30 frames adds a dot, and it wraps once it
                    // would reach four dots, cycling through 0 to 3.
                    loadingFrames++;
                    if ((loadingFrames / 30) > 3) {
                        loadingFrames = 0;
                    }
                    String s = "";

                    // For example, loadingFrames 65 gives 65 / 30 = 2 dots.
                    for (l = 0; l < loadingFrames / 30; l++) {
                        s += ".";
                    }
                    // Centred on the width of Loading without the dots, so the word stays still as
                    // dots are added.
                    fontLoader.drawText("Loading" + s, g, (screenWidth / 2) - (fontLoader.measureWidth("Loading") / 2), (screenHeight / 2), 255, 255, 255, 255);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_PAINT_GUI", e);
                PlatformService.reportError("GAME_MANAGER_PAINT_GUI", e);
            }
        } else {
            if (currentCanvas != null) {
                lastPaintTime = PlatformService.timeMillis();

                currentCanvas.renderOverlay(g);
                try {
                    if (!GameState.ready) {
                        PromoAnimation.draw(g);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (PlatformService.timeMillis() - lastPaintTime > 30 * 1000) {
                }
                Logger.logAt("Game.paintGUI:->currentCanvas null", Logger.INFO);
                Sprite2.drawImage(g, loadingImage, 0, 0);
                // Same dot cycle as the wrapped branch above.
                loadingFrames++;
                if ((loadingFrames / 30) > 3) {
                    loadingFrames = 0;
                }
                String s = "";

                for (l = 0; l < loadingFrames / 30; l++) {
                    s += ".";
                }
                fontLoader.drawText("Loading" + s, g, (screenWidth / 2) - (fontLoader.measureWidth("Loading") / 2), (screenHeight / 2), 255, 255, 255, 255);
            }
        }
    }

    /**
     * Forwards the pause to the current screen; with no screen, the event is only logged.
     */
    public void pause() {
        if (eventEnabled[EVENT_PAUSE]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onPause();
                } else {
                    Logger.logAt("Game.pause:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_PAUSE", e);
                PlatformService.reportError("GAME_MANAGER_PAUSE", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onPause();
            } else {
                Logger.logAt("Game.pause:->currentCanvas null", Logger.INFO);
            }
        }
    }

    public void resume() {
        if (eventEnabled[EVENT_RESUME]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onResume();
                } else {
                    Logger.logAt("Game.resume:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_RESUME", e);
                PlatformService.reportError("GAME_MANAGER_RESUME", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onResume();
            } else {
                Logger.logAt("Game.resume:->currentCanvas null", Logger.INFO);
            }
        }
    }

    /**
     * Unlike the other handlers, this has no eventEnabled check and no logging; text is dropped
     * when no screen is set.
     */
    public void dispatchText(String id) {
        if (currentCanvas != null) {
            currentCanvas.onTextEntered(id);
        }
    }

    /**
     * Passes the dialog id and the chosen option straight to the screen.
     */
    public void onUserSelection(int dialogId, int option) {
        if (eventEnabled[EVENT_USER_SELECTION]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onUserSelection(dialogId, option);
                } else {
                    Logger.logInfo("Game.onBackKey:->currentCanvas null");
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_USER_SELECTION", e);
                PlatformService.reportError("GAME_MANAGER_USER_SELECTION", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onUserSelection(dialogId, option);
            } else {
                Logger.logInfo("Game.onBackKey:->currentCanvas null");
            }
        }
    }

    /**
     * The screen sees the key first, then TargetManager.onKeyHeld. Key codes 118 and 108 then act
     * as a pointer press at cursor, and 131, 123 and 157 call onBackKey; those calls go through
     * their own eventEnabled checks. The code is recorded for the UUID whether or not a screen is
     * set.
     */
    public void keyPressed(int id) {
        if (eventEnabled[EVENT_KEY_PRESSED]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onKeyDown(id);
                    TargetManager.onKeyHeld(id);
                    switch (id) {
                        case 118:
                        case 108:
                            pointerPressed(0, (int) cursor.x, (int) cursor.y);
                            break;
                        case 131:
                        case 123:
                            onBackKey();
                            break;
                    }
                    if (id == 157) {
                        onBackKey();
                    }
                } else {
                    Logger.logAt("Game.keyPressed:->currentCanvas null", Logger.INFO);
                }
                // Passes the code twice, so code 118 appends 118118 to the buffer.
                recordKeyInput(id, id);
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_KEY_PRESSED", e);
                PlatformService.reportError("GAME_MANAGER_KEY_PRESSED", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onKeyDown(id);
                TargetManager.onKeyHeld(id);
                switch (id) {
                    case 118:
                    case 108:
                        pointerPressed(0, (int) cursor.x, (int) cursor.y);
                        break;
                    case 131:
                    case 123:
                        onBackKey();
                        break;
                }
                if (id == 157) {
                    onBackKey();
                }
            } else {
                Logger.logAt("Game.keyPressed:->currentCanvas null", Logger.INFO);
            }
            recordKeyInput(id, id);
        }
    }


    /**
     * Mirrors keyPressed: the screen gets onKeyUp, then TargetManager.onKeyPressed. Codes 118 and
     * 108 release the pointer at cursor, closing the press that keyPressed made. Releases are not
     * recorded for the UUID.
     */
    public void keyReleased(int id) {
        if (eventEnabled[EVENT_KEY_RELEASED]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onKeyUp(id);
                    TargetManager.onKeyPressed(id);
                    switch (id) {
                        case 118:
                        case 108:
                            pointerReleased(0, (int) cursor.x, (int) cursor.y);
                            break;
                    }
                } else {
                    Logger.logAt("Game.keyReleased:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_KEY_RELEASED", e);
                PlatformService.reportError("GAME_MANAGER_KEY_RELEASED", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onKeyUp(id);
                TargetManager.onKeyPressed(id);
                switch (id) {
                    case 118:
                    case 108:
                        pointerReleased(0, (int) cursor.x, (int) cursor.y);
                        break;
                }
            } else {
                Logger.logAt("Game.keyReleased:->currentCanvas null", Logger.INFO);
            }
        }
    }

    public void pointerDragged(int pointer, int x, int y) {
        if (eventEnabled[EVENT_POINTER_DRAGGED]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onPointerDragged(x, y);
                } else {
                    Logger.logAt("Game.pointerDragged:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_POINTER_DRAGGED", e);
                PlatformService.reportError("GAME_MANAGER_POINTER_DRAGGED", e);
            }
        } else if (currentCanvas != null) {
            currentCanvas.onPointerDragged(x, y);
        } else {
            Logger.logAt("Game.pointerDragged:->currentCanvas null", Logger.INFO);
        }
    }

    /**
     * PromoAnimation gets the press first. When its onClick returns true, the press is consumed:
     * the screen never sees it and it is not recorded.
     */
    public void pointerPressed(int pointer, int x, int y) {
        if (eventEnabled[EVENT_POINTER_PRESSED]) {
            try {
                if (!PromoAnimation.onClick(x, y)) {
                    if (currentCanvas != null) {
                        currentCanvas.onPointerDown(x, y);
                    } else {
                        Logger.logAt("Game.pointerPressed:->currentCanvas null", Logger.INFO);
                    }
                    // Recorded even when there is no screen; a press at (120, 455) appends 120455.
                    recordKeyInput(x, y);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_POINTER_PRESSED", e);
                PlatformService.reportError("GAME_MANAGER_POINTER_PRESSED", e);
            }
        } else {
            if (!PromoAnimation.onClick(x, y)) {
                if (currentCanvas != null) {
                    // Only in the unwrapped branch do listeners take the press instead of the
                    // canvas. Each listener gets it once, the last added first.
                    if (currentCanvas.listeners.size() > 0) {
                        for (int ll = currentCanvas.listeners.size() - 1; ll >= 0; ll--) {
                            currentCanvas.listeners.get(ll).handleInput(pointer, x, y);
                        }
                    } else
                        currentCanvas.onPointerDown(x, y);
                } else {
                    Logger.logAt("Game.pointerPressed:->currentCanvas null", Logger.INFO);
                }
                recordKeyInput(x, y);
            }
        }
    }

    /**
     * Releases skip the promo check, so a release reaches the screen even when its press was taken
     * by PromoAnimation. In the unwrapped branch, listeners take the release the same way they
     * take presses in pointerPressed.
     */
    public void pointerReleased(int pointer, int x, int y) {
        if (eventEnabled[EVENT_POINTER_RELEASED]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onPointerUp(x, y);
                } else {
                    Logger.logAt("Game.pointerReleased:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_POINTER_RELEASED", e);
                PlatformService.reportError("GAME_MANAGER_POINTER_RELEASED", e);
            }
        } else {
            if (currentCanvas != null) {
                if (currentCanvas.listeners.size() > 0) {
                    for (int ll = currentCanvas.listeners.size() - 1; ll >= 0; ll--) {
                        currentCanvas.listeners.get(ll).handleRelease(pointer, x, y);
                    }
                } else
                    currentCanvas.onPointerUp(x, y);
            } else {
                Logger.logAt("Game.pointerReleased:->currentCanvas null", Logger.INFO);
            }
        }
    }

    public void handleSwipe(int direction, int pointer) {
        System.out.println("<<swipe>>");
        if (eventEnabled[EVENT_HANDLE_SWIPE]) {
            System.out.println("<<swipe>> 1");
            try {
                if (currentCanvas != null) {
                    System.out.println("<<swipe>> 2");
                } else {
                    Logger.logAt("Game.handleSwipe:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_HANDLE_SWIPE", e);
                PlatformService.reportError("GAME_MANAGER_HANDLE_SWIPE", e);
            }
        } else {
            System.out.println("<<swipe>> 3");
            if (currentCanvas != null) {
                System.out.println("<<swipe>> 4");
            } else {
                Logger.logAt("Game.handleSwipe:->currentCanvas null", Logger.INFO);
            }
        }
    }

    /**
     * Called by keyPressed for codes 131, 123 and 157; forwards to the screen's onBack.
     */
    public void onBackKey() {
        if (eventEnabled[EVENT_BACK_KEY]) {
            try {
                if (currentCanvas != null) {
                    currentCanvas.onBack();
                } else {
                    Logger.logAt("Game.onBackKey:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GAME_MANAGER_BACK_KEY", e);
                PlatformService.reportError("GAME_MANAGER_BACK_KEY", e);
            }
        } else {
            if (currentCanvas != null) {
                currentCanvas.onBack();
            } else {
                Logger.logAt("Game.onBackKey:->currentCanvas null", Logger.INFO);
            }
        }
    }

    /**
     * Appends the decimal digits of both numbers until the UUID exists. After reset the buffer
     * starts empty, so three presses of six digits each reach 18 characters, which is over 13, and
     * the third press triggers generateUuid. Once uuidReady is true, further input is ignored.
     */
    public void recordKeyInput(int first, int second) {
        try {
            if (!uuidReady) {
                uuidBuffer = uuidBuffer + first + second;
            }
            if (!uuidReady && uuidBuffer.length() > 13) {
                generateUuid();
            }
        } catch (Exception e) {
            // A failure here is printed and swallowed, so the input event that called it still
            // completes.
            e.printStackTrace();
        }
    }

    /**
     * Signs the gathered digits with PlatformService.signature and saves the result under UUID,
     * the key the constructor checks on later runs.
     */
    public static void generateUuid() {
        uuid = PlatformService.signature(uuidBuffer);
        uuidReady = true;
        Storage.writeString("UUID", uuid);
    }

    /**
     * Sets up the promo animation from scratch when the game is not ready and seeds launchCount
     * with 0 on first run. Only then does it start the game, so the promo exists before startGame
     * runs.
     */
    public void onLaunch() {
        if (!GameState.ready) {
            PromoAnimation.promoRenderer = null;
            PromoAnimation.init();
        }
        if (Storage.readStringOrDefault("launchCount", null) == null) {
            Storage.writeString("launchCount", "0");
        }
        GameState.startGame();
    }

    /**
     * Truncates toward zero, so 12.9 becomes 12. It needs instance, so calling it before the
     * constructor or after reset throws.
     */
    public static void setCursorPosition(float x, float y) {
        instance.cursor.x = (int) x;
        instance.cursor.y = (int) y;
    }
}
