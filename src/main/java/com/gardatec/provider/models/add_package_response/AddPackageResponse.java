/*
 * Gson-mapped reply to an add-package call, carrying message, message_code and status. JSON keys
 * that are absent leave the ints at 0 and the message null.
 */
package com.gardatec.provider.models.add_package_response;

import com.google.gson.annotations.SerializedName;

public class AddPackageResponse{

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
	 * The output lists messageCode first, which differs from the declaration order of the fields.
	 */
	@Override
 	public String toString(){
		return 
			"AddPackageResponse(" + 
			"messageCode=" + messageCode + 
			", message=" + message + 
			", status=" + status + 
			")";
		}
}
