/*
 * Starts the launcher under Robolectric to check the banner's placement in a 1920x1080 landscape
 * window, the one-time conversion event, and the banner count after a lifecycle round trip.
 * Preferences are read back through Android's shared preferences.
 */
package simple.drums.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telveza.ads.views.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import simple.drums.app.host.Host;
import simple.drums.app.utils.SharedPreferencesFile;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Searches the view tree depth first and returns the first BannerView found, or null.
     */
    private static BannerView banner(View view) {
        if (view instanceof BannerView)
            return (BannerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BannerView banner = banner(((ViewGroup) view).getChildAt(i));
                if (banner != null)
                    return banner;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void theBannerRunsAlongTheRightEdgeAndTheFirstRunSendsTheConversion() {
        Host host = Host.start();
        BannerView banner = banner(host.activity.getWindow().getDecorView());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // 1920x1080 pixels at density 2: 1080 is under 2 * 768, so the banner is 50dp high
        assertEquals(-90f, banner.getRotation(), 0f);
        // The width is the screen height because the banner is turned -90 degrees.
        assertEquals(1080, params.width);
        assertEquals(100, params.height);
        // Turned about its centre, the right edge of the 1080x100 banner meets x 1920 when it is
        // placed at 1920 - 540 - 50 = 1330.
        assertEquals(1330, params.leftMargin);
        // 1080 / 2 - 100 / 2 = 490 centres it vertically.
        assertEquals(490, params.topMargin);
        assertEquals(1, ShadowLog.getLogsForTag("ModernTracker").size());

        // A second launch finds an earlier run counted, so no new conversion is logged.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        assertEquals(1, ShadowLog.getLogsForTag("ModernTracker").size());
    }

    @Test
    public void aReturnToTheAppKeepsOneBannerAndLoadsNoOtherAd() {
        Host host = Host.start();
        // Takes the activity through pause, stop and restart back to resumed.
        host.controller.pause().stop().restart().resume();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        // the game's layout and the one overlay that holds the banner
        assertEquals(2, content.getChildCount());
        // One loadAd log means the resume loaded no second ad.
        assertEquals(1, ShadowLog.getLogsForTag("BannerView").size());
    }

    @Test
    public void theTestNameIsKeptInAndroidsSharedPreferences() {
        Host host = Host.start();
        SharedPreferencesFile.setTestSpName("Drummer");
        assertEquals("Drummer", SharedPreferencesFile.getTestSpName());
        // The value is stored under the TEST_SP_NAME key of the SharedPreferencesFile preferences.
        assertEquals("Drummer", host.activity.getSharedPreferences("SharedPreferencesFile", 0).getString("TEST_SP_NAME", null));
        assertEquals(0, SharedPreferencesFile.getStartCount());
    }
}
