/*
 * Wraps one libGDX preferences store opened under the game's name. Every setter writes the value
 * and then calls flush, so the change is saved before the setter returns; getters only read,
 * falling back to the given default.
 */
package com.solvetro.supernatural_evil_receptacle_full.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The game's saved settings and progress; every change is flushed at once. */
public class PreferencesManager {
    private static final PreferencesManager instance = new PreferencesManager();
    /**
     * Opened when the class first loads, so Gdx.app must already exist; the test clears this same
     * store by name.
     */
    private final Preferences preferences = Gdx.app.getPreferences("supernatural_evil_receptacle_full");

    public static PreferencesManager getInstance() {
        return instance;
    }

    /** How many doors are open: 0 on a first start, 50 once all are. */
    public int getLastOpenedDoor() {
        return preferences.getInteger("lastOpenedDoor", 0);
    }

    public void setLastOpenedDoor(int count) {
        // Stores the count as given; DoorScene passes the larger of the old and new counts, so
        // replaying a door cannot lower it.
        preferences.putInteger("lastOpenedDoor", count);
        preferences.flush();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.putFloat(key, value);
        preferences.flush();
    }
}
