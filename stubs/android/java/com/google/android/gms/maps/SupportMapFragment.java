// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps is kept off the class path: it needs the Play services host app).
// Called members only.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A plain view standing for the map; a tap on it is a map click (a press held past the long-press
 * timeout a long click) at the matching point of the visible region.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xffdfe8d8);
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() != MotionEvent.ACTION_UP || v.getWidth() == 0 || v.getHeight() == 0) {
                return true;
            }
            com.google.android.gms.maps.model.LatLng point = map.getProjection()
                    .fromFraction(event.getX() / v.getWidth(), event.getY() / v.getHeight());
            if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                map.performMapLongClick(point);
            } else {
                map.performMapClick(point);
            }
            return true;
        });
        return view;
    }
}
