/*
 * Models a response holding a message, a status flag, a numeric code and a list of Data rows. Each
 * row mixes restriction settings (restricted-timing id, days, daily limit, repeat switch, time
 * slot, start and end times) with details of one managed app (management id, lookup id, name,
 * package and image URL) and the kid and parent ids. The classes are Serializable beans marked
 * @Keep that only store and return values.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetTimeBased_Response implements Serializable {


    private String message;
    /**
     * status and status_code are boxed types, so each stays null until set, and unboxing either
     * one in that state throws NullPointerException.
     */
    private Boolean status;
    private Integer status_code;
    /**
     * With the ? extends Data wildcard, rows can be read from getData() as Data but cannot be
     * added to it; setData accepts a List of Data or of any Data subclass.
     */
    private List<? extends Data> data;

    public String getMessage() {
        return message;
    }

    @Keep
    public static class Data implements Serializable {

        /**
         * timeSlot, startTime and endTime are typed Object, so the getters return whatever was
         * stored; check the runtime type with instanceof before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object timeSlot;
        private Integer kidId;
        private Integer restrictedTimingId;
        private String days;
        /**
         * Field names mix snake_case (app_name, package_name, app_lkp_id, app_image_url) with
         * camelCase, and each accessor keeps its field's style, so getApp_name sits beside
         * getDailyLimit.
         */
        private String app_name;
        /**
         * appManagementIds (Object) and appManagementId (Integer) are separate fields; setting one
         * leaves the other unchanged.
         */
        private Object appManagementIds;
        private String package_name;
        /**
         * dailyLimit is a String, so any arithmetic on it needs parsing first; this class does not
         * fix its unit or format.
         */
        private String dailyLimit;
        private Object startTime;
        private Object endTime;
        private Integer appManagementId;
        private Integer app_lkp_id;
        private String app_image_url;
        private String repeatOnOff;
        private Integer parentId;

        public Object getTimeSlot() {
            return timeSlot;
        }

        public Integer getKidId() {
            return kidId;
        }

        public Integer getRestrictedTimingId() {
            return restrictedTimingId;
        }

        public String getDays() {
            return days;
        }

        public String getApp_name() {
            return app_name;
        }

        public Object getAppManagementIds() {
            return appManagementIds;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getDailyLimit() {
            return dailyLimit;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Integer getAppManagementId() {
            return appManagementId;
        }

        public Integer getApp_lkp_id() {
            return app_lkp_id;
        }

        public String getApp_image_url() {
            return app_image_url;
        }

        public String getRepeatOnOff() {
            return repeatOnOff;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setTimeSlot(Object timeSlot) {
            this.timeSlot = timeSlot;
        }

        public void setKidId(Integer kidId) {
            this.kidId = kidId;
        }

        public void setRestrictedTimingId(Integer restrictedTimingId) {
            this.restrictedTimingId = restrictedTimingId;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setAppManagementIds(Object appManagementIds) {
            this.appManagementIds = appManagementIds;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setDailyLimit(String dailyLimit) {
            this.dailyLimit = dailyLimit;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setAppManagementId(Integer appManagementId) {
            this.appManagementId = appManagementId;
        }

        public void setApp_lkp_id(Integer app_lkp_id) {
            this.app_lkp_id = app_lkp_id;
        }

        public void setApp_image_url(String app_image_url) {
            this.app_image_url = app_image_url;
        }

        public void setRepeatOnOff(String repeatOnOff) {
            this.repeatOnOff = repeatOnOff;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

    }

    public List<? extends Data> getData() {
        return data;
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

    public void setData(List<? extends SetTimeBased_Response.Data> data) {
        this.data = data;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }
}
