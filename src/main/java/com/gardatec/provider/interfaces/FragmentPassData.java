/*
 * Callbacks a host implements so order fragments such as ProcessingOrderFragment can report
 * visibility, refreshes, status changes, returned order data and payment collection.
 */
package com.gardatec.provider.interfaces;

import androidx.fragment.app.Fragment;

import com.gardatec.provider.models.home_response.HomeResponse;

public interface FragmentPassData {
    void onTabVisible(Fragment fragment);
    void onOrderRefreshed();
    void onStatusChange(int orderId, int status, String rejectedReason);
    void onOrderListChange(HomeResponse orderResponse);
    void onPaymentCollect(int orderId);
}
