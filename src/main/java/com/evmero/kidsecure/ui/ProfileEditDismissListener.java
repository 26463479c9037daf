/*
 * When the country dropdown closes, the code and name fields are reset to the activity's stored
 * countryCode and countryName, so typed text that was not selected is replaced, and the name field
 * loses focus.
 */
package com.evmero.kidsecure.ui;

import android.widget.AutoCompleteTextView;

public final class ProfileEditDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final MyProfile_Edit_Parent_Act activity;
    public ProfileEditDismissListener(MyProfile_Edit_Parent_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.countryCodeEditText.setText(activity.countryCode);
        activity.countryNameAutoComplete.setText(activity.countryName);
        activity.countryNameAutoComplete.clearFocus();
    }

}
