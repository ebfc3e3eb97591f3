/*
 * One Place Details result. name is parsed but has no getter, and getGeometry returns null when
 * the reply has no geometry.
 */
package com.gardatec.provider.models.place_id_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Result{

	@SerializedName("formatted_address")
	private String formattedAddress;

	@SerializedName("name")
	private String name;

	@SerializedName("geometry")
	private Geometry geometry;

	public String getFormattedAddress(){
		return formattedAddress;
	}

	public Geometry getGeometry(){
		return geometry;
	}
}
