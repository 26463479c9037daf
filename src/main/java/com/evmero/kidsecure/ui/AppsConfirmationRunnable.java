package com.evmero.kidsecure.ui;

import android.view.View;

/**
 * Posted by ApplockappsConfirmationAct once the move is confirmed: keeps the confirmation view
 * hidden and marks the allowed list as changed, so the lists reload when the user returns.
 */
public final class AppsConfirmationRunnable implements Runnable {
    public final ApplockappsConfirmationAct activity;

    public AppsConfirmationRunnable(ApplockappsConfirmationAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.confirmationLayout.setVisibility(View.GONE);
        activity.settingsHelper.putBoolean("allowedchanged", true);
    }
}
