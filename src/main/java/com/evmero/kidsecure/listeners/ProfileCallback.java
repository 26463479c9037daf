package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetProfile_Response_Model;

@Keep
public interface ProfileCallback {
    /**
     * Receives the parent profile with its kids; null on failure.
     */
    void onProfileFetched(GetProfile_Response_Model model);
}
