package com.evmero.kidsecure.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.PaymentHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StandInBackend;

/** The payment history lists the parent's payment records from the backend. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Test
    public void listsThePayments() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "history.parent@example.com", true);
        backend.recordPayment(parent.email, "full.key", 365);

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().visible().get();
        RecyclerView list = history.historyList;
        assertTrue("history not loaded", TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView cost = list.getChildAt(0).findViewById(R.id.costOfPlan);
        assertTrue(cost.getText().toString().startsWith("$"));
        assertEquals(2, list.getChildCount());
    }
}
