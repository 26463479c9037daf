package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.UpdateKidFenceModel;

@Keep
public interface FenceUpdateListener {
    /**
     * Receives the location-based lock result; null on failure.
     */
    void onUpdateKidFenceResponse(UpdateKidFenceModel model);
}
