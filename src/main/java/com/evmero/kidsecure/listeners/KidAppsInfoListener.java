package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.KidAppsInfo;

@Keep
public interface KidAppsInfoListener {
    /**
     * Receives the kid's allowed and blocked apps; null on any failure.
     */
    void onKidAppsInfo(KidAppsInfo kidAppsInfo);
}
