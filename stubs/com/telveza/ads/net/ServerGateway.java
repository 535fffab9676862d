package com.telveza.ads.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the ad SDK's HTTP gateway: one shared OkHttp client that makes plain GET requests.
 */
public class ServerGateway {
    private static ServerGateway sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized ServerGateway b(Context context) {
        if (sInstance == null)
            sInstance = new ServerGateway();
        return sInstance;
    }

    public Response a(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet())
                request.addHeader(header.getKey(), header.getValue());
        }
        return mClient.newCall(request.build()).execute();
    }
}
