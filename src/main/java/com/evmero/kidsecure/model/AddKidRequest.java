/*
 * Serializable bean for the values sent when adding a kid: parent_id, kid_name, app version,
 * battery status, fcm_id, device model, network and OS. Each is a String set and read through
 * plain accessors, and @Keep stops code shrinking from removing or renaming the class, so the
 * snake_case field names stay as written.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddKidRequest implements Serializable {

    /**
     * All eight fields start null and change only through their setters; no value is checked or
     * trimmed.
     */
    private String parent_id;
    private String kid_name;
    private String app_version;
    private String battery_status;
    private String fcm_id;
    private String model;
    private String network;
    private String os;


    public String getApp_version() {
        return app_version;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public String getFcm_id() {
        return fcm_id;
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

    public String getParent_id() {
        return parent_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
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

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
