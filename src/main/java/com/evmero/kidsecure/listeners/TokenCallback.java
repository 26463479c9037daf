package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetFeatures_Info_Model;

@Keep
public interface TokenCallback {
    /**
     * Receives the feature info; null on failure.
     */
    void onFeaturesInfoResponse(GetFeatures_Info_Model model);
}
