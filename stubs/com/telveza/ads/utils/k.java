package com.telveza.ads.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad SDK's task runner: one shared instance that runs tasks on a background thread.
 */
public class k {
    private static final k INSTANCE = new k();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static k a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        mExecutor.execute(task);
    }
}
