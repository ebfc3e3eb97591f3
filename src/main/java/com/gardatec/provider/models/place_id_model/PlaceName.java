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

	public Result getResult(){
		return result;
	}
}
