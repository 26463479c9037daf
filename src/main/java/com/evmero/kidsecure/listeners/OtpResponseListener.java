package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Verify_Otp_Response;

@Keep
public interface OtpResponseListener {
    /**
     * Receives the OTP check result of the second verify path; null on failure.
     */
    void onVerifyOtpResult(Verify_Otp_Response response);
}
