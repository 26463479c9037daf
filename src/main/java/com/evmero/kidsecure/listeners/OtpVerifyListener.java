package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Verify_Otp_Response;

@Keep
public interface OtpVerifyListener {
    /**
     * Receives the OTP check result; null on failure.
     */
    void onVerifyOtpResponse(Verify_Otp_Response response);
}
