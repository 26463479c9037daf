package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
