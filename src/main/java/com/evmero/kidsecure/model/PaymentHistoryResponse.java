/*
 * Holds a payment history reply: a status flag, a status code, a message and a list of Data
 * entries, each describing one recorded purchase with order, plan, amount, token and date fields.
 * The classes store values only, with no parsing or validation. The list uses a wildcard type, so
 * readers get Data elements back while the compiler refuses additions through the getter. Field
 * types are mixed, some String, some Long, some Object, so each one needs its own handling, and
 * @Keep and Serializable apply to both classes.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PaymentHistoryResponse implements Serializable {

    private Boolean status;
    private Integer status_code;
    private String message;
    /**
     * The setter accepts a List of Data or of any Data subclass; through getData() elements read
     * as Data, but add() accepts only null. The list is stored by reference, so later changes the
     * caller makes to its own list show here, and a null list makes iteration throw.
     */
    private List<? extends Data> data;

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

    public List<? extends Data> getData() {
        return data;
    }

    public void setData(List<? extends Data> data) {
        this.data = data;
    }

    /**
     * One purchase record in the history list.
     */
    @Keep
    public static class Data implements Serializable {

        private String orderId;
        /**
         * transactionId, orderItemId and subscriptionId are Object, unlike the String orderId, so
         * test their runtime type before casting or comparing.
         */
        private Object transactionId;
        private Object orderItemId;
        private Object subscriptionId;
        /**
         * planAmount is text, not a number, so totals need parsing: Double.parseDouble("4.99")
         * gives 4.99, while a non-numeric value throws NumberFormatException.
         */
        private String planAmount;
        private String purchaseToken;
        /**
         * The date fields use three different types, createdDate as Long, updatedDate and
         * planPurchaseDate as Object, planExpireDate as String, and none is converted here, so
         * each must be read in its own way.
         */
        private Long createdDate;
        private Object updatedDate;
        private String planId;
        private String planName;
        private String planExpireDate;
        private Object planPurchaseDate;
        private String typeOfPlan;
        private Integer parentId;
        /**
         * Boxed ids can be null; compare them with equals, since == on Integer compares
         * references.
         */
        private Integer googlePaymentHistoryId;
        private String mobileNumber;
        /**
         * paymentState is an unconstrained String; nothing here limits it to particular values.
         */
        private String paymentState;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Object getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Object transactionId) {
            this.transactionId = transactionId;
        }

        public Object getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(Object orderItemId) {
            this.orderItemId = orderItemId;
        }

        public Object getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(Object subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public String getPlanAmount() {
            return planAmount;
        }

        public void setPlanAmount(String planAmount) {
            this.planAmount = planAmount;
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

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanExpireDate() {
            return planExpireDate;
        }

        public void setPlanExpireDate(String planExpireDate) {
            this.planExpireDate = planExpireDate;
        }

        public Object getPlanPurchaseDate() {
            return planPurchaseDate;
        }

        public void setPlanPurchaseDate(Object planPurchaseDate) {
            this.planPurchaseDate = planPurchaseDate;
        }

        public String getTypeOfPlan() {
            return typeOfPlan;
        }

        public void setTypeOfPlan(String typeOfPlan) {
            this.typeOfPlan = typeOfPlan;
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

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getPaymentState() {
            return paymentState;
        }

        public void setPaymentState(String paymentState) {
            this.paymentState = paymentState;
        }
    }
}
