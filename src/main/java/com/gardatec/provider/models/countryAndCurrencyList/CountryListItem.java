package com.gardatec.provider.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

public class CountryListItem{

	@SerializedName("country_name")
	private String countryName;
	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("country_id")
	private int countryId;

	public void setCountryId(int countryId){
		this.countryId = countryId;
	}

	public void setCountryName(String countryName){
		this.countryName = countryName;
	}

	public void setCountryCode(String countryCode){
		this.countryCode = countryCode;
	}

	public String getCountryName(){
		return countryName;
	}

	public String getCountryCode(){
		return countryCode;
	}

	public int getCountryId(){
		return countryId;
	}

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
