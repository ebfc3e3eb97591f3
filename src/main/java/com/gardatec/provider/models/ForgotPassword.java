/*
 * Gson-mapped result of a password-reset request. Each field binds to a snake_case JSON key
 * through @SerializedName, so Gson fills it directly by reflection rather than through the
 * setters.
 */
package com.gardatec.provider.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword {

	@SerializedName("provider_id")
	private int providerId;
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private int status;

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setProviderId(int providerId){
		this.providerId = providerId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getProviderId(){
		return providerId;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Builds a debug string in declaration order. A missing message prints as null and missing
	 * ints print as 0.
	 */
	@Override
 	public String toString(){
		return 
			"ForgotPassword(" + 
			"providerId=" + providerId + 
			", messageCode=" + messageCode + 
			", message=" + message + 
			", status=" + status + 
			")";
		}
}
