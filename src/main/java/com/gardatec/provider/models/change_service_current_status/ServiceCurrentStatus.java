/*
 * Gson-mapped reply to a change of service status, holding message, message_code and status.
 * Absent keys leave the ints at 0 and the message null.
 */
package com.gardatec.provider.models.change_service_current_status;

import com.google.gson.annotations.SerializedName;

public class ServiceCurrentStatus{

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
	 * Puts messageCode first, and a missing message appears as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"ServiceCurrentStatus(" + 
			"messageCode=" + messageCode + 
			", message=" + message + 
			", status=" + status + 
			")";
		}
}
