/*
 * Builds one button per level and reads the saved door count once, in the constructor. Only
 * unlocked buttons get a listener that starts that door's scene; locked ones are grayed and do
 * nothing. Back returns to the main menu, and smallButtonStyle is shared with DoorScene's settings
 * button.
 */
package com.solvetro.supernatural_evil_receptacle_full.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.supernatural_evil_receptacle_full.Scene;
import com.solvetro.supernatural_evil_receptacle_full.managers.PreferencesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.SceneManager;
import com.solvetro.supernatural_evil_receptacle_full.scenes.level.LevelList;

/** The doors as numbered buttons, five to a row. */
public class LevelsListScene extends Scene {

    public LevelsListScene() {
        // One style object, with one font, serves all 50 buttons.
        TextButton.TextButtonStyle style = smallButtonStyle();
        int opened = PreferencesManager.getInstance().getLastOpenedDoor();
        for (int i = 0; i < LevelList.LEVELS_COUNT; i++) {
            // A final copy per iteration, so each listener keeps its own index.
            final int id = i;
            TextButton door = new TextButton(String.valueOf(id + 1), style);
            // The column (id % 5) steps 86 px and the row (id / 5) steps 70 px downward: id 7 sits
            // at x 30 + 2*86 = 202, y 700 - 70 = 630; id 49 sits at x 374, y 70.
            door.setBounds(30 + id % 5 * 86, 700 - id / 5 * 70, 80, 55);
            // The open doors and the next one can be entered; the rest are locked.
            if (id <= opened) {
                door.addListener(new ClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // getLevelClassById records the id before changeScene builds the scene, so
                        // the new DoorScene reads this door.
                        SceneManager.getInstance().changeScene(LevelList.getLevelClassById(id));
                    }
                });
            } else {
                door.setColor(Color.GRAY);
            }
            addActor(door);
        }
    }

    @Override
    public void back() {
        SceneManager.getInstance().changeScene(MainMenuScene.class);
    }

    /** The small button on gfx/menuButton.png's 202 x 55 faces, row 1 normal and row 0 pressed. */
    public static TextButton.TextButtonStyle smallButtonStyle() {
        // split(202, 55) cuts the sheet into 202 x 55 regions indexed [row][column]; only column 0
        // of rows 0 and 1 is used.
        TextureRegion[][] faces = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/menuButton.png")).split(202, 55);
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = new TextureRegionDrawable(faces[1][0]);
        style.down = new TextureRegionDrawable(faces[0][0]);
        // Each call builds a new BitmapFont from the .fnt file and the page texture already loaded
        // by ResourcesManager.
        style.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
        return style;
    }
}
