/*
 * Top level of a parsed route reply: Gson fills the routes and geocoded_waypoints lists and a
 * status string from the JSON keys of those names.
 */
package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class MapDataModel{

	@SerializedName("routes")
	private List<RoutesItem> routes;

	@SerializedName("geocoded_waypoints")
	private List<GeocodedWaypointsItem> geocodedWaypoints;

	/**
	 * A missing status key leaves this null, and an absent list key leaves its list null rather
	 * than empty.
	 */
	@SerializedName("status")
	private String status;

	public void setGeocodedWaypoints(List<GeocodedWaypointsItem> geocodedWaypoints){
		this.geocodedWaypoints = geocodedWaypoints;
	}

	public void setRoutes(List<RoutesItem> routes){
		this.routes = routes;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public List<RoutesItem> getRoutes(){
		return routes;
	}

	public List<GeocodedWaypointsItem> getGeocodedWaypoints(){
		return geocodedWaypoints;
	}

	public String getStatus(){
		return status;
	}
}
