/*
 * Gson fills one country's name, code and id from a reply; there are no getters, so toString is
 * the only place these fields are read.
 */
package com.gardatec.provider.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

public class CountryListItem{

	@SerializedName("country_name")
	private String countryName;
	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("country_id")
	private int countryId;

	@Override
 	public String toString(){
		return 
			"CountryListItem(" + 
			"countryName=" + countryName + 
			", countryCode=" + countryCode + 
			", countryId=" + countryId + 
			")";
		}
}
