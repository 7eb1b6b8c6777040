/*
 * Shows one door with its number, a settings button and a Region laid over the door picture. Any
 * click on the scene is tested against the Region. A hit vibrates, plays the door sound, raises
 * the saved progress to at least this door, and moves on to the next door, or to the list after
 * the last one. The id comes from LevelList when the scene is built, so getLevelClassById must be
 * called just before changeScene.
 */
package com.solvetro.supernatural_evil_receptacle_full.scenes.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solvetro.supernatural_evil_receptacle_full.Scene;
import com.solvetro.supernatural_evil_receptacle_full.entities.Region;
import com.solvetro.supernatural_evil_receptacle_full.managers.AudioManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.PreferencesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.SceneManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.VibrateManager;
import com.solvetro.supernatural_evil_receptacle_full.scenes.LevelsListScene;
import com.solvetro.supernatural_evil_receptacle_full.scenes.SettingsScene;

/** One door: a touch on it opens it and moves on to the next. */
public class DoorScene extends Scene {

    /**
     * A field initializer, so it runs before the constructor body, taking the id set by the most
     * recent getLevelClassById call.
     */
    private final int id = LevelList.getCurrentId();

    public DoorScene() {
        BitmapFont font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
        // The id counts from 0 and the title from 1: id 0 shows DOOR 1.
        Label title = new Label("DOOR " + (id + 1), new Label.LabelStyle(font, Color.WHITE));
        // Centred on the 480-wide stage by subtracting half of the label's own width.
        title.setPosition(240 - title.getWidth() / 2, 700);
        addActor(title);

        Image door = new Image((Texture) ResourcesManager.getInstance().get("gfx/door.png"));
        door.setPosition(240 - door.getWidth() / 2, 200);
        addActor(door);
        // Copies the door image's bounds in scene coordinates, the same space the scene's click
        // listener reports x and y in.
        final Region region = new Region(door.getX(), door.getY(), door.getWidth(), door.getHeight());
        addActor(region);
        // The listener sits on the whole scene, so clicks on the title or the settings button
        // reach it too, but only those inside the Region open the door.
        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (region.contains(x, y)) {
                    open();
                }
            }
        });

        TextButton settings = new TextButton("SETTINGS", LevelsListScene.smallButtonStyle());
        settings.setPosition(240 - settings.getWidth() / 2, 60);
        settings.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The dialog is shown on the stage, above the scene, rather than being added as a
                // child of the scene.
                new SettingsScene(getStage()).getSettingsDialog().show(getStage());
            }
        });
        addActor(settings);
    }

    private void open() {
        VibrateManager.getInstance().vibrate(200);
        AudioManager.getInstance().playSound("sfx/door.ogg");
        // Taking the max keeps progress from dropping: opening id 3 with 50 saved keeps 50, and
        // opening id 0 with 0 saved stores 1.
        PreferencesManager.getInstance().setLastOpenedDoor(Math.max(PreferencesManager.getInstance().getLastOpenedDoor(), id + 1));
        // id 48 leads to id 49 (DOOR 50); id 49 has no next door, so the list is shown instead.
        if (id + 1 < LevelList.LEVELS_COUNT) {
            SceneManager.getInstance().changeScene(LevelList.getLevelClassById(id + 1));
        } else {
            SceneManager.getInstance().changeScene(LevelsListScene.class);
        }
    }

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(LevelsListScene.class);
    }
}
