/*
 * Holds a response made of a message, a status flag, a numeric status code and one nested Data
 * record carrying a parent's profile and subscription fields. Data in turn holds a list of
 * UserSubscriptionHistory entries, each describing one plan feature row. Every class is a plain
 * bean that only stores and returns values. All three are marked @Keep, so code shrinking keeps
 * them and their member names intact. All three implement Serializable, so a filled instance can
 * travel whole through Java serialization, nested list included, provided the list object itself
 * is serializable.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Save_Parent_Response_Model implements Serializable {

    /**
     * status and status_code are boxed types, so they stay null until set, and unboxing a null
     * status in a test such as if (getStatus()) throws NullPointerException.
     */
    private String message;
    /**
     * A single object, not a list; getData() returns null until setData is called, so callers
     * reading profile fields must check it first.
     */
    private Data data;
    private Boolean status;
    private Integer status_code;

    public String getMessage() {
        return message;
    }

    /**
     * Snapshot of the parent's profile and subscription. Every field is a reference type, so a
     * value that was never set reads back as null rather than 0 or false.
     */
    @Keep
    public static class Data implements Serializable {

        private String planId;
        private String transactionId;
        private String appversionId;
        private String planName;
        private String planPrice;
        private String profilePic;
        /**
         * Elements are the nested UserSubscriptionHistory class below; the getter returns the
         * stored list itself, so changes made through it show up in this object.
         */
        private List<UserSubscriptionHistory> userSubscriptionHistory;
        private String planKey;
        /**
         * Typed Object, so it accepts any value; code reading it must check the runtime type with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object deviceUniqueId;
        private String emailVerificationStatus;
        private Integer parentId;
        private String mobileVerificationStatus;
        private String name;
        private String mobileNo;
        /**
         * subscriptionStatus, cancelStatus, paidOrNot, alreadySubscriptionStatus and expiredStatus
         * are all Strings, not booleans, so any check on them is a text comparison, and equals is
         * case-sensitive.
         */
        private String subscriptionStatus;
        private String cancelStatus;
        /**
         * A boxed Long whose unit is not fixed by this class; calling longValue() on it, or
         * unboxing it, while it is null throws NullPointerException.
         */
        private Long purchaseDate;
        private String countryCode;
        private String subscriptionType;
        private String paidOrNot;
        private String alreadySubscriptionStatus;
        private String emailId;
        /**
         * Integer, not int: a missing value is null, and assigning getRemainingDays() to an int
         * then throws NullPointerException, so compare against null first.
         */
        private Integer remainingDays;
        private String expiredStatus;
        private String countryName;

        public String getPlanId() {
            return planId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getAppversionId() {
            return appversionId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public List<UserSubscriptionHistory> getUserSubscriptionHistory() {
            return userSubscriptionHistory;
        }

        public String getPlanKey() {
            return planKey;
        }

        public Object getDeviceUniqueId() {
            return deviceUniqueId;
        }

        public String getEmailVerificationStatus() {
            return emailVerificationStatus;
        }

        public Integer getParentId() {
            return parentId;
        }

        public String getMobileVerificationStatus() {
            return mobileVerificationStatus;
        }

        public String getName() {
            return name;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public String getCancelStatus() {
            return cancelStatus;
        }

        public Long getPurchaseDate() {
            return purchaseDate;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getSubscriptionType() {
            return subscriptionType;
        }

        public String getPaidOrNot() {
            return paidOrNot;
        }

        public String getAlreadySubscriptionStatus() {
            return alreadySubscriptionStatus;
        }

        public String getEmailId() {
            return emailId;
        }

        public Integer getRemainingDays() {
            return remainingDays;
        }

        public String getExpiredStatus() {
            return expiredStatus;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setAppversionId(String appversionId) {
            this.appversionId = appversionId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setUserSubscriptionHistory(List<UserSubscriptionHistory> userSubscriptionHistory) {
            this.userSubscriptionHistory = userSubscriptionHistory;
        }

        public void setPlanKey(String planKey) {
            this.planKey = planKey;
        }

        public void setDeviceUniqueId(Object deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
        }

        public void setEmailVerificationStatus(String emailVerificationStatus) {
            this.emailVerificationStatus = emailVerificationStatus;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setMobileVerificationStatus(String mobileVerificationStatus) {
            this.mobileVerificationStatus = mobileVerificationStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }

        public void setCancelStatus(String cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setPurchaseDate(Long purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public void setPaidOrNot(String paidOrNot) {
            this.paidOrNot = paidOrNot;
        }

        public void setAlreadySubscriptionStatus(String alreadySubscriptionStatus) {
            this.alreadySubscriptionStatus = alreadySubscriptionStatus;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setRemainingDays(Integer remainingDays) {
            this.remainingDays = remainingDays;
        }

        public void setExpiredStatus(String expiredStatus) {
            this.expiredStatus = expiredStatus;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        /**
         * One history row pairing a plan key with a feature key and name plus two amount fields;
         * its parentId is stored separately from the outer Data's parentId.
         */
        @Keep
        public static class UserSubscriptionHistory implements Serializable {

            private String planKey;
            private String featureKey;
            /**
             * free is a String, so its meaning rests on the text it holds rather than on a boolean
             * value.
             */
            private String free;
            /**
             * basicAmount is Object while fullAmount is String, so the two cannot be compared or
             * added without first checking basicAmount's type and converting both.
             */
            private Object basicAmount;
            private String fullAmount;
            private String featureName;
            private Integer parentId;

            public String getPlanKey() {
                return planKey;
            }

            public String getFeatureKey() {
                return featureKey;
            }

            public String getFree() {
                return free;
            }

            public Object getBasicAmount() {
                return basicAmount;
            }

            public String getFullAmount() {
                return fullAmount;
            }

            public String getFeatureName() {
                return featureName;
            }

            public Integer getParentId() {
                return parentId;
            }

            public void setPlanKey(String planKey) {
                this.planKey = planKey;
            }

            public void setFeatureKey(String featureKey) {
                this.featureKey = featureKey;
            }

            public void setFree(String free) {
                this.free = free;
            }

            public void setBasicAmount(Object basicAmount) {
                this.basicAmount = basicAmount;
            }

            public void setFullAmount(String fullAmount) {
                this.fullAmount = fullAmount;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

        }

    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }
}
