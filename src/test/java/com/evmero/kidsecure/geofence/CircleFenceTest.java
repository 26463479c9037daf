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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StandInBackend;

/** A circle fence around the phone's location is drawn on the map, saved to the backend and listed. */
@RunWith(RobolectricTestRunner.class)
public class CircleFenceTest {

    @Test
    public void savesAndListsACircleFence() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = GeofenceTestSupport.paidParent(backend, "circle.fence@example.com");
        GeofenceTestSupport.feedLocation(12.9716, 77.5946);
        GeofenceAct screen = GeofenceTestSupport.openFences();
        GeofenceTestSupport.openCreateForm(screen);

        screen.findViewById(R.id.constcirclefense).performClick();
        screen.nameEdit.setText("School");
        screen.radiusEdit.setText("300");
        assertEquals("circle drawn on the map", 1, screen.map.getCircles().size());
        screen.findViewById(R.id.saveButton).performClick();

        assertTrue("fence not saved", TestBackend.waitFor(() -> screen.appSuccessLayout.getVisibility() == View.VISIBLE));
        JsonObject fence = GeofenceTestSupport.serverFences(backend, parent).get(0).getAsJsonObject();
        assertEquals("School", fence.get("fence_name").getAsString());
        assertEquals("0", fence.get("fence_type").getAsString());
        assertEquals("300", fence.get("raduis").getAsString());
        assertEquals(12.9716, fence.get("latitude_degree").getAsDouble(), 1e-6);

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
        assertEquals(1, details.map.getCircles().size());
        assertEquals("School", screen.fenceAdapter.fences.get(0).fenceName);
    }
}
