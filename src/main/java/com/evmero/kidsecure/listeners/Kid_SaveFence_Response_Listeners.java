package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.getKidFenceResponse;

@Keep
public interface Kid_SaveFence_Response_Listeners {
    /**
     * Called when a kid's fences are fetched. The meaning of the two strings is not shown.
     */
    void onSuccessKidGetFences(getKidFenceResponse getKidFenceResponse, String str, String str2);
}
