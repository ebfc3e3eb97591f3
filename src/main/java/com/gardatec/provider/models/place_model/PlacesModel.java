package com.gardatec.provider.models.place_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * Places Autocomplete reply. predictions is null, not empty, when the key is absent; status is
 * Google's status text (e.g. OK, ZERO_RESULTS).
 */
@ToString
public class PlacesModel{

	@SerializedName("predictions")
	private List<PredictionsItem> predictions;

	@SerializedName("status")
	private String status;

	public List<PredictionsItem> getPredictions(){
		return predictions;
	}
}
