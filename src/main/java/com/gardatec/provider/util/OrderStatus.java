/*
 * Enumerates order states, from NEW through the PROCESSING steps to FINISH, COMPLETED or FAILED.
 */
package com.gardatec.provider.util;

public enum OrderStatus {
    NEW,ACCEPTED,SCHEDULE_ACCEPTED,REJECTED,CANCEL,PROCESSING,PROCESSING_ARRIVED,PROCESSING_START_WORK,FINISH,COMPLETED,FAILED;
}
