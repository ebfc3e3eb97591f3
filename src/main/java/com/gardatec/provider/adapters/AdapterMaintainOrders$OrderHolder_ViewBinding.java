/*
 * Connects the ten text views of one maintain-orders row to the fields of
 * AdapterMaintainOrders.OrderHolder, and later disconnects them. The constructor runs once per
 * holder. It looks up each view by its id under the given root and stores it straight into the
 * holder's package-private fields. unbind reverses this by nulling every field and the stored
 * target, and it may be called only once.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class AdapterMaintainOrders$OrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AdapterMaintainOrders.OrderHolder target;

  @UiThread
  public AdapterMaintainOrders$OrderHolder_ViewBinding(AdapterMaintainOrders.OrderHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a TextView with that id under source; otherwise Butter Knife throws an
    // exception whose message uses the quoted field description.
    target.tvOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_order_customerName, "field 'tvOrderCustomerName'", TextView.class);
    target.tvScheduleOrderDetailLayout = Utils.findRequiredViewAsType(source, R.id.tv_schedule_order_detail_layout, "field 'tvScheduleOrderDetailLayout'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNames = Utils.findRequiredViewAsType(source, R.id.tv_order_names, "field 'tvOrderNames'", TextView.class);
    target.tvOrderView = Utils.findRequiredViewAsType(source, R.id.tv_order_view, "field 'tvOrderView'", TextView.class);
    target.tvOrderReject = Utils.findRequiredViewAsType(source, R.id.tv_order_reject, "field 'tvOrderReject'", TextView.class);
    target.tvOrderProcess = Utils.findRequiredViewAsType(source, R.id.tv_order_process, "field 'tvOrderProcess'", TextView.class);
    target.tvOrderServiceType = Utils.findRequiredViewAsType(source, R.id.tv_order_serviceType, "field 'tvOrderServiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMaintainOrders.OrderHolder target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference leaves the holder holding no views from the layout it was bound
    // to.
    target.tvOrderCustomerName = null;
    target.tvScheduleOrderDetailLayout = null;
    target.tvOrderAmount = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvOrderNames = null;
    target.tvOrderView = null;
    target.tvOrderReject = null;
    target.tvOrderProcess = null;
    target.tvOrderServiceType = null;
  }
}
