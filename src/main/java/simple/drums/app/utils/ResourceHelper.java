/*
 * Builds the app's shared fonts, label styles and built-in melody list into public static fields
 * that stay null or empty until load runs. One Roboto generator produces three fonts from two
 * parameter sets, and the fonts are shrunk by scale rather than generated small. Each call to load
 * appends the eight playlists again, so calling it twice leaves duplicates in sDefaultPlayLists.
 */
package simple.drums.app.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import simple.drums.app.models.other.DefaultPlayList;

public class ResourceHelper {
    public static Label.LabelStyle sLabelStyle, sLabelPlay;
    public static BitmapFont sSettingsHeaderFont, sSettingsStyleFont, sSettingsPlayFont;
    public static ArrayList<DefaultPlayList> sDefaultPlayLists = new ArrayList<>();

    public static void load() {
        FreeTypeFontGenerator fontGeneratorSettings = new FreeTypeFontGenerator(Gdx.files.internal("my_fonts/Roboto-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameterSettingsHeaderFont = new FreeTypeFontGenerator.FreeTypeFontParameter(),
                parameterSettingsStyleFont = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Colors are RGBA hex values; linear filtering keeps the large rasterized glyphs smooth
        // when scaled down.
        parameterSettingsHeaderFont.color = new Color(0x949494FF);
        parameterSettingsHeaderFont.size = 40;
        parameterSettingsHeaderFont.magFilter = Texture.TextureFilter.Linear;
        parameterSettingsHeaderFont.minFilter = Texture.TextureFilter.Linear;
        parameterSettingsStyleFont.color = new Color(0x323232FF);
        parameterSettingsStyleFont.size = 50;
        parameterSettingsStyleFont.magFilter = Texture.TextureFilter.Linear;
        parameterSettingsStyleFont.minFilter = Texture.TextureFilter.Linear;

        sSettingsHeaderFont = fontGeneratorSettings.generateFont(parameterSettingsHeaderFont);
        // Generated at 40 pixels and scaled by 0.15, header glyphs draw about 6 units tall.
        sSettingsHeaderFont.getData().setScale(0.15f);
        // Fractional positions are kept rather than snapped to whole units, which matters when
        // glyphs are only a few units tall.
        sSettingsHeaderFont.setUseIntegerPositions(false);

        sSettingsStyleFont = fontGeneratorSettings.generateFont(parameterSettingsStyleFont);
        sSettingsStyleFont.getData().setScale(0.15f);
        sSettingsStyleFont.setUseIntegerPositions(false);

        // Reuses the 50-pixel style parameters but at scale 0.1, so this font draws about 5 units
        // tall against 7.5 for sSettingsStyleFont.
        sSettingsPlayFont = fontGeneratorSettings.generateFont(parameterSettingsStyleFont);
        sSettingsPlayFont.getData().setScale(0.1f);
        sSettingsPlayFont.setUseIntegerPositions(false);
        // The fonts keep their own glyph textures, so the generator is no longer needed.
        fontGeneratorSettings.dispose();

        // Both styles use the same dark gray as the fonts' own color.
        sLabelStyle = new Label.LabelStyle(sSettingsStyleFont, new Color(0x323232FF));
        sLabelPlay = new Label.LabelStyle(sSettingsPlayFont, new Color(0x323232FF));


        DefaultPlayList rock = new DefaultPlayList("Rock - 159bpm", "sounds/playlist/rock_159bpm.mp3"),
                blues = new DefaultPlayList("Blues - 134bpm", "sounds/playlist/blues_134bpm.mp3"),
                country = new DefaultPlayList("Country - 160bpm", "sounds/playlist/country_160bpm.mp3"),
                funk = new DefaultPlayList("Funk - 88bpm", "sounds/playlist/funk_88bpm.mp3"),
                hipHop = new DefaultPlayList("Hip-hop - 90bpm", "sounds/playlist/hiphop_90bpm.mp3"),
                jazz = new DefaultPlayList("Jazz - 110bpm", "sounds/playlist/jazz_110bpm.mp3"),
                pop = new DefaultPlayList("Pop - 110bpm", "sounds/playlist/pop_110bpm.mp3"),
                reggae = new DefaultPlayList("Reggae - 156bpm", "sounds/playlist/reggae_156bpm.mp3");
        // Insertion order, rock through reggae, is the order callers see by index.
        sDefaultPlayLists.add(rock);
        sDefaultPlayLists.add(blues);
        sDefaultPlayLists.add(country);
        sDefaultPlayLists.add(funk);
        sDefaultPlayLists.add(hipHop);
        sDefaultPlayLists.add(jazz);
        sDefaultPlayLists.add(pop);
        sDefaultPlayLists.add(reggae);
    }

}
