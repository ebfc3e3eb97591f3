/*
 * Receives a list of PackageListItem entries to add as provider services.
 */
package com.gardatec.provider.interfaces;

import com.gardatec.provider.models.package_list.PackageListItem;

import java.util.List;

public interface SetPackageProviderInterface {
    void addProviderServiceList(List<PackageListItem> packageListItems);
}
