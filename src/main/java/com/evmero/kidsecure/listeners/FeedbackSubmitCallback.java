package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.FeedbackformResponse;

@Keep
public interface FeedbackSubmitCallback {
    /**
     * Receives the feedback result; null on failure.
     */
    void onFeedbackFormResponse(FeedbackformResponse response);
}
