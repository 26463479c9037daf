/*
 * Mutable, serializable holder for the parent-account fields that go into a profile update
 * request. Every field is a String that stays null until its setter is called, and nothing is
 * validated, trimmed or converted on the way in or out. Callers fill it through the setters and
 * read it back through the getters, and each getter returns exactly the value last set. @Keep
 * stops the code shrinker from removing or renaming the class and its members, so the field names
 * stay as written at runtime.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Update_Parent_Request_Model implements Serializable {

    /**
     * All thirteen values share one declaration, so each starts as null, and a field the caller
     * never sets is carried as null rather than as an empty string.
     */
    private String appversionId, countryCode, countryName, deviceUniqueId, emailId, emailVerificationStatus,
            fcmId, mobileNo, mobileVerificationStatus, name, parentId, password, profileImage;

    public String getAppversionId() {
        return appversionId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getEmailId() {
        return emailId;
    }

    /**
     * Returns the stored String unchanged despite the "is" prefix, so the caller gets whatever
     * text was set, or null, and never a boolean.
     */
    public String isEmailVerificationStatus() {
        return emailVerificationStatus;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Like isEmailVerificationStatus, returns the raw String status with no parsing or default.
     */
    public String isMobileVerificationStatus() {
        return mobileVerificationStatus;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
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

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmailVerificationStatus(String emailVerificationStatus) {
        this.emailVerificationStatus = emailVerificationStatus;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileVerificationStatus(String mobileVerificationStatus) {
        this.mobileVerificationStatus = mobileVerificationStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Stores the password text exactly as given, with no hashing or checking in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
