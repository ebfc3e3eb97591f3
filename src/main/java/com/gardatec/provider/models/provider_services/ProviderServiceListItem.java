/*
 * Gson fills each entry of ProviderServiceList.providerServiceList. serviceCatId is parsed but has
 * no getter, and currentStatus is the only field with a setter, so the on/off switch is the one
 * value that can change after parsing.
 */
package com.gardatec.provider.models.provider_services;

import com.google.gson.annotations.SerializedName;

/**
 * One service the provider offers. serviceStatus is the approval code read by
 * CommonUtil.serviceStatus (0 pending, 1 approved, 2 blocked, 3 rejected); currentStatus is the
 * on/off switch (1 on, 0 off).
 */
public class ProviderServiceListItem {

    /**
     * Kept apart from serviceCatId: this id is the provider's own service entry, and serviceCatId
     * is the category it belongs to.
     */
    @SerializedName("provider_service_id")
    private int providerServiceId;

    @SerializedName("service_cat_id")
    private int serviceCatId;

    @SerializedName("service_cat_name")
    private String serviceCatName;

    @SerializedName("service_status")
    private int serviceStatus;

    /**
     * An absent key reads as 0, which under the rule above means off.
     */
    @SerializedName("current_status")
    private int currentStatus;

    @Override
    public String toString() {
        // Prints all five fields, including serviceCatId, which has no getter.
        return "ProviderServiceListItem(providerServiceId=" + providerServiceId + ", serviceCatId=" + serviceCatId + ", serviceCatName=" + serviceCatName + ", serviceStatus=" + serviceStatus + ", currentStatus=" + currentStatus + ")";
    }

    /**
     * Takes any int; nothing here limits it to 1 or 0.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getProviderServiceId() {
        return providerServiceId;
    }

    public String getServiceCatName() {
        return serviceCatName;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }
}
