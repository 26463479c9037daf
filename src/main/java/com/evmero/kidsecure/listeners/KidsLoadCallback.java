package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetKidDetailsModel;

@Keep
public interface KidsLoadCallback {
    /**
     * Receives the parent's kids; null on failure.
     */
    void onKidDetails(GetKidDetailsModel model);
}
