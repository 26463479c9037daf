package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

@Keep
public interface DataSyncListener {
    /**
     * Told that the device analytics upload has finished, whatever the outcome.
     */
    void onDeviceAnalyticsSaved();
}
