package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

@Keep
public interface TimeoutListener {
    /**
     * Told that an allowed-to-restricted change has finished, whatever the outcome.
     */
    void onAllowedToRestrictedResponse();
}
