/*
 * Carries a device's details as eleven String fields (ids, name, time zone, device and app info,
 * fcm_id, IMEI) that are set one by one through setters and read back through getters, with no
 * validation, conversion or defaults. Every field stays null until its setter runs, and because
 * the ids are Strings here, numeric ids must be turned into text before they are set. The class is
 * Serializable without a serialVersionUID and is kept whole by @Keep.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class IMEI_Change_Request_Model implements Serializable {

    public String getApp_version() {
        return app_version;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public String getImei() {
        return imei;
    }

    public String getKidTimeZone() {
        return kidTimeZone;
    }

    public String getKid_id() {
        return kid_id;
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

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKidTimeZone(String kidTimeZone) {
        this.kidTimeZone = kidTimeZone;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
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


    /**
     * Fields sit after the accessors. Their position has no effect on behaviour, but the default
     * serialVersionUID depends on which fields exist and their types.
     */
    private String app_version;
    private String battery_status;
    private String fcm_id;
    private String imei;
    private String kidTimeZone;
    private String kid_id;
    private String kid_name;
    private String model;
    private String network;
    private String os;
    private String parent_id;




}
