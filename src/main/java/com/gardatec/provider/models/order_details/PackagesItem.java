/*
 * One package entry within an order's package list, read by Gson from JSON, with a name, a
 * sub-category name, a price and an item count.
 */
package com.gardatec.provider.models.order_details;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class PackagesItem{

	/**
	 * The double price and the int count below are kept apart, and this class computes no total
	 * from them.
	 */
	@SerializedName("price_for_one")
	private double priceForOne;

	@SerializedName("package_name")
	private String packageName;

	@SerializedName("sub_category_name")
	private String subCategoryName;

	/**
	 * Left at 0 when the key is missing, which is the same value an explicit zero produces.
	 */
	@SerializedName("num_of_items")
	private int numOfItems;

	public void setNumOfItems(int numOfItems){
		this.numOfItems = numOfItems;
	}

	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	public void setPriceForOne(double priceForOne){
		this.priceForOne = priceForOne;
	}

	public void setSubCategoryName(String subCategoryName){
		this.subCategoryName = subCategoryName;
	}

	public double getPriceForOne(){
		return priceForOne;
	}

	public String getPackageName(){
		return packageName;
	}

	public String getSubCategoryName(){
		return subCategoryName;
	}

	public int getNumOfItems(){
		return numOfItems;
	}
}
