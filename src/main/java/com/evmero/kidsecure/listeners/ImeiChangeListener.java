package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.IMEI_Change_Response_Model;

@Keep
public interface ImeiChangeListener {
    /**
     * Receives the device (IMEI) change result; null on failure.
     */
    void onImeiChangeResponse(IMEI_Change_Response_Model model);
}
