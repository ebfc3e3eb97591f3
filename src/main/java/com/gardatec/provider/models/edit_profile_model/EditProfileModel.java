/*
 * Gson maps this class to a provider profile: name, gender code, address, latitude and longitude
 * as text, service radius and profile image. The message, status and message code of the reply
 * come with it. Gson writes the fields directly, and the order of declarations in the class makes
 * no difference to that mapping. toString reads every value back through the getters.
 */
package com.gardatec.provider.models.edit_profile_model;

import com.google.gson.annotations.SerializedName;

public class EditProfileModel {

    /**
     * Gender is stored as an int code, and the meaning of each value is not defined in this class.
     */
    public void setProviderGender(int providerGender) {
        this.providerGender = providerGender;
    }

    /**
     * Builds the text from the getters, so if a getter were changed to compute its value, this
     * output would change too. Null strings appear as "null", because string concatenation never
     * throws on null.
     */
    @Override
    public String toString() {
        return "EditProfileModel(providerGender=" + getProviderGender() + ", providerAddress=" + getProviderAddress() + ", messageCode=" + getMessageCode() + ", serviceRadius=" + getServiceRadius() + ", providerProfileImage=" + getProviderProfileImage() + ", providerLat=" + getProviderLat() + ", message=" + getMessage() + ", providerName=" + getProviderName() + ", providerLong=" + getProviderLong() + ", status=" + getStatus() + ")";
    }

    /**
     * The empty public constructor gives Gson and callers a no-argument way to create an instance
     * before any fields are set.
     */
    public EditProfileModel() {

    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setProviderAddress(String providerAddress) {
        this.providerAddress = providerAddress;
    }

    /**
     * Coordinates are kept as the strings that were received, so any code that needs numbers must
     * parse them and handle null or malformed text.
     */
    public void setProviderLat(String providerLat) {
        this.providerLat = providerLat;
    }

    public void setProviderLong(String providerLong) {
        this.providerLong = providerLong;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderProfileImage(String providerProfileImage) {
        this.providerProfileImage = providerProfileImage;
    }

    /**
     * The radius is a whole-number int, and Gson's int reader fails if the JSON value has a
     * fractional part, for example 5.5.
     */
    public void setServiceRadius(int serviceRadius) {
        this.serviceRadius = serviceRadius;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The primitive fields here (gender, message code, service radius and status) read as 0
     * whenever their keys are absent.
     */
    @SerializedName("provider_gender")
    private int providerGender;

    @SerializedName("provider_address")
    private String providerAddress;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("service_radius")
    private int serviceRadius;

    @SerializedName("provider_profile_image")
    private String providerProfileImage;

    @SerializedName("provider_lat")
    private String providerLat;

    @SerializedName("message")
    private String message;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("provider_long")
    private String providerLong;

    @SerializedName("status")
    private int status;

    public int getProviderGender() {
        return providerGender;
    }

    public String getProviderAddress() {
        return providerAddress;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getServiceRadius() {
        return serviceRadius;
    }

    public String getProviderProfileImage() {
        return providerProfileImage;
    }

    public String getProviderLat() {
        return providerLat;
    }

    public String getMessage() {
        return message;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderLong() {
        return providerLong;
    }

    public int getStatus() {
        return status;
    }
}
