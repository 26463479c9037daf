// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps is kept off the class path:
// it needs the Play services host app). Called members only.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0d, Math.min(90.0d, latitude));
        this.longitude = (-180.0d > longitude || longitude >= 180.0d)
                ? ((((longitude - 180.0d) % 360.0d) + 360.0d) % 360.0d) - 180.0d : longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
