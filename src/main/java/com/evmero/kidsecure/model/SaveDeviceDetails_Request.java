/*
 * Collects device and app details, with the kid and parent they belong to, as one Serializable
 * request body. Every field is a String with a plain accessor and no validation, so callers must
 * fill each value before sending. Without @SerializedName, field-name mapping such as Gson's turns
 * the snake_case names straight into the JSON keys, so renaming a field changes the request.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaveDeviceDetails_Request implements Serializable {

    private String app_version;

    private String device_model;

    private String device_name;

    private String device_unique_id;

    /**
     * A String like every other field here, so the value is passed through unformatted and may be
     * null if unset.
     */
    private String imei;

    /**
     * These ids are Strings in the request, while SaveDeviceDetails_Response.Data returns parentId
     * as an Integer. Callers convert between the two forms themselves.
     */
    private String kid_id;

    private String os_version;

    private String parent_id;

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_unique_id() {
        return device_unique_id;
    }

    public String getImei() {
        return imei;
    }

    public String getKid_id() {
        return kid_id;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_unique_id(String device_unique_id) {
        this.device_unique_id = device_unique_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
