/*
 * Keeps string settings in a libGDX Preferences store. initPreferences must run first, since
 * preferences stays null until then; it names the store after the app name and then has GameState
 * load its saved values. Every write is flushed at once.
 */
package com.taltavik.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.taltavik.game.GameState;

public class Storage {

    public static Preferences preferences;

    public static void initPreferences() {

        // Spaces become underscores: "My Game" gives "com.taltavik.My_Game".
        String pkgName = GameApp.instance.appInfo.getName().replace(" ", "_");
        preferences = Gdx.app.getPreferences("com.taltavik." + pkgName);

        GameState.loadPrefs();
    }

    public static String readString(String key)
    {
        Logger.logInfo("STORAGE READING key: "+key);
        return preferences.getString(key, null);
    }

    public static String readStringOrDefault(String key, String def)
    {
        Logger.logInfo("STORAGE READING key: "+key);
        String value = preferences.getString(key, null);
        // An absent key yields null from getString, which is replaced by def.
        return value != null ? value : def;
    }

    public static void writeString(String key, String value)
    {

        Logger.logInfo("STORAGE SAVING key: "+key + " value: "+value);
        preferences.putString(key, value);
        preferences.flush();
    }
}
