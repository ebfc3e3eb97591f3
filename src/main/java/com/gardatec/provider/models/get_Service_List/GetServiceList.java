/*
 * Gson maps this reply to a list of service categories, each one a ServiceCategoryListItem,
 * together with a message, a status and a message code. toString goes through the getters, so its
 * output includes each item's own toString, with the client-side checked flag.
 */
package com.gardatec.provider.models.get_Service_List;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetServiceList {

    @SerializedName("message_code")
    private int messageCode;

    /**
     * This field is null when the key is absent, and the setter and getter share the same list
     * instance without copying it.
     */
    @SerializedName("service_category_list")
    private List<ServiceCategoryListItem> serviceCategoryList;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    /**
     * The list is printed through List.toString, for example
     * "[ServiceCategoryListItem(isChecked=false, serviceCatName=..., serviceCatId=3)]".
     */
    @Override
    public String toString() {
        return "GetServiceList(messageCode=" + getMessageCode() + ", serviceCategoryList=" + getServiceCategoryList() + ", message=" + getMessage() + ", status=" + getStatus() + ")";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setServiceCategoryList(List<ServiceCategoryListItem> serviceCategoryList) {
        this.serviceCategoryList = serviceCategoryList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public List<ServiceCategoryListItem> getServiceCategoryList() {
        return serviceCategoryList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
