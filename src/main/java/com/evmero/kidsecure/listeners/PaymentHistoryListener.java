package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.PaymentHistoryResponse;

@Keep
public interface PaymentHistoryListener {
    /**
     * Receives the payment history; null on failure.
     */
    void onPaymentHistoryResponse(PaymentHistoryResponse response);
}
