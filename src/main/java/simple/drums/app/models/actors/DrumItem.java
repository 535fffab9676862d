/*
 * A drum pad actor for a scene2d stage. It loads a sprite and a sound chosen by drum type and
 * style, plays the sound and pulses the sprite when tapped inside its circle, and can be dragged
 * to a new spot. Touch handling reads modes from the owning MainStage to choose between playing,
 * dragging and opening the style dialog. Position lives in startX/startY: dragging updates only
 * those, act draws the idle sprite there, and touch-up copies them into the actor's own position.
 * The sprite and sound are transient, so initResources must run before draw or act use them.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.io.Serializable;

import simple.drums.app.interfaces.Constants;
import simple.drums.app.stages.MainStage;

public class DrumItem extends Actor implements Constants, Serializable {

    /**
     * Set by a successful tap and cleared by act once the pulse has lasted ANIM_TIME; while it is
     * true the sprite is drawn enlarged.
     */
    private boolean isResize = false;

    /**
     * Snapshot of startX/startY taken at touch-down; drag positions are computed from it so they
     * do not drift as startX changes in the middle of a drag.
     */
    private float oldX;
    private float oldY;

    /**
     * Target position of the drum: drags move only these, act draws the idle sprite here, and
     * touch-up copies them into the actor position.
     */
    private float startX = 0;
    private float startY = 0;

    /**
     * Transient, so they are not part of the serialized state; initResources recreates them and
     * disposes the previous pair.
     */
    private transient Sprite sprite;
    private transient Sound sound;

    /**
     * Size given at construction; hit uses sizeX as the circle diameter and sizeY only to place
     * the circle centre.
     */
    private float sizeX = 0;
    private float sizeY = 0;

    private int mDrumType = 0;
    private int mDrumStyle;

    /**
     * A pulse grows the sprite by this fraction of its size, 10%, for ANIM_TIME seconds.
     */
    private static float ANIM_SIZE_CHANGE = 0.1f;
    private static float ANIM_TIME = 0.2f;


    /**
     * Seconds elapsed in the current pulse, advanced by act.
     */
    private float timeSize = 0;

    /**
     * Leaves sprite and sound null, so initResources has to run before this actor is drawn or
     * acted on.
     */
    public DrumItem() {

    }

    /**
     * Stores geometry and the type/style pair, loads the matching assets, then positions the actor
     * and installs the listener that drives playing, dragging and style selection.
     */
    public DrumItem(float startX, final float startY, final float sizeX, final float sizeY, final int drumType, int drumStyle) {

        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        this.mDrumType = drumType;
        mDrumStyle = drumStyle;

        // Runs before setBounds, so the sprite starts with the actor's still-zero bounds; act
        // corrects them on the first frame.
        initResources();

        setBounds(startX, startY, sizeX, sizeY);

        // In scene2d a listener that returns true from touchDown also receives the drags and
        // touch-up of that pointer, so the circle test below decides whether this drum can be
        // dragged.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // the drum reacts only to touches inside its circle
                Vector2 point = new Vector2(x, y);
                // Local touch coordinates are tested against a circle of diameter sizeX centred in
                // the box. Example: sizeX = sizeY = 200 gives centre (100, 100) and radius 100; a
                // touch at (180, 180) is about 113 away and is rejected.
                Vector2 center = new Vector2(sizeX/2, sizeY/2);
                float radius = sizeX/2;

                float dx = point.x - center.x;
                float dy = point.y - center.y;

                boolean result;
                if(Math.sqrt(dx*dx+dy*dy) <= radius) {
                    result = true;
                } else {
                    result = false;
                }

                // Play mode: a tap inside the circle plays the sound and starts the pulse only
                // when the stage is not in drag mode, no style dialog is open and no style
                // selection is pending.
                if(!((MainStage) getStage()).isCanDragging() && !((MainStage) getStage()).isStyleDialogShow() && !((MainStage) getStage()).isStyleDrumSelected()) {
                    Gdx.app.log("DrumItem_Down1", getName() + "_" + x + "_" + y);
                    Gdx.app.log("DrumItem_Down2", getName() + "_" + sizeX + "_" + sizeY);
                    if(result) {
                        sound.play();
                        isResize = true;
                    }
                } else {

                    // Style-selection mode: a tap opens the style dialog for this drum's type
                    // unless one is already showing. In drag mode nothing happens here and the
                    // returned result alone enables the drag.
                    if(((MainStage) getStage()).isStyleDrumSelected() && !((MainStage) getStage()).isStyleDialogShow()) {
                        ((MainStage)getStage()).showDialog(mDrumType);
                    }

                }
                // Recorded on every touch-down so the following drag is measured from where the
                // drum stood when the finger came down.
                oldX = DrumItem.this.startX;
                oldY = DrumItem.this.startY;
                return result;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {

                // x and y are relative to the actor's position, which stays fixed during the drag,
                // so adding oldX/oldY and subtracting half the size centres the drum on the
                // finger. Example: oldX = 100, width 200, x = 150 gives startX = 150, a centre at
                // 250 = 100 + 150.
                if(((MainStage) getStage()).isCanDragging()) {
                    Gdx.app.log("DrumItem_Drug", getName() + "_" + x + "_" + y);
                    Gdx.app.log("DrumItem_Drug", getName() + "_" + DrumItem.this.startX + "_" + DrumItem.this.startY);
                    changeCoords(x - getWidth() / 2 + oldX, y - getHeight() / 2 + oldY);
                }

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Commits the dragged position to the actor itself, so later hit tests and local
                // coordinates follow the new spot; if startX/startY did not change since the last
                // touch-up this moves nothing.
                setX(DrumItem.this.startX);
                setY(DrumItem.this.startY);
            }
        });
    }

    /**
     * Moves only the target position; the actor's bounds follow at touch-up.
     */
    public void changeCoords(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor draws nothing visible of its own; the sprite, positioned in act, is the drum
        // image.
        super.draw(batch, parentAlpha);
        sprite.draw(batch);
    }

    @Override
    public void act(float delta) {

        // Pulse: the sprite is enlarged by ANIM_SIZE_CHANGE around the actor position, e.g. a
        // 200-wide drum is drawn 220 wide and shifted 10 left. timeSize grows by delta until it
        // reaches ANIM_TIME (0.2 s), and the next frame resets it and ends the pulse, about 13
        // frames at 60 fps.
        if(isResize) {
            sprite.setBounds(getX() - getWidth()*ANIM_SIZE_CHANGE/2, getY() - getWidth()*ANIM_SIZE_CHANGE/2, getWidth() + getWidth()*ANIM_SIZE_CHANGE, getHeight() + getHeight()*ANIM_SIZE_CHANGE);
            if(timeSize < ANIM_TIME) {
                timeSize += delta;
            } else {
                timeSize = 0;
                isResize = false;
            }
        } else {
            // Idle: the sprite follows startX/startY, so during a drag the image moves while the
            // actor's own bounds stay put until touch-up.
            sprite.setBounds(startX, startY, getWidth(), getHeight());
        }

        super.act(delta);
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getSizeX() {
        return sizeX;
    }

    public float getSizeY() {
        return sizeY;
    }

    /**
     * Same circle test as touchDown but on the fields; returning null for the corners of the
     * bounding box lets touches there reach actors underneath.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Vector2 point = new Vector2(x, y);
        Vector2 center = new Vector2(sizeX / 2, sizeY / 2);
        float radius = sizeX / 2;

        float dx = point.x - center.x;
        float dy = point.y - center.y;

        if(Math.sqrt(dx*dx+dy*dy) <= radius) {
            return this;

        } else {
            return null;
        }

    }

    public int getDrumStyle() {
        return mDrumStyle;
    }

    /**
     * Stores the style only; the image and sound change when initResources is called again.
     */
    public void setDrumStyle(int drumStyle) {
        mDrumStyle = drumStyle;
    }

    /**
     * Maps the drum type and a style of 0, 1 or 2 to an image and a sound. Both kicks share the
     * bass images and the three toms share the tom images, differing only in sound; a type or
     * style outside the table assigns no path.
     */
    public void initResources() {

        String imgPath = "";
        String soundPath = "";

        switch (mDrumType) {
            case DRUM_TYPE_KICK_1:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/bass/drum_bass_0.png";
                        soundPath = "sounds/acoustic/kick1/heavy.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/bass/drum_bass_1.png";
                        soundPath = "sounds/acoustic/kick1/studio.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/bass/drum_bass_2.png";
                        soundPath = "sounds/acoustic/kick1/reverb.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_KICK_2:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/bass/drum_bass_0.png";
                        soundPath = "sounds/acoustic/kick2/kick.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/bass/drum_bass_1.png";
                        soundPath = "sounds/acoustic/kick2/clap.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/bass/drum_bass_2.png";
                        soundPath = "sounds/acoustic/kick2/block.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_TOM1:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/tom/drum_tom_0.png";
                        soundPath = "sounds/acoustic/tom1/heavy.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/tom/drum_tom_1.png";
                        soundPath = "sounds/acoustic/tom1/studio.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/tom/drum_tom_2.png";
                        soundPath = "sounds/acoustic/tom1/reverb.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_TOM2:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/tom/drum_tom_0.png";
                        soundPath = "sounds/acoustic/tom2/heavy.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/tom/drum_tom_1.png";
                        soundPath = "sounds/acoustic/tom2/studio.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/tom/drum_tom_2.png";
                        soundPath = "sounds/acoustic/tom2/reverb.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_TOM3:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/tom/drum_tom_0.png";
                        soundPath = "sounds/acoustic/tom3/heavy.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/tom/drum_tom_1.png";
                        soundPath = "sounds/acoustic/tom3/studio.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/tom/drum_tom_2.png";
                        soundPath = "sounds/acoustic/tom3/reverb.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_FLOOR:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/floor/drum_floor_0.png";
                        soundPath = "sounds/acoustic/floor/heavy.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/floor/drum_floor_1.png";
                        soundPath = "sounds/acoustic/floor/studio.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/floor/drum_floor_2.png";
                        soundPath = "sounds/acoustic/floor/reverb.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_SNARE:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/snare/drum_snare_0.png";
                        soundPath = "sounds/acoustic/snare/bold.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/snare/drum_snare_1.png";
                        soundPath = "sounds/acoustic/snare/natural.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/snare/drum_snare_2.png";
                        soundPath = "sounds/acoustic/snare/piccolo.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_SPLASH:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/splash/drum_splash_0.png";
                        soundPath = "sounds/acoustic/splash/splash.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/splash/drum_splash_1.png";
                        soundPath = "sounds/acoustic/splash/stack.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/splash/drum_splash_2.png";
                        soundPath = "sounds/acoustic/splash/swish.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_RIDE:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/ride/drum_ride_0.png";
                        soundPath = "sounds/acoustic/ride/studio.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/ride/drum_ride_1.png";
                        soundPath = "sounds/acoustic/ride/rock.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/ride/drum_ride_2.png";
                        soundPath = "sounds/acoustic/ride/jazz.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_CRASH1:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/crash/drum_crash_0.png";
                        soundPath = "sounds/acoustic/crash1/studio.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/crash/drum_crash_1.png";
                        soundPath = "sounds/acoustic/crash1/rock.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/crash/drum_crash_2.png";
                        soundPath = "sounds/acoustic/crash1/jazz.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_CRASH2:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/crash/drum_crash_0.png";
                        soundPath = "sounds/acoustic/crash2/studio.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/crash/drum_crash_1.png";
                        soundPath = "sounds/acoustic/crash2/rock.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/crash/drum_crash_2.png";
                        soundPath = "sounds/acoustic/crash2/china.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_CLOSE_HH:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/close_hh/drum_close_hh_0.png";
                        soundPath = "sounds/acoustic/close_hh/studio.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/close_hh/drum_close_hh_1.png";
                        soundPath = "sounds/acoustic/close_hh/rock.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/close_hh/drum_close_hh_2.png";
                        soundPath = "sounds/acoustic/close_hh/jazz.mp3";
                        break;
                }
                break;

            case DRUM_TYPE_OPEN_HH:
                switch (mDrumStyle) {
                    case 0:
                        imgPath = "img/drums/open_hh/drum_open_hh_0.png";
                        soundPath = "sounds/acoustic/open_hh/studio.mp3";
                        break;
                    case 1:
                        imgPath = "img/drums/open_hh/drum_open_hh_1.png";
                        soundPath = "sounds/acoustic/open_hh/rock.mp3";
                        break;
                    case 2:
                        imgPath = "img/drums/open_hh/drum_open_hh_2.png";
                        soundPath = "sounds/acoustic/open_hh/jazz.mp3";
                        break;
                }
                break;
        }

        // Each call creates a new Sound and Texture and replaces the fields, so a style change
        // first disposes the previous ones.
        if (sound != null) {
            sound.dispose();
            sprite.getTexture().dispose();
        }
        // Both assets come from internal files; the new sprite takes the actor's current bounds,
        // which act overwrites each frame.
        sound = Gdx.audio.newSound(Gdx.files.internal(soundPath));
        sprite = new Sprite(new Texture(Gdx.files.internal(imgPath)));
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
