/*
 * These tests feed PixelLoader.loadPixels an array of Uri and then a list of URL strings, and
 * check its requests against a MockWebServer. Each expected request is awaited through takeRequest
 * with a timeout, and failures are read back from Robolectric's log.
 */
package com.telveza.ads.utils;

import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PixelLoaderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        // Runs after each test, so every test uses its own server.
        server.shutdown();
    }

    @Test
    public void uriPixelsAreRequestedAndEmptyOnesSkipped() throws Exception {
        // One queued response for each non-empty Uri.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        PixelLoader.loadPixels(new Uri[]{Uri.parse(server.url("/one").toString()), Uri.parse(""),
                Uri.parse(server.url("/two").toString())}, RuntimeEnvironment.getApplication());

        assertEquals("/one", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/two", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // A null after 300 ms shows no third request came, so the empty Uri sent nothing.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aFailedPixelIsLoggedAndTheNextStillRequested() throws Exception {
        int closedPort;
        // Port 0 binds a free port, and closing the socket leaves a port nothing listens on, so
        // that request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        server.enqueue(new MockResponse());
        PixelLoader.loadPixels(Arrays.asList("http://127.0.0.1:" + closedPort + "/lost", server.url("/good").toString()),
                RuntimeEnvironment.getApplication());

        assertEquals("/good", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The failure is the first entry under the PixelLoader tag, and the next pixel was still
        // fetched after it.
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("PixelLoader").get(0);
        assertTrue(failure.throwable instanceof java.io.IOException);
    }
}
