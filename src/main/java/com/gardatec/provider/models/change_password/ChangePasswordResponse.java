/*
 * Gson-bound reply to a change-password request, holding message, message_code and status. The
 * setters allow building one by hand, while Gson fills the fields directly.
 */
package com.gardatec.provider.models.change_password;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse{

	@SerializedName("message")
	private String message;
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("status")
	private int status;

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setStatus(int status){
		this.status = status;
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
	 * Lists messageCode before message rather than in declaration order, and a null message prints
	 * as null.
	 */
	@Override
 	public String toString(){
		return 
			"ChangePasswordResponse(" + 
			"messageCode=" + messageCode + 
			", message=" + message + 
			", status=" + status + 
			")";
		}
}
