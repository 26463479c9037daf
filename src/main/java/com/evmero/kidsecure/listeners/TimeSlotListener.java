package com.evmero.kidsecure.listeners;

import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;

import java.util.ArrayList;

/**
 * Told the whole list of time slots after a slot is added, edited or removed.
 */
public interface TimeSlotListener {
    void onTimeSlotsChanged(ArrayList<Dynamic_Time_Slots_Model> timeSlots);
}
