package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.GetNotificationResponseModel;

@Keep
public interface GetNotificationListener {
    /**
     * Receives the notifications; null on failure.
     */
    void onGetNotificationResponse(GetNotificationResponseModel model);
}
