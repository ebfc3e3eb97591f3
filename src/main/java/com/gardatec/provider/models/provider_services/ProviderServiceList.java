package com.gardatec.provider.models.provider_services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of provider-service-list, add-services and remove-service: the provider's services after
 * the call.
 */
public class ProviderServiceList {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("provider_service_list")
    private List<ProviderServiceListItem> providerServiceList;

    @Override
    public String toString() {
        return "ProviderServiceList(messageCode=" + getMessageCode() + ", message=" + getMessage() + ", status=" + getStatus() + ", providerServiceList=" + getProviderServiceList() + ")";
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

    public void setProviderServiceList(List<ProviderServiceListItem> providerServiceList) {
        this.providerServiceList = providerServiceList;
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

    public List<ProviderServiceListItem> getProviderServiceList() {
        return providerServiceList;
    }
}
