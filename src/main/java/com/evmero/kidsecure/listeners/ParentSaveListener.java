package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetuserData;

@Keep
public interface ParentSaveListener {
    /**
     * Receives the user looked up by e-mail; null on failure.
     */
    void onUserDataResponse(GetuserData data);
}
