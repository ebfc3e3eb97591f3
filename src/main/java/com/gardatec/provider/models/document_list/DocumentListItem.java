package com.gardatec.provider.models.document_list;

import com.google.gson.annotations.SerializedName;

/**
 * One document a service requires. documentFile is the uploaded file's URL (null or empty until
 * uploaded); documentStatus uses the approval codes of CommonUtil.serviceStatus. The service
 * fields are copied in from the enclosing RequiredDocumentListItem by DocumentActivity.
 */
public class DocumentListItem {

    @SerializedName("document_id")
    private int documentId;

    @SerializedName("document_name")
    private String documentName;

    @SerializedName("document_file")
    private String documentFile;

    @SerializedName("document_status")
    private int documentStatus;

    @SerializedName("provider_service_id")
    private int providerServiceId;

    @SerializedName("service_cat_id")
    private int serviceCatId;

    @SerializedName("service_cat_name")
    private String serviceCatName;

    public int getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentFile() {
        return documentFile;
    }

    public int getDocumentStatus() {
        return documentStatus;
    }

    public int getProviderServiceId() {
        return providerServiceId;
    }

    public void setProviderServiceId(int providerServiceId) {
        this.providerServiceId = providerServiceId;
    }

    public void setServiceCatId(int serviceCatId) {
        this.serviceCatId = serviceCatId;
    }

    public String getServiceCatName() {
        return serviceCatName;
    }

    public void setServiceCatName(String serviceCatName) {
        this.serviceCatName = serviceCatName;
    }
}
