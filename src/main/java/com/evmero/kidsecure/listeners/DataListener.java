package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Cancel_Subscription_Response_Model;

@Keep
public interface DataListener {
    /**
     * Receives the subscription cancel result; null on failure.
     */
    void onCancelSubscriptionResponse(Cancel_Subscription_Response_Model model);
}
