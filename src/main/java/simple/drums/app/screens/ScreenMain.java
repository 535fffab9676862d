package simple.drums.app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import simple.drums.app.Drums;
import simple.drums.app.interfaces.Constants;
import simple.drums.app.stages.MainStage;
import simple.drums.app.utils.ResourceHelper;
import simple.drums.app.utils.SharedPreferencesFile;

/**
 * The game's one screen: it loads the shared resources, then shows the MainStage and passes the
 * input to it.
 */
public class ScreenMain extends ScreenAdapter implements Constants {
    private Viewport viewport;
    private MainStage stage;

    public ScreenMain(Drums game) {
        // MainStage and its actors read the fonts and the playlist.
        SharedPreferencesFile.initSharedReferences();
        ResourceHelper.load();

        // the same world as MainStage's cameraSizeX and cameraSizeY
        viewport = new StretchViewport(210f, 210f / ASPECT_RATIO);
        stage = new MainStage(viewport, new SpriteBatch());

        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {
        // MainStage writes the kit only at start-up, so moves and skin changes are saved here.
        stage.setNewDrumsPosition();
    }
}
