package com.evmero.kidsecure.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.service.ParentLoginService;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.evmero.kidsecure.ui.InvoiceDetailsActivity;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import stubs.backend.StandInBackend;

/**
 * Once a payment is recorded on the backend and the parent data refreshed, the paid feature opens
 * and the plan details show the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidFeatureTest {

    @Test
    public void recordedPaymentOpensTheFeatureAndShowsThePlan() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "paid.later@example.com", false);
        backend.recordPayment(parent.email, "basic.key", 30);

        ParentLoginService refresh = Robolectric.buildIntentService(ParentLoginService.class).create().get();
        refresh.onHandleIntent(new Intent());
        assertTrue("parent data not refreshed", TestBackend.waitFor(
                () -> AppUtils.isFeatureEnabled(RuntimeEnvironment.getApplication(), "setgeo.key")));

        GeofenceAct fences = Robolectric.buildActivity(GeofenceAct.class).setup().get();
        fences.findViewById(R.id.addGeoFenseButton).performClick();
        Intent next = shadowOf(fences).getNextStartedActivity();
        assertTrue(next == null || !Subscription_PopAct.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(View.VISIBLE, fences.createFenceLayout.getVisibility());

        InvoiceDetailsActivity plan = Robolectric.buildActivity(InvoiceDetailsActivity.class).setup().get();
        assertEquals("Basic Plan", plan.planTypeText.getText().toString());
        assertEquals("$2.99", plan.amountText.getText().toString());
        assertEquals("30 days", plan.planStatusText.getText().toString());
        assertNotEquals("", plan.invoiceNumberText.getText().toString());
    }
}
