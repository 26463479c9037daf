/*
 * Holds a user-record reply as plain data. An outer object carries a message, a Boolean status, an
 * Integer status code and a list of nested Data records, and each record carries account, contact,
 * verification and subscription values. Nothing is computed here. Each member is a field with a
 * getter and a setter that store and return the reference as given, with no copying, checking or
 * defaults, so every unset field reads as null. Both classes implement Serializable and carry
 * @Keep, which stops the shrinker from removing or renaming them or their members in release
 * builds.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetuserData implements Serializable
{

    /**
     * Typed with an upper-bounded wildcard, so code holding this list can read elements as Data
     * but cannot add anything except null through it; build a List<Data> and pass it to setData to
     * fill it.
     */
    private List<? extends Data> data;
    private String message;
    /**
     * Boxed Boolean: null when unset, and unboxing it in an if or into a boolean throws
     * NullPointerException, so test for null first or use Boolean.TRUE.equals.
     */
    private Boolean status;
    /**
     * Also boxed, so null is possible, and comparing two Integer codes with == compares references
     * outside the small cached range; use equals or intValue.
     */
    private Integer status_code;

    /**
     * Returns the same list object that was stored, so changes made through it by another holder
     * are seen here; may be null.
     */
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

    /**
     * Accepts a List of Data or of any Data subclass, because of the wildcard parameter.
     */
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
     * Declares no serialVersionUID, so the runtime derives one from the class shape, and adding,
     * removing or retyping a field stops earlier serialized copies from reading back.
     */
    @Keep
    public static class Data implements Serializable{

        /**
         * Object-typed fields accept any value and need a cast to use; serializing a Data fails
         * with NotSerializableException if one of them holds an object that is not Serializable.
         */
        private Object alreadySubscriptionStatus;
        private String appversionId;
        private Object cancelStatus;
        private String countryCode;
        private String countryName;
        private Object deviceUniqueId;
        private String emailId;
        private String emailVerificationStatus;
        private Object expiredStatus;
        private String mobileNo;
        private String mobileVerificationStatus;
        private String name;
        private Object paidOrNot;
        /**
         * parentId and remainingDays are boxed Integers, null until set, so guard before any
         * arithmetic.
         */
        private Integer parentId;
        private String pin;
        private Object planId;
        private Object planKey;
        private Object planName;
        private Object planPrice;
        private String profilePic;
        private Object purchaseDate;
        private Integer remainingDays;
        private String subscriptionStatus;
        private String subscriptionType;
        private Object transactionId;
        private Object userSubscriptionHistory;

        /**
         * Object-typed getters such as this one return whatever the setter last stored, with no
         * conversion.
         */
        public Object getAlreadySubscriptionStatus() {
            return alreadySubscriptionStatus;
        }

        public String getAppversionId() {
            return appversionId;
        }

        public Object getCancelStatus() {
            return cancelStatus;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public Object getDeviceUniqueId() {
            return deviceUniqueId;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getEmailVerificationStatus() {
            return emailVerificationStatus;
        }

        public Object getExpiredStatus() {
            return expiredStatus;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getMobileVerificationStatus() {
            return mobileVerificationStatus;
        }

        public String getName() {
            return name;
        }

        public Object getPaidOrNot() {
            return paidOrNot;
        }

        public Integer getParentId() {
            return parentId;
        }

        public String getPin() {
            return pin;
        }

        public Object getPlanId() {
            return planId;
        }

        public Object getPlanKey() {
            return planKey;
        }

        public Object getPlanName() {
            return planName;
        }

        public Object getPlanPrice() {
            return planPrice;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public Object getPurchaseDate() {
            return purchaseDate;
        }

        public Integer getRemainingDays() {
            return remainingDays;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public String getSubscriptionType() {
            return subscriptionType;
        }

        public Object getTransactionId() {
            return transactionId;
        }

        public Object getUserSubscriptionHistory() {
            return userSubscriptionHistory;
        }

        public void setAlreadySubscriptionStatus(Object alreadySubscriptionStatus) {
            this.alreadySubscriptionStatus = alreadySubscriptionStatus;
        }

        public void setAppversionId(String appversionId) {
            this.appversionId = appversionId;
        }

        public void setCancelStatus(Object cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDeviceUniqueId(Object deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setEmailVerificationStatus(String emailVerificationStatus) {
            this.emailVerificationStatus = emailVerificationStatus;
        }

        public void setExpiredStatus(Object expiredStatus) {
            this.expiredStatus = expiredStatus;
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

        public void setPaidOrNot(Object paidOrNot) {
            this.paidOrNot = paidOrNot;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setPlanId(Object planId) {
            this.planId = planId;
        }

        public void setPlanKey(Object planKey) {
            this.planKey = planKey;
        }

        public void setPlanName(Object planName) {
            this.planName = planName;
        }

        public void setPlanPrice(Object planPrice) {
            this.planPrice = planPrice;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setPurchaseDate(Object purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public void setRemainingDays(Integer remainingDays) {
            this.remainingDays = remainingDays;
        }

        public void setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public void setTransactionId(Object transactionId) {
            this.transactionId = transactionId;
        }

        /**
         * Like every setter here, assigns the reference directly with no validation; passing null
         * clears the field.
         */
        public void setUserSubscriptionHistory(Object userSubscriptionHistory) {
            this.userSubscriptionHistory = userSubscriptionHistory;
        }
    }

}
