/*
 * Global game state held in static fields: the player name and unlocked-level count read from
 * Storage, fonts, menu music and assorted flags. startGame registers the ad listener, loads saved
 * progress, dialog assets and fonts, then hands control to the company logo screen. switchScreen
 * maps numeric screen IDs to new screen objects and starts or stops the menu music as it goes.
 * openScreen disposes the current screen before switching to another one.
 */
package com.taltavik.game;

import com.taltavik.bridge.AdManagerBridge;
import com.taltavik.cache.Logger;
import com.taltavik.cache.MusicPlayer;
import com.taltavik.cache.PlatformService;
import com.taltavik.cache.SoundPlayer;
import com.taltavik.cache.Storage;
import com.taltavik.riextensions.admanager.AdManagerEvents;
import com.taltavik.ui.DialogAssets;
import com.taltavik.ui.GameManager;
import com.taltavik.ui.SpriteFont;

import java.io.IOException;

public class GameState implements AdManagerEvents {


    public static SpriteFont dialogFont;

    public static MusicPlayer music;
    public static int unlockedLevels;
    public static SoundPlayer transition;
    public static String playerName = "Player";
    public static boolean soundOn = true;
    public static boolean musicOn = false;
    public static int score = 0;
    public static SpriteFont menuFont;
    public static SpriteFont helpFont;
    /**
     * Evaluated once when the class loads, as 78 percent of the screenWidth value at that moment.
     */
    public static int hudY = (GameManager.screenWidth * 78 / 100);
    public static boolean paused;
    public static int sceneWidth;
    public static int sceneHeight;
    static boolean loaded = false;
    public static boolean showHelp = false;
    public static String message = "";
    public static int savedScore = 0;
    public static boolean debug = false;
    public static boolean restart = false;
    public static boolean cheat = false;
    public static boolean quit = false;
    public static boolean ready = false;
    public static boolean won = false;
    private static int lastLevel = -1;
    public static boolean ended = false;

    public static boolean saving = false;

    public static void loadPrefs() {
        playerName = Storage.readString("topName");
        // Missing keys get a default value written back, so later reads find a value.
        if (playerName == null) {
            playerName = "Player";
            Storage.writeString("topName", playerName);
        }

        String sscore = Storage.readString("topScore");
        if (sscore == null) {
            sscore = "0";
            Storage.writeString("topScore", sscore);
        }
    }

    public static void startGame() {

        Logger.logInfo("start game");

        // A fresh GameState instance receives the ad events, while all the state itself lives in
        // static fields.
        AdManagerBridge.setAdListener(new GameState());

        loadUnlocked();

        DialogAssets.loadAssets();

        // A font that fails to load leaves its field null; the stack trace is printed and startup
        // continues.
        try {
            menuFont = new SpriteFont("/fonts/helpFont/fonts");
            helpFont = new SpriteFont("/fonts/helpFont/fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            dialogFont = new SpriteFont("fonts/dialogueBoxFont/font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        resetState();

        noopLoad();

        sceneWidth = 10;
        sceneHeight = 10;

        PlatformService.reset();

        GameManager.currentCanvas = new CompanyLogoScreen();
    }

    public static void loadUnlocked() {
        String tag = "unlockedLevels";

        String value = Storage.readString(tag);
        // On first run one level is unlocked and persisted as the string 1. A stored value that is
        // not a number makes parseInt throw NumberFormatException.
        if (value == null) {
            unlockedLevels = 1;
            Storage.writeString(tag, "1");
        } else {
            unlockedLevels = Integer.parseInt(value);
        }
    }

    static void playMenuMusic() {
        // Does nothing while paused. Otherwise it reuses the existing player, or creates one for
        // the menu track.
        if (paused) return;

        if (music != null) {
            music.play();
        } else {
            music = new MusicPlayer(100, "/audio/menu.ogg", -1);
            music.play();
        }
    }

    static void stopMenuMusic() {
        if (music != null) {
            // The player is disposed and the field cleared, so the next playMenuMusic builds a new
            // one.
            music.stop();
            music.dispose();
        }
        music = null;
    }

    public static void openScreen(int screenID) {
        // currentCanvas stays null while the old screen is disposed. An ID that switchScreen does
        // not handle leaves it null.
        Screen tempScreen = GameManager.currentCanvas;
        GameManager.currentCanvas = null;
        tempScreen.dispose();
        GameState.switchScreen(screenID);
    }

    public static void noopUpdate() {

    }

    public static void resetState() {
        noopUpdate();
    }

    public static void noopLoad() {

    }

    public static void advanceTransition() {
        if (soundOn) {
            // Plays the transition sound only when sound is on and a player exists.
            if (transition != null) transition.play();
            else {
                noopLoad();
                advanceTransition();
            }
        }
    }

    public static void switchScreen(int nextScreen) {
        // 305 opens high scores, 302 the main menu (starting music if none exists), 304 credits,
        // 303 help, and 306 MenuScreen after stopping menu music. Any other ID assigns nothing.
        if (nextScreen == 305) {
            GameManager.currentCanvas = new HiScoreScreen();
        } else if (nextScreen == 302) {
            if (music == null) GameState.playMenuMusic();
            GameManager.currentCanvas = new MainMenu();
        } else if (nextScreen == 304) {
            GameManager.currentCanvas = new CreditsScreen();
        } else if (nextScreen == 303) {
            GameManager.currentCanvas = new HelpScreen();
        } else if (nextScreen == 306) {
            if (GameState.music != null) stopMenuMusic();
            GameManager.currentCanvas = new MenuScreen();
        }
    }
}
