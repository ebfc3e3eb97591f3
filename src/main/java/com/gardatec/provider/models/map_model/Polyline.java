/*
 * Carries one points string read from JSON; the class itself never decodes or checks it.
 */
package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Polyline{

	@SerializedName("points")
	private String points;

	public void setPoints(String points){
		this.points = points;
	}

	public String getPoints(){
		return points;
	}
}
