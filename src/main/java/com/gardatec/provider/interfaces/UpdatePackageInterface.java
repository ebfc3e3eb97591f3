/*
 * Callback to update the package at the given list position.
 */
package com.gardatec.provider.interfaces;

import com.gardatec.provider.models.package_list.PackagesItem;

public interface UpdatePackageInterface {
    void updatePackage(int position, PackagesItem packagesItem);
}
