/*
 * Connects the six text views, the status LinearLayout and the status ImageView of one
 * order-history row to AdapterOrderHistory.OrderHolder's fields, and later disconnects them. The
 * constructor looks up each view by id under the given root and stores it directly in the holder.
 * unbind nulls every field and the target, and it may run only once.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class AdapterOrderHistory$OrderHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AdapterOrderHistory.OrderHolder target;

  @UiThread
  public AdapterOrderHistory$OrderHolder_ViewBinding(AdapterOrderHistory.OrderHolder target,
      View source) {
    this.target = target;

    // If a view is missing from source or has another type, Butter Knife throws an exception that
    // names the field from the quoted description.
    target.tvOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_order_customerName, "field 'tvOrderCustomerName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderNames = Utils.findRequiredViewAsType(source, R.id.tv_order_names, "field 'tvOrderNames'", TextView.class);
    target.tvorderserviceType = Utils.findRequiredViewAsType(source, R.id.tv_order_serviceType, "field 'tvorderserviceType'", TextView.class);
    target.tvviewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvviewOrderStatus'", TextView.class);
    // The status container is bound as a LinearLayout because the adapter tints its background.
    target.llOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderHistoryStatus, "field 'llOrderHistoryStatus'", LinearLayout.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderHistory.OrderHolder target = this.target;
    // Calling unbind a second time fails here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCustomerName = null;
    target.tvOrderAmount = null;
    target.tvOrderId = null;
    target.tvOrderNames = null;
    target.tvorderserviceType = null;
    target.tvviewOrderStatus = null;
    target.llOrderHistoryStatus = null;
    target.ivViewOrderStatus = null;
  }
}
