package com.gardatec.provider.models.package_list;

import com.gardatec.provider.models.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * Reply of package-list and delete-package: the provider service's packages grouped by category.
 */
@ToString(callSuper = true)
public class PackageListResponse extends BaseModel{

	/**
	 * Null, not empty, when the key is absent.
	 */
	@SerializedName("package_list")
	private List<PackageListItem> packageList;

	public List<PackageListItem> getPackageList(){
		return packageList;
	}
}
