/*
 * Holds the reply to a payment: a status flag, a status code, a message and a Data object that
 * pairs one GooglePaymentHistory record with a list of UserSubscriptionHistory entries. Data flows
 * outer reply to Data to the payment record and the subscription list, and any level may be null,
 * so readers check each step before descending. All four classes are plain beans with getters and
 * setters and no logic, marked @Keep against shrinking and Serializable so the whole tree can be
 * written with Java serialization.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Payments_Response_Model implements Serializable {

    private Boolean status;
    private Integer status_code;
    private String message;
    /**
     * Null when the reply had no payload; both nested getters fail if called through a null
     * reference.
     */
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Groups one payment record with the subscription rows for the same reply.
     */
    @Keep
    public static class Data implements Serializable {

        /**
         * The field has the same name as the nested type; where Java could read a simple name as
         * either a variable or a type it picks the variable, so inside Data a bare
         * GooglePaymentHistory before a dot means this field, and Data.GooglePaymentHistory names
         * the type.
         */
        private GooglePaymentHistory GooglePaymentHistory;
        /**
         * Wildcard list: elements read as UserSubscriptionHistory, but add() through the getter
         * accepts only null. The setter keeps the caller's list by reference.
         */
        private List<? extends UserSubscriptionHistory> UserSubscriptionHistory;

        public GooglePaymentHistory getGooglePaymentHistory() {
            return GooglePaymentHistory;
        }

        public void setGooglePaymentHistory(GooglePaymentHistory GooglePaymentHistory) {
            this.GooglePaymentHistory = GooglePaymentHistory;
        }

        public List<? extends UserSubscriptionHistory> getUserSubscriptionHistory() {
            return UserSubscriptionHistory;
        }

        public void setUserSubscriptionHistory(List<? extends UserSubscriptionHistory> UserSubscriptionHistory) {
            this.UserSubscriptionHistory = UserSubscriptionHistory;
        }

        /**
         * One payment record; unlike PaymentHistoryResponse.Data, its ids are String and its price
         * is a Double.
         */
        @Keep
        public static class GooglePaymentHistory implements Serializable {

            private String orderId;
            private String transactionId;
            private String orderItemId;
            private String subscriptionId;
            /**
             * totalPrice is a Double, unlike the String amounts in the other payment models;
             * binary floating point makes 0.1 + 0.2 give 0.30000000000000004, so exact money sums
             * need BigDecimal, and a null value throws on unboxing.
             */
            private Double totalPrice;
            private String purchaseToken;
            /**
             * createdDate is a Long while updatedDate is Object and both plan dates are String;
             * none is converted here.
             */
            private Long createdDate;
            private Object updatedDate;
            private String planExpireDate;
            private String planPurchaseDate;
            private String typeOfPlan;
            /**
             * isPaymentDone is a String, not a Boolean, so test it with equals against the
             * expected text rather than using it as a flag.
             */
            private String isPaymentDone;
            private Integer parentId;
            private Integer googlePaymentHistoryId;
            /**
             * trailedOrSubscribed is free text with no allowed values enforced by this class.
             */
            private String trailedOrSubscribed;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public void setSubscriptionId(String subscriptionId) {
                this.subscriptionId = subscriptionId;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getPurchaseToken() {
                return purchaseToken;
            }

            public void setPurchaseToken(String purchaseToken) {
                this.purchaseToken = purchaseToken;
            }

            public Long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(Long createdDate) {
                this.createdDate = createdDate;
            }

            public Object getUpdatedDate() {
                return updatedDate;
            }

            public void setUpdatedDate(Object updatedDate) {
                this.updatedDate = updatedDate;
            }

            public String getPlanExpireDate() {
                return planExpireDate;
            }

            public void setPlanExpireDate(String planExpireDate) {
                this.planExpireDate = planExpireDate;
            }

            public String getPlanPurchaseDate() {
                return planPurchaseDate;
            }

            public void setPlanPurchaseDate(String planPurchaseDate) {
                this.planPurchaseDate = planPurchaseDate;
            }

            public String getTypeOfPlan() {
                return typeOfPlan;
            }

            public void setTypeOfPlan(String typeOfPlan) {
                this.typeOfPlan = typeOfPlan;
            }

            public String getIsPaymentDone() {
                return isPaymentDone;
            }

            public void setIsPaymentDone(String isPaymentDone) {
                this.isPaymentDone = isPaymentDone;
            }

            public Integer getParentId() {
                return parentId;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public Integer getGooglePaymentHistoryId() {
                return googlePaymentHistoryId;
            }

            public void setGooglePaymentHistoryId(Integer googlePaymentHistoryId) {
                this.googlePaymentHistoryId = googlePaymentHistoryId;
            }

            public String getTrailedOrSubscribed() {
                return trailedOrSubscribed;
            }

            public void setTrailedOrSubscribed(String trailedOrSubscribed) {
                this.trailedOrSubscribed = trailedOrSubscribed;
            }

        }

        /**
         * One subscription row per feature, with per-plan amount fields and a free marker.
         */
        @Keep
        public static class UserSubscriptionHistory implements Serializable {

            /**
             * The amount fields are Object, so they may hold text, a number or null; check with
             * instanceof Number or instanceof String before use, since a blind cast throws
             * ClassCastException.
             */
            private Object thirtyDaysFreeTrailB;
            private Object thirtyDaysFreeTrailA;
            private Object fullAmount;
            private String featureName;
            /**
             * free is a String rather than a boolean, so reading it as a flag needs a text
             * comparison.
             */
            private String free;
            private Integer userSubscriptionHistoryId;
            private Integer parentId;
            private Object basicAmount;

            public Object getThirtyDaysFreeTrailB() {
                return thirtyDaysFreeTrailB;
            }

            public void setThirtyDaysFreeTrailB(Object thirtyDaysFreeTrailB) {
                this.thirtyDaysFreeTrailB = thirtyDaysFreeTrailB;
            }

            public Object getThirtyDaysFreeTrailA() {
                return thirtyDaysFreeTrailA;
            }

            public void setThirtyDaysFreeTrailA(Object thirtyDaysFreeTrailA) {
                this.thirtyDaysFreeTrailA = thirtyDaysFreeTrailA;
            }

            public Object getFullAmount() {
                return fullAmount;
            }

            public void setFullAmount(Object fullAmount) {
                this.fullAmount = fullAmount;
            }

            public String getFeatureName() {
                return featureName;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public String getFree() {
                return free;
            }

            public void setFree(String free) {
                this.free = free;
            }

            public Integer getUserSubscriptionHistoryId() {
                return userSubscriptionHistoryId;
            }

            public void setUserSubscriptionHistoryId(Integer userSubscriptionHistoryId) {
                this.userSubscriptionHistoryId = userSubscriptionHistoryId;
            }

            public Integer getParentId() {
                return parentId;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public Object getBasicAmount() {
                return basicAmount;
            }

            public void setBasicAmount(Object basicAmount) {
                this.basicAmount = basicAmount;
            }
        }
    }
}
