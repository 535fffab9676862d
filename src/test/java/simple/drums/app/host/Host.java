package simple.drums.app.host;

import android.media.SoundPool;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import simple.drums.app.AndroidLauncher;
import simple.drums.app.stages.MainStage;
import simple.drums.app.utils.SharedPreferencesFile;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part for the app under Robolectric: starts AndroidLauncher, acts as its GL
 * thread (surface created, changed to 1920x1080, frames in real time), delivers touches and keys
 * to the game view, and pauses the activity.
 */
public class Host {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;

    private Host() {
        // each start is a new process, in which the app has not opened its preferences yet
        ReflectionHelpers.setStaticField(SharedPreferencesFile.class, "sPref", null);
        // the host's media: every track is known to the player, two seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(GL, new EGLConfig() { });
        graphics.onSurfaceChanged(GL, 1920, 1080);
    }

    public static Host start() {
        Host host = new Host();
        host.run(0.1f);
        return host;
    }

    /** Draws frames for about this many seconds of real time. */
    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.nanoTime() < end);
    }

    /** Draws frames until the actor's actions, such as a dialog's slide, are done; ten seconds at most. */
    public void settle(Actor actor) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (actor.hasActions()) {
            if (System.nanoTime() > end)
                throw new IllegalStateException("still moving after ten seconds: " + actor);
            run(0);
        }
    }

    public MainStage stage() {
        return (MainStage) Gdx.input.getInputProcessor();
    }

    public void touch(float stageX, float stageY) {
        touch(MotionEvent.ACTION_DOWN, stageX, stageY);
        touch(MotionEvent.ACTION_UP, stageX, stageY);
    }

    /** One touch event at a point of the stage, then a frame that hands it to the stage. */
    public void touch(int action, float stageX, float stageY) {
        Vector2 screen = stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        run(0);
    }

    public void key(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        run(0);
    }

    public void pause() {
        controller.pause();
    }

    /** How many sounds the game has played through Android's SoundPool. */
    public int soundPlays() {
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        List<?> played = ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds");
        return played.size();
    }
}
