/*
 * Read-only Gson model of an authentication reply. Gson writes every field by reflection from its
 * snake_case JSON key, and callers read the values back only through getters, because the class
 * has no setters or constructor. Besides the provider's profile and location data, it carries an
 * access token plus the message, message_code and status fields that the other response models
 * share.
 */
package com.gardatec.provider.models.auth_model;

import com.google.gson.annotations.SerializedName;

/**
 * Silences unused-member warnings, because the fields are assigned only by Gson through
 * reflection, which the compiler cannot see.
 */
@SuppressWarnings("unused")
public class AuthModel{

	@SerializedName("address")
	private String address;
	@SerializedName("landmark")
	private String landmark;
	@SerializedName("select_currency")
	private String selectCurrency;
	/**
	 * Gender arrives as an int code, unlike the boolean flag in Customers, and a missing key
	 * yields 0.
	 */
	@SerializedName("gender")
	private int gender;
	@SerializedName("login_type")
	private String loginType;
	@SerializedName("provider_verified")
	private int providerVerified;
	@SerializedName("select_language")
	private String selectLanguage;
	/**
	 * Latitude and longitude arrive together as one string, and nothing here parses them into
	 * numbers.
	 */
	@SerializedName("lat_long")
	private String latLong;
	@SerializedName("message")
	private String message;
	@SerializedName("contact_number")
	private String contactNumber;
	/**
	 * Stays null when the reply omits access_token, so check it before use.
	 */
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("profile_image")
	private String profileImage;
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("provider_current_status")
	private int providerCurrentStatus;
	@SerializedName("select_country_code")
	private String selectCountryCode;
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

	public String getAddress(){
		return address;
	}

	public String getLandmark() {
		return landmark;
	}

	public String getSelectCurrency() {
		return selectCurrency;
	}

	public int getGender(){
		return gender;
	}

	public String getLoginType(){
		return loginType;
	}

	public int getProviderVerified(){
		return providerVerified;
	}

	public String getSelectLanguage(){
		return selectLanguage;
	}

	public String getLatLong(){
		return latLong;
	}

	public String getMessage(){
		return message;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public String getAccessToken(){
		return accessToken;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public int getProviderCurrentStatus(){
		return providerCurrentStatus;
	}

	public String getSelectCountryCode(){
		return selectCountryCode;
	}

	public int getServiceRadius(){
		return serviceRadius;
	}

	public int getProviderId(){
		return providerId;
	}

	public String getProviderName(){
		return providerName;
	}

	public String getEmail(){
		return email;
	}

	public int getStatus(){
		return status;
	}

}
