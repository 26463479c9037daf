/*
 * Worker that restarts BackgroundService as a foreground service when a kid is registered and the
 * service is not among the running services. It returns success whenever it runs to completion,
 * including when nothing needed starting, so WorkManager does not retry it.
 */
package com.evmero.kidsecure.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.PreferenceStore;

public class RestartServiceWorker extends Worker {

    public RestartServiceWorker(Context context, WorkerParameters param) {
        super(context, param);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        if (prefs != null) {
            if (prefs.getLong("kidid") > 0) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                boolean serviceRunning = false;
                // Matches by class name; on recent Android versions this list holds only this
                // app's own services, which is enough to find BackgroundService.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (BackgroundService.class.getName().equals(service.service.getClassName())) {
                        serviceRunning = true;
                    }
                }
                if (!serviceRunning) {
                    Intent serviceIntent = new Intent(context, BackgroundService.class);
                    serviceIntent.setAction("Start");
                    // ContextCompat calls startForegroundService on Android 8 and later and plain
                    // startService on older versions.
                    ContextCompat.startForegroundService(context, serviceIntent);
                }
            }
        }
        return Result.success();
    }
}
