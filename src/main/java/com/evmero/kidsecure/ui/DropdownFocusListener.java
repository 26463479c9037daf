/*
 * Opens the country name suggestion list on the profile edit screen whenever the observed view
 * gains focus; losing focus does nothing.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

public final class DropdownFocusListener implements View.OnFocusChangeListener {

    public final MyProfile_Edit_Parent_Act activity;

    public DropdownFocusListener(MyProfile_Edit_Parent_Act activity) {

        this.activity = activity;
    }

    @Override

    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            activity.countryNameAutoComplete.showDropDown();
        }
    }
}
