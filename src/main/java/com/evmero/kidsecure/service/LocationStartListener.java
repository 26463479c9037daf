/*
 * Logs a debug line under tag "Location" when the task it is attached to succeeds; failures are
 * not handled here.
 */
package com.evmero.kidsecure.service;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationStartListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void aVoid) {
        Log.d("Location", "Location updates started!");
    }
}
