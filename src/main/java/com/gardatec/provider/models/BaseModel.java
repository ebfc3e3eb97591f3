package com.gardatec.provider.models;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply envelope (status, message_code, message) for calls that return nothing else.
 */
public class BaseModel {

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

	@Override
	public String toString(){
		return
			"BaseModel(" +
			"messageCode=" + messageCode +
			", message=" + message +
			", status=" + status +
			")";
	}
}
