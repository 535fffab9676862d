/*
 * Display texts for the settings dialogs: a skin-chooser header, fifteen skin item names and a
 * melody-chooser header.
 */
package simple.drums.app.interfaces;

public interface ConstantsString {
    String SETTINGS_STYLE_HEADER = "CHOOSE YOUR SKIN";

    /**
     * The item names are plain labels; nothing here ties them to the drum type or style ints in
     * Constants.
     */
    String SETTINGS_STYLE_ITEM_STACK = "Stack";
    String SETTINGS_STYLE_ITEM_STUDIO = "Studio";
    String SETTINGS_STYLE_ITEM_CLICK = "Click";
    String SETTINGS_STYLE_ITEM_PICCOLO = "Piccolo";
    String SETTINGS_STYLE_ITEM_SPLASH = "Splash";
    String SETTINGS_STYLE_ITEM_JAZZ = "Jazz";
    String SETTINGS_STYLE_ITEM_BOLD = "Bold";
    String SETTINGS_STYLE_ITEM_ROCK = "Rock";
    String SETTINGS_STYLE_ITEM_CLAP = "Clap";
    String SETTINGS_STYLE_ITEM_HEAVY = "Heavy";
    String SETTINGS_STYLE_ITEM_REVERB = "Reverb";
    String SETTINGS_STYLE_ITEM_CHINA = "China";
    String SETTINGS_STYLE_ITEM_SWISH = "Swish";
    String SETTINGS_STYLE_ITEM_BLOCK = "Block";
    String SETTINGS_STYLE_ITEM_NATURAL = "Natural";

    String SETTINGS_PLAY_MELODY = "CHOOSE MELODY";
}
