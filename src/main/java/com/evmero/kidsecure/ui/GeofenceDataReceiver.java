/*
 * Broadcast receiver that GeofenceAct registers in onCreate for the "geofenseData" action and
 * unregisters in onDestroy.
 */
package com.evmero.kidsecure.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class GeofenceDataReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

}
