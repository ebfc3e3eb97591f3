/*
 * Gson fills one package inside PackageListItem.packages. packageStatus is the only field with a
 * setter, so the on/off switch is the one value that can change after parsing; every other field
 * keeps what the reply sent, or the Java default when its key is absent.
 */
package com.gardatec.provider.models.package_list;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

/**
 * A package the provider offers. packageStatus is the on/off switch: 1 on, 0 off.
 */
@ToString
public class PackagesItem{

	@SerializedName("package_id")
	private int packageId;

	@SerializedName("package_name")
	private String packageName;

	@SerializedName("package_description")
	private String packageDescription;

	/**
	 * A double; an absent key reads as 0.0.
	 */
	@SerializedName("package_price")
	private double packagePrice;

	/**
	 * Upper limit on the quantity that can be booked; an absent key reads as 0.
	 */
	@SerializedName("package_max_book_quantity")
	private int packageMaxBookQuantity;

	@SerializedName("package_status")
	private int packageStatus;

	/**
	 * Takes any int; nothing here limits it to 1 or 0.
	 */
	public void setPackageStatus(int packageStatus){
		this.packageStatus = packageStatus;
	}

	public int getPackageId(){
		return packageId;
	}

	public String getPackageName(){
		return packageName;
	}

	public String getPackageDescription(){
		return packageDescription;
	}

	public double getPackagePrice(){
		return packagePrice;
	}

	public int getPackageMaxBookQuantity(){
		return packageMaxBookQuantity;
	}

	public int getPackageStatus(){
		return packageStatus;
	}
}
