package com.solvetro.supernatural_evil_receptacle_full.scenes.level;

import com.solvetro.supernatural_evil_receptacle_full.Scene;

public class LevelList {
    public static final int LEVELS_COUNT = 50;
    private static int currentId;

    /** The scene that plays door id (0 to 49): DoorScene, which reads the id back when built. */
    public static Class<? extends Scene> getLevelClassById(int id) {
        currentId = id;
        return DoorScene.class;
    }

    public static int getCurrentId() {
        return currentId;
    }
}
