/*
 * Gson model of a service-list reply: the base fields it inherits from BaseModel plus the list
 * under provider_service_list, read back through the getter.
 */
package com.gardatec.provider.models.provider_services;

import com.gardatec.provider.models.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of provider-service-list, add-services and remove-service: the provider's services after
 * the call.
 */
public class ProviderServiceList extends BaseModel {

    /**
     * Gson leaves this null, not empty, when the key is absent.
     */
    @SerializedName("provider_service_list")
    private List<ProviderServiceListItem> providerServiceList;

    @Override
    public String toString() {
        // Wraps BaseModel's own text so logs show inherited and list fields together.
        return "ProviderServiceList(" + super.toString() + ", providerServiceList=" + providerServiceList + ")";
    }

    public List<ProviderServiceListItem> getProviderServiceList() {
        return providerServiceList;
    }
}
