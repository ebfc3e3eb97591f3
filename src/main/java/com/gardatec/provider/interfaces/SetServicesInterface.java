/*
 * Receives a list of ProviderServiceListItem entries to add for the provider.
 */
package com.gardatec.provider.interfaces;

import com.gardatec.provider.models.provider_services.ProviderServiceListItem;

import java.util.List;

public interface SetServicesInterface {
    void addProviderServiceList(List<ProviderServiceListItem> serviceListItems);
}
