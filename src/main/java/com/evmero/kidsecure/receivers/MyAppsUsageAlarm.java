/*
 * Starts the AppUsageuploadDaily service on every broadcast it receives, without checking the
 * intent's action. Any exception is swallowed, so a failed start drops only this one trigger.
 */
package com.evmero.kidsecure.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.service.AppUsageuploadDaily;

public class MyAppsUsageAlarm extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            context.startService(new Intent(context, AppUsageuploadDaily.class));
        } catch (Exception ignored) {
        }
    }
}
