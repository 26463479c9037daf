/*
 * Does the same job as the reboot receiver: if PreferenceStore exists and "kidid" is greater than
 * 0, it starts BackgroundService in the foreground unless a service with that class name is
 * already running. Two things differ: the intent it sends carries the action "Start", and it
 * starts the service through ContextCompat. All exceptions are caught and printed.
 */
package com.evmero.kidsecure.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.evmero.kidsecure.service.BackgroundService;

import app.util.PreferenceStore;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (PreferenceStore.getInstance(context) != null) {
                // The int literal 0 is widened to long for the comparison, so this check matches
                // the 0L test used on the reboot path.
                if (PreferenceStore.getLong("kidid") > 0) {
                    // Start the background service only if it is not already running
                    boolean isServiceRunning = false;
                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // The running-service scan stops at the first match, so the start only happens
                    // when no BackgroundService entry is found.
                    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                        if (BackgroundService.class.getName().equals(service.service.getClassName())) {
                            isServiceRunning = true;
                            break;
                        }

                    }
                    if (!isServiceRunning) {
                        Intent intent1=new Intent(context, BackgroundService.class);
                        // Only this receiver sets an action on its intent, so the service gets
                        // "Start" from here and no action from the reboot path.
                        intent1.setAction("Start");
                        // Starts through ContextCompat instead of Context.startForegroundService as
                        // the reboot path does.
                        ContextCompat.startForegroundService(context, intent1);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether in the preference read, the service lookup or the start itself,
            // ends here, and no retry follows.
            e.printStackTrace();
        }
    }
}
