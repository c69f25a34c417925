/*
 * Resets static flags and counters in the cache layer (loading flags, sprites, music and sound
 * counts, log levels), then sets up storage preferences, resets game and worker state, and finally
 * loads game preferences, in that order.
 */
package com.taltavik.ui;

import com.taltavik.cache.GameApp;
import com.taltavik.cache.Logger;
import com.taltavik.cache.MusicPlayer;
import com.taltavik.cache.Sprite2;
import com.taltavik.cache.SoundPlayer;
import com.taltavik.cache.Storage;
import com.taltavik.game.GameState;

public class Bootstrap{
    public static void initAll() {
        GameApp.resetLoadingFlags();
        Sprite2.reset();
        MusicPlayer.resetPlayingCount();
        SoundPlayer.resetLoadedCount();
        Logger.resetLevels();

        Storage.initPreferences();
        GameManager.reset();
        WorkerState.reset();

        placeholder();
        GameState.loadPrefs();
    }
    
    public static void placeholder() {}
}
