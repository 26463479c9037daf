package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.AddKid_Respone;

@Keep
public interface AccessListener {
    /**
     * Receives the add-kid result; null on failure.
     */
    void onAddKidResponse(AddKid_Respone model);
}
