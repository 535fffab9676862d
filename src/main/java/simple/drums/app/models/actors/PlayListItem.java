/*
 * A playlist row: a group holding a song-name label and a play icon that calls back with the
 * song's path when the icon area is tapped. The row's hit test claims the whole row and, as a side
 * effect, runs the icon's hit test. The touch listener then reads the icon's selected flag, so hit
 * running before touchDown decides whether a tap counts as play.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import simple.drums.app.interfaces.Constants;
import simple.drums.app.models.other.DefaultPlayList;
import simple.drums.app.utils.ResourceHelper;

public class PlayListItem extends Group implements Constants {

    /**
     * Receives the path of the row's song when its play icon is tapped.
     */
    public interface OnClickListener{
        public void onClick(String path);
    }

    private Label mLabel;
    private PlayIconActor playActor;

    private float mStartX;
    private float mStartY;
    private float mSizeX;
    private float mSizeY;

    private DefaultPlayList mSongItem;

    private OnClickListener mOnClick;

    private final String playImgPath = "img/playlist/playlist_play.png";

    private Sprite mPlayBtn;

    public PlayListItem() {
        mStartX = 0;
        mStartY = 0;
        mSizeX = 0;
        mSizeY = 0;
    }

    public PlayListItem(float startX, float startY, float sizeX, float sizeY, final DefaultPlayList songItem, OnClickListener onClick) {

        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mSongItem = songItem;
        mOnClick = onClick;

        setBounds(mStartX, mStartY, sizeX, sizeY);

        // The label is not added as a child; draw paints it itself after the children.
        mLabel = new Label(mSongItem.getName(), ResourceHelper.sLabelStyle);
        mLabel.setBounds(mStartX, getY(), sizeX/2, sizeY);
        mLabel.setAlignment(Align.left);

        // The icon is a square of side sizeY/1.5, right-aligned and vertically centred. Example: a
        // 600 x 90 row gets a 60 x 60 icon at (540, 15).
        playActor = new PlayIconActor(mSizeX - mSizeY/1.5f, mSizeY/2 - mSizeY/3, mSizeY/1.5f, mSizeY/1.5f, playImgPath);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Touches elsewhere on the row are still consumed, since true is returned either
                // way.
                if(playActor.isSelected()) {
                    mOnClick.onClick(mSongItem.getPath());
                    Gdx.app.log("Click", "Click");
                }
                return true;
            }
        });
        addActor(playActor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mLabel.draw(batch, 1);
    }



    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Accepts any point in the row's box, so the row, not the icon, becomes the event target.
        if(x>=0 && x <= getWidth() && y >= 0  && y <= mSizeY) {
            // updates the play icon's selected state for the touch listener
            playActor.hit(x, y, touchable);
            return this;
        } else {
            return null;
        }
    }

}
