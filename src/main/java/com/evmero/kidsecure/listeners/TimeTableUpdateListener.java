package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;

@Keep
public interface TimeTableUpdateListener {
    /**
     * Receives the time table after an entry is added; null on failure.
     */
    void onTimeTableResponse(Save_TimeTable_Response_Model model);
}
