package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.RecommendUsData;

import java.util.ArrayList;

@Keep
public interface RecommendListener {
    /**
     * Receives the recommended apps; not called on failure.
     */
    void onRecommendUsData(ArrayList<RecommendUsData> list);
}
