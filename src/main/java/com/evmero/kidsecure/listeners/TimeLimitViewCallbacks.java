package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;

@Keep
public interface TimeLimitViewCallbacks {
    /**
     * Receives the time table after an entry is updated, with the entry's id; null on failure.
     */
    void onChildTimeTableResponse(Save_TimeTable_Response_Model model, String timeTableId);
}
