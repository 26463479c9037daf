/*
 * Describes one row of the timetableapps table, a time window with a description, an every-day
 * status, start and end times, and a days list, all stored as text. The class owns the CREATE
 * statement and column constants. It is Serializable so whole entries can be passed around.
 */
package com.evmero.kidsecure.database;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TimetableAppsModelDB implements Serializable {

    public static final String TABLE_TIMETABLE_APPS = "timetableapps";
    /**
     * IF NOT EXISTS means changes here do not alter a table that already exists.
     */
    public static final String CREATE_TIMETABLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_TIMETABLE_APPS + "(id INTEGER PRIMARY KEY AUTOINCREMENT,timetableid INTEGER,description TEXT,everydaystatus TEXT,starttime TEXT,endtime TEXT,days TEXT)";

    public static final String ID = "id";
    /**
     * The field names differ from the column names (time_table_id against timetableid), so mapping
     * must use these constants and not the field names.
     */
    public static final String TIMETABLE_ID = "timetableid";
    public static final String DESCRIPTION = "description";
    public static final String EVERY_DAY_STATUS = "everydaystatus";
    public static final String STARTTIME = "starttime";
    public static final String ENDTIME = "endtime";
    public static final String DAYS = "days";

    public int id;
    public int time_table_id;
    public String description;
    public String everyday_status;
    /**
     * Times and days are free text; no format is checked, so comparisons depend on how callers
     * write them.
     */
    public String start_time;
    public String end_time;
    public String days;

    /**
     * These two checkbox flags have no column. They are not transient, so serialization keeps
     * them.
     */
    private boolean showCheckbox;
    private boolean isSelectedCheckbox;

    public boolean isSelectedCheckbox() {
        return isSelectedCheckbox;
    }

    public void setSelectedCheckbox(boolean selectedCheckbox) {
        isSelectedCheckbox = selectedCheckbox;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTime_table_id() {
        return time_table_id;
    }

    public void setTime_table_id(int time_table_id) {
        this.time_table_id = time_table_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEveryday_status() {
        return everyday_status;
    }

    public void setEveryday_status(String everyday_status) {
        this.everyday_status = everyday_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
