/*
 * Holds the reply to a PIN change: a message, a numeric status code, a boolean status flag and one
 * nested Data record of account and subscription fields. Both levels have only private fields with
 * paired getters and setters. A caller or a reflection-based mapper fills them through the setters
 * and reads them back unchanged, and no method validates or converts anything. Neither type
 * declares a serialVersionUID, so the runtime derives one from the class shape, and adding or
 * renaming a field stops older serialized copies from being read back.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChangePIN_Response implements Serializable {

    private String message;
    /**
     * status_code and status are boxed, so they stay null until set, and unboxing getStatus()
     * straight into a boolean then throws NullPointerException.
     */
    private Integer status_code;
    private Boolean status;
    /**
     * A single Data object rather than a list, so one reply carries one account record or null.
     */
    private Data data;

    public Data getData() {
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

    public void setData(Data data) {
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
     * Static nested class, so a Data can be built and serialized without an enclosing
     * ChangePIN_Response instance.
     */
    @Keep
    public static class Data implements Serializable {
        /**
         * Fields typed Object keep whatever value they are given, with no cast, so callers must
         * check the runtime type with instanceof before using expiredStatus, paidOrNot, planId or
         * the other Object fields.
         */
        private Object expiredStatus;
        private String mobileNo;
        private Object paidOrNot;
        private Object planId;
        /**
         * remainingDays is a boxed Integer, so arithmetic on it needs a null check first.
         */
        private Integer remainingDays;
        private Object cancelStatus;
        /**
         * Verification and subscription statuses are plain Strings rather than booleans, so tests
         * on them compare text with equals.
         */
        private String mobileVerificationStatus;
        private Object planName;
        private String name;
        private Object planKey;
        private String deviceUniqueId;
        private Object countryName;
        private Object alreadySubscriptionStatus;
        private Object transactionId;
        private Object purchaseDate;
        private String appversionId;
        private String countryCode;
        private Object userSubscriptionHistory;
        private String emailVerificationStatus;
        /**
         * parentId is an Integer here, while ChangePinRequestModel.parentId is a String. Moving
         * the id into a request therefore needs a conversion such as String.valueOf, which yields
         * the text "null" for a null Integer.
         */
        private Integer parentId;
        private Object planPrice;
        private String subscriptionType;
        private String subscriptionStatus;
        private String emailId;

        /**
         * profilePic is kept as a String, and nothing in this class loads or checks it.
         */
        private String profilePic;

        /**
         * Getters return the stored reference itself, so a caller holding this Data sees any later
         * setter changes.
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

        public Object getCountryName() {
            return countryName;
        }

        public String getDeviceUniqueId() {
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

        /**
         * Setters assign without checks, so null, empty or repeated values are stored as given and
         * replace the previous value.
         */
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

        public void setCountryName(Object countryName) {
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

        public void setUserSubscriptionHistory(Object userSubscriptionHistory) {
            this.userSubscriptionHistory = userSubscriptionHistory;
        }
    }
}
