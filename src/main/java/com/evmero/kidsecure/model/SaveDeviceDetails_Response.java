/*
 * Wraps the reply to a device-details save: a status flag, a numeric code, a message and one Data
 * object describing the stored device record. It only holds values. Data uses camelCase names such
 * as deviceUniqueId while the request uses snake_case, so under field-name mapping the two classes
 * bind different JSON keys. All fields are boxed or reference types, so any of them can be null
 * when the reply omits them.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaveDeviceDetails_Response implements Serializable {
    /**
     * A single object rather than a list, unlike the removal and app-list replies. It is null if
     * the reply carries no data.
     */
    private Data data;

    private String message;

    private Boolean status;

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

    @Keep
    public static class Data implements Serializable {
        /**
         * A nullable Long, so a numeric value is expected. updatedDate is left as Object.
         */
        private Long createdDate;

        private String deviceModel;

        private String deviceName;

        private String deviceSerialNo;

        private String deviceUniqueId;

        /**
         * Both ids are Integer, so values beyond the int range would not fit. A null means the
         * value was absent, not zero.
         */
        private Integer id;

        private Integer parentId;

        /**
         * Declared Object, so its runtime type depends on the converter. It may be null. Check its
         * type before casting.
         */
        private Object updatedDate;

        public Long getCreatedDate() {
            return createdDate;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }

        public String getDeviceUniqueId() {
            return deviceUniqueId;
        }

        public Integer getId() {
            return id;
        }

        public Integer getParentId() {
            return parentId;
        }

        public Object getUpdatedDate() {
            return updatedDate;
        }

        public void setCreatedDate(Long createdDate) {
            this.createdDate = createdDate;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceSerialNo(String deviceSerialNo) {
            this.deviceSerialNo = deviceSerialNo;
        }

        public void setDeviceUniqueId(String deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setUpdatedDate(Object updatedDate) {
            this.updatedDate = updatedDate;
        }
    }
}
