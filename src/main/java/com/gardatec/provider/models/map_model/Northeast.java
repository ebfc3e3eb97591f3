/*
 * A lat/lng pair parsed by Gson, readable only through its Lombok toString.
 */
package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Northeast{

	@SerializedName("lat")
	private double lat;

	@SerializedName("lng")
	private double lng;
}
