// Stand-in for com.google.android.libraries.places.api.model.Place (the served Places 6.x needs Compose
// and Kotlin 2 and does not load here). Called members only; abstract like the real one.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    public abstract String getName();

    public abstract LatLng getLatLng();
}
