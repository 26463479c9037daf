// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only; the stand-in GoogleMap keeps it in its list until remove().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.points = new ArrayList<>(options.getPoints());
        this.owner = owner;
    }

    /** Like the real one, a copy of the outline. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setStrokeColor(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setGeodesic(boolean geodesic) {
    }

    public void setClickable(boolean clickable) {
    }

    public void remove() {
        owner.remove(this);
    }
}
