/*
 * Models a response holding a message, a status flag, a numeric code and a list of Data rows. Each
 * row describes one timetable entry: its days, everyday flag, description, start and end times,
 * and the kid, parent and entry ids. Unlike the request model, the ids here are long and the
 * everyday flag is a Boolean. The classes are Serializable beans marked @Keep, with no logic.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Save_TimeTable_Response_Model implements Serializable {

    private String message;
    private Boolean status;
    private Integer status_code;
    /**
     * The ? extends Data wildcard lets setData accept a list of any Data subclass. It also means
     * nothing but null can be added through getData(), so new rows go into a separately typed list
     * that is then passed to setData.
     */
    private List<? extends Data> data;

    public String getMessage() {
        return message;
    }

    @Keep
    public static class Data implements Serializable {

        private String days;
        private Boolean everydayStatus;
        private String description;
        private String endTime;
        /**
         * kidId, parentId and timeTableId are primitive long. A row that never had them set reads
         * 0, not null, so an unset id cannot be told apart from an id of 0.
         */
        private long kidId;
        private long parentId;
        private String startTime;
        private long timeTableId;

        public String getDays() {
            return days;
        }

        public Boolean getEverydayStatus() {
            return everydayStatus;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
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

        public void setEverydayStatus(Boolean everydayStatus) {
            this.everydayStatus = everydayStatus;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<? extends Save_TimeTable_Response_Model.Data> data) {
        this.data = data;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    public List<? extends Data> getData() {
        return data;
    }
}
