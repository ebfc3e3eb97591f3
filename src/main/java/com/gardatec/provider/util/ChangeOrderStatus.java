/*
 * Named integer codes for order status changes, from accept, reject and cancel through scheduled,
 * ongoing, arrived, processing and completed.
 */
package com.gardatec.provider.util;

public class ChangeOrderStatus {
    public static final int CHANGE_ORDER_ACCEPT = 2;
    public static final int CHANGE_ORDER_REJECT = 4;
    public static final int CHANGE_ORDER_CANCLE = 5;
    public static final int CHANGE_ORDER_SCHEDULED_CONFIRMED_ORDER = 3;
    public static final int CHANGE_ORDER_START_PROCESSING = 8;
    public static final int CHANGE_ORDER_COMPLETED = 9;
    public static final int ONGOING_ORDER = 6;
    public static final int ARRIVED_ORDER = 7;

}
