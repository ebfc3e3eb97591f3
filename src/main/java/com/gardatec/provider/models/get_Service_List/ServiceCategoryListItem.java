/*
 * Holds one service category from GetServiceList: its id and name come from the JSON, and the
 * client sets a checked flag to track which categories are selected.
 */
package com.gardatec.provider.models.get_Service_List;

import com.google.gson.annotations.SerializedName;

public class ServiceCategoryListItem {

    public void setServiceCatId(int serviceCatId) {
        this.serviceCatId = serviceCatId;
    }

    public void setServiceCatName(String serviceCatName) {
        this.serviceCatName = serviceCatName;
    }

    @SerializedName("service_cat_name")
    private String serviceCatName;

    /**
     * This field has no SerializedName, so Gson reads and writes it under the key "isChecked", and
     * it stays false when the input does not contain that key.
     */
    private boolean isChecked;

    public String getServiceCatName() {
        return serviceCatName;
    }

    public int getServiceCatId() {
        return serviceCatId;
    }

    /**
     * This field is declared after the getters, which makes no difference to Gson, because Gson
     * binds by annotation and field name.
     */
    @SerializedName("service_cat_id")
    private int serviceCatId;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "ServiceCategoryListItem(isChecked=" + isChecked() + ", serviceCatName=" + getServiceCatName() + ", serviceCatId=" + getServiceCatId() + ")";
    }
}
