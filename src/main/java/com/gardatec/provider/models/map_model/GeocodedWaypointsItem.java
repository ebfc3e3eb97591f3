package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class GeocodedWaypointsItem{

	@SerializedName("geocoder_status")
	private String geocoderStatus;

	@SerializedName("place_id")
	private String placeId;

	@SerializedName("types")
	private List<String> types;

	public void setGeocoderStatus(String geocoderStatus){
		this.geocoderStatus = geocoderStatus;
	}

	public void setPlaceId(String placeId){
		this.placeId = placeId;
	}

	public void setTypes(List<String> types){
		this.types = types;
	}

	public String getGeocoderStatus(){
		return geocoderStatus;
	}

	public String getPlaceId(){
		return placeId;
	}

	public List<String> getTypes(){
		return types;
	}
}
