package com.solvetro.supernatural_evil_receptacle_full.managers;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.solvetro.supernatural_evil_receptacle_full.Game;
import com.solvetro.supernatural_evil_receptacle_full.Scene;

public class SceneManager {
    private static final SceneManager instance = new SceneManager();
    private Scene currentScene;

    public static SceneManager getInstance() {
        return instance;
    }

    /** Builds a scene of the given class and shows it on the game's stage in place of the current one. */
    public void changeScene(Class<? extends Scene> sceneClass) {
        Scene scene;
        try {
            scene = sceneClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new GdxRuntimeException(e);
        }
        if (currentScene != null) {
            currentScene.remove();
        }
        currentScene = scene;
        Game.getInstance().getStage().addActor(scene);
        scene.create();
    }

    public Scene getCurrentScene() {
        return currentScene;
    }
}
