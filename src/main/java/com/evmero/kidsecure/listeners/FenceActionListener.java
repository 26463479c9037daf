package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Fense_Remove_Response_Model;

@Keep
public interface FenceActionListener {
    /**
     * Receives the fence removal result; null on failure.
     */
    void onFenceRemoved(Fense_Remove_Response_Model model);
}
