package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.getKidFenceResponse;

@Keep
public interface Kid_SaveFence_Response_Listeners {
    /**
     * Called when a kid's fences are fetched or a fence is saved. errorMessage is empty on an HTTP
     * reply and holds the failure message otherwise; requestTag is "GetFence" or "SaveFence".
     */
    void onSuccessKidGetFences(getKidFenceResponse getKidFenceResponse, String errorMessage, String requestTag);
}
