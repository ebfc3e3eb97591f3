package com.gardatec.provider.models.package_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * Reply of package-list and delete-package: the provider service's packages grouped by category.
 */
@ToString
public class PackageListResponse{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	/**
	 * Null, not empty, when the key is absent.
	 */
	@SerializedName("package_list")
	private List<PackageListItem> packageList;

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setPackageList(List<PackageListItem> packageList){
		this.packageList = packageList;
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

	public List<PackageListItem> getPackageList(){
		return packageList;
	}
}
