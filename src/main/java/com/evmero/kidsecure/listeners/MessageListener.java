package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

@Keep
public interface MessageListener {
    /**
     * Receives a message for the screen.
     */
    void onMessage(String message);
}
