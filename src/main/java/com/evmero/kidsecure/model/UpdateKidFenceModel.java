/*
 * Models a response holding a message, a status flag, a numeric code and a list of Data rows. Each
 * row links a fence, by id and name, to a kid and a kid-fence record, together with one app's
 * management id, lookup id, name, package and image URL. The classes are Serializable beans marked
 * @Keep, with no logic.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateKidFenceModel implements Serializable {


    private String message;
    private Boolean status;
    private Integer status_code;
    /**
     * Because of the ? extends Data wildcard, rows can be read from getData() but not added to it;
     * build a List<Data> and pass it to setData instead.
     */
    private List<? extends Data> data;

    public String getMessage() {
        return message;
    }

    @Keep
    public static class Data implements Serializable {

        private String app_image_url;
        private Integer app_lkp_id;
        private Integer app_management_id;
        private String app_name;
        /**
         * fence_id is a String while kid_fence_id and kid_id are Integer. Comparing the fence id
         * with those numeric ids needs a conversion, and the Integer ids are null, not 0, when
         * never set.
         */
        private String fence_id;
        private String fence_name;
        private Integer kid_fence_id;
        private Integer kid_id;
        private String package_name;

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

        public String getFence_id() {
            return fence_id;
        }

        public String getFence_name() {
            return fence_name;
        }

        public Integer getKid_fence_id() {
            return kid_fence_id;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public String getPackage_name() {
            return package_name;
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

        public void setFence_id(String fence_id) {
            this.fence_id = fence_id;
        }

        public void setFence_name(String fence_name) {
            this.fence_name = fence_name;
        }

        public void setKid_fence_id(Integer kid_fence_id) {
            this.kid_fence_id = kid_fence_id;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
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

    public void setData(List<? extends UpdateKidFenceModel.Data> data) {
        this.data = data;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }
}
