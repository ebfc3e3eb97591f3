/*
 * Gson fills one entry of OrderHistoryResponse.orderList, and no field has a setter, so an item
 * keeps its parsed values. Absent keys leave Java defaults: 0 for the int fields, 0.0 for
 * totalAmount and null for the strings.
 */
package com.gardatec.provider.models.order_history;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the order history. orderId opens the order's details.
 */
public class OrderHistoryItem {

    @SerializedName("order_id")
    private int orderId;

    /**
     * The order number as text, kept apart from the numeric orderId.
     */
    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("service_cat_name")
    private String serviceCatName;

    /**
     * Text, not a list, as in home_response.Orders.
     */
    @SerializedName("order_package_list")
    private String orderPackageList;

    /**
     * A double, so repeated sums of amounts can carry binary rounding.
     */
    @SerializedName("total_amount")
    private double totalAmount;

    /**
     * An int code with no mapping in this class; an absent key reads as 0.
     */
    @SerializedName("order_status")
    private int orderStatus;

    @Override
    public String toString() {
        // Lists all seven fields, with strings printed as they are, so a null shows as "null".
        return "OrderHistoryItem(orderId=" + orderId + ", orderNo=" + orderNo + ", customerName=" + customerName + ", serviceCatName=" + serviceCatName + ", orderPackageList=" + orderPackageList + ", totalAmount=" + totalAmount + ", orderStatus=" + orderStatus + ")";
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getServiceCatName() {
        return serviceCatName;
    }

    public String getOrderPackageList() {
        return orderPackageList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
