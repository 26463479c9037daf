package com.evmero.kidsecure.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.SosAlertAct;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StandInBackend;

/** The SOS alert sends the phone's location to the backend; with no location known the kid is told. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {

    @Test
    public void sendsTheLocation() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = GeofenceTestSupport.paidParent(backend, "sos.parent@example.com");
        GeofenceTestSupport.feedLocation(12.9716, 77.5946);
        SosAlertAct screen = Robolectric.buildActivity(SosAlertAct.class).setup().visible().get();
        assertTrue("no location", TestBackend.waitFor(() -> screen.lastLocation != null));

        screen.findViewById(R.id.btnyes).performClick();

        assertTrue("SOS not received", TestBackend.waitFor(() -> {
            JsonArray list = TestBackend.call(backend, "GET", "getNotifications?parent_id=" + parent.parentId
                    + "&kid_id=" + parent.kidId + "&platformType=android", "Authorization", parent.bearer, null).getAsJsonArray("data");
            return list.toString().contains("12.9716,77.5946");
        }));
    }

    @Test
    public void withoutALocationTheKidIsTold() {
        GeofenceTestSupport.paidParent(TestBackend.start(), "sos.nolocation@example.com");
        SosAlertAct screen = Robolectric.buildActivity(SosAlertAct.class).setup().visible().get();

        screen.findViewById(R.id.btnyes).performClick();

        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        assertFalse("loader left over the screen", ShadowDialog.getLatestDialog().isShowing());
    }
}
