/*
 * Serializable reply to an add-kid request: a Boolean status, an Integer status_code, a message
 * and a nested Data record describing the stored kid and device. Plain getters and setters expose
 * every field, and @Keep keeps the classes and their members from being removed or renamed by code
 * shrinking.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddKid_Respone implements Serializable {


    /**
     * Boxed wrapper types stay null when a value was never set, so unboxing getStatus() or
     * getStatus_code() needs a null check first.
     */
    private Boolean status;
    private Integer status_code;
    private String message;
    private Data data;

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


    @Keep
    public static class Data implements Serializable {
        private String app_version;
        private String battery_status;
        /**
         * Boxed Longs, null when never set.
         */
        private Long created_date;
        private String fcm_id;
        /**
         * Primitive, so an unset kid_id reads as 0 rather than null.
         */
        private long kid_id;
        private String kid_image;
        private String kid_name;
        private String model;
        private String network;
        private String os;
        /**
         * parent_id is a double, unlike the String parent_id of AddKidRequest; an id of 12 is held
         * as 12.0.
         */
        private double parent_id;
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

        public long getKid_id() {
            return kid_id;
        }

        public String getKid_image() {
            return kid_image;
        }

        public String getKid_name() {
            return kid_name;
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

        public double getParent_id() {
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

        /**
         * Takes an Integer and widens it into the long field: 42 becomes 42L, and a null argument
         * throws NullPointerException on unboxing.
         */
        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setKid_image(String kid_image) {
            this.kid_image = kid_image;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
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

        public void setParent_id(double parent_id) {
            this.parent_id = parent_id;
        }

        public void setUpdated_date(Long updated_date) {
            this.updated_date = updated_date;
        }
    }
}
