/*
 * Holds the reply to saving a payment: a status flag, a code, a message and a Data object. That
 * Data object groups one payment-history record and a list of per-feature subscription-history
 * records. Each nested type is Serializable and @Keep, so the whole tree can be serialized and
 * survives shrinking. Nothing here converts values: amounts and most dates arrive as Strings, some
 * fields are plain Object, and all are nullable boxed or reference types. Callers must parse and
 * null-check what they read. With no @SerializedName, field-name mapping such as Gson's reads each
 * JSON key exactly as the field is spelled, including capitalised ones.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SavePaymentResponse_Model implements Serializable {

    /**
     * Null when the reply has no data section. Check it before reaching the nested history
     * objects.
     */
    private Data data;

    private String message;

    private Boolean status;

    private Integer status_code;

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

    @Keep
    public static class Data implements Serializable {
        /**
         * The field shares its name, capital letter included, with the nested class. Java tells
         * them apart by context, and the qualified type name keeps the declaration readable. Under
         * field-name mapping, the JSON key is the capitalised "GooglePaymentHistory", so renaming
         * the field to camelCase would stop it binding.
         */
        private SavePaymentResponse_Model.Data.GooglePaymentHistory GooglePaymentHistory;

        /**
         * A wildcard list with a capitalised field name, like the field above. Setters accept
         * lists of subtypes, and callers read elements from it but cannot add non-null ones. It is
         * null if the reply omits it.
         */
        private List<? extends SavePaymentResponse_Model.Data.UserSubscriptionHistory> UserSubscriptionHistory;

        public SavePaymentResponse_Model.Data.GooglePaymentHistory getGooglePaymentHistory() {
            return GooglePaymentHistory;
        }

        public List<? extends SavePaymentResponse_Model.Data.UserSubscriptionHistory> getUserSubscriptionHistory() {
            return UserSubscriptionHistory;
        }

        public void setGooglePaymentHistory(SavePaymentResponse_Model.Data.GooglePaymentHistory GooglePaymentHistory) {
            this.GooglePaymentHistory = GooglePaymentHistory;
        }

        public void setUserSubscriptionHistory(List<? extends SavePaymentResponse_Model.Data.UserSubscriptionHistory> UserSubscriptionHistory) {
            this.UserSubscriptionHistory = UserSubscriptionHistory;
        }

        /**
         * One payment record. It pairs the ids and tokens of a purchase with the plan's name, key,
         * type, amount and dates. It must stay Serializable, because serializing the outer reply
         * reaches it through Data.
         */
        @Keep
        public static class GooglePaymentHistory implements Serializable {

            /**
             * The only Long date in this record. The plan dates below are Strings and updatedDate
             * is Object, so each date needs its own handling.
             */
            private Long createdDate;

            private Integer googlePaymentHistoryId;

            private String mobileNumber;

            private String orderId;

            private String orderItemId;

            /**
             * Integer, matching parentId in the device reply, so it is nullable and limited to the
             * int range.
             */
            private Integer parentId;

            /**
             * Declared Object, so it holds whatever type the converter produced. Check its type
             * before casting or comparing.
             */
            private Object paymentState;

            /**
             * Kept as a String, so any arithmetic needs parsing first, and a null or non-numeric
             * value fails at that parse.
             */
            private String planAmount;

            /**
             * The purchase and expiry dates are Strings with no parsing here. Their format is
             * whatever the server sends, so comparing them needs conversion first.
             */
            private String planExpireDate;

            private String planKey;

            private String planName;

            private String planPurchaseDate;

            private String productId;

            /**
             * Stored exactly as received, with no checks. It is nullable like the other id strings
             * in this record.
             */
            private String purchaseToken;

            private String subscriptionId;

            private String transactionId;

            private String typeOfPlan;

            /**
             * Declared Object like the other updatedDate fields, so its runtime type depends on
             * the converter.
             */
            private Object updatedDate;

            public Long getCreatedDate() {
                return createdDate;
            }

            public Integer getGooglePaymentHistoryId() {
                return googlePaymentHistoryId;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public Integer getParentId() {
                return parentId;
            }

            public Object getPaymentState() {
                return paymentState;
            }

            public String getPlanAmount() {
                return planAmount;
            }

            public String getPlanExpireDate() {
                return planExpireDate;
            }

            public String getPlanKey() {
                return planKey;
            }

            public String getPlanName() {
                return planName;
            }

            public String getPlanPurchaseDate() {
                return planPurchaseDate;
            }

            public String getProductId() {
                return productId;
            }

            public String getPurchaseToken() {
                return purchaseToken;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public String getTypeOfPlan() {
                return typeOfPlan;
            }

            public Object getUpdatedDate() {
                return updatedDate;
            }

            public void setCreatedDate(Long createdDate) {
                this.createdDate = createdDate;
            }

            public void setGooglePaymentHistoryId(Integer googlePaymentHistoryId) {
                this.googlePaymentHistoryId = googlePaymentHistoryId;
            }

            public void setMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public void setPaymentState(Object paymentState) {
                this.paymentState = paymentState;
            }

            public void setPlanAmount(String planAmount) {
                this.planAmount = planAmount;
            }

            public void setPlanExpireDate(String planExpireDate) {
                this.planExpireDate = planExpireDate;
            }

            public void setPlanKey(String planKey) {
                this.planKey = planKey;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setPlanPurchaseDate(String planPurchaseDate) {
                this.planPurchaseDate = planPurchaseDate;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setPurchaseToken(String purchaseToken) {
                this.purchaseToken = purchaseToken;
            }

            public void setSubscriptionId(String subscriptionId) {
                this.subscriptionId = subscriptionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public void setTypeOfPlan(String typeOfPlan) {
                this.typeOfPlan = typeOfPlan;
            }

            public void setUpdatedDate(Object updatedDate) {
                this.updatedDate = updatedDate;
            }
        }

        /**
         * One subscription record per feature, identified by featureKey and featureName, with its
         * amounts, free flags and state. The records arrive as the list in Data and must stay
         * Serializable for the same reason as the payment record.
         */
        @Keep
        public static class UserSubscriptionHistory implements Serializable {
            /**
             * basicAmount is an Object while fullAmount is a String, so the two amounts cannot be
             * handled the same way. Check the type of basicAmount before using it.
             */
            private Object basicAmount;

            private String featureKey;

            private String featureName;

            /**
             * A String, not a Boolean, so any flag meaning has to be read by comparing text.
             */
            private String free;

            private String fullAmount;

            private Integer parentId;

            private Object subscriptionState;

            /**
             * The A and B variants have different types, Object and String. Read each one on its
             * own terms.
             */
            private Object thirtyDaysFreeTrailA;

            private String thirtyDaysFreeTrailB;

            /**
             * Integer, so it is nullable. Use equals, not ==, to compare it with another boxed id.
             */
            private Integer userSubscriptionHistoryId;

            public Object getBasicAmount() {
                return basicAmount;
            }

            public String getFeatureKey() {
                return featureKey;
            }

            public String getFeatureName() {
                return featureName;
            }

            public String getFree() {
                return free;
            }

            public String getFullAmount() {
                return fullAmount;
            }

            public Integer getParentId() {
                return parentId;
            }

            public Object getSubscriptionState() {
                return subscriptionState;
            }

            public Object getThirtyDaysFreeTrailA() {
                return thirtyDaysFreeTrailA;
            }

            public String getThirtyDaysFreeTrailB() {
                return thirtyDaysFreeTrailB;
            }

            public Integer getUserSubscriptionHistoryId() {
                return userSubscriptionHistoryId;
            }

            public void setBasicAmount(Object basicAmount) {
                this.basicAmount = basicAmount;
            }

            public void setFeatureKey(String featureKey) {
                this.featureKey = featureKey;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public void setFree(String free) {
                this.free = free;
            }

            public void setFullAmount(String fullAmount) {
                this.fullAmount = fullAmount;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public void setSubscriptionState(Object subscriptionState) {
                this.subscriptionState = subscriptionState;
            }

            public void setThirtyDaysFreeTrailA(Object thirtyDaysFreeTrailA) {
                this.thirtyDaysFreeTrailA = thirtyDaysFreeTrailA;
            }

            public void setThirtyDaysFreeTrailB(String thirtyDaysFreeTrailB) {
                this.thirtyDaysFreeTrailB = thirtyDaysFreeTrailB;
            }

            public void setUserSubscriptionHistoryId(Integer userSubscriptionHistoryId) {
                this.userSubscriptionHistoryId = userSubscriptionHistoryId;
            }
        }
    }
}
