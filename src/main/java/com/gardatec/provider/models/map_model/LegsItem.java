package com.gardatec.provider.models.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * One leg of a route, from start_address to end_address, as a list of steps.
 */
@ToString
public class LegsItem{

	@SerializedName("start_address")
	private String startAddress;

	@SerializedName("end_address")
	private String endAddress;

	@SerializedName("steps")
	private List<StepsItem> steps;

	public String getStartAddress(){
		return startAddress;
	}

	public String getEndAddress(){
		return endAddress;
	}

	public List<StepsItem> getSteps(){
		return steps;
	}
}
