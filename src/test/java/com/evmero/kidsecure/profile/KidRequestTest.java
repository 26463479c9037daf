package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.KidSubmitRequest;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StandInBackend;

/** A paid parent's kid sends a request; it reaches the backend as a notification for the parent. */
@RunWith(RobolectricTestRunner.class)
public class KidRequestTest {
    static StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
    }

    @Test
    public void requestReachesTheBackendForAPaidParent() {
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "paid.parent@example.com", true);
        KidSubmitRequest screen = Robolectric.buildActivity(KidSubmitRequest.class).setup().get();
        ((EditText) screen.findViewById(R.id.etrequest)).setText("Can I play one more hour?");
        screen.findViewById(R.id.submitButton).performClick();

        assertTrue("request not on the backend", TestBackend.waitFor(() -> {
            JsonArray list = TestBackend.call(backend, "GET", "getNotifications?parent_id=" + parent.parentId
                    + "&kid_id=" + parent.kidId + "&platformType=android", "Authorization", parent.bearer, null)
                    .getAsJsonArray("data");
            return list.toString().contains("Can I play one more hour?");
        }));
        assertTrue(TestBackend.waitFor(() -> ((EditText) screen.findViewById(R.id.etrequest)).getText().length() == 0));
    }
}
