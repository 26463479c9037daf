/*
 * Holds the reply to a timetable-removal call as a status flag, a numeric code, a message and a
 * list of timetable rows. It is plain state with accessors and no logic. It has no
 * @SerializedName, so a field-name mapper such as Gson matches JSON keys to the exact field names,
 * including the underscore in status_code. Being Serializable lets the whole reply, with its rows,
 * travel through Java serialization, for example as an Intent extra.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RemoveTimeTable_Response implements Serializable {

    /**
     * Because of the wildcard, setData accepts a list of any Data subtype, and callers can read
     * rows from getData but cannot add non-null ones through that type. The field stays null if it
     * is never set.
     */
    private List<? extends Data> data;

    private String message;

    /**
     * Boxed types stay null when the value is absent, so a caller unboxing status or status_code
     * without a check gets a NullPointerException.
     */
    private Boolean status;

    private Integer status_code;

    public List<? extends RemoveTimeTable_Response.Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setData(List<? extends RemoveTimeTable_Response.Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    @Keep
    public static class Data implements Serializable {
        private String days;

        private String description;

        private String endTime;

        /**
         * This is the only boxed field in the row, so it alone can be null. The long ids beside it
         * fall back to 0 instead.
         */
        private Boolean everydayStatus;

        /**
         * A primitive long is 0 if never set, so 0 here cannot be told apart from a missing id.
         */
        private long kidId;

        private long parentId;

        private String startTime;

        private long timeTableId;

        public String getDays() {
            return days;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public Boolean getEverydayStatus() {
            return everydayStatus;
        }

        public long getKidId() {
            return kidId;
        }

        public long getParentId() {
            return parentId;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getTimeTableId() {
            return timeTableId;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEverydayStatus(Boolean everydayStatus) {
            this.everydayStatus = everydayStatus;
        }

        public void setKidId(long kidId) {
            this.kidId = kidId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimeTableId(long timeTableId) {
            this.timeTableId = timeTableId;
        }
    }
}
