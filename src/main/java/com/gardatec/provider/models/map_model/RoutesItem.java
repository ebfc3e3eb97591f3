package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * One Directions route. legs is null, not empty, when the key is absent.
 */
@ToString
public class RoutesItem{

	@SerializedName("summary")
	private String summary;

	@SerializedName("legs")
	private List<LegsItem> legs;

	@SerializedName("overview_polyline")
	private OverviewPolyline overviewPolyline;

	@SerializedName("bounds")
	private Bounds bounds;

	public List<LegsItem> getLegs(){
		return legs;
	}
}
