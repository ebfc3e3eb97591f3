package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Northeast{

	@SerializedName("lat")
	private double lat;

	@SerializedName("lng")
	private double lng;

	public void setLat(double lat){
		this.lat = lat;
	}

	public void setLng(double lng){
		this.lng = lng;
	}

	public double getLat(){
		return lat;
	}

	public double getLng(){
		return lng;
	}
}
