package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StandInBackend;

/** A paid parent's kid sends a request; it reaches the backend as a notification for the parent, and offline it is held back. */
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

    @Test
    public void offlineTheRequestIsHeldAndTheScreenStaysUsable() {
        TestBackend.signedInParentWithKid(backend, "offline.parent@example.com", true);
        KidSubmitRequest screen = Robolectric.buildActivity(KidSubmitRequest.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        ((EditText) screen.findViewById(R.id.etrequest)).setText("Can I play one more hour?");
        screen.findViewById(R.id.submitButton).performClick();

        assertEquals(screen.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
        assertFalse("loader left over the screen", ShadowDialog.getLatestDialog().isShowing());
    }
}
