package com.evmero.kidsecure;

import android.app.Application;

import androidx.work.Configuration;

/**
 * The app's Application. It gives WorkManager its configuration, so WorkManager.getInstance
 * initialises it on first use (no manifest merger here, so work-runtime's start-up entry is absent).
 */
public class KidSecureApplication extends Application implements Configuration.Provider {
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
