/*
 * Gson maps one order entry from HomeResponse: its number and id, service category, total payment,
 * status, type and payment codes, customer name, package list, several date and time strings, and
 * a combined location string. Apart from the money amount, values are stored as received, with
 * strings kept raw and ints or longs for codes and ids. toString reads every field back through
 * the getters.
 */
package com.gardatec.provider.models.home_response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable because it is nested inside HomeResponse, and serializing a HomeResponse
 * that holds orders would otherwise throw NotSerializableException.
 */
public class Orders implements Serializable {

    /**
     * The order number is a long, while the order id below is an int, so the order number can hold
     * values above 2,147,483,647.
     */
    @SerializedName("order_no")
    private long orderNo;

    @SerializedName("service_cat_name")
    private String serviceCatName;

    /**
     * The amount is held as a binary double, so 0.1 plus 0.2 gives 0.30000000000000004; format it
     * to fixed decimals before showing it.
     */
    @SerializedName("total_pay")
    private double totalPay;

    @SerializedName("order_status")
    private int orderStatus;

    /**
     * The package list arrives as a single string, not as an array of items.
     */
    @SerializedName("order_package_list")
    private String orderPackageList;

    @SerializedName("customer_name")
    private String customerName;

    /**
     * The service time, the scheduled date-time and the separate scheduled date and time fields
     * are all raw strings, and none of them is parsed or checked against the others here.
     */
    @SerializedName("service_date_time")
    private String serviceDateTime;

    @SerializedName("schedule_order_date_time")
    private String scheduleOrderDateTime;

    @SerializedName("schedule_order_date")
    private String scheduleOrderDate;

    @SerializedName("schedule_order_time")
    private String scheduleOrderTime;

    /**
     * This is an int id, so it reads 0 when the key is absent.
     */
    @SerializedName("order_id")
    private int orderId;

    /**
     * The order type, payment type and payment status are int codes whose values are not defined
     * in this class.
     */
    @SerializedName("order_type")
    private int orderType;

    @SerializedName("order_payment_type")
    private int orderPaymentType;

    @SerializedName("order_payment_status")
    private int orderPaymentStatus;

    /**
     * Latitude and longitude are combined in one string, and this class does not define the
     * separator between them.
     */
    @SerializedName("lat_long")
    private String latLong;

    @Override
    public String toString() {
        // Prints all fifteen fields through their getters, and null strings appear as "null".
        return "Orders(orderNo=" + getOrderNo() + ", serviceCatName=" + getServiceCatName() + ", totalPay=" + getTotalPay() + ", orderStatus=" + getOrderStatus() + ", orderPackageList=" + getOrderPackageList() + ", customerName=" + getCustomerName() + ", serviceDateTime=" + getServiceDateTime() + ", scheduleOrderDateTime=" + getScheduleOrderDateTime() + ", scheduleOrderDate=" + getScheduleOrderDate() + ", scheduleOrderTime=" + getScheduleOrderTime() + ", orderId=" + getOrderId() + ", orderType=" + getOrderType() + ", orderPaymentType=" + getOrderPaymentType() + ", orderPaymentStatus=" + getOrderPaymentStatus() + ", latLong=" + getLatLong() + ")";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPackageList(String orderPackageList) {
        this.orderPackageList = orderPackageList;
    }

    public void setOrderPaymentStatus(int orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public void setOrderPaymentType(int orderPaymentType) {
        this.orderPaymentType = orderPaymentType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setScheduleOrderDate(String scheduleOrderDate) {
        this.scheduleOrderDate = scheduleOrderDate;
    }

    public void setScheduleOrderDateTime(String scheduleOrderDateTime) {
        this.scheduleOrderDateTime = scheduleOrderDateTime;
    }

    public void setScheduleOrderTime(String scheduleOrderTime) {
        this.scheduleOrderTime = scheduleOrderTime;
    }

    public void setServiceCatName(String serviceCatName) {
        this.serviceCatName = serviceCatName;
    }

    public void setServiceDateTime(String serviceDateTime) {
        this.serviceDateTime = serviceDateTime;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * Returns the long order number, which stays separate from the int returned by getOrderId.
     */
    public long getOrderNo() {
        return orderNo;
    }

    public String getServiceCatName() {
        return serviceCatName;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderPackageList() {
        return orderPackageList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getServiceDateTime() {
        return serviceDateTime;
    }

    public String getScheduleOrderDateTime() {
        return scheduleOrderDateTime;
    }

    public String getScheduleOrderDate() {
        return scheduleOrderDate;
    }

    public String getScheduleOrderTime() {
        return scheduleOrderTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderPaymentType() {
        return orderPaymentType;
    }

    public int getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public String getLatLong() {
        return latLong;
    }
}
