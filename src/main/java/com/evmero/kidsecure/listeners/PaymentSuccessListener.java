package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.SavePaymentResponse_Model;

@Keep
public interface PaymentSuccessListener {
    /**
     * Receives the updated Google Play purchase; null on failure.
     */
    void onPaymentSaved(SavePaymentResponse_Model model);
}
