package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Save_Parent_Response_Model;

@Keep
public interface SaveParentListener {
    /**
     * Receives the parent sign-up or login result; null on failure.
     */
    void onSaveParentResponse(Save_Parent_Response_Model model);
}
