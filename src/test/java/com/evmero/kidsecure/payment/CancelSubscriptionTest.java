package com.evmero.kidsecure.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.InvoiceDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StandInBackend;

/** Cancelling the subscription from the plan details reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionTest {

    @Test
    public void cancelReachesTheBackend() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "cancel.plan@example.com", true);

        InvoiceDetailsActivity plan = Robolectric.buildActivity(InvoiceDetailsActivity.class).setup().visible().get();
        plan.findViewById(R.id.cancelAnytime).performClick();
        assertEquals(View.VISIBLE, plan.cancelLayout.getVisibility());
        plan.findViewById(R.id.submitButton).performClick();

        assertTrue("cancel not answered", TestBackend.waitFor(() -> plan.cancelLayout.getVisibility() == View.GONE
                && plan.cancelAnytimeText.getVisibility() == View.GONE));
        JsonObject data = TestBackend.login(backend, parent.email, "1234").getAsJsonObject("data");
        assertEquals("true", data.get("cancelStatus").getAsString());
    }
}
