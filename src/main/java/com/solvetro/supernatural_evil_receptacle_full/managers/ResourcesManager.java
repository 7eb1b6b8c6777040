/*
 * Queues the listed textures and the door sound in one AssetManager, loads them synchronously and
 * hands them out by path. Callers cast the returned Object to the type they expect.
 */
package com.solvetro.supernatural_evil_receptacle_full.managers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class ResourcesManager {
    /**
     * Each path a scene passes to get() must be listed here, because AssetManager.get throws for
     * an asset that was never loaded.
     */
    private static final String[] TEXTURES = {"gfx/title.png", "gfx/mainMenuButton.png", "gfx/menuButton.png",
            "gfx/dialog.png", "gfx/stageBackground.png", "gfx/pointWhite.jpg", "gfx/door.png", "gfx/checkBox.png", "font/carbon40.png",
            "font/carbon30.png"};

    private static final ResourcesManager instance = new ResourcesManager();
    private final AssetManager assetManager = new AssetManager();

    public static ResourcesManager getInstance() {
        return instance;
    }

    /** Loads every texture and sound that the scenes ask for. */
    public void load() {
        for (String path : TEXTURES) {
            assetManager.load(path, Texture.class);
        }
        assetManager.load("sfx/door.ogg", Sound.class);
        // Blocks until every queued asset is ready, so get() works right after load() returns.
        assetManager.finishLoading();
    }

    public Object get(String path) {
        return assetManager.get(path);
    }
}
