package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Reply with a camelCase statusCode, unlike the status_code of the other models; data holds a
 * plain string (the JWT for createJWTToken).
 */
@Keep
public class ServerResponse implements Serializable {

    private Integer statusCode;
    private String message;
    private String data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
