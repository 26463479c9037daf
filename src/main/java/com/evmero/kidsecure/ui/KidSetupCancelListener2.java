package com.evmero.kidsecure.ui;

import android.content.DialogInterface;

public final class KidSetupCancelListener2 implements DialogInterface.OnCancelListener {
    public final KidSetupActivity activity;

    public KidSetupCancelListener2(KidSetupActivity kidSetupActivity) {
        this.activity = kidSetupActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog also closes the setup activity.
        dialogInterface.dismiss();
        activity.finish();
    }
}
