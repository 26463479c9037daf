// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only: the app only receives markers.
package com.google.android.gms.maps.model;

public final class Marker {
}
