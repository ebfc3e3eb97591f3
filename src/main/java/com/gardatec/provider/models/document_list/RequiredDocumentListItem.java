/*
 * Represents one service category inside DocumentListResponse: the category id and name, a
 * provider-service id, and the list of documents for that category. Each field is bound to its
 * snake_case JSON key through SerializedName.
 */
package com.gardatec.provider.models.document_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequiredDocumentListItem {

    @SerializedName("service_cat_name")
    private String serviceCatName;

    /**
     * This is an int field, so a missing key leaves it at 0 rather than null, and a real id of
     * zero cannot be told apart from an absent one.
     */
    @SerializedName("provider_service_id")
    private int providerServiceId;

    /**
     * Holds DocumentListItem objects from this package, and stays null when the key is missing.
     */
    @SerializedName("document_list")
    private List<DocumentListItem> documentList;

    @SerializedName("service_cat_id")
    private int serviceCatId;


    public String getServiceCatName() {
        return serviceCatName;
    }

    public void setServiceCatName(String serviceCatName) {
        this.serviceCatName = serviceCatName;
    }

    public int getProviderServiceId() {
        return providerServiceId;
    }

    public void setProviderServiceId(int providerServiceId) {
        this.providerServiceId = providerServiceId;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes to it shows
     * up in this object.
     */
    public List<DocumentListItem> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<DocumentListItem> documentList) {
        this.documentList = documentList;
    }

    public int getServiceCatId() {
        return serviceCatId;
    }

    public void setServiceCatId(int serviceCatId) {
        this.serviceCatId = serviceCatId;
    }
}
