package com.evmero.kidsecure.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.GeoFenseViewDetailsAct;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StandInBackend;

/** A polygon fence drawn by four taps on the map is saved to the backend and listed. */
@RunWith(RobolectricTestRunner.class)
public class PolygonFenceTest {

    @Test
    public void savesAndListsAPolygonFence() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = GeofenceTestSupport.paidParent(backend, "polygon.fence@example.com");
        GeofenceTestSupport.feedLocation(12.9716, 77.5946);
        GeofenceAct screen = GeofenceTestSupport.openFences();
        GeofenceTestSupport.openCreateForm(screen);

        screen.findViewById(R.id.constploygonfence).performClick();
        screen.nameEdit.setText("Park");
        screen.map.performMapClick(new LatLng(12.970, 77.590));
        screen.map.performMapClick(new LatLng(12.970, 77.600));
        screen.map.performMapClick(new LatLng(12.980, 77.600));
        screen.map.performMapClick(new LatLng(12.980, 77.590));
        assertEquals("outline drawn on the map", 4, screen.map.getPolygons().get(0).getPoints().size());
        screen.findViewById(R.id.saveButton).performClick();

        assertTrue("fence not saved", TestBackend.waitFor(() -> screen.appSuccessLayout.getVisibility() == View.VISIBLE));
        JsonObject fence = GeofenceTestSupport.serverFences(backend, parent).get(0).getAsJsonObject();
        assertEquals("Park", fence.get("fence_name").getAsString());
        assertEquals("1", fence.get("fence_type").getAsString());
        assertEquals(4, fence.getAsJsonArray("multiCoordinates").size());

        screen.findViewById(R.id.okay).performClick();
        assertEquals(1, screen.fenceAdapter.getItemCount());

        // the row opens the fence drawn read-only
        screen.fenceRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.fenceRecyclerView.layout(0, 0, 480, 800);
        screen.fenceRecyclerView.getChildAt(0).findViewById(R.id.cardviewgeofence).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        GeoFenseViewDetailsAct details = Robolectric.buildActivity(GeoFenseViewDetailsAct.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, details.map.getPolygons().get(0).getPoints().size());
        assertEquals("1", screen.fenceAdapter.fences.get(0).fenceType);
    }
}
