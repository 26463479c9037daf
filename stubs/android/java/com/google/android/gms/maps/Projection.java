// Stand-in for com.google.android.gms.maps.Projection (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** The stand-in shows a square of 512 x 512 map pixels (256 per tile) around the camera target. */
public final class Projection {
    private final LatLng target;
    private final float zoom;

    Projection(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public VisibleRegion getVisibleRegion() {
        double half = 360.0d / Math.pow(2.0d, zoom);
        return new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - half, target.longitude - half),
                new LatLng(target.latitude + half, target.longitude + half)));
    }

    /** x and y as fractions (0..1) of the map view's width and height. */
    LatLng fromFraction(float x, float y) {
        LatLngBounds bounds = getVisibleRegion().latLngBounds;
        return new LatLng(bounds.northeast.latitude - y * (bounds.northeast.latitude - bounds.southwest.latitude),
                bounds.southwest.longitude + x * (bounds.northeast.longitude - bounds.southwest.longitude));
    }
}
