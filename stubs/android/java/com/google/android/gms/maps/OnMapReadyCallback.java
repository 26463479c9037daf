// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
