package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.SOSModel;

@Keep
public interface SosCallback {
    /**
     * Receives the SOS result; null on failure.
     */
    void onSosResponse(SOSModel model);
}
