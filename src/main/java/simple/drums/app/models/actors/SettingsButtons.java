/*
 * Draws a sprite supplied by the caller into a fixed rectangle and reports touches only inside
 * that rectangle.
 */
package simple.drums.app.models.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SettingsButtons extends Actor {

    private Sprite sprite;
    private float startX;
    private float startY;
    private float sizeX;
    private float sizeY;

    public SettingsButtons(Sprite sprite, float startX, float startY, float sizeX, float sizeY) {
        this.sprite = sprite;
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(sprite, startX, startY, sizeX, sizeY);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Strict comparisons, so points on the edges miss. Example: startX = 10 and sizeX = 50
        // accept only 10 < x < 60.
        if (x > startX && x < startX + sizeX && y > startY && y < startY + sizeY) {
            return this;
        } else {
            return null;
        }
    }
}
