/*
 * Starts Google Play Billing purchase flows for products on behalf of the payment activity. It
 * uses that activity's billing client, and the activity also hosts the purchase screen.
 */
package com.evmero.kidsecure.ui;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;

public final class PurchaseFlowListener {
    public final PaymentActivity host;

    public PurchaseFlowListener(PaymentActivity callback) {
        this.host = callback;
    }

    /**
     * Buys each product with its first subscription offer. The billing client reports the outcome
     * to the host's onPurchasesUpdated.
     */
    public final void launchPurchaseFlow(ArrayList productDetailsList) {
        // The raw list is cast per element, so any element that is not a ProductDetails throws
        // ClassCastException here.
        for (ProductDetails productDetails : (ArrayList<ProductDetails>) productDetailsList) {
            // Each product must be a subscription with at least one offer.
            // getSubscriptionOfferDetails returns null for other product types, and an empty offer
            // list makes get(0) throw.
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build();
            // Each flow carries exactly one product, so a list of three products gives three
            // launchBillingFlow calls.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                    .build();

            PaymentActivity paymentActivity = this.host;
            paymentActivity.billingClient.launchBillingFlow(paymentActivity, flowParams);
        }
    }
}
