package com.gardatec.provider.models.order_history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of order-history: the provider's past orders.
 */
public class OrderHistoryResponse {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("order_list")
    private List<OrderHistoryItem> orderList;

    @Override
    public String toString() {
        return "OrderHistoryResponse(messageCode=" + getMessageCode() + ", message=" + getMessage() + ", status=" + getStatus() + ", orderList=" + getOrderList() + ")";
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderList(List<OrderHistoryItem> orderList) {
        this.orderList = orderList;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderHistoryItem> getOrderList() {
        return orderList;
    }
}
