package com.solvetro.supernatural_evil_receptacle_full;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A screen of the game: a group on the game's stage, shown by SceneManager. */
public abstract class Scene extends Group {

    /** Called each time the scene is shown, on the stage. */
    public void create() {
    }

    /** Called when Back is pressed while the scene is shown. */
    public void back() {
    }
}
