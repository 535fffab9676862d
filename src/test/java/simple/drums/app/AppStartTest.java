/*
 * One start through Host, then a check of the stage's actor order: index 1 holds the drum pads, 2
 * the settings bar, 3 and 4 the two dialogs. The test also checks that the kit file exists once
 * start-up has run.
 */
package simple.drums.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import simple.drums.app.host.Host;
import simple.drums.app.models.actors.DrumItem;
import simple.drums.app.models.actors.SettingsItem;
import simple.drums.app.stages.MainStage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheKitTheBarAndHiddenDialogsAndSavesTheKit() {
        Host host = Host.start();
        MainStage stage = host.stage();

        Group pads = (Group) stage.getActors().get(1);
        Group bar = (Group) stage.getActors().get(2);
        assertEquals(13, pads.getChildren().size);
        for (Actor pad : pads.getChildren())
            assertTrue(pad instanceof DrumItem);
        assertEquals(6, bar.getChildren().size);
        for (Actor item : bar.getChildren())
            assertTrue(item instanceof SettingsItem);
        // Both dialogs are checked the same way.
        for (int dialog = 3; dialog <= 4; dialog++) {
            Actor background = ((Group) stage.getActors().get(dialog)).getChildren().get(0);
            // The dialog's first child sits at or above the top edge of the stage, so the dialog
            // is off screen until opened.
            assertTrue(background.localToStageCoordinates(new Vector2()).y >= stage.getHeight());
        }

        // The file lives in local storage, so it persists across later Host starts in the same
        // test.
        assertTrue(new File(Gdx.files.getLocalStoragePath(), "DrumsSettings/temp_ver.out").isFile());
    }
}
