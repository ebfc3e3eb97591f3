/*
 * Two corner objects of a map area, southwest and northeast, read by Gson from the matching JSON
 * keys; either stays null when its key is missing.
 */
package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Bounds{

	@SerializedName("southwest")
	private Southwest southwest;

	@SerializedName("northeast")
	private Northeast northeast;

	public void setNortheast(Northeast northeast){
		this.northeast = northeast;
	}

	public void setSouthwest(Southwest southwest){
		this.southwest = southwest;
	}


	public Southwest getSouthwest(){
		return southwest;
	}

	public Northeast getNortheast(){
		return northeast;
	}
}
