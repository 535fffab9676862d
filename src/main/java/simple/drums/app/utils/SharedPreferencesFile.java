/*
 * Reads and writes a libGDX Preferences store named after this class; initSharedReferences must
 * run before any getter or setter, and repeat calls keep the first store.
 */
package simple.drums.app.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SharedPreferencesFile {
    private static final String APP_SHARED_PREFS = SharedPreferencesFile.class.getSimpleName();
    private static final String TEST_SP_NAME = "TEST_SP_NAME";
    private static final String START_COUNT = "START_COUNT";

    private static Preferences sPref;

    public static void initSharedReferences() {
        if (sPref == null)
            sPref = Gdx.app.getPreferences(APP_SHARED_PREFS);
    }

    public static String getTestSpName() {
        return sPref.getString(TEST_SP_NAME, "");
    }

    public static void setTestSpName(String name) {
        // flush writes the change to storage right away; missing keys read back as "" or 0.
        sPref.putString(TEST_SP_NAME, name);
        sPref.flush();
    }

    public static int getStartCount(){
        return sPref.getInteger(START_COUNT, 0);
    }

}
