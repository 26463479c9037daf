package com.evmero.kidsecure.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.StandInBackend;

/** A listed fence is deleted after confirmation, on the backend too, and does not come back. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFenceTest {

    @Test
    public void deletesAFenceAfterConfirmation() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = GeofenceTestSupport.paidParent(backend, "delete.fence@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("fence_name", "Home");
        body.addProperty("raduis", "200");
        body.addProperty("fence_type", "0");
        JsonArray points = new JsonArray();
        JsonObject centre = new JsonObject();
        centre.addProperty("latitude", 12.97);
        centre.addProperty("longitude", 77.59);
        points.add(centre);
        body.add("multiCoordinates", points);
        TestBackend.call(backend, "POST", "saveFence?kid_id=" + parent.kidId + "&parent_id=" + parent.parentId
                + "&platformType=android", "Authorization", parent.bearer, body);

        GeofenceAct screen = GeofenceTestSupport.openFences();
        assertEquals(1, screen.fenceAdapter.getItemCount());
        RecyclerView list = screen.fenceRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((ViewGroup) list.getChildAt(0)).findViewById(R.id.ivdelete).performClick();
        assertEquals(View.VISIBLE, screen.deleteConfirmLayout.getVisibility());
        screen.findViewById(R.id.btnyes).performClick();

        assertTrue("fence not deleted", TestBackend.waitFor(() -> GeofenceTestSupport.serverFences(backend, parent).size() == 0));
        assertTrue(TestBackend.waitFor(() -> screen.createGeofenceLayout.getVisibility() == View.VISIBLE));

        // back from a new fence's form, the deleted fence stays gone
        GeofenceTestSupport.openCreateForm(screen);
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.createGeofenceLayout.getVisibility());
        assertEquals(View.GONE, screen.fenceRecyclerView.getVisibility());

        ActivityController<GeofenceAct> closed = Robolectric.buildActivity(GeofenceAct.class).setup().visible();
        assertTrue(TestBackend.waitFor(() -> closed.get().shimmerContainer.getVisibility() == View.GONE));
        closed.destroy();
        assertFalse("the fence receiver outlives the screen", TestBackend.isRegistered(closed.get().dataReceiver));
    }
}
