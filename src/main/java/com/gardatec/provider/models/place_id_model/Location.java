/*
 * A place's coordinates in degrees; when its key is missing, Gson leaves lat or lng at 0.0.
 */
package com.gardatec.provider.models.place_id_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Location{

	@SerializedName("lat")
	private double lat;

	@SerializedName("lng")
	private double lng;

	public double getLat(){
		return lat;
	}

	public double getLng(){
		return lng;
	}
}
