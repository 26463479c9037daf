/*
 * Gathers a parent's sign-up details: name, contact data with verification markers, a password, a
 * profile image, a device id and a messaging id. All values are held as Strings behind plain
 * accessors, with no checks or defaults, so any field left unset stays null. Unlike the other
 * request class, it is not Serializable, so it cannot be passed as a Serializable extra. Under
 * field-name mapping, the camelCase names here become the JSON keys, unlike the snake_case keys of
 * SaveDeviceDetails_Request.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class Save_Parent_Model {

    /**
     * Every field is a String, including values such as the version id and the verification
     * markers. Callers format numbers or flags as text before setting them.
     */
    private String appversionId;
    private String countryCode;
    private String deviceUniqueId;
    private String emailId;
    /**
     * The verification markers are free-form Strings, so nothing here restricts them to particular
     * values.
     */
    private String emailVerification;
    private String fcmId;
    private String mobileNo;
    private String mobileVerification;
    private String name;
    /**
     * Held as a plain String and returned by getPassword unchanged. Nothing here transforms it.
     */
    private String password;
    private String profileImage;

    public String getAppversionId() {
        return appversionId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEmailVerification() {
        return emailVerification;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileVerification() {
        return mobileVerification;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setAppversionId(String appversionId) {
        this.appversionId = appversionId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmailVerification(String emailVerification) {
        this.emailVerification = emailVerification;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileVerification(String mobileVerification) {
        this.mobileVerification = mobileVerification;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
