/*
 * Holds an OTP check request: a single contact field that can carry either an email address or a
 * mobile number, plus the code itself. The code is kept as a String, so "0427" keeps all four
 * characters, where an int would turn it into 427.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VerifyOtp_Request implements Serializable {

    private String emailIdORmobileNo, otp;

    public String getEmailIdORmobileNo() {
        return emailIdORmobileNo;
    }

    public String getOtp() {
        return otp;
    }

    public void setEmailIdORmobileNo(String emailIdORmobileNo) {
        this.emailIdORmobileNo = emailIdORmobileNo;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
