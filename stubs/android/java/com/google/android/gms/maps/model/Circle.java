// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only; the stand-in GoogleMap keeps it until clear().
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public double getRadius() {
        return options.getRadius();
    }
}
