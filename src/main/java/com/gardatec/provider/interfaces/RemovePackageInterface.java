/*
 * Callbacks for removing a package and for switching its service on or off, each given the list
 * position.
 */
package com.gardatec.provider.interfaces;

import com.gardatec.provider.models.package_list.PackagesItem;

public interface RemovePackageInterface {
    void removePackage(int pos, PackagesItem packagesItem);

    void serviceOnOff(int pos, boolean isOn, PackagesItem packagesItem);
}
