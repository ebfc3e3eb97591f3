package com.gardatec.provider.models.package_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * One category of a provider service with its packages. packages is null rather than empty when
 * the key is missing.
 */
@ToString
public class PackageListItem{

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("packages")
	private List<PackagesItem> packages;

	public String getCategoryName(){
		return categoryName;
	}

	public List<PackagesItem> getPackages(){
		return packages;
	}
}
