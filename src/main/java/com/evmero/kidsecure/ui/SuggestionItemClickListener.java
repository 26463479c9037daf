/*
 * Handles a pick from the country suggestion list on the profile edit screen by splitting the
 * chosen text in two, filling both country fields, storing their trimmed values on the activity
 * and then notifying it.
 */
package com.evmero.kidsecure.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    public final MyProfile_Edit_Parent_Act activity;

    public SuggestionItemClickListener(MyProfile_Edit_Parent_Act activity) {

        this.activity = activity;
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int
            position, long id) {

        Object objSelectedItem = parent.getItemAtPosition(position);

        // Only String items are handled; any other item type is ignored.
        if ((objSelectedItem instanceof String)) {

            // The text must contain " - ": for example "+91 - India" puts "+91" in the code field
            // and "India" in the name field, with the caret after its 5 characters.
            String[] nameAndPlaceIds = objSelectedItem.toString().split(" - ");

            String strName = nameAndPlaceIds[0];
            String strPostCode = nameAndPlaceIds[1];

            activity.countryNameAutoComplete.setText(strPostCode);
            activity.countryCodeEditText.setText(strName);
            activity.countryName = activity.countryNameAutoComplete.getText().toString().trim();
            activity.countryCode = activity.countryCodeEditText.getText().toString().trim();
            activity.countryNameAutoComplete.setSelection(strPostCode.length());
            // The callback runs after countryName and countryCode are stored, so it sees the new
            // values.
            activity.onSuggestionSelected();

        }
    }
}
