/*
 * Mutable, serializable holder for a child device's profile fields: identifiers, name, time zone,
 * device model, OS, network, battery, platform and image. It works like the parent request bean,
 * with one String field per value and a plain getter and setter for each, and no field is derived
 * from another. Because of @Keep, the underscore field names survive shrinking unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Update_Profile_Post_Request implements Serializable {

    /**
     * Every value, battery_status and the ids included, is held as a String, so numeric values
     * must be turned into text by the caller before they are set.
     */
    private String app_version, battery_status, fcm_id, kid_id,kid_name,kidTimeZone,model,network,os
            ,parent_id,platform_type,profileImage;

    public String getApp_version() {
        return app_version;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    /**
     * The kid id is a String here, while the profile response holds kid_id as an Integer, so a
     * caller moving ids between the two must convert them.
     */
    public String getKid_id() {
        return kid_id;
    }

    public String getKid_name() {
        return kid_name;
    }

    public String getKidTimeZone() {
        return kidTimeZone;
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

    public String getPlatform_type() {
        return platform_type;
    }

    public String getProfileImage() {
        return profileImage;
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

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public void setKid_name(String kid_name) {
        this.kid_name = kid_name;
    }

    public void setKidTimeZone(String kidTimeZone) {
        this.kidTimeZone = kidTimeZone;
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

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
