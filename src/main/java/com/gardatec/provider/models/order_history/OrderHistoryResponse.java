/*
 * Gson fills orderList from the order_list key, beside the status and message codes inherited from
 * BaseModel; toString puts the envelope's text before the list.
 */
package com.gardatec.provider.models.order_history;

import com.gardatec.provider.models.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of order-history: the provider's past orders.
 */
public class OrderHistoryResponse extends BaseModel {

    /**
     * Null, not empty, when the reply lacks the key.
     */
    @SerializedName("order_list")
    private List<OrderHistoryItem> orderList;

    @Override
    public String toString() {
        return "OrderHistoryResponse(" + super.toString() + ", orderList=" + orderList + ")";
    }

    public List<OrderHistoryItem> getOrderList() {
        return orderList;
    }
}
