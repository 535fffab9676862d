/*
 * Draws one tile of a settings dialog: an image, plus either a bordered background with a caption
 * beneath it or a fixed header title, chosen by mType. init builds the sprites, act re-places them
 * from startX and startY each frame, draw layers them, and remove frees their textures.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import simple.drums.app.interfaces.Constants;
import simple.drums.app.interfaces.ConstantsString;
import simple.drums.app.utils.ResourceHelper;

public class StyleItem extends Actor implements Constants, ConstantsString {
    /**
     * The background starts 5 units left of and below the image but is only 5 wider and taller, so
     * it frames just the left and bottom edges.
     */
    private final float BORDER_SIZE = 5;
    private float startX = 0, startY = 0, sizeX = 0, sizeY = 0;
    private String mPath = "";
    private int mType = 0;
    private transient Sprite mSprite, mBgSprite;
    private String mDrumText;
    private Label label;

    /**
     * Leaves the sprites unset, so draw, act and remove need a tile built by one of the other
     * constructors.
     */
    public StyleItem() {}

    public StyleItem(float posX, float posY, float sizeX, float sizeY, String path, int type) {
        this.startX = posX;
        this.startY = posY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.mPath = path;
        this.mType = type;
        init();
    }

    /**
     * initText measures the background sprite, so this constructor needs mType to be
     * STYLE_DIALOG_ITEM.
     */
    public StyleItem(float posX, float posY, float sizeX, float sizeY, String path, int type, String text) {
        this.startX = posX;
        this.startY = posY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.mPath = path;
        this.mType = type;
        this.mDrumText = text;

        init();
        initText();
    }

    private void init() {
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        if (mType == STYLE_DIALOG_ITEM) {
            mBgSprite = new Sprite(new Texture(Gdx.files.internal("img/settings/settings_style_bg_sq.png")));
            mBgSprite.setBounds(getX() - BORDER_SIZE, getY() - BORDER_SIZE, getWidth() + BORDER_SIZE, getHeight() + BORDER_SIZE);
        }
        setBounds(startX, startY, sizeX, sizeY);
    }

    private void initText() {
        label = new Label(mDrumText, ResourceHelper.sLabelStyle);
        // init sized the background before the actor had any width, so its width here is
        // BORDER_SIZE; with sizeY 40 the label sits at startY - 5 - 5, 10 units tall, under the
        // tile.
        label.setBounds(startX, startY - mBgSprite.getWidth() - sizeY / 8, sizeX, sizeY / 4);
        label.setAlignment(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (mType == STYLE_DIALOG_ITEM) {
            mBgSprite.draw(batch);
            label.draw(batch, 1);
        }

        mSprite.draw(batch);

        if (mType == STYLE_DIALOG_HEADER)
            ResourceHelper.sSettingsHeaderFont.draw(batch, "CHOOSE YOUR SKIN", getWidth() / 2 + 2, startY + 7.5f);

        if (mType == PLAY_DIALOG_HEADER)
            ResourceHelper.sSettingsHeaderFont.draw(batch, "CHOOSE MELODY", getWidth() / 2 + 2, startY + 7.5f);
    }

    @Override
    public void act(float delta) {
        // Sprites follow startX and startY, not the actor's position, so setPosition does not move
        // the drawing; only the actor's size is picked up.
        if (mType == STYLE_DIALOG_ITEM)
            mBgSprite.setBounds(startX - BORDER_SIZE, startY - BORDER_SIZE, getWidth() + BORDER_SIZE, getHeight() + BORDER_SIZE);

        mSprite.setBounds(startX, startY, getWidth(), getHeight());
        super.act(delta);
    }

    /**
     * The dialog removes its style tiles when it hides, so their textures go with them.
     */
    @Override
    public boolean remove() {
        mSprite.getTexture().dispose();
        if (mType == STYLE_DIALOG_ITEM)
            mBgSprite.getTexture().dispose();
        return super.remove();
    }

}
