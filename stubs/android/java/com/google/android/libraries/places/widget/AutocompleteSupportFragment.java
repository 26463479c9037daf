// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (the served Places
// 6.x needs Compose and Kotlin 2 and does not load here). Called members only: a search field with no
// place service behind it, so no place is ever picked.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private CharSequence text = "";
    private EditText searchField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchField = new EditText(inflater.getContext());
        searchField.setHint("Search");
        searchField.setSingleLine(true);
        searchField.setText(text);
        return searchField;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence query) {
        text = query == null ? "" : query;
        if (searchField != null) searchField.setText(text);
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    }
}
