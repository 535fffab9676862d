/*
 * A scene2d actor that draws a sprite loaded from an internal file path. The five-argument
 * constructor loads the texture and sets the actor bounds. Each act then realigns the sprite to
 * the stored start position and the current actor size, and draw paints it. The no-arg constructor
 * creates no sprite, so draw and act need the other constructor.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import simple.drums.app.interfaces.Constants;

public class DefaultActor extends Actor implements Constants{
    private float startX;
    private float startY;
    private float sizeX;
    private float sizeY;
    private String mPath;
    private transient Sprite mSprite;

    public DefaultActor(){
        startX=0;
        startY=0;
        sizeX=0;
        sizeY=0;
        mPath="";
    }

    public DefaultActor(float startX, float startY, float sizeX, float sizeY, String path){
        this.startX=startX;
        this.startY=startY;
        this.sizeX=sizeX;
        this.sizeY=sizeY;
        mPath = path;
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        // This runs before setBounds, so the sprite first gets the actor's initial zero bounds;
        // the first act call gives it its real position and size.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());
        setBounds(startX, startY, sizeX, sizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);

    }

    @Override
    public void act(float delta) {
        // The fixed startX and startY are used instead of getX and getY, so later position changes
        // do not move the sprite, while size changes do.
        mSprite.setBounds(startX, startY, getWidth(), getHeight());
        super.act(delta);
    }
}
