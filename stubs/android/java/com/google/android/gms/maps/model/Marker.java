// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only; the stand-in GoogleMap keeps it in its list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void remove() {
        owner.remove(this);
    }
}
