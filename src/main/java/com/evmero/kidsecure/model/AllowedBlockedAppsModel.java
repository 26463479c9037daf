/*
 * Serializable reply holding a Boolean status, an Integer status_code, a message and a Data part
 * with two app lists, allowed and blocked. Both lists use the same BlockedApps entry type, which
 * carries an image URL, ids, app and package names, a kid id, a Boolean status, and time-based and
 * location-based values, each a String paired with an Integer status. Every field is reached
 * through plain getters and setters, and @Keep keeps the classes and their members from being
 * removed or renamed by code shrinking.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AllowedBlockedAppsModel implements Serializable {

    /**
     * Boxed fields are null until set; unboxing getStatus() or getStatus_code() without a check
     * throws NullPointerException.
     */
    private Boolean status;
    private Integer status_code;
    private String message;
    private Data data;

    public Data getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public Integer getStatus_code() {
        return this.status_code;
    }

    public void setData(Data data) {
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
        /**
         * Declared with ? extends BlockedApps, so elements read as BlockedApps, but nothing except
         * null can be added through these references.
         */
        private List<? extends BlockedApps> allowedApps;
        private List<? extends BlockedApps> blockedApps;

        @Keep
        public static class BlockedApps implements Serializable {
            private String app_image_url;
            /**
             * The ids are boxed Integers and may be null; compare them with equals, because == on
             * Integers outside the small cached range compares references.
             */
            private Integer app_lkp_id;
            private Integer app_management_id;
            private String app_name;
            private Integer kid_id;
            /**
             * Each String and its Integer Status twin are stored separately; nothing here links
             * them or checks them against each other.
             */
            private String locationBased;
            private Integer locationBasedStatus;
            private String package_name;
            /**
             * Boxed Boolean: an entry with no status reads as null, not false.
             */
            private Boolean status;
            private String timeBased;
            private Integer timeBasedStatus;

            public String getApp_image_url() {
                return this.app_image_url;
            }

            public Integer getApp_lkp_id() {
                return this.app_lkp_id;
            }

            public Integer getApp_management_id() {
                return this.app_management_id;
            }

            public String getApp_name() {
                return this.app_name;
            }

            public Integer getKid_id() {
                return this.kid_id;
            }

            public String getLocationBased() {
                return this.locationBased;
            }

            public Integer getLocationBasedStatus() {
                return this.locationBasedStatus;
            }

            public String getPackage_name() {
                return this.package_name;
            }

            public Boolean getStatus() {
                return this.status;
            }

            public String getTimeBased() {
                return this.timeBased;
            }

            public Integer getTimeBasedStatus() {
                return this.timeBasedStatus;
            }

            public void setApp_image_url(String app_image_url) {
                this.app_image_url = app_image_url;
            }

            public void setApp_lkp_id(Integer app_lkp_id) {
                this.app_lkp_id = app_lkp_id;
            }

            public void setApp_management_id(Integer app_management_id) {
                this.app_management_id = app_management_id;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setKid_id(Integer kid_id) {
                this.kid_id = kid_id;
            }

            public void setLocationBased(String locationBased) {
                this.locationBased = locationBased;
            }

            public void setLocationBasedStatus(Integer locationBasedStatus) {
                this.locationBasedStatus = locationBasedStatus;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            public void setTimeBased(String timeBased) {
                this.timeBased = timeBased;
            }

            public void setTimeBasedStatus(Integer timeBasedStatus) {
                this.timeBasedStatus = timeBasedStatus;
            }
        }

        public List<? extends BlockedApps> getAllowedApps() {
            return this.allowedApps;
        }

        public List<? extends BlockedApps> getBlockedApps() {
            return this.blockedApps;
        }

        /**
         * Stores the given list itself, not a copy, so later changes the caller makes to that list
         * show through getAllowedApps().
         */
        public void setAllowedApps(List<? extends BlockedApps> list) {
            this.allowedApps = list;
        }

        /**
         * Same as setAllowedApps: the caller's list is kept by reference.
         */
        public void setBlockedApps(List<? extends BlockedApps> list) {
            this.blockedApps = list;
        }
    }
}
