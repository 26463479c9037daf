/*
 * Restarts BackgroundService when a broadcast arrives, but only when a PreferenceStore instance
 * exists and the stored "kidid" is greater than 0. Before starting, it goes through the running
 * services and skips the start if one has BackgroundService's class name. The intent action is not
 * checked, and any exception along the way is printed and then dropped.
 */
package com.evmero.kidsecure.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.service.BackgroundService;

import app.util.PreferenceStore;

public class RebootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (PreferenceStore.getInstance(context) != null) {
                // A kidid of 0 or below, which includes a value that was never stored if getLong
                // returns 0 for it, means no start is attempted.
                if (PreferenceStore.getLong("kidid") > 0L) {
                    // Start the background service only if it is not already running
                    boolean isServiceRunning = false;
                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Integer.MAX_VALUE puts no cap on the list; since Android 8 this call lists
                    // only the caller's own services, which still covers BackgroundService.
                    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                        if (BackgroundService.class.getName().equals(service.service.getClassName())) {
                            isServiceRunning = true;
                            break;
                        }

                    }
                    if (!isServiceRunning) {
                        // Context.startForegroundService needs API 26 or higher, and the started
                        // service must then call startForeground within the system's time limit.
                        context.startForegroundService(new Intent(context, BackgroundService.class));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
