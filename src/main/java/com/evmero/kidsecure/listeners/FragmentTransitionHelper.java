package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;

@Keep
public interface FragmentTransitionHelper {
    /**
     * Receives the e-mail OTP send result with the channel and address it was sent for.
     */
    void onSendOtpEmailResponse(Send_Otp_Email_Response_Model model, String channel, String email);
}
