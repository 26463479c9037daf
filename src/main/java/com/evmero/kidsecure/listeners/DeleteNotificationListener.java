package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.DeleteNotificationResponseModel;

@Keep
public interface DeleteNotificationListener {
    /**
     * Receives the notification delete result; null on failure.
     */
    void onDeleteNotificationResponse(DeleteNotificationResponseModel model);
}
