package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;

@Keep
public interface TimeTableResultCallback {
    /**
     * Receives the fetched time table; null on failure.
     */
    void onTimeTableRefreshed(Save_TimeTable_Response_Model model);
}
