/*
 * Builds the main menu: a pulsing title and four image-backed text buttons that share one style.
 * The first button opens the level stored as the last opened door, or the level list once that
 * number reaches the level count. LEVELS opens the level list. RATE US! and SHARE each record a
 * named event and then call the activity. create relabels the first button from saved progress, so
 * it shows NEW GAME before any door is opened.
 */
package com.solvetro.supernatural_evil_receptacle_full.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.supernatural_evil_receptacle_full.Game;
import com.solvetro.supernatural_evil_receptacle_full.Scene;
import com.solvetro.supernatural_evil_receptacle_full.managers.PreferencesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.SceneManager;
import com.solvetro.supernatural_evil_receptacle_full.scenes.level.LevelList;

public class MainMenuScene extends Scene {

    private TextButton play;

    public MainMenuScene() {
        Image title = new Image((Texture) ResourcesManager.getInstance().get("gfx/title.png"));
        title.setPosition(250 - title.getWidth() / 2, 550);
        addActor(title);

        // Fades to 60% alpha over 0.3 s and back to full over 0.3 s, repeating without end.
        title.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.6f, 0.3f), Actions.alpha(1f, 0.3f))));

        // Cuts the sheet into 415x113 cells. The second row is the released look and the first row
        // the pressed look.
        TextureRegion[][] buttonTextures = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/mainMenuButton.png")).split(415, 113);
        TextButton.TextButtonStyle defaultMainMenuButtonStyle = new TextButton.TextButtonStyle();
        defaultMainMenuButtonStyle.up = new TextureRegionDrawable(buttonTextures[1][0]);
        defaultMainMenuButtonStyle.down = new TextureRegionDrawable(buttonTextures[0][0]);
        defaultMainMenuButtonStyle.font = new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false);
        // The label set here is replaced in create according to saved progress.
        play = new TextButton("CONTINUE", defaultMainMenuButtonStyle);
        play.setPosition(240 - play.getWidth() / 2, 400);
        play.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Same as lastOpenedDoor < LEVELS_COUNT. With 10 levels, a stored 9 opens level
                // 9's scene, while a stored 10 goes to the level list.
                if (PreferencesManager.getInstance().getLastOpenedDoor() + 1 <= LevelList.LEVELS_COUNT) {
                    SceneManager.getInstance().changeScene(
                            LevelList.getLevelClassById(PreferencesManager.getInstance().getLastOpenedDoor()));
                } else {
                    SceneManager.getInstance().changeScene(LevelsListScene.class);
                }
            }
        });
        addActor(play);
        TextButton levels = new TextButton("LEVELS", defaultMainMenuButtonStyle);
        // Takes play's width for the x position, so the three lower buttons get the same x as
        // play.
        levels.setPosition(240 - play.getWidth() / 2, 300);
        levels.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SceneManager.getInstance().changeScene(LevelsListScene.class);
            }
        });
        addActor(levels);
        TextButton rate = new TextButton("RATE US!", defaultMainMenuButtonStyle);
        rate.setPosition(240 - play.getWidth() / 2, 200);
        rate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Game.getInstance().getActivity().placeEvent("Rate button pressed");
                Game.getInstance().getActivity().rate();
            }
        });
        addActor(rate);

        TextButton share = new TextButton("SHARE", defaultMainMenuButtonStyle);
        share.setPosition(240 - play.getWidth() / 2, 100);
        share.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Game.getInstance().getActivity().placeEvent("Share button pressed");
                Game.getInstance().getActivity().share();
            }
        });
        addActor(share);

    }

    public void create() {
        // A stored value below 1 means no door has been opened yet. The click handler still passes
        // that same value to getLevelClassById.
        if (PreferencesManager.getInstance().getLastOpenedDoor() < 1) {
            play.setText("NEW GAME");
        } else {
            play.setText("CONTINUE");
        }
    }

    @Override
    public void back() {

    }
}
