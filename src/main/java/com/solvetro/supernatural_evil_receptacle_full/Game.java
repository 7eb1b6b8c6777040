/*
 * Boots the game and holds the shared stage. The constructor stores the launcher's Activity and
 * makes this object the static instance. create() then builds a fixed 480 x 800 stage, sends Back
 * and Escape to the current scene's back(), loads all assets, starts the music unless the sound
 * volume is 0, and shows the main menu. render() clears the screen, then advances and draws the
 * stage each frame. SceneManager reaches the stage through getInstance(), so no scene can be shown
 * before create() has run.
 */
package com.solvetro.supernatural_evil_receptacle_full;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.solvetro.supernatural_evil_receptacle_full.managers.AudioManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.SceneManager;
import com.solvetro.supernatural_evil_receptacle_full.scenes.MainMenuScene;

public class Game extends ApplicationAdapter {
    public static boolean DEBUG = false;

    private static Game instance;
    private final Activity activity;
    private Stage stage;

    public Game(Activity activity) {
        this.activity = activity;
        // SceneManager reaches the stage through this static, so any Game built later replaces the
        // one the managers see.
        instance = this;
    }

    public static Game getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void create() {
        // Makes the virtual size 480 x 800 with aspect kept, the size the scenes use when they
        // centre actors on x 240.
        stage = new Stage(480, 800, true);
        Gdx.input.setInputProcessor(stage);
        // Without this, the Back key would close the app on a phone instead of reaching the stage
        // listener.
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            public boolean keyDown(InputEvent event, int keycode) {
                // Back on a phone, Escape on a desktop.
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
                    return false;
                }
                // Returning true consumes the key; Scene's back() is empty by default, so a scene
                // that does not override it ignores Back.
                SceneManager.getInstance().getCurrentScene().back();
                return true;
            }
        });
        // Blocks until every asset is loaded, so the scenes built next can get() them at once.
        ResourcesManager.getInstance().load();
        // getSoundVolume returns a boxed Float, so equals(0f) compares values; a saved volume of 0
        // leaves the music off.
        if (!AudioManager.getInstance().getSoundVolume().equals(0f)) {
            AudioManager.getInstance().playBackground("mfx/background.ogg");
        }
        SceneManager.getInstance().changeScene(MainMenuScene.class);
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Keeps the 480 x 800 virtual size on every window size, scaling with the aspect ratio
        // kept.
        stage.setViewport(480, 800, true);
    }
}
