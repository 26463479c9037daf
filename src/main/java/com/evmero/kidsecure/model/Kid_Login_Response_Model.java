/*
 * Holds a reply made of a Boolean status flag, a message, a numeric status code and a nested Data
 * record about one child entry and the parent id it carries. Both classes are plain mutable beans
 * with no logic: each getter returns its field as it was last set and each setter overwrites it,
 * so nothing here validates or defaults a value. @Keep stops code shrinking from removing or
 * renaming the members, and Serializable lets the whole object be written with Java serialization,
 * provided every nested value is serializable too.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Kid_Login_Response_Model implements Serializable {

    /**
     * Boxed Boolean, so it is null when never set; unboxing it in an if or a boolean expression
     * then throws NullPointerException.
     */
    private Boolean status;
    /**
     * May be null if the reply had no record; any Data getter called through it then fails, so
     * check it before reading nested fields.
     */
    private Data data;
    private String message;
    private Integer status_code;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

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

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    @Keep
    public static class Data implements Serializable {

        private String app_version;
        /**
         * kid_id and parent_id are Integer, so they can be null and should be compared with
         * equals: == compares references and only appears to work for small values that autoboxing
         * caches, roughly -128 to 127.
         */
        private Integer kid_id;
        private String kid_image;
        private String kid_name;
        private String os;
        private String imei;
        /**
         * Both dates are kept as Long with no conversion here, so their unit comes only from
         * whatever filled the field; unboxing a null one throws NullPointerException.
         */
        private Long created_date;
        private Long updated_date;
        private String model;
        private String fcm_id;
        private String network;
        private String battery_status;
        private Integer parent_id;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public String getKid_image() {
            return kid_image;
        }

        public void setKid_image(String kid_image) {
            this.kid_image = kid_image;
        }

        public String getKid_name() {
            return kid_name;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public Long getCreated_date() {
            return created_date;
        }

        public void setCreated_date(Long created_date) {
            this.created_date = created_date;
        }

        public Long getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(Long updated_date) {
            this.updated_date = updated_date;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getFcm_id() {
            return fcm_id;
        }

        public void setFcm_id(String fcm_id) {
            this.fcm_id = fcm_id;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getBattery_status() {
            return battery_status;
        }

        public void setBattery_status(String battery_status) {
            this.battery_status = battery_status;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public void setParent_id(Integer parent_id) {
            this.parent_id = parent_id;
        }
    }
}
