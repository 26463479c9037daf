package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Kid_Login_Response_Model;

@Keep
public interface KidLoginCallback {
    /**
     * Receives the kid login result; null on failure.
     */
    void onKidLogin(Kid_Login_Response_Model model);
}
