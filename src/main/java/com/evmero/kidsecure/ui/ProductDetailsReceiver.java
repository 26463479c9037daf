package com.evmero.kidsecure.ui;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the queried product details of the subscribe task to PurchaseFlowListener, which launches
 * the purchase of each; an unavailable billing service answers with an empty list.
 */
public final class ProductDetailsReceiver implements ProductDetailsResponseListener {
    public final PaymentActivity host;

    public ProductDetailsReceiver(PaymentActivity host) {
        this.host = host;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        new PurchaseFlowListener(host).launchPurchaseFlow(new ArrayList<>(productDetailsList));
    }
}
