/*
 * Gson-mapped reply carrying two lookup lists, with country_list as CountryListItem objects and
 * currency_list as CurrencyListItem objects, together with message, message_code and status.
 */
package com.gardatec.provider.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryAndCurrencyListPojo{

	@SerializedName("message_code")
	private int messageCode;
	/**
	 * Either list is null rather than empty when its key is absent from the JSON.
	 */
	@SerializedName("currency_list")
	private List<CurrencyListItem> currencyList;
	@SerializedName("message")
	private String message;
	@SerializedName("country_list")
	private List<CountryListItem> countryList;
	@SerializedName("status")
	private int status;

	/**
	 * The setters keep the passed list reference itself, so later changes made by the caller show
	 * through here.
	 */
	public void setCountryList(List<CountryListItem> countryList){
		this.countryList = countryList;
	}

	public void setCurrencyList(List<CurrencyListItem> currencyList){
		this.currencyList = currencyList;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public List<CurrencyListItem> getCurrencyList(){
		return currencyList;
	}

	public String getMessage(){
		return message;
	}

	public List<CountryListItem> getCountryList(){
		return countryList;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Prints both lists through their elements' toString, interleaved with the scalar fields.
	 */
	@Override
 	public String toString(){
		return 
			"CountryAndCurrencyListPojo(" + 
			"messageCode=" + messageCode + 
			", currencyList=" + currencyList + 
			", message=" + message + 
			", countryList=" + countryList + 
			", status=" + status + 
			")";
		}
}
