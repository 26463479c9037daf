/*
 * Click listener that closes the dialog it was built with. The kind value picks a switch branch,
 * and every branch dismisses the dialog only while it is showing.
 */
package com.evmero.kidsecure.fragments;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 and any other value take the same path, so an unknown kind still dismisses the
        // dialog.
        switch (kind) {
            case 0 :
                final Dialog dialog = this.dialog;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                final Dialog dialog2 = this.dialog;
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                break;
        }
    }
}
