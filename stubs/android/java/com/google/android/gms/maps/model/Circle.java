// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only; the stand-in GoogleMap keeps it in its list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final CircleOptions options;
    private final List<Circle> owner;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void remove() {
        owner.remove(this);
    }
}
