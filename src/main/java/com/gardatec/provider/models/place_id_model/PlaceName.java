package com.gardatec.provider.models.place_id_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * Place Details reply. result is null when the key is absent.
 */
@ToString
public class PlaceName{

	@SerializedName("result")
	private Result result;

	@SerializedName("status")
	private String status;

	public void setResult(Result result){
		this.result = result;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public Result getResult(){
		return result;
	}

	public String getStatus(){
		return status;
	}
}
