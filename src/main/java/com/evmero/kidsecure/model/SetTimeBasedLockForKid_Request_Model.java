/*
 * Carries the values sent to set a time-based lock for a kid: app management ids, kid and parent
 * ids, a daily limit, a restricted-timing id, the days, a repeat switch and a list of time slots.
 * Every scalar is a String, so ids, limits and on/off values are set as text. The time_slot list
 * holds Dynamic_Time_Slots_Model elements. The nested Time_slot class at the end is a separate
 * start/end pair and is not that list's element type.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetTimeBasedLockForKid_Request_Model implements Serializable {

    /**
     * app_management_ids is a single String rather than a list, so whatever ids it carries travel
     * as one piece of text.
     */
    private String app_management_ids, kid_id, parent_id, daily_limit;
    private String restricted_timing_id, days, repeat_on_off;
    private List<Dynamic_Time_Slots_Model> time_slot;

    public String getApp_management_ids() {
        return app_management_ids;
    }

    public String getDaily_limit() {
        return daily_limit;
    }

    public String getDays() {
        return days;
    }

    public String getKid_id() {
        return kid_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRepeat_on_off() {
        return repeat_on_off;
    }

    public String getRestricted_timing_id() {
        return restricted_timing_id;
    }

    public List<Dynamic_Time_Slots_Model> getTime_slot() {
        return time_slot;
    }

    public void setApp_management_ids(String app_management_ids) {
        this.app_management_ids = app_management_ids;
    }

    public void setDaily_limit(String daily_limit) {
        this.daily_limit = daily_limit;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRepeat_on_off(String repeat_on_off) {
        this.repeat_on_off = repeat_on_off;
    }

    public void setRestricted_timing_id(String restricted_timing_id) {
        this.restricted_timing_id = restricted_timing_id;
    }

    public void setTime_slot(List<Dynamic_Time_Slots_Model> time_slot) {
        this.time_slot = time_slot;
    }

    /**
     * A plain start/end pair held as two Strings; it shares no state with the outer request.
     */
    @Keep
    public static class Time_slot implements Serializable {

        private String start_time;
        private String end_time;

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

    }
}
