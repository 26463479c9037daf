/*
 * Holds the reply to a parent profile update: a Boolean status, a message, a status code and a
 * nested Data record with the parent's account, verification and subscription values. Both classes
 * only store values; getters return the field as set and setters replace it, with no checks. Many
 * Data fields are typed Object, so their runtime type depends on whatever populated them, and
 * reading code must test the type before casting. @Keep protects the members from shrinking, and
 * Serializable allows Java serialization of the whole tree.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field or public method changes it, and reading back an older
 * serialized copy then fails with InvalidClassException.
 */
@Keep
public class Parent_Profie_Update_Res_Model implements Serializable {

    /**
     * Boxed Boolean: null if never set, and auto-unboxing a null here throws NullPointerException.
     */
    private Boolean status;
    private Data data;
    private String message;
    /**
     * Integer rather than int, so an absent code stays null instead of reading as 0; compare it
     * with equals, not ==.
     */
    private Integer status_code;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    /**
     * Profile and subscription record for one parent; Serializable like its outer class so the
     * reply serializes as a whole.
     */
    @Keep
    public static class Data implements Serializable {

        private String emailVerificationStatus;
        /**
         * Typed Object, so it may hold a String, a number, a map or null depending on how it was
         * filled; test with instanceof before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object alreadySubscriptionStatus;
        /**
         * parentId is Integer here, so it can be null and needs equals for comparison.
         */
        private Integer parentId;
        private String appversionId;
        private Object planKey;
        /**
         * name is Object while mobileNo and emailId are String; code that needs text must convert
         * it, and String.valueOf on a null reference gives the four-letter text "null" rather than
         * an empty string.
         */
        private Object name;
        private Object countryCode;
        private Object deviceUniqueId;
        private Object mobileVerificationStatus;
        private Object paidOrNot;
        private Object transactionId;
        /**
         * remainingDays is boxed, so arithmetic such as remainingDays - 1 throws
         * NullPointerException when the value was never set.
         */
        private Integer remainingDays;
        private Object planId;
        private Object cancelStatus;
        private String mobileNo;
        private Object planName;
        /**
         * The subscription status fields are free-form Strings with no allowed values enforced
         * here; compare with the constant on the left of equals so a null field yields false
         * instead of throwing.
         */
        private String subscriptionType;
        private Object expiredStatus;
        private Object purchaseDate;
        private Object planPrice;
        private String emailId;
        private String profilePic;
        private String subscriptionStatus;

        public String getEmailVerificationStatus() {
            return emailVerificationStatus;
        }

        public void setEmailVerificationStatus(String emailVerificationStatus) {
            this.emailVerificationStatus = emailVerificationStatus;
        }

        public Object getAlreadySubscriptionStatus() {
            return alreadySubscriptionStatus;
        }

        public void setAlreadySubscriptionStatus(Object alreadySubscriptionStatus) {
            this.alreadySubscriptionStatus = alreadySubscriptionStatus;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public String getAppversionId() {
            return appversionId;
        }

        public void setAppversionId(String appversionId) {
            this.appversionId = appversionId;
        }

        public Object getPlanKey() {
            return planKey;
        }

        public void setPlanKey(Object planKey) {
            this.planKey = planKey;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        public Object getDeviceUniqueId() {
            return deviceUniqueId;
        }

        public void setDeviceUniqueId(Object deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
        }

        public Object getMobileVerificationStatus() {
            return mobileVerificationStatus;
        }

        public void setMobileVerificationStatus(Object mobileVerificationStatus) {
            this.mobileVerificationStatus = mobileVerificationStatus;
        }

        public Object getPaidOrNot() {
            return paidOrNot;
        }

        public void setPaidOrNot(Object paidOrNot) {
            this.paidOrNot = paidOrNot;
        }

        public Object getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Object transactionId) {
            this.transactionId = transactionId;
        }

        public Integer getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(Integer remainingDays) {
            this.remainingDays = remainingDays;
        }

        public Object getPlanId() {
            return planId;
        }

        public void setPlanId(Object planId) {
            this.planId = planId;
        }

        public Object getCancelStatus() {
            return cancelStatus;
        }

        public void setCancelStatus(Object cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public Object getPlanName() {
            return planName;
        }

        public void setPlanName(Object planName) {
            this.planName = planName;
        }

        public String getSubscriptionType() {
            return subscriptionType;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public Object getExpiredStatus() {
            return expiredStatus;
        }

        public void setExpiredStatus(Object expiredStatus) {
            this.expiredStatus = expiredStatus;
        }

        public Object getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(Object purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public Object getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(Object planPrice) {
            this.planPrice = planPrice;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public void setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }
    }
}
