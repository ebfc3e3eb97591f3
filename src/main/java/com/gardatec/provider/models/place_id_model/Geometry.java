/*
 * The geometry of a Place Details result; getLocation returns null when the reply has no location
 * key.
 */
package com.gardatec.provider.models.place_id_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Geometry{

	@SerializedName("location")
	private Location location;

	public Location getLocation(){
		return location;
	}
}
