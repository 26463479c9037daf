/*
 * Holds the kid setup activity so that its click handler can reach the activity's inputField.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class KidAccessClickListener implements View.OnClickListener {
    /**
     * Setup screen whose inputField the click reads.
     */
    public final KidSetupActivity activity;
    public KidAccessClickListener(KidSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextInputEditText textView = activity.inputField;
        throw null;
    }

}
