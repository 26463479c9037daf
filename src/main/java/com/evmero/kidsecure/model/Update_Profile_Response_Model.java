/*
 * Models the answer to a profile update: an envelope of status, status_code, message and a nested
 * Data record describing the child device. Boxed types such as Boolean, Integer and Long are used
 * throughout, so a value that is missing stays null instead of becoming false or 0. Callers must
 * therefore check for null before unboxing; for example, using getStatus() directly in an if
 * statement throws a NullPointerException when status was never set. Data is a static nested
 * class, so it can be created without an outer instance, and @Keep on both classes keeps their
 * members named as written.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Update_Profile_Response_Model implements Serializable {

    /**
     * The static nested type lets a Data object be built and read on its own, before or without
     * any enclosing response object.
     */
    @Keep
    public static class Data implements Serializable {
        private String app_version, battery_status;
        /**
         * created_date and updated_date are Long rather than long, so a missing timestamp stays
         * null instead of reading as 0.
         */
        private Long created_date;
        private String fcm_id;
        /**
         * kid_id and parent_id are Integer here, while the request beans carry the same ids as
         * Strings.
         */
        private Integer kid_id;
        private String kid_image;
        private String kid_name;
        private String lock_type;
        private String model;
        private String network;
        private String os;
        private Integer parent_id;
        private Long updated_date;

        public String getApp_version() {
            return app_version;
        }

        public String getBattery_status() {
            return battery_status;
        }

        public Long getCreated_date() {
            return created_date;
        }

        public String getFcm_id() {
            return fcm_id;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public String getKid_image() {
            return kid_image;
        }

        public String getKid_name() {
            return kid_name;
        }

        public String getLock_type() {
            return lock_type;
        }

        public String getModel() {
            return model;
        }

        public String getNetwork() {
            return network;
        }

        public String getOs() {
            return os;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public Long getUpdated_date() {
            return updated_date;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setBattery_status(String battery_status) {
            this.battery_status = battery_status;
        }

        public void setCreated_date(Long created_date) {
            this.created_date = created_date;
        }

        public void setFcm_id(String fcm_id) {
            this.fcm_id = fcm_id;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setKid_image(String kid_image) {
            this.kid_image = kid_image;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
        }

        public void setLock_type(String lock_type) {
            this.lock_type = lock_type;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setParent_id(Integer parent_id) {
            this.parent_id = parent_id;
        }

        public void setUpdated_date(Long updated_date) {
            this.updated_date = updated_date;
        }
    }

    /**
     * data is null until setData is called, so callers must check it before reading any child
     * field from it.
     */
    private Data data;
    private String message;
    /**
     * status is a Boolean, so it can hold true, false or null; unboxing a null status throws.
     */
    private Boolean status;
    /**
     * status_code is a separate Integer beside status, and the two are stored independently of
     * each other.
     */
    private Integer status_code;

    public Data getData() {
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
}
