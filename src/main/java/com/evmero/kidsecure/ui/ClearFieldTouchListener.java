/*
 * Touch handler for the profile edit screen that empties the country name field and focuses it on
 * every touch event it receives.
 */
package com.evmero.kidsecure.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ClearFieldTouchListener implements View.OnTouchListener {

    public final MyProfile_Edit_Parent_Act activity;

    public ClearFieldTouchListener(MyProfile_Edit_Parent_Act activity) {

        this.activity = activity;
    }

    @Override

    public boolean onTouch(View v, MotionEvent event) {

        activity.countryNameAutoComplete.setText("");
        activity.countryNameAutoComplete.requestFocus();

        // Returning false leaves the event unconsumed, so the field still handles the touch
        // normally.
        return false;
    }
}
