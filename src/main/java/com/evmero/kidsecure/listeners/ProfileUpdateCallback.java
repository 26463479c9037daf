package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Update_Profile_Response_Model;

@Keep
public interface ProfileUpdateCallback {
    /**
     * Receives the kid profile update result; null on failure.
     */
    void onProfileUpdated(Update_Profile_Response_Model model);
}
