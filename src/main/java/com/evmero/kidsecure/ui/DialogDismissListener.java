/*
 * A click listener that closes the dialog it was built with; it does nothing when that dialog is
 * null or no longer showing.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
