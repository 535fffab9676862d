package simple.drums.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import simple.drums.app.host.Host;

/**
 * The start, run by the README's start command: the app runs a few seconds under the host, is
 * paused, and what it logged is printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host host = Host.start();
        host.run(3);
        host.pause();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println(item.tag + ": " + item.msg);
    }
}
