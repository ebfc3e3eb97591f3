package com.gardatec.provider.models;

import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope (status, message_code, message): alone for calls that return nothing else,
 * extended by replies that carry a list.
 */
public class BaseModel {

	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private int status;

	public int getMessageCode(){
		return messageCode;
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
