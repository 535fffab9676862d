/*
 * Launches the Drums game full screen inside a RelativeLayout. On the first onStart it lays a
 * transparent overlay over that layout and puts a banner in it. The banner is rotated to stand
 * along the right screen edge and loads an ad, and then a conversion event may be sent. onCreate
 * builds the content that addContentView later stacks on. The isBannerShown flag stops later
 * starts from adding a second overlay.
 */
package simple.drums.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.tracking.ModernTracker;
import com.telveza.ads.views.BannerView;

public class AndroidLauncher extends AndroidApplication {
    /**
     * This is an instance field, so a recreated activity starts at false and adds its own overlay.
     */
    private boolean isBannerShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        // initializeForView returns the game view instead of setting it as content, so it can be
        // wrapped in the layout.
        View gameView = initializeForView(new Drums(), config);
        layout.addView(gameView);

        setContentView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The overlay and its banner stay in the layout, so only the first start adds them.
        if (isBannerShown)
            return;
        isBannerShown = true;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();

        LinearLayout overlay = new LinearLayout(this);
        overlay.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // addContentView stacks the overlay on top of the existing game layout, filling the
        // parent.
        addContentView(overlay, lp);

        final BannerView bannerLayout = new BannerView(this);

        DisplayMetrics dMetric = new DisplayMetrics();
        dis.getMetrics(dMetric);

        Point p = new Point();
        // getRealSize includes areas taken by system decorations; older versions fall back to
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dis.getRealSize(p);
        } else {
            p.x = dis.getWidth();
            p.y = dis.getHeight();
        }

        // The banner is 90 dp when the real height in pixels is at least 768 dp worth, else 50 dp,
        // converted to pixels. For example, density 2.0 and height 1080 gives 1080 < 1536, so 50 ×
        // 2 = 100 px.
        final int hBanner = ((int) (dMetric.density * (p.y >= dMetric.density * 768 ? 90 : 50)));

        // The width is the screen height, because after rotation the banner's long side runs
        // vertically.
        final LinearLayout.LayoutParams lpAd = new LinearLayout.LayoutParams(p.y, hBanner);

        // Banner is rotated to run vertically along the right edge of the screen
        bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Rotation pivots on the view centre, so these margins put that centre at (p.x − h/2,
        // p.y/2). For 1920×1080 with h = 100 they give left 1330 and top 490, and after rotation
        // the banner spans x 1820–1920 and y 0–1080.
        lpAd.leftMargin = p.x - (p.y + hBanner) / 2;
        lpAd.topMargin = (p.y - hBanner) / 2;
        bannerLayout.setRotation(-90);
        overlay.addView(bannerLayout, lpAd);

        bannerLayout.loadAd(AdParametersBuilder.createTypicalBuilder(this).build());

        sendConversion();
    }

    /**
     * The event is sent only when SDKManager.getCountRunning returns a multiple of 3, for example
     * 3 or 6 but not 4; a value of 0 also passes.
     */
    private void sendConversion() {
        int analyticsCount = SDKManager.getCountRunning(this);
        if (analyticsCount % 3 == 0)
            ModernTracker.sendEvent(this,
                    ModernTracker.TrackEvent.CONVERSION,
                    AdParametersBuilder.createTypicalBuilder(this).build().toMap());
    }

}
