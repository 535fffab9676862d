/*
 * Each test drives the app through Host with stage-space taps, drags, key presses and timed
 * frames. It reads results from the actors, private fields taken by reflection and Robolectric
 * shadows. Persistence is checked by pausing, which saves the kit, and then calling Host.start
 * again.
 */
package simple.drums.app;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import simple.drums.app.host.Host;
import simple.drums.app.models.actors.DrumItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KitJobsTest {
    /**
     * Indexes of the settings-bar children that these tests tap: the drag toggle, the skin choice
     * and the play button.
     */
    private static final int DRAG = 1, STYLE = 3, PLAY = 5;

    /**
     * JUnit builds a new instance for each test, so each test starts its own app.
     */
    private Host host = Host.start();

    private Group child(int index) {
        return (Group) host.stage().getActors().get(index);
    }

    /** The first pad drawn: the first bass drum. */
    private DrumItem bass() {
        return (DrumItem) child(1).getChildren().get(0);
    }

    private Actor barItem(int index) {
        return child(2).getChildren().get(index);
    }

    private Group styleDialog() {
        return child(3);
    }

    private void tap(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    private void tap(Actor actor, float x, float y) {
        // Host converts stage coordinates to screen coordinates, so local points go to the stage
        // first.
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        host.touch(point.x, point.y);
    }

    private static String image(DrumItem pad) {
        // The private sprite's texture file path shows which skin image the pad draws.
        Sprite sprite = ReflectionHelpers.getField(pad, "sprite");
        return ((FileTextureData) sprite.getTexture().getTextureData()).getFileHandle().path();
    }

    @Test
    public void aTouchInsideThePadsCirclePlaysItOnceAndItsCornerNothing() {
        tap(bass());
        assertEquals(1, host.soundPlays());

        // The point (1, height - 1) is the top-left corner, outside the circle, so the count stays
        // 1.
        tap(bass(), 1, bass().getHeight() - 1);
        assertEquals(1, host.soundPlays());
    }

    @Test
    public void aDraggedPadStaysWhereItWasAfterARestart() {
        DrumItem pad = bass();
        float x = pad.getX(), y = pad.getY();
        tap(barItem(DRAG));
        assertTrue(host.stage().isCanDragging());

        Vector2 from = pad.localToStageCoordinates(new Vector2(pad.getWidth() / 2, pad.getHeight() / 2));
        host.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        host.touch(MotionEvent.ACTION_MOVE, from.x + 20, from.y + 10);
        host.touch(MotionEvent.ACTION_UP, from.x + 20, from.y + 10);
        // While dragging is on, moving a pad plays no sound.
        assertEquals(0, host.soundPlays());
        // The 0.5 tolerance absorbs rounding in the stage-to-screen-to-stage conversion.
        assertEquals(x + 20, pad.getX(), 0.5f);
        assertEquals(y + 10, pad.getY(), 0.5f);

        tap(barItem(DRAG));
        assertFalse(host.stage().isCanDragging());

        // Pausing saves the moved pad, and the new Host reads the saved file from local storage.
        host.pause();
        host = Host.start();
        assertEquals(x + 20, bass().getX(), 0.5f);
        assertEquals(y + 10, bass().getY(), 0.5f);
    }

    @Test
    public void aDamagedSavedKitLeavesTheDefaultLayout() throws Exception {
        float x = bass().getX();
        host.pause();
        // Overwrites the saved kit with bytes that do not form a kit.
        Files.write(new File(Gdx.files.getLocalStoragePath(), "DrumsSettings/temp_ver.out").toPath(), "not a kit".getBytes());

        host = Host.start();
        assertEquals(13, child(1).getChildren().size);
        // A zero tolerance means the default layout is restored exactly.
        assertEquals(x, bass().getX(), 0f);
        // the damaged file was read and then let go
        try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
            assertFalse(open.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().contains("temp_ver.out");
                } catch (Exception closed) {
                    return false;
                }
            }));
        }
    }

    private void openSkinDialog() {
        tap(barItem(STYLE));
        // 0.3 s of frames lets the skin-choice mode take effect, seen as the pad's width no longer
        // equal to getSizeX.
        host.run(0.3f);
        assertNotEquals(bass().getSizeX(), bass().getWidth(), 0.01f);
        tap(bass());
        host.settle(styleDialog());
        assertTrue(host.stage().isStyleDialogShow());
        // The open dialog has six children and the closed one three, so the skin tiles are added
        // on open and removed on choice.
        assertEquals(6, styleDialog().getChildren().size);
    }

    @Test
    public void aChosenSkinChangesThePadAndStaysAfterARestart() {
        int textures = Texture.getNumManagedTextures();
        openSkinDialog();
        // Child 5 picks skin 2, as the next asserts show.
        tap(styleDialog().getChildren().get(5));
        assertFalse(host.stage().isStyleDialogShow());
        assertEquals(3, styleDialog().getChildren().size);
        // the dialog's tiles and the pad's old skin are released
        assertEquals(textures, Texture.getNumManagedTextures());
        assertEquals(2, bass().getDrumStyle());
        assertEquals("img/drums/bass/drum_bass_2.png", image(bass()));

        host.pause();
        host = Host.start();
        assertEquals(2, bass().getDrumStyle());
        assertEquals("img/drums/bass/drum_bass_2.png", image(bass()));
    }

    @Test
    public void theSkinDialogsCloseButtonChangesNothing() {
        openSkinDialog();
        // Child 2 is the close button: the skin stays at 0 and the image at drum_bass_0.
        tap(styleDialog().getChildren().get(2));
        assertFalse(host.stage().isStyleDialogShow());
        assertEquals(0, bass().getDrumStyle());
        assertEquals("img/drums/bass/drum_bass_0.png", image(bass()));
    }

    @Test
    public void backClosesTheSkinDialogThenThePlaylistThenTheApp() {
        openSkinDialog();
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(host.stage().isStyleDialogShow());
        // Waits for the slide to finish so the next tap meets a still stage.
        host.settle(styleDialog());

        tap(barItem(PLAY));
        host.settle(child(4));
        // An open dialog is moved below y = 0 and a closed one sits above it.
        assertTrue(child(4).getY() < 0);
        host.key(KeyEvent.KEYCODE_BACK);
        host.settle(child(4));
        assertTrue(child(4).getY() > 0);
        // The second back press only closes the playlist, and the third ends the activity.
        assertFalse(host.activity.isFinishing());

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.activity.isFinishing());
    }

    private List<Music> music() {
        // The audio backend's private list of every Music it has created.
        return ReflectionHelpers.getField(Gdx.audio, "musics");
    }

    @Test
    public void aSongsPlayIconPlaysItLoopingAndThePlayButtonStopsIt() throws Exception {
        tap(barItem(PLAY));
        host.settle(child(4));
        // The playlist's fourth child holds the scroller, and row 7 of its content is the song
        // used here.
        ScrollPane scroller = (ScrollPane) ((Group) child(4).getChildren().get(3)).getChildren().get(0);
        Group song = (Group) ((Group) scroller.getActor()).getChildren().get(7);

        // A tap 10 units in from the row's left edge misses the play icon, so no Music is created.
        tap(song, 10, song.getHeight() / 2);
        assertTrue(music().isEmpty());

        tap(song.getChildren().get(0));
        host.settle(child(4));
        assertTrue(child(4).getY() > 0);
        Music playing = music().get(0);
        assertTrue(playing.isPlaying());
        assertTrue(playing.isLooping());
        MediaPlayer player = ReflectionHelpers.getField(playing, "player");
        String source = ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
        long offset = host.activity.getAssets().openFd("sounds/playlist/reggae_156bpm.mp3").getStartOffset();
        // The player's data source ends with the asset's start offset, which ties it to the reggae
        // track.
        assertTrue(source.endsWith(String.valueOf(offset)));

        tap(barItem(PLAY));
        assertFalse(playing.isPlaying());
    }
}
