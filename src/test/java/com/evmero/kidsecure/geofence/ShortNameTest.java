package com.evmero.kidsecure.geofence;

import static org.junit.Assert.assertEquals;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.GeofenceAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StandInBackend;

/** A fence name of two characters is refused and nothing is saved. */
@RunWith(RobolectricTestRunner.class)
public class ShortNameTest {

    @Test
    public void refusesATwoCharacterName() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = GeofenceTestSupport.paidParent(backend, "short.name@example.com");
        GeofenceTestSupport.feedLocation(12.9716, 77.5946);
        GeofenceAct screen = GeofenceTestSupport.openFences();
        GeofenceTestSupport.openCreateForm(screen);

        screen.findViewById(R.id.constcirclefense).performClick();
        screen.nameEdit.setText("ab");
        screen.radiusEdit.setText("300");
        screen.findViewById(R.id.saveButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Geofence Name should have 3 characters", String.valueOf(screen.nameLayout.getError()));
        assertEquals(0, GeofenceTestSupport.serverFences(backend, parent).size());
    }
}
