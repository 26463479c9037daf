package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

@Keep
public interface ActivityEventListener {
    /**
     * Told that an app restriction change has finished, whatever the outcome.
     */
    void onActivityEvent();
}
