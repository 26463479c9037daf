// Stand-in for com.google.android.libraries.places.widget.listener.PlaceSelectionListener (the served
// Places 6.x needs Compose and Kotlin 2 and does not load here).
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
