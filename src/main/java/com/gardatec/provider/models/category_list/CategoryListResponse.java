/*
 * Gson-mapped category reply. The category_list array becomes a List of CategoryListItem, next to
 * the message, message_code and status fields.
 */
package com.gardatec.provider.models.category_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CategoryListResponse{

	/**
	 * This is null, not empty, when the key is missing from the JSON, so guard before iterating.
	 */
	@SerializedName("category_list")
	private List<CategoryListItem> categoryList;
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private int status;

	/**
	 * Stores the caller's list reference as given, without copying it.
	 */
	public void setCategoryList(List<CategoryListItem> categoryList){
		this.categoryList = categoryList;
	}

	public List<CategoryListItem> getCategoryList(){
		return categoryList;
	}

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
	 * Prints the list through its own toString, so the item text depends on CategoryListItem's
	 * toString.
	 */
	@Override
 	public String toString(){
		return 
			"CategoryListResponse(" + 
			"categoryList=" + categoryList + 
			", messageCode=" + messageCode + 
			", message=" + message + 
			", status=" + status + 
			")";
		}
}
