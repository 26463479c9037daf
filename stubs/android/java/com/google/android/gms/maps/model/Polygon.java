// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only; the stand-in GoogleMap keeps it in its list until remove().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final List<Polygon> owner;
    private int strokeColor;
    private int fillColor;
    private boolean geodesic;
    private boolean clickable;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.owner = owner;
    }

    /** Like the real one, a copy of the outline. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        owner.remove(this);
    }
}
