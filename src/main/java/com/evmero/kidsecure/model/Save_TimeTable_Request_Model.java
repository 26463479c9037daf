/*
 * Collects the values sent to save a timetable entry: parent and kid ids, an entry id, a
 * description, an everyday flag, start and end times, and the days. Every value, ids and flag
 * included, is a String, so callers convert numbers and booleans to text before setting them.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep

public class Save_TimeTable_Request_Model implements Serializable {

    /**
     * Fields keep snake_case names while most accessors use camelCase: getTimeTableId reads
     * time_table_id, and the days field is written by setDays but read by getWeekDays.
     */
    private String parent_id,kid_id,time_table_id,
            description,everyday_status,start_time,
            end_time,days;

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getKid_id() {
        return kid_id;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public String getTimeTableId() {
        return time_table_id;
    }

    public void setTimeTableId(String time_table_id) {
        this.time_table_id = time_table_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEverydayStatus() {
        return everyday_status;
    }

    public void setEverydayStatus(String everydayStatus) {
        everyday_status = everydayStatus;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String startTime) {
        this.start_time = startTime;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String endTime) {
        this.end_time = endTime;
    }

    public String getWeekDays() {
        return days;
    }

    public void setDays(String weekDays) {
        this.days = weekDays;
    }


}
