package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * One step of a leg; only its encoded polyline is kept.
 */
@ToString
public class StepsItem{

	@SerializedName("polyline")
	private Polyline polyline;

	public Polyline getPolyline(){
		return polyline;
	}
}
