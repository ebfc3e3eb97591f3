/*
 * Wraps the single points string of an overview line, stored as received and not decoded here.
 */
package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class OverviewPolyline{

	@SerializedName("points")
	private String points;

	public void setPoints(String points){
		this.points = points;
	}

	public String getPoints(){
		return points;
	}
}
