/*
 * Holds the body of a login reply as Gson reads it from JSON. Each field is bound to the
 * snake_case key named in its @SerializedName. The public setters and getters let the rest of the
 * app read or overwrite those values after parsing. Lombok's @ToString builds a toString that
 * prints every field. A key missing from the JSON leaves its field at the Java default, so ints
 * read 0 and strings read null.
 */
package com.gardatec.provider.models.login_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * Gson fills the private fields directly by reflection, not through the setters below, so logic
 * added to a setter will not run on parsed data.
 */
@ToString
public class LoginResponse {

    @SerializedName("address")
    private String address;

    /**
     * Kept as a raw int code, and this class gives its values no meaning. An absent key also
     * yields 0, so a 0 cannot tell a sent value from a missing one.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("login_type")
    private String loginType;

    /**
     * Both coordinates arrive in one string; nothing here splits or checks it, so callers must
     * parse it themselves.
     */
    @SerializedName("lat_long")
    private String latLong;

    @SerializedName("message")
    private String message;

    @SerializedName("contact_number")
    private String contactNumber;

    /**
     * Copied from the reply without change; setAccessToken can overwrite it on the same object.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * messageCode and message are stored side by side; this class never checks one against the
     * other.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("provider_current_status")
    private int providerCurrentStatus;

    @SerializedName("service_radius")
    private int serviceRadius;

    @SerializedName("provider_id")
    private int providerId;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("email")
    private String email;

    @SerializedName("status")
    private int status;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProviderCurrentStatus(int providerCurrentStatus) {
        this.providerCurrentStatus = providerCurrentStatus;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setServiceRadius(int serviceRadius) {
        this.serviceRadius = serviceRadius;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getAddress() {
        return address;
    }

    public int getGender() {
        return gender;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLatLong() {
        return latLong;
    }

    public String getMessage() {
        return message;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getProviderCurrentStatus() {
        return providerCurrentStatus;
    }

    public int getServiceRadius() {
        return serviceRadius;
    }

    public int getProviderId() {
        return providerId;
    }


    public String getProviderName() {
        return providerName;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }
}
