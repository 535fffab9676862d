/*
 * An image actor that draws a texture at a fixed start position and remembers whether the latest
 * hit test fell inside that rectangle. The hit test has a side effect: it sets isSelected, which a
 * parent reads in its touch handler to tell whether this icon was pressed.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import simple.drums.app.interfaces.Constants;

public class PlayIconActor extends Actor implements Constants{
    private float mStartX;
    private float mStartY;
    private float mSizeX;
    private float mSizeY;
    private String mPath;
    private transient Sprite mSprite;
    /**
     * Overwritten by every hit call, so it reflects only the last coordinates tested.
     */
    private boolean isSelected = false;

    public PlayIconActor() {
        mStartX = 0;
        mStartY = 0;
        mSizeX = 0;
        mSizeY = 0;
        mPath = "";
    }

    public PlayIconActor(float startX, float startY, float sizeX, float sizeY, String path) {
        this.mStartX = startX;
        this.mStartY = startY;
        this.mSizeX = sizeX;
        this.mSizeY = sizeY;
        mPath = path;

        // The sprite takes the actor's bounds before setBounds has run; act resets them to the
        // start position each frame.
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(mStartX, mStartY, sizeX, sizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        mSprite.setBounds(mStartX, mStartY, getWidth(), getHeight());
        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Inclusive rectangle test in the caller's coordinates. Example: mStartX = 540 and width
        // 60 accept x from 540 to 600.
        if(x >= mStartX && x <= (mStartX + getWidth()) && y >= mStartY  && y <= (mStartY + getHeight())) {
            isSelected = true;
            return this;
        } else {
            isSelected = false;
            return null;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
