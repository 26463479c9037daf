/*
 * Ignores last-location failures in SosAlertAct, leaving its lastLocation unchanged.
 */
package com.evmero.kidsecure.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class SosAlertFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
    }
}
