package com.solvetro.supernatural_evil_receptacle_full.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** Plays the background music and the sounds at the volumes saved in the preferences. */
public class AudioManager {
    private static final AudioManager instance = new AudioManager();
    private Music background;

    public static AudioManager getInstance() {
        return instance;
    }

    public Float getSoundVolume() {
        return PreferencesManager.getInstance().getFloat("soundVolume", 1f);
    }

    public void setSoundVolume(float volume) {
        PreferencesManager.getInstance().putFloat("soundVolume", volume);
    }

    public void setMusicVolume(float volume) {
        PreferencesManager.getInstance().putFloat("musicVolume", volume);
    }

    /** Loops the music at the given path, in place of any that plays. */
    public void playBackground(String path) {
        stopBackground();
        background = Gdx.audio.newMusic(Gdx.files.internal(path));
        background.setLooping(true);
        background.setVolume(PreferencesManager.getInstance().getFloat("musicVolume", 1f));
        background.play();
    }

    public void stopBackground() {
        if (background != null) {
            background.dispose();
            background = null;
        }
    }

    /** Plays a sound loaded by ResourcesManager at the sound volume. */
    public void playSound(String path) {
        ((Sound) ResourcesManager.getInstance().get(path)).play(getSoundVolume());
    }
}
