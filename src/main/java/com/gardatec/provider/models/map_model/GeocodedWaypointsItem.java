/*
 * Gson fills one geocoded waypoint of a Directions reply; there are no getters, so the Lombok
 * @ToString is its only output.
 */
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
}
