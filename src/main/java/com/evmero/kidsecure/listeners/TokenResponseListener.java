package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.ServerResponse;

@Keep
public interface TokenResponseListener {
    /**
     * Receives the JWT token reply; null on failure.
     */
    void onServerResponse(ServerResponse response);
}
