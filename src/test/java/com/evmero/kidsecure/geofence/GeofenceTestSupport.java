package com.evmero.kidsecure.geofence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.google.gson.JsonArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StandInBackend;

/** Set-up shared by the geofence tests: a paid parent with a kid, the phone's location, the screen. */
public final class GeofenceTestSupport {
    private GeofenceTestSupport() {
    }

    /** A signed-in parent whose plan was recorded on the stand-in backend. */
    static TestBackend.Parent paidParent(StandInBackend backend, String email) {
        return TestBackend.signedInParentWithKid(backend, email, true);
    }

    /** Location permission granted and a GPS fix fed to Android's location service. */
    public static void feedLocation(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The fences screen, once its map is ready and the kid's fences have been fetched. */
    static GeofenceAct openFences() {
        GeofenceAct screen = Robolectric.buildActivity(GeofenceAct.class).setup().visible().get();
        assertTrue("map or fence list not loaded", TestBackend.waitFor(() -> screen.map != null
                && screen.shimmerContainer.getVisibility() == View.GONE));
        return screen;
    }

    /** Opens the create form through the add button (a paid feature). */
    static void openCreateForm(GeofenceAct screen) {
        View add = screen.createGeofenceLayout.getVisibility() == View.VISIBLE
                ? screen.findViewById(R.id.createfense) : screen.findViewById(R.id.addGeoFenseButton);
        add.performClick();
        assertTrue("create form not shown (is the parent paid for setgeo.key?)",
                screen.createFenceLayout.getVisibility() == View.VISIBLE);
    }

    /** The kid's fences as the backend holds them. */
    static JsonArray serverFences(StandInBackend backend, TestBackend.Parent parent) {
        return TestBackend.call(backend, "GET", "getFenceByKidId?kid_id=" + parent.kidId + "&parent_id="
                + parent.parentId + "&platformType=android", "Authorization", parent.bearer, null).getAsJsonArray("data");
    }
}
