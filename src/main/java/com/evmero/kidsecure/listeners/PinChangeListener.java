package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.ChangePIN_Response;

@Keep
public interface PinChangeListener {
    /**
     * Receives the PIN change result.
     */
    void onChangePinResponse(ChangePIN_Response response);
}
