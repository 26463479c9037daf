package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

@Keep
public interface FenceFetchListener {
    /**
     * Told that a restricted-to-allowed change has finished.
     */
    void onRestrictedAppsUpdated();
}
