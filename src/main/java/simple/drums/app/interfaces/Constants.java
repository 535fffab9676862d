/*
 * Shared int ids for drum pieces, settings controls, style dialog parts and drum styles, plus the
 * screen aspect ratio. Implementing classes use these names without qualification.
 */
package simple.drums.app.interfaces;

import com.badlogic.gdx.Gdx;

public interface Constants {

    int DRUM_TYPE_KICK_1 = 0;
    int DRUM_TYPE_KICK_2 = 1;
    int DRUM_TYPE_TOM1 = 2;
    int DRUM_TYPE_TOM2 = 3;
    int DRUM_TYPE_TOM3 = 4;
    int DRUM_TYPE_FLOOR = 5;
    int DRUM_TYPE_SNARE = 6;
    int DRUM_TYPE_SPLASH = 7;
    int DRUM_TYPE_RIDE = 8;
    int DRUM_TYPE_CRASH1 = 9;
    int DRUM_TYPE_CRASH2 = 10;
    int DRUM_TYPE_CLOSE_HH  = 11;
    int DRUM_TYPE_OPEN_HH = 12;

    int SETTINGS_TYPE_BG = 0;
    int SETTINGS_TYPE_DRAGG = 1;
    int SETTINGS_TYPE_STYLE = 2;
    int SETTINGS_TYPE_STYLE_TEXT = 3;
    int SETTINGS_TYPE_PLAYLIST = 4;
    int SETTINGS_TYPE_PLAYLIST_TEXT = 5;

    int STYLE_DIALOG_BG = 0;
    int STYLE_DIALOG_HEADER = 1;
    int STYLE_DIALOG_CLOSE = 2;
    int STYLE_DIALOG_ITEM = 3;

    int PLAY_DIALOG_HEADER = 4;

    /**
     * This is computed once, when the interface is first initialized, from Gdx.graphics. So
     * graphics must exist at first access, and the value keeps the size at that moment.
     */
    float ASPECT_RATIO = ((float) Gdx.graphics.getWidth()) / Gdx.graphics.getHeight();

    int DRUM_STYLE_CLASSIC = 0;
    int DRUM_STYLE_ROCK = 1;
    int DRUM_STYLE_JAZZ = 2;
}
