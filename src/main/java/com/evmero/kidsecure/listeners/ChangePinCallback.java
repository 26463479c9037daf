package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.ForgotPasswordResponseModel;

@Keep
public interface ChangePinCallback {
    /**
     * Receives the forgot-password result, or null and the failure message.
     */
    void onForgotPasswordResponse(ForgotPasswordResponseModel model, String error);
}
