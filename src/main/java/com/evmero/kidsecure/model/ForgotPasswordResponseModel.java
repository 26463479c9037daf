package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Reply envelope; only the status code and message are read.
 */
@Keep
public class ForgotPasswordResponseModel implements Serializable {

    private Integer status_code;
    private String message;

    public Integer getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
