/*
 * One currency entry from the country-and-currency reply, mapping currency_id, currency_name and
 * currency_symbol through Gson.
 */
package com.gardatec.provider.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

public class CurrencyListItem{

	@SerializedName("currency_name")
	private String currencyName;
	@SerializedName("currency_symbol")
	private String currencySymbol;
	/**
	 * A missing currency_id deserializes as 0, so an id of 0 cannot be told apart from an absent
	 * one.
	 */
	@SerializedName("currency_id")
	private int currencyId;

	public void setCurrencyId(int currencyId){
		this.currencyId = currencyId;
	}

	public void setCurrencyName(String currencyName){
		this.currencyName = currencyName;
	}

	public void setCurrencySymbol(String currencySymbol){
		this.currencySymbol = currencySymbol;
	}

	public String getCurrencyName(){
		return currencyName;
	}

	public String getCurrencySymbol(){
		return currencySymbol;
	}

	public int getCurrencyId(){
		return currencyId;
	}

	/**
	 * For id 3 this yields CurrencyListItem(currencyName=X, currencySymbol=Y, currencyId=3), and a
	 * null name or symbol prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"CurrencyListItem(" + 
			"currencyName=" + currencyName + 
			", currencySymbol=" + currencySymbol + 
			", currencyId=" + currencyId + 
			")";
		}
}
