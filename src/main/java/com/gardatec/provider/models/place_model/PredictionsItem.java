package com.gardatec.provider.models.place_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * One suggestion: the text shown and the place id used to fetch its details.
 */
@ToString
public class PredictionsItem{

	@SerializedName("description")
	private String description;

	@SerializedName("place_id")
	private String placeId;

	public String getDescription(){
		return description;
	}

	public String getPlaceId(){
		return placeId;
	}
}
