/*
 * Models a kid's app-rules reply as a tree of plain data classes. The wrapper's Data holds a list
 * of allowed apps and a list of blocked apps. Each app entry holds lists of time-based and
 * location-based rules, and each time-based rule holds a list of time slots. Every class only
 * stores and returns values through accessors, and the setters keep the given references without
 * copying, so the tree is shared with whoever built it. All classes are Serializable and marked
 * @Keep, so serializing the wrapper writes the whole tree.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class KidAppsInfo implements Serializable
{

    /**
     * Null until set; callers reading allowed or blocked apps must check data first, then each
     * list, since both levels can be null.
     */
    private Data data;
    private String message;
    /**
     * Null-capable; compare with Boolean.TRUE.equals(getStatus()) to treat a missing value as
     * false.
     */
    private Boolean status;
    private Integer status_code;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    /**
     * Serialization succeeds only if the list objects stored here, and everything in them, are
     * Serializable.
     */
    @Keep
    public static class Data implements Serializable {

        /**
         * Wildcard-bounded lists can be read as AllowedApps or BlockedApps elements, but nothing
         * except null can be added through them; build a concrete List and pass it in through the
         * setter.
         */
        private List<? extends AllowedApps> allowedApps;
        private List<? extends BlockedApps> blockedApps;

        /**
         * Returns the stored list itself; elements come out typed as AllowedApps, so they can be
         * read, but the list cannot be extended through this reference.
         */
        public List<? extends AllowedApps> getAllowedApps() {
            return allowedApps;
        }

        /**
         * Accepts a list of AllowedApps or of any subclass, such as a List<AllowedApps> built by
         * the caller, and keeps that same list object.
         */
        public void setAllowedApps(List<? extends AllowedApps> allowedApps) {
            this.allowedApps = allowedApps;
        }

        public List<? extends BlockedApps> getBlockedApps() {
            return blockedApps;
        }

        public void setBlockedApps(List<? extends BlockedApps> blockedApps) {
            this.blockedApps = blockedApps;
        }

        /**
         * Has the same eleven fields as AllowedApps, but here the rule lists are private and named
         * locationBased and timeBased, while AllowedApps exposes public location_based and
         * time_based; code handling both types must use the matching accessor names.
         */
        @Keep
        public static class BlockedApps implements Serializable {
            private String app_image_url;
            private Integer app_lkp_id;
            private Integer app_management_id;
            private String app_name;
            private Integer kid_id;
            /**
             * Uses the same LocationBased element type as AllowedApps; the list may be null or
             * empty.
             */
            private List<? extends LocationBased> locationBased;
            /**
             * location_based_status and time_based_status are Integer values kept beside the
             * lists; nothing here ties them to whether the lists are empty, so a caller must read
             * both.
             */
            private Integer location_based_status;
            private String package_name;
            /**
             * Boxed Boolean that may be null; it belongs to this one entry, separate from the
             * wrapper's status.
             */
            private Boolean status;
            private List<? extends TimeBased> timeBased;
            private Integer time_based_status;

            public String getApp_image_url() {
                return app_image_url;
            }

            public void setApp_image_url(String app_image_url) {
                this.app_image_url = app_image_url;
            }

            public Integer getApp_lkp_id() {
                return app_lkp_id;
            }

            public void setApp_lkp_id(Integer app_lkp_id) {
                this.app_lkp_id = app_lkp_id;
            }

            public Integer getApp_management_id() {
                return app_management_id;
            }

            public void setApp_management_id(Integer app_management_id) {
                this.app_management_id = app_management_id;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public Integer getKid_id() {
                return kid_id;
            }

            public void setKid_id(Integer kid_id) {
                this.kid_id = kid_id;
            }

            /**
             * Returns the stored reference, so a caller iterating it sees later changes made
             * through the same list object.
             */
            public List<? extends LocationBased> getLocationBased() {
                return locationBased;
            }

            public void setLocationBased(List<? extends LocationBased> locationBased) {
                this.locationBased = locationBased;
            }

            public Integer getLocation_based_status() {
                return location_based_status;
            }

            public void setLocation_based_status(Integer location_based_status) {
                this.location_based_status = location_based_status;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public Boolean getStatus() {
                return status;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            /**
             * Each rule here carries its own time_slot list, so reaching a slot takes three null
             * checks: this list, the rule, then its slots.
             */
            public List<? extends TimeBased> getTimeBased() {
                return timeBased;
            }

            public void setTimeBased(List<? extends TimeBased> timeBased) {
                this.timeBased = timeBased;
            }

            public Integer getTime_based_status() {
                return time_based_status;
            }

            public void setTime_based_status(Integer time_based_status) {
                this.time_based_status = time_based_status;
            }

        }

        /**
         * Serializing an entry also serializes its two rule lists.
         */
        @Keep
        public static class AllowedApps implements Serializable
        {
            private String app_image_url;
            private Integer app_lkp_id;
            private Integer app_management_id;
            private String app_name;
            private Integer kid_id;
            /**
             * Public as well as exposed by accessors, so it can be replaced directly without
             * setLocation_based; both routes write the same field.
             */
            public List<? extends LocationBased> location_based;
            private Integer location_based_status;
            private String package_name;
            private Boolean status;
            /**
             * Like location_based: public, and shared with its getter and setter.
             */
            public List<? extends TimeBased> time_based;
            private Integer time_based_status;

            public String getApp_image_url() {
                return app_image_url;
            }

            public void setApp_image_url(String app_image_url) {
                this.app_image_url = app_image_url;
            }

            public Integer getApp_lkp_id() {
                return app_lkp_id;
            }

            public void setApp_lkp_id(Integer app_lkp_id) {
                this.app_lkp_id = app_lkp_id;
            }

            public Integer getApp_management_id() {
                return app_management_id;
            }

            public void setApp_management_id(Integer app_management_id) {
                this.app_management_id = app_management_id;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public Integer getKid_id() {
                return kid_id;
            }

            public void setKid_id(Integer kid_id) {
                this.kid_id = kid_id;
            }

            /**
             * Returns the same public field location_based, so a direct write to the field shows
             * up here at once.
             */
            public List<? extends LocationBased> getLocation_based() {
                return location_based;
            }

            public void setLocation_based(List<? extends LocationBased> location_based) {
                this.location_based = location_based;
            }

            public Integer getLocation_based_status() {
                return location_based_status;
            }

            public void setLocation_based_status(Integer location_based_status) {
                this.location_based_status = location_based_status;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public Boolean getStatus() {
                return status;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            public List<? extends TimeBased> getTime_based() {
                return time_based;
            }

            public void setTime_based(List<? extends TimeBased> time_based) {
                this.time_based = time_based;
            }

            public Integer getTime_based_status() {
                return time_based_status;
            }

            public void setTime_based_status(Integer time_based_status) {
                this.time_based_status = time_based_status;
            }

        }

        /**
         * Several fields here are typed Object, so reading them needs a cast, and serializing
         * fails with NotSerializableException if any holds a non-serializable value.
         */
        @Keep
        public static class TimeBased implements Serializable
        {
            private Object app_image_url;
            private Integer app_management_id;
            private Object app_name;
            private Object createdDate;
            /**
             * daily_limit, days and repeat_on_off are plain Strings; no format is parsed or
             * checked here, so any text is accepted and returned unchanged.
             */
            private String daily_limit;
            private String days;
            /**
             * endTime and startTime are Object-typed at rule level, separate from the String
             * start_time and end_time on each TimeSlot; this code does not keep the two pairs in
             * step.
             */
            private Object endTime;
            private Integer kid_id;
            private Object package_name;
            private Integer parent_id;
            private String repeat_on_off;
            private Integer restricted_timing_id;
            private Object startTime;
            /**
             * Public list of slots, also reachable through getTime_slot and setTime_slot.
             */
            public List<? extends TimeSlot> time_slot;
            private Object updatedDate;

            public Object getApp_image_url() {
                return app_image_url;
            }

            public void setApp_image_url(Object app_image_url) {
                this.app_image_url = app_image_url;
            }

            public Integer getApp_management_id() {
                return app_management_id;
            }

            public void setApp_management_id(Integer app_management_id) {
                this.app_management_id = app_management_id;
            }

            public Object getApp_name() {
                return app_name;
            }

            public void setApp_name(Object app_name) {
                this.app_name = app_name;
            }

            public Object getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(Object createdDate) {
                this.createdDate = createdDate;
            }

            public String getDaily_limit() {
                return daily_limit;
            }

            public void setDaily_limit(String daily_limit) {
                this.daily_limit = daily_limit;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Integer getKid_id() {
                return kid_id;
            }

            public void setKid_id(Integer kid_id) {
                this.kid_id = kid_id;
            }

            public Object getPackage_name() {
                return package_name;
            }

            public void setPackage_name(Object package_name) {
                this.package_name = package_name;
            }

            public Integer getParent_id() {
                return parent_id;
            }

            public void setParent_id(Integer parent_id) {
                this.parent_id = parent_id;
            }

            public String getRepeat_on_off() {
                return repeat_on_off;
            }

            public void setRepeat_on_off(String repeat_on_off) {
                this.repeat_on_off = repeat_on_off;
            }

            public Integer getRestricted_timing_id() {
                return restricted_timing_id;
            }

            public void setRestricted_timing_id(Integer restricted_timing_id) {
                this.restricted_timing_id = restricted_timing_id;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            /**
             * Returns the public time_slot field; a direct assignment to the field and this
             * accessor pair change the same value.
             */
            public List<? extends TimeSlot> getTime_slot() {
                return time_slot;
            }

            public void setTime_slot(List<? extends TimeSlot> time_slot) {
                this.time_slot = time_slot;
            }

            public Object getUpdatedDate() {
                return updatedDate;
            }

            public void setUpdatedDate(Object updatedDate) {
                this.updatedDate = updatedDate;
            }

            /**
             * Its restricted_timing_id is a separate field from the parent rule's, and nothing
             * here checks that the two match.
             */
            @Keep
            public static class TimeSlot implements Serializable {
                private Object createdDate;
                /**
                 * end_time and start_time are Strings with no parsing; compared as text, "9" sorts
                 * after "10", because comparison goes character by character.
                 */
                private String end_time;
                private Integer restricted_timing_id;
                private String start_time;
                /**
                 * Integer id of the slot, boxed so it can be null.
                 */
                private Integer time_slot_id;
                private Object updatedDate;

                public Object getCreatedDate() {
                    return createdDate;
                }

                public void setCreatedDate(Object createdDate) {
                    this.createdDate = createdDate;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public Integer getRestricted_timing_id() {
                    return restricted_timing_id;
                }

                public void setRestricted_timing_id(Integer restricted_timing_id) {
                    this.restricted_timing_id = restricted_timing_id;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public Integer getTime_slot_id() {
                    return time_slot_id;
                }

                public void setTime_slot_id(Integer time_slot_id) {
                    this.time_slot_id = time_slot_id;
                }

                public Object getUpdatedDate() {
                    return updatedDate;
                }

                public void setUpdatedDate(Object updatedDate) {
                    this.updatedDate = updatedDate;
                }

            }
        }

        /**
         * Links an app to a fence through fence_id (String) and kid_fence_id (Integer); both are
         * stored as given with no cross-check.
         */
        @Keep
        public static class LocationBased implements Serializable {

            /**
             * Object-typed, so any value, such as a list or a single number, can be stored;
             * callers must check its runtime type before casting.
             */
            private Object appManagementIds;
            private Object app_image_url;
            private Integer app_management_id;
            private String app_name;
            /**
             * created_date and updated_date are Object here, unlike the Long dates in
             * IMEI_Change_Response_Model.Data, so no numeric type can be assumed.
             */
            private Object created_date;
            private String fence_id;
            private Integer kid_fence_id;
            private Integer kid_id;
            private String package_name;
            private Object updated_date;

            public Object getAppManagementIds() {
                return appManagementIds;
            }

            public void setAppManagementIds(Object appManagementIds) {
                this.appManagementIds = appManagementIds;
            }

            public Object getApp_image_url() {
                return app_image_url;
            }

            public void setApp_image_url(Object app_image_url) {
                this.app_image_url = app_image_url;
            }

            /**
             * Integer, matching the app_management_id type in the entry classes; boxed, so null
             * when absent.
             */
            public Integer getApp_management_id() {
                return app_management_id;
            }

            public void setApp_management_id(Integer app_management_id) {
                this.app_management_id = app_management_id;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public Object getCreated_date() {
                return created_date;
            }

            public void setCreated_date(Object created_date) {
                this.created_date = created_date;
            }

            public String getFence_id() {
                return fence_id;
            }

            public void setFence_id(String fence_id) {
                this.fence_id = fence_id;
            }

            public Integer getKid_fence_id() {
                return kid_fence_id;
            }

            public void setKid_fence_id(Integer kid_fence_id) {
                this.kid_fence_id = kid_fence_id;
            }

            public Integer getKid_id() {
                return kid_id;
            }

            public void setKid_id(Integer kid_id) {
                this.kid_id = kid_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public Object getUpdated_date() {
                return updated_date;
            }

            public void setUpdated_date(Object updated_date) {
                // As in every setter of these classes, the value is assigned as is; null clears
                // it.
                this.updated_date = updated_date;
            }

        }
    }
}
