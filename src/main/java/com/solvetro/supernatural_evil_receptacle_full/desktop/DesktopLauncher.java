/*
 * Starts the game in a 480 x 800 desktop window and answers its Activity calls on the spot. Events
 * go to the log, rate opens the store page, and share copies a line holding that page to the
 * clipboard and logs it.
 */
package com.solvetro.supernatural_evil_receptacle_full.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.solvetro.supernatural_evil_receptacle_full.Activity;
import com.solvetro.supernatural_evil_receptacle_full.Game;

/** The desktop start. Its Activity methods are stand-ins for a phone's analytics, store and share sheet. */
public class DesktopLauncher implements Activity {
    /**
     * The page address ends with the package name, read at runtime from Game's class.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id="
            + Game.class.getPackage().getName();

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Supernatural Evil Receptacle";
        config.width = 480;
        config.height = 800;
        config.useGL20 = true;
        // The launcher object itself is the Activity, so Game's calls come back to the methods
        // below.
        new LwjglApplication(new Game(new DesktopLauncher()), config);
    }

    @Override
    public void placeEvent(String event) {
        Gdx.app.log("Event", event);
    }

    @Override
    public void rate() {
        Gdx.net.openURI(STORE_PAGE);
    }

    @Override
    public void share() {
        String line = "Can you open all 50 doors? " + STORE_PAGE;
        Gdx.app.getClipboard().setContents(line);
        Gdx.app.log("Share", line);
    }
}
