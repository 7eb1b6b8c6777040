/*
 * Runs one real LWJGL application for the whole class, deleting the saved preferences first and
 * passing a proxy Activity that records every call. Before each test it clears the preferences and
 * the stage, turns vibration back on and shows the main menu, so each test begins like a first
 * start. Helpers post every stage action to the GL thread and wait for it, then find actors by
 * child index or button text. The tests cover menu labels, Activity calls, door progress and
 * locking, Back navigation, Region bounds and the settings dialog.
 */
package com.solvetro.supernatural_evil_receptacle_full;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.solvetro.supernatural_evil_receptacle_full.entities.Region;
import com.solvetro.supernatural_evil_receptacle_full.managers.*;
import com.solvetro.supernatural_evil_receptacle_full.scenes.*;
import com.solvetro.supernatural_evil_receptacle_full.scenes.level.LevelList;
import java.io.File;
import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.*;
import org.junit.*;

/** Runs the real game in a window (under Xvfb on a server) and drives it through its stage. */
public class GameTest {
    /**
     * The proxy fills this on the GL thread; the test thread reads it only after onGl has waited,
     * and setup clears it.
     */
    private static final List<String> calls = new ArrayList<String>();

    @BeforeClass
    public static void startGame() {
        // Skips the whole class instead of failing on a machine where the native libraries cannot
        // load.
        Assume.assumeTrue("LWJGL 2 natives exist for x86 only", System.getProperty("os.arch").matches("amd64|x86.*|i.86"));
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.useGL20 = true;
        // Keeps the JVM running when the application exits, so JUnit can still finish and report.
        config.forceExit = false;
        // The pom sets user.home to target: each run starts with no saves.
        new File(System.getProperty("user.home"), ".prefs/supernatural_evil_receptacle_full").delete();
        // Records the calls, in place of the launcher's stand-ins.
        new LwjglApplication(new Game((Activity) Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class[] {Activity.class},
                (proxy, method, args) -> calls.add(args == null ? method.getName() : (String) args[0]))), config);
        // A zero fade makes a dialog show and hide at once, so a test can check its stage right
        // after a press.
        Dialog.fadeDuration = 0;
    }

    @Before
    public void firstStart() {
        // VibrateManager keeps its own copy of the flag, so clearing the preferences does not
        // reset it and it is set here.
        onGl(() -> {
            Gdx.app.getPreferences("supernatural_evil_receptacle_full").clear();
            VibrateManager.getInstance().setVibrate(true);
            stage().unfocusAll();
            // Clearing the root also removes any dialog left open; changeScene by itself removes
            // only the previous scene.
            stage().getRoot().clearChildren();
        });
        show(MainMenuScene.class);
        // Cleared after the menu is shown, so only calls made by the test itself remain.
        calls.clear();
    }

    /** Runs a step on the game's GL thread and waits for it. */
    private static void onGl(Runnable step) {
        FutureTask<Void> task = new FutureTask<Void>(step, null);
        Gdx.app.postRunnable(task);
        try {
            // Waits up to 10 seconds; a timeout or an exception inside the step fails the test as
            // a RuntimeException.
            task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Stage stage() {
        return Game.getInstance().getStage();
    }

    private static Scene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    private static void show(Class<? extends Scene> sceneClass) {
        onGl(() -> SceneManager.getInstance().changeScene(sceneClass));
    }

    /** Touches and releases the actor's centre through the stage's own input path. */
    private static void press(Actor actor) {
        onGl(() -> {
            // Maps the actor's centre to stage and then to screen coordinates, because
            // Stage.touchDown takes screen pixels with y pointing down.
            Vector2 p = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            stage().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            // Pressing and releasing at the same spot within one step registers as a click with
            // ClickListener.
            stage().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    /** A door scene's child 0 is its title, 1 its door. */
    private static void press(int index) {
        // The index follows the order in which the scene added its actors.
        press(scene().getChildren().get(index));
    }

    private static void press(String text) {
        // Presses every TextButton with exactly this label; if none matches, nothing happens.
        for (Actor actor : scene().getChildren()) {
            if (actor instanceof TextButton && text.equals(((TextButton) actor).getText().toString())) {
                press(actor);
            }
        }
    }

    private static String text(int index) {
        Actor actor = scene().getChildren().get(index);
        // Reads a Label, and otherwise casts to TextButton, so any other actor type throws
        // ClassCastException.
        return (actor instanceof Label ? ((Label) actor).getText() : ((TextButton) actor).getText()).toString();
    }

    private static void setOpened(int count) {
        PreferencesManager.getInstance().setLastOpenedDoor(count);
        // Shows the menu again because scenes read the saved count only when they are built.
        show(MainMenuScene.class);
    }

    private static void back() {
        // Escape goes through the same stage listener as the device Back key.
        onGl(() -> stage().keyDown(Input.Keys.ESCAPE));
    }

    /** Shows the settings of door 1 and returns the dialog's box at index. */
    private static CheckBox settingsBox(int index) {
        show(LevelList.getLevelClassById(0));
        press("SETTINGS");
        // peek returns the last actor added to the stage root, which is the dialog, shown after
        // the scene.
        return (CheckBox) ((Dialog) stage().getActors().peek()).getContentTable().getChildren().get(index);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void playReadsNewGameUntilADoorIsOpen() {
        assertEquals("NEW GAME", text(1));
        setOpened(1);
        assertEquals("CONTINUE", text(1));
    }

    @Test
    public void rateAndShareReachTheActivity() {
        press("RATE US!");
        press("SHARE");
        // Each button places an event and then calls the Activity, in that order.
        assertEquals(Arrays.asList("Rate button pressed", "rate", "Share button pressed", "share"), calls);
    }

    @Test
    public void playOpensTheNextDoorOrTheListOnceAllAreOpen() {
        press("NEW GAME");
        assertEquals("DOOR 1", text(0));
        // With 49 doors open, CONTINUE leads to the 50th door; with 50 open, there is no next
        // door, so it leads to the list.
        setOpened(49);
        press("CONTINUE");
        assertEquals("DOOR 50", text(0));
        setOpened(50);
        press("CONTINUE");
        assertTrue(scene() instanceof LevelsListScene);
    }

    @Test
    public void levelListEntersOpenDoorsAndKeepsLockedOnesShut() {
        setOpened(2);
        press("LEVELS");
        // With 2 doors open, label 4 (id 3) is locked and pressing it leaves the list on screen;
        // label 3 (id 2) is the next door and opens.
        press("4");
        assertTrue(scene() instanceof LevelsListScene);
        press("3");
        assertEquals("DOOR 3", text(0));
    }

    @Test
    public void touchOnTheDoorOpensItAndMovesOn() {
        show(LevelList.getLevelClassById(0));
        // Pressing the title, which is outside the Region, opens nothing, so the scene and the
        // saved progress stay as they were.
        press(0);
        assertEquals("DOOR 1", text(0));
        assertEquals(0, PreferencesManager.getInstance().getLastOpenedDoor());
        press(1);
        assertEquals("DOOR 2", text(0));
        assertEquals(1, PreferencesManager.getInstance().getLastOpenedDoor());
        setOpened(50);
        // The last door, opened with every door already open, returns to the list.
        show(LevelList.getLevelClassById(49));
        press(1);
        assertTrue(scene() instanceof LevelsListScene);
        // Opening an earlier door again keeps the further progress.
        show(LevelList.getLevelClassById(3));
        press(1);
        assertEquals(50, PreferencesManager.getInstance().getLastOpenedDoor());
    }

    @Test
    public void backLeadsFromADoorToTheListToTheMenuAndStaysThere() {
        show(LevelList.getLevelClassById(5));
        back();
        assertTrue(scene() instanceof LevelsListScene);
        back();
        Scene menu = scene();
        assertTrue(menu instanceof MainMenuScene);
        back();
        // Back on the menu does nothing, so the same scene object stays current.
        assertSame(menu, scene());
    }

    @Test
    public void regionFollowsItsBoundsAndOutlinesThemInDebug() {
        Game.DEBUG = true;
        Region region = new Region(0, 0, 100, 50);
        String bounds = "";
        // Child 0 of the Region is a group of 1-px outline lines, read here in the order left,
        // top, right, bottom.
        for (Actor line : ((Group) region.getChildren().get(0)).getChildren()) {
            bounds += line.getX() + " " + line.getY() + " " + line.getWidth() + " " + line.getHeight() + ",";
        }
        // For a 100 x 50 Region: the left line at (0,0) is 1 x 50, the top at y 50 is 100 x 1, the
        // right at x 100 is 1 x 50, and the bottom at y 0 is 100 x 1.
        assertEquals("0.0 0.0 1.0 50.0,0.0 50.0 100.0 1.0,100.0 0.0 1.0 50.0,0.0 0.0 100.0 1.0,", bounds);
        region.setX(200);
        region.setY(300);
        region.setSize(10, 20);
        Game.DEBUG = false;
        // After moving to (200,300) and resizing to 10 x 20, the point (205,315) is inside, while
        // (50,25), inside the old bounds, is not.
        assertTrue(region.contains(205, 315));
        assertFalse(region.contains(50, 25));
    }

    @Test
    public void settingsShowsTheDialogAndCloseHidesIt() {
        // The box's parent is the content table, and the table's parent is the dialog.
        Dialog dialog = (Dialog) settingsBox(0).getParent().getParent();
        assertSame(stage(), dialog.getStage());
        // Button 0 closes the dialog; with a zero fade it leaves the stage at once.
        press(dialog.getButtonTable().getChildren().get(0));
        assertNull(dialog.getStage());
    }

    @Test
    public void playSoundsSwitchesTheMusicAndIsShownAgain() throws Exception {
        AudioManager audio = AudioManager.getInstance();
        assertTrue(((Music) field(audio, "background")).isPlaying());
        // Box 0 switches sound: unchecking it saves volume 0 and stops the music, after which the
        // background field is null.
        press(settingsBox(0));
        assertEquals(0f, audio.getSoundVolume(), 0);
        assertNull(field(audio, "background"));
        // A new dialog reads the saved volume, so the box comes back unchecked.
        CheckBox sound = settingsBox(0);
        assertFalse(sound.isChecked());
        press(sound);
        assertEquals(1f, audio.getSoundVolume(), 0);
        assertTrue(((Music) field(audio, "background")).isPlaying());
    }

    @Test
    public void vibrateIsSavedAndApplied() throws Exception {
        // Box 1 switches vibration; the test checks both the saved preference and VibrateManager's
        // field.
        press(settingsBox(1));
        assertFalse(PreferencesManager.getInstance().getBoolean("isVibrate", true));
        assertEquals(false, field(VibrateManager.getInstance(), "vibrate"));
    }
}
