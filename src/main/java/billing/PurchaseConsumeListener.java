package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Consume callback whose result is ignored.
 */
public final class PurchaseConsumeListener implements ConsumeResponseListener {

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }
}
