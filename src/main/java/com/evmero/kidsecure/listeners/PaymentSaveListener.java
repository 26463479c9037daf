package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.SavePaymentResponse_Model;

@Keep
public interface PaymentSaveListener {
    /**
     * Receives the saved Google Play purchase; null on failure.
     */
    void onSavePaymentResponse(SavePaymentResponse_Model model);
}
