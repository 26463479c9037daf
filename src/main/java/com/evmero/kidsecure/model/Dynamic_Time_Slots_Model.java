/*
 * Holds one time slot as start and end strings. equals and hashCode are both built on those two
 * fields, so slots with the same two strings count as duplicates in sets and maps.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class Dynamic_Time_Slots_Model {

    public String start_time;
    public String end_time;

    public Dynamic_Time_Slots_Model() {

    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public int hashCode() {
        // Passing the array as the varargs argument gives the same hash as
        // Objects.hash(start_time, end_time), so two slots with equal start and end strings hash
        // alike and a HashSet keeps only one of them.
        Object[] vals = {start_time, end_time};
        return Objects.hash(vals);
    }

    @Override
    public boolean equals(Object obj) {
        // A null or differently typed argument fails instanceof, so equals returns false.
        if (!(obj instanceof Dynamic_Time_Slots_Model)) return false;

        Dynamic_Time_Slots_Model mSlots = (Dynamic_Time_Slots_Model) obj;
        return mSlots.start_time.equals(this.start_time) && mSlots.end_time.equals(this.end_time);
    }

}
