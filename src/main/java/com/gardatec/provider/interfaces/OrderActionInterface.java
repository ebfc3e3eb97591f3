/*
 * Order callbacks matching FragmentPassData except onPaymentCollect; a status change carries an
 * order id, the new status and a rejection reason.
 */
package com.gardatec.provider.interfaces;

import androidx.fragment.app.Fragment;

import com.gardatec.provider.models.home_response.HomeResponse;

public interface OrderActionInterface {
    void onOrderRefreshed();
    void onStatusChange(int orderId, int status, String rejectedReason);
    void onOrderListChange(HomeResponse orderResponse);
    void onTabVisible(Fragment fragment);
}
