package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Submit_Request_Response_Model;

@Keep
public interface SubmitRequestListener {
    /**
     * Receives the kid request result; null on failure.
     */
    void onSubmitRequest(Submit_Request_Response_Model model);
}
