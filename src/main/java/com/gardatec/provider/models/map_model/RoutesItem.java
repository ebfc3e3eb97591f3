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

	public void setSummary(String summary){
		this.summary = summary;
	}

	public void setLegs(List<LegsItem> legs){
		this.legs = legs;
	}

	public void setOverviewPolyline(OverviewPolyline overviewPolyline){
		this.overviewPolyline = overviewPolyline;
	}

	public void setBounds(Bounds bounds){
		this.bounds = bounds;
	}

	public String getSummary(){
		return summary;
	}

	public List<LegsItem> getLegs(){
		return legs;
	}

	public OverviewPolyline getOverviewPolyline(){
		return overviewPolyline;
	}

	public Bounds getBounds(){
		return bounds;
	}
}
