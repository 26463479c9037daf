/*
 * Gathers purchase details, order, subscription, transaction, token, plan, product, amount,
 * purchase date and mobile number, into one bean, every field a String. It has no logic: each
 * setter stores its argument as given and each getter returns it, so all formatting and conversion
 * happen before the setters are called. @Keep guards the members against shrinking, and
 * Serializable allows Java serialization.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field stays
 * null until its setter runs.
 */
@Keep
public class Payments_Request_Model implements Serializable {

    private String orderId;
    private String subscriptionId;
    private String transactionId;
    private String purchaseToken;
    private String planKey;
    /**
     * parentId is a String here, while the reply models hold parentId as Integer, so callers
     * convert: String.valueOf(42) gives "42", and Integer.parseInt("42") turns it back.
     */
    private String parentId;
    private String planType;
    /**
     * The purchase date is passed as text, so its format is whatever the caller builds before
     * calling the setter.
     */
    private String planPurchaseDate;
    private String productId;
    private String orderItemId;
    private String typeOfPlan;
    /**
     * planAmount is also text; the setter keeps the given string as is, so "4.99" and "4.990" stay
     * distinct values.
     */
    private String planAmount;
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPlanKey() {
        return planKey;
    }

    public void setPlanKey(String planKey) {
        this.planKey = planKey;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanPurchaseDate() {
        return planPurchaseDate;
    }

    public void setPlanPurchaseDate(String planPurchaseDate) {
        this.planPurchaseDate = planPurchaseDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getTypeOfPlan() {
        return typeOfPlan;
    }

    public void setTypeOfPlan(String typeOfPlan) {
        this.typeOfPlan = typeOfPlan;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }
}
