/*
 * Carries a server reply listing one kid's apps as rows with ids, names, an image URL, a status
 * flag and dates, along with an overall status, code and message. It only stores values, with no
 * checks or conversions. It has no serialization annotations, so with a field-name mapper such as
 * Gson the snake_case field names must match the JSON keys exactly. Serializable lets the reply
 * and its nested rows be passed through Java serialization.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RestrictedToAllowedAppsModel implements Serializable {


    /**
     * The wildcard list accepts lists of Data subtypes on set, but blocks adding non-null elements
     * through the getter's type. The field is null until set.
     */
    private List<? extends Data> data;

    private String message;

    private Boolean status;

    /**
     * Boxed, so the value is null when absent. Compare it with equals or null-check it before
     * unboxing.
     */
    private Integer status_code;

    public List<? extends Data> getData() {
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

    public void setData(List<? extends Data> data) {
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

    /**
     * Each row describes one app entry. It must stay Serializable itself, because serializing the
     * outer reply serializes every row in the list.
     */
    @Keep
    public static class Data implements Serializable {
        private String app_image_url;

        private Integer app_lkp_id;

        private Integer app_management_id;

        private String app_name;

        /**
         * A Long, unlike updated_date, so a numeric value is expected here. It is still nullable.
         */
        private Long created_date;

        private Integer kid_id;

        private String package_name;

        /**
         * A per-row flag, separate from the reply's own status field of the same name.
         */
        private Boolean status;

        /**
         * Declared Object, so it holds whatever type the converter produced, or null. Callers must
         * check its type before casting.
         */
        private Object updated_date;

        public String getApp_image_url() {
            return app_image_url;
        }

        public Integer getApp_lkp_id() {
            return app_lkp_id;
        }

        public Integer getApp_management_id() {
            return app_management_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public Long getCreated_date() {
            return created_date;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public Boolean getStatus() {
            return status;
        }

        public Object getUpdated_date() {
            return updated_date;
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

        public void setCreated_date(Long created_date) {
            this.created_date = created_date;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setUpdated_date(Object updated_date) {
            this.updated_date = updated_date;
        }
    }
}
