package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetForceUpdateModel;

@Keep
public interface InboxCallback {
    /**
     * Receives the force-update check; null on failure.
     */
    void onForceUpdateResponse(GetForceUpdateModel model);
}
