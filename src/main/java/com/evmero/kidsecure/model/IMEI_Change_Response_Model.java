/*
 * Holds the reply to a device-change request. An outer wrapper carries a message, a Boolean
 * status, an Integer status code and a single nested Data record describing the stored kid device.
 * Accessors only store and return values, with no logic, so any field that is never set stays
 * null. Data types kid_id and parent_id as Integer and its two dates as Long, so callers moving
 * values to or from the String-only request models must convert them.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class IMEI_Change_Response_Model implements Serializable
{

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

    /**
     * May return null; auto-unboxing the result straight into a boolean throws
     * NullPointerException.
     */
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
     * A single object rather than a list; null until setData is called.
     */
    private Data data;
    private String message;
    private Boolean status;
    private Integer status_code;

    /**
     * Serializable like its outer class, so serializing the wrapper also writes this object.
     * Neither class declares a serialVersionUID, so changing fields breaks reading older
     * serialized data.
     */
    @Keep
    public static class Data implements Serializable{

        private String app_version;
        private String battery_status;
        /**
         * created_date and updated_date are boxed Longs with no unit or format shown; they are
         * stored and returned unchanged and may be null.
         */
        private Long created_date;
        private String fcm_id;
        private String imei;
        /**
         * Integer here, while the request models hold kid_id as String, so values moving between
         * them need explicit conversion in each direction.
         */
        private Integer kid_id;
        private String kid_image;
        private String kid_name;
        /**
         * lock_type is a free String; no allowed set of values is enforced here, so any text,
         * including empty, is accepted.
         */
        private String lock_type;
        private String model;
        private String network;
        private String os;
        private Integer parent_id;
        private Long updated_date;
        private String value;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getBattery_status() {
            return battery_status;
        }

        public void setBattery_status(String battery_status) {
            this.battery_status = battery_status;
        }

        public Long getCreated_date() {
            return created_date;
        }

        public void setCreated_date(Long created_date) {
            this.created_date = created_date;
        }

        public String getFcm_id() {
            return fcm_id;
        }

        public void setFcm_id(String fcm_id) {
            this.fcm_id = fcm_id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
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

        public String getLock_type() {
            return lock_type;
        }

        public void setLock_type(String lock_type) {
            this.lock_type = lock_type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public void setParent_id(Integer parent_id) {
            this.parent_id = parent_id;
        }

        public Long getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(Long updated_date) {
            this.updated_date = updated_date;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }




    }
}
