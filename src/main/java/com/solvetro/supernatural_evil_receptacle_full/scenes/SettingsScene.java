/*
 * Builds a settings dialog with a CLOSE button and two checkboxes, one for sound and one for
 * vibration, whose starting states come from the audio manager and preferences. Ticking sound sets
 * both sound and music volume to 1 and starts the background track. Unticking sets both volumes to
 * 0 and stops the track. The vibrate box writes the isVibrate preference and passes the same value
 * to the vibrate manager. The scene only builds the dialog, and a caller gets it through
 * getSettingsDialog to show it.
 */
package com.solvetro.supernatural_evil_receptacle_full.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solvetro.supernatural_evil_receptacle_full.Scene;
import com.solvetro.supernatural_evil_receptacle_full.managers.AudioManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.PreferencesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;
import com.solvetro.supernatural_evil_receptacle_full.managers.VibrateManager;

public class SettingsScene extends Scene {

    private CheckBox checkBoxSound;
    private CheckBox checkBoxVibrate;
    private Dialog settingsDialog;

    public SettingsScene(Stage stage) {
        Window.WindowStyle dialogWindowStyle = new Window.WindowStyle(
                new BitmapFont(Gdx.files.internal("font/carbon40.fnt"),
                        new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon40.png")), false), Color.WHITE,
                new TextureRegionDrawable(new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/dialog.png"))));
        // Drawn across the stage behind the dialog window.
        dialogWindowStyle.stageBackground = new TextureRegionDrawable(new TextureRegion(
                (Texture) ResourcesManager.getInstance().get("gfx/stageBackground.png")));
        // Cuts the sheet into 202x55 cells, with the second row as the released look and the first
        // row as the pressed look.
        TextureRegion[][] smallButtonTextures = new TextureRegion((Texture) ResourcesManager.getInstance().get("gfx/menuButton.png")).split(202, 55);
        TextButton.TextButtonStyle smallStyle = new TextButton.TextButtonStyle();
        smallStyle.up = new TextureRegionDrawable(smallButtonTextures[1][0]);
        smallStyle.down = new TextureRegionDrawable(smallButtonTextures[0][0]);
        smallStyle.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
        TextButton close = new TextButton("CLOSE", smallStyle);
        settingsDialog = new Dialog("SETTINGS", dialogWindowStyle);
        // A button added through Dialog.button hides the dialog when clicked, so CLOSE needs no
        // listener of its own.
        settingsDialog.button(close);

        Texture textureCheckBox = (Texture) ResourcesManager.getInstance().get("gfx/checkBox.png");
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        // The top half of the sheet is the ticked image and the bottom half the unticked one. A
        // 64-pixel-tall sheet gives rows 0–31 for on and 32–63 for off.
        checkBoxStyle.checkboxOn = new TextureRegionDrawable(new TextureRegion(textureCheckBox, 0, 0, textureCheckBox.getWidth(),
                textureCheckBox.getHeight() / 2));
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(new TextureRegion(textureCheckBox, 0, textureCheckBox.getHeight() / 2,
                textureCheckBox.getWidth(), textureCheckBox.getHeight() / 2));
        checkBoxStyle.font = new BitmapFont(Gdx.files.internal("font/carbon30.fnt"),
                new TextureRegion((Texture) ResourcesManager.getInstance().get("font/carbon30.png")), false);
        checkBoxSound = new CheckBox(" Play sounds", checkBoxStyle);
        // Only a sound volume of exactly zero shows the box unticked, and any other value shows it
        // ticked.
        if (AudioManager.getInstance().getSoundVolume().equals(0f)) {
            checkBoxSound.setChecked(false);
        } else {
            checkBoxSound.setChecked(true);
        }
        checkBoxSound.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The checkbox's own toggle listener is added when the box is built, so it runs
                // before this one. By this point isChecked already holds the new state.
                if (checkBoxSound.isChecked()) {
                    AudioManager.getInstance().setSoundVolume(1f);
                    AudioManager.getInstance().setMusicVolume(1f);
                    AudioManager.getInstance().playBackground("mfx/background.ogg");
                } else {
                    AudioManager.getInstance().setSoundVolume(0f);
                    AudioManager.getInstance().setMusicVolume(0f);
                    AudioManager.getInstance().stopBackground();
                }
                super.clicked(event, x, y);
            }
        });

        checkBoxVibrate = new CheckBox(" Vibrate ", checkBoxStyle);
        // Shows ticked when the preference was never stored.
        checkBoxVibrate.setChecked(PreferencesManager.getInstance().getBoolean("isVibrate", true));
        checkBoxVibrate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Stores the choice and applies it to the vibrate manager at once, using the state
                // already toggled by the checkbox.
                PreferencesManager.getInstance().putBoolean("isVibrate", checkBoxVibrate.isChecked());
                VibrateManager.getInstance().setVibrate(checkBoxVibrate.isChecked());
                super.clicked(event, x, y);
            }
        });

        // Padding goes top, left, bottom, right. The sound box gets 45 px above it, and the
        // vibrate box on the next row gets 44 px on its right.
        settingsDialog.getContentTable().add(checkBoxSound).pad(45, 0, 20, 0);

        settingsDialog.getContentTable().row();

        settingsDialog.getContentTable().add(checkBoxVibrate).pad(5, 0, 20, 44);
    }

    /**
     * Returns the one dialog built in the constructor, and the caller is responsible for showing
     * it on a stage.
     */
    public Dialog getSettingsDialog() {
        return settingsDialog;
    }
}
