package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.FaqsResponse;

@Keep
public interface ContactListener {
    /**
     * Receives the FAQs; null on failure.
     */
    void onFaqsResponse(FaqsResponse response);
}
