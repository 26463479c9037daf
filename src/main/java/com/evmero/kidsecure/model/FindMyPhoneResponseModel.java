/*
 * Wraps a reply holding one location record: a message, a status code, a status flag and a single
 * Data. The Data has latitude and longitude strings, a battery status string, kid, parent and
 * coordinate-record ids, and a created date held as a Long. Nothing is computed, and values pass
 * through setters and getters unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FindMyPhoneResponseModel implements Serializable {
    private String message;
    /**
     * data is a single object, not a list, so one reply yields at most one record.
     */
    private Data data;
    private Integer status_code;
    private Boolean status;
    public FindMyPhoneResponseModel() {
    }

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
        private String longitude;
        /**
         * battery_status is a String, so any numeric comparison needs parsing first.
         */
        private String battery_status;
        private Integer kid_id;
        /**
         * created_date is a boxed Long, so it is null when absent and needs a check before
         * unboxing to long.
         */
        private Long created_date;
        /**
         * Coordinates are Strings, so building a numeric position means parsing both, and the
         * parsing throws on malformed text.
         */
        private String latitude;
        private Integer geo_coordinates_id;
        private Integer parent_id;

        public Data() {
        }

        public String getBattery_status() {
            return battery_status;
        }

        public Long getCreated_date() {
            return created_date;
        }

        public Integer getGeo_coordinates_id() {
            return geo_coordinates_id;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public void setBattery_status(String battery_status) {
            this.battery_status = battery_status;
        }

        public void setCreated_date(Long created_date) {
            this.created_date = created_date;
        }

        public void setGeo_coordinates_id(Integer geo_coordinates_id) {
            this.geo_coordinates_id = geo_coordinates_id;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setParent_id(Integer parent_id) {
            this.parent_id = parent_id;
        }
    }
}
