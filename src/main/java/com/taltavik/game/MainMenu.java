/*
 * Runs the main menu as two button sets that share four slide positions: the main set (play,
 * score, help, more) and a more set (about, sound toggle, back). A touch inside one of four fixed
 * quads records selectedOption and clears entering, so update slides the buttons out to their
 * start points. Once the last button is back, entering is set again and the option is acted on:
 * GameState opens another screen, the sound is toggled, or the sets switch and the buttons slide
 * back in. layoutButtons mirrors the current set into TargetManager hotspots.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.cache.Logger;
import com.taltavik.cache.MusicPlayer;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.Sprite2;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.Point3;

public class MainMenu extends Screen {
    static boolean initialized;
    /**
     * Static; set to 4 just before screen 306 is opened from the play option.
     */
    static int pendingTransition;
    /**
     * Static, so it is created on the first construction and shared by later menus.
     */
    public static MusicPlayer menuMusic;
    Point3 touchPoint;
    /**
     * Option from the last touch or back press, acted on only when the slide-out finishes: 1 to 4
     * on the main set, 1 to 3 on the more set.
     */
    int selectedOption;
    Point3 releasePoint;
    private Point3 playHotspot;
    private Point3 scoreHotspot;
    private Point3 helpHotspot;
    private Point3 moreHotspot;
    private Point3 extraHotspot;
    private boolean quitting;
    Sprite2 titleSprite;
    Sprite2 logoSprite;
    Sprite2 glowSprite;
    Sprite2 frameSprite;
    Sprite2 shadowSprite;
    Sprite2 highlightSprite;
    final int moreOption;
    final int aboutOption;
    final int soundOption;
    final int mainScreenId;
    final int exitScreenId;
    final int moreScreenId;
    final Vector22 playStart;
    final Vector22 scoreStart;
    final Vector22 helpStart;
    final Vector22 moreStart;
    final Vector22 playTarget;
    final Vector22 scoreTarget;
    final Vector22 helpTarget;
    final Vector22 moreTarget;
    /**
     * True while the buttons slide in to their targets and false while they slide out; moveTowards
     * also reads it to choose its completion rule.
     */
    boolean entering;
    /**
     * Holds either mainScreenId (651) or moreScreenId (653); no code in this class assigns
     * exitScreenId to it.
     */
    int currentScreen;
    Sprite2 background;
    Sprite2 playSprite;
    Sprite2 scoreSprite;
    Sprite2 helpSprite;
    Sprite2 moreSprite;
    Sprite2 aboutSprite;
    Sprite2 soundOnSprite;
    Sprite2 soundOffSprite;
    Sprite2 backSprite;
    /**
     * Hit quads in screen coordinates, fixed and unrelated to the animated positions; on the more
     * set, playArea selects about, scoreArea the sound toggle and helpArea back.
     */
    final Point3[] playArea;
    final Point3[] scoreArea;
    final Point3[] helpArea;
    final Point3[] moreArea;
    /**
     * Only x is used: 20% of screen width (144 on a 720-wide screen), as the snap distance in
     * moveTowards and as the base of every button's step.
     */
    Point3 speed;
    Vector22 playPos;
    Vector22 scorePos;
    Vector22 helpPos;
    Vector22 morePos;

    MainMenu() {
        this.currentScreen = 651;
        this.moreOption = 4;
        this.aboutOption = 5;
        this.soundOption = 6;
        this.mainScreenId = 651;
        this.exitScreenId = 562;
        this.moreScreenId = 653;
        this.playStart = new Vector22(360.0f, 434.0f);
        this.scoreStart = new Vector22(360.0f, 546.0f);
        this.helpStart = new Vector22(336.0f, 640.0f);
        // The more button's start y depends on screen height: 640 plus 9% of the height.
        this.moreStart = new Vector22(225.0f, ((GameManager.screenHeight * 9) / 100) + 640);
        // Each call also stores the matching hotspot field that layoutButtons reads, so these
        // calls must come before layoutButtons.
        this.playTarget = createHoverPoint(1, 202, 312);
        this.scoreTarget = createHoverPoint(2, 156, 372);
        this.helpTarget = createHoverPoint(3, 110, 424);
        this.moreTarget = createHoverPoint(4, 64, 471);
        this.entering = true;
        this.background = new Sprite2("/images/gui/menu/main/menu_bg.png");
        this.playSprite = new Sprite2("/images/gui/menu/main/play.png");
        this.scoreSprite = new Sprite2("/images/gui/menu/main/score.png");
        this.helpSprite = new Sprite2("/images/gui/menu/main/help.png");
        this.moreSprite = new Sprite2("/images/gui/menu/main/more.png");
        this.aboutSprite = new Sprite2("/images/gui/menu/main/about.png");
        this.soundOnSprite = new Sprite2("/images/gui/menu/main/sound_on.png");
        this.soundOffSprite = new Sprite2("/images/gui/menu/main/sound_off.png");
        this.backSprite = new Sprite2("/images/gui/menu/main/back.png");
        this.playArea = new Point3[4];
        this.scoreArea = new Point3[4];
        this.helpArea = new Point3[4];
        this.moreArea = new Point3[4];
        this.playArea[0] = new Point3(252.0f, 309.0f);
        this.playArea[1] = new Point3(360.0f, 386.0f);
        this.playArea[2] = new Point3(360.0f, 472.0f);
        this.playArea[3] = new Point3(209.0f, 353.0f);
        this.scoreArea[0] = new Point3(200.0f, 365.0f);
        this.scoreArea[1] = new Point3(360.0f, 492.0f);
        this.scoreArea[2] = new Point3(360.0f, 583.0f);
        this.scoreArea[3] = new Point3(162.0f, 410.0f);
        this.helpArea[0] = new Point3(152.0f, 423.0f);
        this.helpArea[1] = new Point3(360.0f, 605.0f);
        this.helpArea[2] = new Point3(292.0f, 640.0f);
        this.helpArea[3] = new Point3(113.0f, 465.0f);
        this.moreArea[0] = new Point3(103.0f, 476.0f);
        this.moreArea[1] = new Point3(266.0f, 640.0f);
        this.moreArea[2] = new Point3(172.0f, 640.0f);
        this.moreArea[3] = new Point3(63.0f, 522.0f);
        this.speed = new Point3((GameManager.screenWidth * 20) / 100, 0.0f);
        this.playPos = new Vector22(this.playStart);
        this.scorePos = new Vector22(this.scoreStart);
        this.helpPos = new Vector22(this.helpStart);
        this.morePos = new Vector22(this.moreStart);
        // When offline, the focus is placed on the play area and keyFocusItem is set to 601. The
        // same is done again once the entry slide completes.
        if (!PlatformService.isOnline()) {
            GameManager.keyFocus.x = this.playArea[0].x;
            GameManager.keyFocus.y = this.playArea[0].y;
            GameManager.keyFocusItem = 601;
        }
        if (menuMusic == null) {
            menuMusic = new MusicPlayer(100, "/audio/menu.ogg", -1);
        }
        // Must come last, because it reads the hotspot and sprite fields set above.
        layoutButtons();
    }

    /**
     * A which of 1 to 4 picks the play, score, help or more hotspot; any other value fills
     * extraHotspot.
     */
    private Vector22 createHoverPoint(int which, int x, int y) {
        switch (which) {
            case 1:
                this.playHotspot = new Point3(x, y);
                return this.playHotspot.toVector2();
            case 2:
                this.scoreHotspot = new Point3(x, y);
                return this.scoreHotspot.toVector2();
            case 3:
                this.helpHotspot = new Point3(x, y);
                return this.helpHotspot.toVector2();
            case 4:
                this.moreHotspot = new Point3(x, y);
                return this.moreHotspot.toVector2();
            default:
                this.extraHotspot = new Point3(x, y);
                return this.extraHotspot.toVector2();
        }
    }

    @Override
    public void update(float time) {
        // quitting stops update from reading the positions that dispose sets to null.
        if (!this.quitting) {
            if (this.entering) {
                // The && chain short-circuits, so later buttons only move once earlier ones report
                // complete, which gives a cascade. The offline focus step runs once per entry,
                // guarded by keyFocusSet.
                if (moveTowards(this.playPos, this.playStart, this.playTarget, (this.speed.x * 90.0f) / 100.0f) && moveTowards(this.scorePos, this.scoreStart, this.scoreTarget, (this.speed.x * 70.0f) / 100.0f) && moveTowards(this.helpPos, this.helpStart, this.helpTarget, (this.speed.x * 45.0f) / 100.0f) && moveTowards(this.morePos, this.moreStart, this.moreTarget, (this.speed.x * 35.0f) / 100.0f) && !GameManager.keyFocusSet && !PlatformService.isOnline()) {
                    GameManager.keyFocusSet = true;
                    GameManager.keyFocus.x = this.playArea[0].x;
                    GameManager.keyFocus.y = this.playArea[0].y;
                    GameManager.keyFocusItem = 601;
                }
            } else if (moveTowards(this.playPos, this.playTarget, this.playStart, (this.speed.x * 90.0f) / 100.0f) && moveTowards(this.scorePos, this.scoreTarget, this.scoreStart, (this.speed.x * 70.0f) / 100.0f) && moveTowards(this.helpPos, this.helpTarget, this.helpStart, (this.speed.x * 45.0f) / 100.0f) && moveTowards(this.morePos, this.moreTarget, this.moreStart, (this.speed.x * 35.0f) / 100.0f) && this.morePos.x >= this.moreStart.x) {
                this.entering = true;
                if (this.currentScreen == this.mainScreenId) {
                    switch (this.selectedOption) {
                        case 1:
                            pendingTransition = 4;
                            GameState.openScreen(306);
                            return;
                        case 2:
                            GameState.openScreen(305);
                            return;
                        case 3:
                            Logger.logInfo("help");
                            GameState.openScreen(303);
                            return;
                        case 4:
                            Logger.logInfo("MORE OPTIONS");
                            // Switching to the more set registers the hotspots again without the
                            // more one; selectedOption 10 matches no case, and the buttons slide
                            // in showing the more set.
                            this.currentScreen = this.moreScreenId;
                            layoutButtons();
                            this.selectedOption = 10;
                            break;
                        default:
                            return;
                    }
                } else if (this.currentScreen == this.moreScreenId) {
                    Logger.logInfo("in more options " + this.selectedOption);
                    switch (this.selectedOption) {
                        case 1:
                            GameState.openScreen(304);
                            break;
                        case 2:
                            // Flips the flag and starts or stops GameState.music; the buttons
                            // slide back in on the same set, and render then shows the matching
                            // sound sprite.
                            GameState.soundOn = !GameState.soundOn;
                            if (GameState.soundOn) {
                                GameState.music.play();
                                break;
                            } else {
                                GameState.music.stop();
                                break;
                            }
                        case 3:
                            // Back returns to the main set, whose buttons then slide in.
                            this.currentScreen = this.mainScreenId;
                            layoutButtons();
                            break;
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override
    public void render(PolygonSpriteBatch g) {
        if (!this.quitting) {
            // The background is centred; buttons are drawn at their animated top-left positions.
            Sprite2.draw(g, this.background, (GameManager.screenWidth / 2) - (this.background.getWidth() / 2), (GameManager.screenHeight / 2) - (this.background.getHeight() / 2));
            if (this.currentScreen == this.mainScreenId && this.currentScreen != this.exitScreenId && this.currentScreen != this.moreScreenId) {
                Sprite2.draw(g, this.playSprite, (int) this.playPos.x, (int) this.playPos.y);
                Sprite2.draw(g, this.scoreSprite, (int) this.scorePos.x, (int) this.scorePos.y);
                Sprite2.draw(g, this.helpSprite, (int) this.helpPos.x, (int) this.helpPos.y);
                Sprite2.draw(g, this.moreSprite, (int) this.morePos.x, (int) this.morePos.y);
            } else if (this.currentScreen == this.moreScreenId && this.currentScreen != this.mainScreenId && this.currentScreen != this.exitScreenId) {
                Sprite2.draw(g, this.aboutSprite, (int) this.playPos.x, (int) this.playPos.y);
                if (GameState.soundOn) {
                    Sprite2.draw(g, this.soundOnSprite, (int) this.scorePos.x, (int) this.scorePos.y);
                } else {
                    Sprite2.draw(g, this.soundOffSprite, (int) this.scorePos.x, (int) this.scorePos.y);
                }
                Sprite2.draw(g, this.backSprite, (int) this.helpPos.x, (int) this.helpPos.y);
            }
        }
    }

    @Override
    public void renderOverlay(PolygonSpriteBatch g) {
    }

    @Override
    public void onKeyDown(int keyCode) {
    }

    @Override
    public void onKeyUp(int keyCode) {
    }

    @Override
    public void onPointerDown(int x, int y) {
        // The quads are tested in order and the first one holding the point wins; touches outside
        // all four are ignored, and a touch during a slide still changes the selection.
        this.touchPoint = new Point3(x, y);
        if (GameManager.isInsidePolygon(this.touchPoint, this.playArea)) {
            onPlaySelected();
        } else if (GameManager.isInsidePolygon(this.touchPoint, this.scoreArea)) {
            onScoreSelected();
        } else if (GameManager.isInsidePolygon(this.touchPoint, this.helpArea)) {
            onHelpSelected();
        } else if (GameManager.isInsidePolygon(this.touchPoint, this.moreArea)) {
            onMoreSelected();
        }
    }

    @Override
    public void onPointerUp(int x, int y) {
    }

    @Override
    public void onPointerDragged(int x, int y) {
    }

    @Override
    public void onBack() {
        // On the main set, back asks whether to quit; on the more set it reuses option 3, so the
        // buttons slide out and then the main set returns.
        if (this.currentScreen == this.mainScreenId) {
            confirmExit();
        } else if (this.currentScreen == this.moreScreenId) {
            // currentScreen is still the more set here, so the more hotspot stays unregistered
            // until update switches back and calls this again.
            layoutButtons();
            this.selectedOption = 3;
            this.entering = false;
        }
    }

    @Override
    public void onPause() {
        // Music is only touched when sound is on and GameState.music exists.
        if (GameState.soundOn && GameState.music != null) {
            GameState.music.pause();
        }
    }

    @Override
    public void onResume() {
        if (GameState.soundOn && GameState.music != null) {
            GameState.music.resume();
        }
    }

    @Override
    public void dispose() {
        // After this, the sprites and positions are null, so render and update must not run unless
        // quitting is set, as quitGame does first.
        this.entering = false;
        this.background = null;
        this.playSprite = null;
        this.scoreSprite = null;
        this.helpSprite = null;
        this.moreSprite = null;
        this.titleSprite = null;
        this.logoSprite = null;
        this.glowSprite = null;
        this.frameSprite = null;
        this.shadowSprite = null;
        this.soundOnSprite = null;
        this.soundOffSprite = null;
        this.aboutSprite = null;
        this.backSprite = null;
        this.highlightSprite = null;
        this.morePos = null;
        this.helpPos = null;
        this.scorePos = null;
        this.playPos = null;
        this.speed = null;
        this.touchPoint = null;
        this.releasePoint = null;
    }

    // Steps pos from start towards end; reports whether it is close enough for the current direction
    boolean moveTowards(Vector22 pos, Vector22 start, Vector22 end, float speed) {
        boolean complete;
        // The step follows the whole start-to-end direction, so pos moves in a straight line by
        // speed on each call, whatever the frame time.
        Vector22 step = Vector22.scale(speed, Vector22.normalized(Vector22.subtract(end, start)));
        // The snap distance is the speed field's x, not the speed parameter: within 20% of screen
        // width of end, pos jumps to end and stays there on later calls.
        if (Vector22.subtract(end, pos).length() < this.speed.x) {
            pos.x = end.x;
            pos.y = end.y;
        } else {
            pos.x += step.x;
            pos.y += step.y;
        }
        // Sliding in counts as complete within 35% of the full path: play runs from (360, 434) to
        // (202, 312), about 199.6 units, so it completes within about 69.9 units, and score starts
        // moving while play is still moving.
        if (this.entering) {
            if (Vector22.subtract(pos, end).length() < (Vector22.subtract(start, end).length() * 35.0f) / 100.0f) {
                complete = true;
            } else {
                complete = false;
            }
        } else if (pos.x > start.x + ((GameManager.screenWidth * 15) / 100)) {
            complete = true;
        } else {
            complete = false;
        }
        return complete;
    }

    /**
     * Rebuilds TargetManager from scratch on each call: each hotspot is sized to half a sprite's
     * width and a fifth of its height, registered, and play becomes the selected target; the more
     * hotspot is added only outside the more set.
     */
    public void layoutButtons() {
        TargetManager.enable();
        TargetManager.clearTargets();
        this.playHotspot.setSize(0.5f * this.playSprite.getWidth(), 0.2f * this.playSprite.getHeight(), true);
        TargetManager.addPoint(this.playHotspot);
        TargetManager.selectTarget(this.playHotspot);
        this.scoreHotspot.setSize(0.5f * this.helpSprite.getWidth(), 0.2f * this.helpSprite.getHeight(), true);
        TargetManager.addPoint(this.scoreHotspot);
        this.helpHotspot.setSize(0.5f * this.scoreSprite.getWidth(), 0.2f * this.scoreSprite.getHeight(), true);
        TargetManager.addPoint(this.helpHotspot);
        if (this.currentScreen != this.moreScreenId) {
            this.moreHotspot.setSize(0.5f * this.moreSprite.getWidth(), 0.2f * this.moreSprite.getHeight(), true);
            TargetManager.addPoint(this.moreHotspot);
        }
        // Every registered target gets the same 1.5 and 30 offsets; the cast requires each target
        // to be a Point3.
        for (int i = 0; i < TargetManager.targets.size(); i++) {
            Point3 point = (Point3) TargetManager.targets.get(i);
            point.addOffsetX(1.5f);
            point.addOffsetY(30.0f);
        }
    }

    /**
     * Play, score and help set options 1 to 3 in either set. Play, score and more also clear
     * keyFocusSet, so the offline focus step runs again after the next slide-in; help does not
     * clear it.
     */
    private void onPlaySelected() {
        if (GameState.transition != null) {
            GameState.transition.play();
        }
        this.selectedOption = 1;
        this.entering = false;
        GameManager.keyFocusSet = false;
    }

    private void onScoreSelected() {
        if (GameState.transition != null) {
            GameState.transition.play();
        }
        this.selectedOption = 2;
        this.entering = false;
        GameManager.keyFocusSet = false;
    }

    private void onHelpSelected() {
        if (GameState.transition != null) {
            GameState.transition.play();
        }
        this.selectedOption = 3;
        this.entering = false;
    }

    private void onMoreSelected() {
        // Acts only on the main set, the only set where the more button is shown.
        if (this.currentScreen == this.mainScreenId) {
            if (GameState.transition != null) {
                GameState.transition.play();
            }
            this.selectedOption = 4;
            this.entering = false;
            GameManager.keyFocusSet = false;
        }
    }

    @Override
    public void onUserSelection(int type, int option) {
        // Only type 526 with option 0 quits; every other answer is ignored.
        switch (type) {
            case 526:
                switch (option) {
                    case 0:
                        quitGame();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void quitGame() {
        // Set before dispose so that update and render skip the fields dispose sets to null.
        this.quitting = true;
        dispose();
        GameState.stopMenuMusic();
        PlatformService.exitGame();
    }

    private void confirmExit() {
        if (GameState.transition != null) {
            GameState.transition.play();
        }
        // Only shows the dialog; quitting happens if onUserSelection later receives type 526 with
        // option 0.
        PlatformService.showMessage("Exit", "Do you want to quit?");
    }
}
