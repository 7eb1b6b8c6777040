/*
 * Holds the vibration switch, read once from the saved isVibrate preference (on when unset), and
 * passes vibrate requests to the device only while it is on.
 */
package com.solvetro.supernatural_evil_receptacle_full.managers;

import com.badlogic.gdx.Gdx;

public class VibrateManager {
    private static final VibrateManager instance = new VibrateManager();
    private boolean vibrate = PreferencesManager.getInstance().getBoolean("isVibrate", true);

    public static VibrateManager getInstance() {
        return instance;
    }

    /**
     * Changes only the in-memory flag; this method does not write the preference.
     */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Vibrates for the given milliseconds while vibration is on. */
    public void vibrate(int milliseconds) {
        if (vibrate) {
            Gdx.input.vibrate(milliseconds);
        }
    }
}
