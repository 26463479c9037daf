package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;

@Keep
public interface OtpScreenCallbacks {
    /**
     * Receives the mobile OTP send result with the country code and number it was sent for.
     */
    void onSendOtpMobileResponse(Send_Otp_Mobile_Response_Model model, String countryCode, String mobileNo);
}
