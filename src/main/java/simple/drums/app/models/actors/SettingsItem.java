/*
 * A settings panel tile whose image is picked by its settings type. Only the drag-mode tile reacts
 * to touch: it toggles the stage's drag mode unless the style dialog is open, and while drag mode
 * is on its sprite is drawn slightly enlarged as an indicator. Other tiles just draw their image
 * and consume touches.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.io.Serializable;

import simple.drums.app.interfaces.Constants;
import simple.drums.app.stages.MainStage;

public class SettingsItem extends Actor implements Constants, Serializable {

    private float startX;
    private float startY;
    private float sizeX;
    private float sizeY;
    private int mSettingsType;
    /**
     * Transient, so not part of the serialized state; only the full constructor creates it, and
     * draw needs it.
     */
    private transient Sprite mSprite;

    public SettingsItem() {
        startX = 0;
        startY = 0;
        sizeX = 0;
        sizeY = 0;
        mSettingsType = 0;
    }

    public SettingsItem(float startX, float startY, float sizeX, float sizeY, int settingsType) {

        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mSettingsType = settingsType;

        String imgPath = "";

        // Types outside this list get no image path.
        switch (mSettingsType) {
            case SETTINGS_TYPE_BG:
                imgPath = "img/settings/settings_bg.png";
                break;
            case SETTINGS_TYPE_DRAGG:
                imgPath = "img/settings/settings_drag.png";
                break;
            case SETTINGS_TYPE_STYLE:
                imgPath = "img/settings/settings_style.png";
                break;
            case SETTINGS_TYPE_STYLE_TEXT:
                imgPath = "img/settings/settings_style_text.png";
                break;
            case SETTINGS_TYPE_PLAYLIST:
                imgPath = "img/settings/settings_playlist.png";
                break;
            case SETTINGS_TYPE_PLAYLIST_TEXT:
                imgPath = "img/settings/settings_playlist_text.png";
                break;
        }

        mSprite = new Sprite(new Texture(Gdx.files.internal(imgPath)));
        // Sprite bounds start from the still-zero actor bounds; act sets the real ones each frame.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(startX, startY, sizeX, sizeY);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Flips the stage flag in one step; DrumItem's touch handling reads the same flag
                // to choose between playing and dragging.
                switch (mSettingsType) {
                    case SETTINGS_TYPE_DRAGG:
                        if(!((MainStage) getStage()).isStyleDialogShow()) {
                            ((MainStage) getStage()).setCanDragging(!((MainStage) getStage()).isCanDragging());
                        }
                        break;
                }
                // True for every settings type, so each tile claims the touch and its following
                // drag and touch-up.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {

        switch (mSettingsType) {
            case SETTINGS_TYPE_DRAGG:
                if(((MainStage) getStage()).isCanDragging()) {
                    // Drag mode on: the sprite grows 2.5 units on each side. Example: a 60 x 60
                    // tile at (10, 10) is drawn 65 x 65 at (7.5, 7.5).
                    mSprite.setBounds(startX - 2.5f, startY - 2.5f, getWidth() + 5, getHeight() + 5);
                } else {
                    mSprite.setBounds(startX, startY, getWidth(), getHeight());
                }
                break;
            default:
                mSprite.setBounds(startX, startY, getWidth(), getHeight());
                break;
        }

        super.act(delta);
    }
}
