package com.evmero.kidsecure.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import app.shared.ProductDetailsCallback;
import app.shared.PurchaseCallable;
import app.shared.SubscriptionCallable;
import billingutil.BillingEvent;
import billingutil.BillingLog;
import billingutil.ImmutableList;
import logging.BillingEventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Receives the product details that were queried and launches one billing flow for each product
 * through the host activity's billing client.
 */
public final class PurchaseFlowListener implements ProductDetailsCallback {
    public final PaymentActivity$BillingCallback host;

    public PurchaseFlowListener(PaymentActivity$BillingCallback callback) {
        this.host = callback;
    }

    @Override
    public final void launchPurchaseFlow(ArrayList productDetailsList) {
        for (com.android.billingclient.api.d productDetails : (ArrayList<com.android.billingclient.api.d>) productDetailsList) {
            // Only the first offer's token is used, so a product with no offers fails here with an
            // index error before any check runs.
            String offerToken = ((com.android.billingclient.api.d.c_2) productDetails.h.get(0)).a;
            com.android.billingclient.api.b_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.b_2.a_2.a_3();
            paramsBuilder.a = productDetails;
            if (productDetails.a() != null) {
                paramsBuilder.b = productDetails.a().a;
            }
            // This overwrites the value set just above, so the offer token always wins over the
            // value from productDetails.a().
            paramsBuilder.b = offerToken;
            if (paramsBuilder.a == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (offerToken == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            Object[] paramsArray = {new com.android.billingclient.api.b_2.a_2(paramsBuilder)};
            ArrayList paramsCopy = new ArrayList<>(1);
            // This copies a fixed one-element array and rejects nulls, so paramsList always holds
            // exactly this product's params.
            for (int i = 0; i < 1; i++) {
                Object element = paramsArray[i];
                Objects.requireNonNull(element);
                paramsCopy.add(element);
            }
            List paramsView = Collections.unmodifiableList(paramsCopy);
            ArrayList paramsList = new ArrayList<>(paramsView);
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            com.android.billingclient.api.b_2.a_2 firstParams = (com.android.billingclient.api.b_2.a_2) paramsList.get(0);
            for (int i = 0; i < paramsList.size(); i++) {
                com.android.billingclient.api.b_2.a_2 params = (com.android.billingclient.api.b_2.a_2) paramsList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // Products must share the first product's type, except "play_pass_subs", which may
                // be mixed with anything.
                if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }

            String packageName = firstParams.a.b.optString("packageName");
            for (com.android.billingclient.api.b_2.a_2 params : (ArrayList<com.android.billingclient.api.b_2.a_2>) paramsList) {
                // The package-name check is skipped when either side is "play_pass_subs". A
                // missing name reads as an empty string through optString.
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            com.android.billingclient.api.b_2 flowParams = new com.android.billingclient.api.b_2();
            // flowParams.a is true only when the first product carries a non-empty package name.
            // It counts as an extra param further down.
            flowParams.a = hasProducts && !((com.android.billingclient.api.b_2.a_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();

            flowParams.b = null;
            flowParams.c = null;

            // Both inputs are null, so this is always 0 and the "not both" check below can never
            // throw.
            int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            com.android.billingclient.api.b_2.b_3 subscriptionUpdate = new com.android.billingclient.api.b_2.b_3();
            subscriptionUpdate.a = null;
            subscriptionUpdate.c = 0;
            subscriptionUpdate.d = 0;
            subscriptionUpdate.b = null;
            flowParams.d = subscriptionUpdate;

            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            flowParams.e = ImmutableList.copyOf(paramsList);

            PaymentActivity paymentActivity = this.host.this$0;
            com.android.billingclient.api.a_2 client = paymentActivity.billingClient;
            BillingEventLogger logger;
            com.android.billingclient.api.c_2 result;
            BillingEvent event;

            // If the client is not ready, the flow reports result f_2.i with event code 2 and does
            // not try to launch.
            if (!client.d()) {
                logger = client.f;
                result = com.android.billingclient.api.f_2.i;
                event = androidx.activity.o_2.C(2, 2, result);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(flowParams.f);
                ImmutableList productParamsList = flowParams.e;
                Iterator skuIterator = skuDetailsList.iterator();
                SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                Iterator paramsIterator = productParamsList.iterator();
                com.android.billingclient.api.b_2.a_2 firstProductParams = (com.android.billingclient.api.b_2.a_2) (paramsIterator.hasNext()
                        ? paramsIterator.next() : null);
                if (skuDetails != null) {
                    // skuDetailsList is copied from the empty flowParams.f, so skuDetails is
                    // always null here and this branch never runs.
                    throw null;
                }
                com.android.billingclient.api.d firstProduct = firstProductParams.a;
                String productId = firstProduct.c;
                String productType = firstProduct.d;
                // A subscription product goes on only when client.i is set. Otherwise it falls
                // through to the "doesn't support subscriptions" result with code 9.
                if (!productType.equals("subs") || client.i) {
                    com.android.billingclient.api.b_2.b_3 updateParams;
                    int hasExtraParams;
                    // Any of these values being set means the buy intent needs extra params. In
                    // this flow only flowParams.a can be true.
                    if (flowParams.b == null && flowParams.c == null && (updateParams = flowParams.d).b == null
                            && updateParams.c == 0 && updateParams.d == 0 && !flowParams.a && !flowParams.g) {
                        hasExtraParams = 0;
                    } else {
                        hasExtraParams = 1;
                    }
                    BillingEventLogger failureLogger;
                    int unsupportedReason;
                    com.android.billingclient.api.c_2 failureResult;
                    BillingEvent failureEvent;
                    // The unsupported checks run in this order: extra params (18), then multi-item
                    // (19), then ProductDetails support (20). The first one that fails sets the
                    // result.
                    if (hasExtraParams != 0 && !client.k) {
                        BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                        failureLogger = client.f;
                        unsupportedReason = 18;
                        failureResult = com.android.billingclient.api.f_2.e;
                        failureEvent = androidx.activity.o_2.C(unsupportedReason, 2, failureResult);
                    } else if (skuDetailsList.size() > 1 && !client.o) {
                        BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                        failureLogger = client.f;
                        unsupportedReason = 19;
                        failureResult = com.android.billingclient.api.f_2.l;
                        failureEvent = androidx.activity.o_2.C(unsupportedReason, 2, failureResult);
                    } else if (productParamsList.isEmpty() || client.p) {
                        int launchFailureReason;
                        // The labeled block lets each failure path set a reason and result and
                        // then fall through to a single event and log step after the block.
                        launchFailed: {
                            Activity launchActivity;
                            Callable buyIntentCallable;
                            if (client.k) {
                                boolean enablePendingPurchases = client.l;
                                boolean enableAlternativeBilling = client.r;
                                String libraryVersion = client.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                com.android.billingclient.api.b_2.b_3 currentUpdate = flowParams.d;
                                int replaceMode = currentUpdate.d;
                                // A non-zero replace mode takes priority over the proration mode.
                                // Both are sent under the same "prorationMode" key.
                                if (replaceMode != 0) {
                                    extraParams.putInt("prorationMode", replaceMode);
                                } else {
                                    int prorationMode = currentUpdate.c;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extraParams.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extraParams.putString("obfuscatedProfileId", flowParams.c);
                                }
                                if (flowParams.g) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                    extraParams.putString("oldSkuPurchaseToken", flowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                    extraParams.putString("originalExternalTransactionId", flowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator remainingSkus = skuDetailsList.iterator();
                                    if (remainingSkus.hasNext()) {
                                        remainingSkus.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            skuDetailsList.get(1);
                                            throw null;
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                    launchActivity = paymentActivity;
                                } else {
                                    // Both capacities are size minus one, because the first
                                    // product is the main item and is not listed as an additional
                                    // SKU.
                                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    launchActivity = paymentActivity;
                                    for (int index = 0; index < productParamsList.size(); index++) {
                                        com.android.billingclient.api.b_2.a_2 params = (com.android.billingclient.api.b_2.a_2) productParamsList.get(index);
                                        com.android.billingclient.api.d product = params.a;
                                        if (!product.f.isEmpty()) {
                                            skuDetailsTokens.add(product.f);
                                        }
                                        // Every product adds its offer token, even a null one.
                                        // Empty skuDetails tokens and doc ids are left out.
                                        offerIdTokens.add(params.b);
                                        if (!TextUtils.isEmpty(product.g)) {
                                            serializedDocIds.add(product.g);
                                        }
                                        // The first product is the main one; the rest go in as additional SKUs.
                                        if (index > 0) {
                                            additionalSkus.add(((com.android.billingclient.api.b_2.a_2) productParamsList.get(index)).a.c);
                                            additionalSkuTypes.add(((com.android.billingclient.api.b_2.a_2) productParamsList.get(index)).a.d);
                                        }
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The offer token list is always added in the ProductDetails
                                // branch, so a client without flag m always fails here with reason
                                // 21.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                    failureLogger = client.f;
                                    launchFailureReason = 21;
                                    failureResult = com.android.billingclient.api.f_2.m;
                                    break launchFailed;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                int hasSkuPackageName;
                                // Whether the package name was found decides whether API version
                                // 15 can be used below.
                                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                    extraParams.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                    hasSkuPackageName = 1;
                                } else {
                                    hasSkuPackageName = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                Intent activityIntent = launchActivity.getIntent();
                                if (activityIntent == null) {
                                    BillingLog.warn("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        // If the proxy package is not installed, this placeholder
                                        // is sent instead of a version, so the launch still goes
                                        // ahead.
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The API version depends on the first flag that is set: p with
                                // products gives 17; n with a package name gives 15; l gives 9;
                                // otherwise 6.
                                int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                                        : client.n && hasSkuPackageName != 0 ? 15 : client.l ? 9 : 6;
                                buyIntentCallable = new PurchaseCallable(client, apiVersion, productId, productType, flowParams, extraParams);
                            } else {
                                // Clients without extra params support request the plain buy intent.
                                launchActivity = paymentActivity;
                                buyIntentCallable = new SubscriptionCallable(client, productId, productType);
                            }
                            // The same 5000 ms limit is used both for scheduling the call and for
                            // the get below.
                            Future buyIntentFuture = client.i(buyIntentCallable, 5000L, null, client.c);
                            Exception timeoutError;
                            timedOut: {
                                try {
                                    try {
                                        Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = BillingLog.getResponseCode("BillingClient", buyIntentBundle);
                                        String debugMessage = BillingLog.getDebugMessage("BillingClient", buyIntentBundle);
                                        // A non-zero response code from the buy-intent bundle is
                                        // reported with code 3, and the flow moves on to the next
                                        // product without starting any activity.
                                        if (responseCode != 0) {
                                            BillingLog.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            com.android.billingclient.api.c_2 errorResult = new com.android.billingclient.api.c_2();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            client.f.log(androidx.activity.o_2.C(3, 2, errorResult));
                                            client.f(errorResult);
                                            continue;
                                        }
                                        Activity startingActivity;
                                        // The PendingIntent is handed to ProxyBillingActivity,
                                        // which launches it from the calling activity.
                                        Intent buyIntent = new Intent(startingActivity = launchActivity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        startingActivity.startActivity(buyIntent);
                                    } catch (TimeoutException e) {
                                        timeoutError = e;
                                        break timedOut;
                                    } catch (CancellationException e) {
                                        timeoutError = e;
                                        break timedOut;
                                    }
                                } catch (Exception e) {
                                    BillingLog.warnWithError("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", e);
                                    failureLogger = client.f;
                                    launchFailureReason = 5;
                                    failureResult = com.android.billingclient.api.f_2.i;
                                    break launchFailed;
                                }
                                com.android.billingclient.api.c_2 okResult = com.android.billingclient.api.f_2.a;
                                // On success nothing is logged or sent to client.f. The loop just
                                // moves on to the next product.
                                continue;
                            }
                            BillingLog.warnWithError("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutError);
                            failureLogger = client.f;
                            launchFailureReason = 4;
                            failureResult = com.android.billingclient.api.f_2.j;
                        }
                        failureEvent = androidx.activity.o_2.C(launchFailureReason, 2, failureResult);
                    } else {
                        BillingLog.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        failureLogger = client.f;
                        unsupportedReason = 20;
                        failureResult = com.android.billingclient.api.f_2.n;
                        failureEvent = androidx.activity.o_2.C(unsupportedReason, 2, failureResult);
                    }
                    failureLogger.log(failureEvent);
                    client.f(failureResult);
                    continue;
                }
                BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                logger = client.f;
                result = com.android.billingclient.api.f_2.k;
                event = androidx.activity.o_2.C(9, 2, result);
            }
            logger.log(event);
            client.f(result);
        }
    }
}
