package com.evmero.kidsecure.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.evmero.kidsecure.ui.PaymentActivity;
import com.evmero.kidsecure.ui.SubscriptionActivity;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import stubs.backend.StandInBackend;

/**
 * An unpaid parent opening a paid feature is sent to the upsell, then to the plans; subscribing
 * there finds no Play billing service and the parent stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsellTest {

    @Test
    public void unpaidParentIsOfferedPlansAndStaysUnpaid() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "upsell.parent@example.com", false);

        GeofenceAct fences = Robolectric.buildActivity(GeofenceAct.class).setup().get();
        fences.findViewById(R.id.addGeoFenseButton).performClick();
        Intent upsell = shadowOf(fences).getNextStartedActivity();
        assertEquals(Subscription_PopAct.class.getName(), upsell.getComponent().getClassName());
        assertEquals("geofense", upsell.getStringExtra("ScreenSubscription"));

        Subscription_PopAct pop = Robolectric.buildActivity(Subscription_PopAct.class, upsell).setup().get();
        pop.findViewById(R.id.btnsubscribenow).performClick();
        Intent plans = shadowOf(pop).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), plans.getComponent().getClassName());

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, plans).setup().visible().get();
        assertTrue("plan ids not loaded", TestBackend.waitFor(() -> payment.planIdsResponse != null));
        payment.findViewById(R.id.tvbasic).performClick();
        TestBackend.waitFor(() -> payment.subscribeButton.getVisibility() == View.VISIBLE);
        payment.findViewById(R.id.btnsubscribe).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // the plan's entry is picked: its product id, at the price the plans screen shows
        assertEquals("kidsecure_monthly", payment.paymentRequest.getProductId());
        assertEquals("basic.key", payment.paymentRequest.getPlanKey());
        assertEquals("30 Days Free Trial+$" + payment.paymentRequest.getPlanAmount() + "/month", payment.subscribeButton.getText().toString());
        payment.findViewById(R.id.tvpremium).performClick();
        payment.findViewById(R.id.btnsubscribe).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("kidsecure_full_monthly", payment.paymentRequest.getProductId());
        assertEquals("full.key", payment.paymentRequest.getPlanKey());
        assertEquals("30 Days Free Trial+$" + payment.paymentRequest.getPlanAmount() + "/month", payment.subscribeButton.getText().toString());

        assertNull("no purchase can complete here", shadowOf(payment).getNextStartedActivity());
        assertEquals(0, TestBackend.call(backend, "GET", "getPaymentHistory?parentId=" + parent.parentId,
                "Authorization", parent.bearer, null).getAsJsonArray("data").size());
        assertFalse(AppUtils.isFeatureEnabled(RuntimeEnvironment.getApplication(), "setgeo.key"));
    }

    @Test
    public void subscriptionScreenOpensWithBothPlanPages() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.imageviewPager)).getAdapter().getCount());
    }
}
