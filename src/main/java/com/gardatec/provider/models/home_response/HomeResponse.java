/*
 * Gson maps the home reply to the provider's name, image, status codes, service radius and
 * services text, plus four lists of Orders: pending, accepted, processing and completed. Both this
 * class and Orders implement Serializable, so the whole object, with the ArrayLists that Gson
 * builds, can pass through Java serialization. toString follows the getters and prints every order
 * in full.
 */
package com.gardatec.provider.models.home_response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the shape of the class. Adding or
 * removing a member changes that value, and any copies serialized earlier then fail to
 * deserialize.
 */
public class HomeResponse implements Serializable {
    public void setAcceptedOrders(List<Orders> acceptedOrders) {
        this.acceptedOrders = acceptedOrders;
    }

    public void setCompletedOrder(List<Orders> completedOrder) {
        this.completedOrder = completedOrder;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPendingOrders(List<Orders> pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    public void setProcessingOrder(List<Orders> processingOrder) {
        this.processingOrder = processingOrder;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderProfileImage(String providerProfileImage) {
        this.providerProfileImage = providerProfileImage;
    }

    /**
     * The radius is held as a String here, while EditProfileModel holds service_radius as an int,
     * so this value must be parsed before it is used in arithmetic.
     */
    public void setProviderServiceRadius(String providerServiceRadius) {
        this.providerServiceRadius = providerServiceRadius;
    }

    /**
     * The services list is a single string rather than a List, and this class does not define how
     * the items in it are separated.
     */
    public void setProviderServicesList(String providerServicesList) {
        this.providerServicesList = providerServicesList;
    }

    public void setProviderStatus(int providerStatus) {
        this.providerStatus = providerStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The order status, current status and provider status are int codes whose values are not
     * defined in this class, and all three default to 0 when missing.
     */
    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("current_status")
    private int currentStatus;

    @SerializedName("message_code")
    private int messageCode;

    /**
     * All four order lists hold Orders objects, and each one is null, not empty, when its key is
     * missing.
     */
    @SerializedName("pending_orders")
    private List<Orders> pendingOrders;

    @SerializedName("accepted_orders")
    private List<Orders> acceptedOrders;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("message")
    private String message;

    @SerializedName("provider_status")
    private int providerStatus;

    /**
     * This key is singular (completed_order, and processing_order below), while pending_orders and
     * accepted_orders are plural. The SerializedName strings must match the JSON exactly, whatever
     * the fields are called.
     */
    @SerializedName("completed_order")
    private List<Orders> completedOrder;

    @SerializedName("provider_profile_image")
    private String providerProfileImage;

    @SerializedName("provider_services_list")
    private String providerServicesList;

    @SerializedName("status")
    private int status;

    @SerializedName("processing_order")
    private List<Orders> processingOrder;

    @SerializedName("provider_service_radius")
    private String providerServiceRadius;

    public int getMessageCode() {
        return messageCode;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<Orders> getPendingOrders() {
        return pendingOrders;
    }

    public List<Orders> getAcceptedOrders() {
        return acceptedOrders;
    }

    public String getProviderProfileImage() {
        return providerProfileImage;
    }

    public List<Orders> getCompletedOrder() {
        return completedOrder;
    }

    public String getMessage() {
        return message;
    }

    public String getProviderName() {
        return providerName;
    }

    public List<Orders> getProcessingOrder() {
        return processingOrder;
    }

    public String getProviderServiceRadius() {
        return providerServiceRadius;
    }

    public int getStatus() {
        return status;
    }

    public int getProviderStatus() {
        return providerStatus;
    }

    public String getProviderServicesList() {
        return providerServicesList;
    }

    /**
     * The output includes every order in all four lists, so its length grows with the number of
     * orders.
     */
    @Override
    public String toString() {
        return "HomeResponse(messageCode=" + getMessageCode() + ", currentStatus=" + getCurrentStatus() + ", orderStatus=" + getOrderStatus() + ", pendingOrders=" + getPendingOrders() + ", acceptedOrders=" + getAcceptedOrders() + ", providerProfileImage=" + getProviderProfileImage() + ", completedOrder=" + getCompletedOrder() + ", message=" + getMessage() + ", providerName=" + getProviderName() + ", processingOrder=" + getProcessingOrder() + ", providerServiceRadius=" + getProviderServiceRadius() + ", status=" + getStatus() + ", providerStatus=" + getProviderStatus() + ", providerServicesList=" + getProviderServicesList() + ")";
    }
}
