/*
 * Fills ViewOrderActivity's view fields by looking up ids under a root view, and sends clicks on
 * five views to the activity's one onClick(View) method. Every lookup is required, so the
 * constructor must run after the layout holding all these ids is in place, or it throws. Each
 * click goes through a DebouncingOnClickListener, which suppresses rapid repeat clicks before
 * calling doClick. unbind undoes both halves: it nulls the activity's fields, then detaches the
 * five listeners through the references kept here. It may run once; a second call throws.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Set by the constructor and nulled by unbind; a null here marks the bindings as already cleared.
 */
public class ViewOrderActivity_ViewBinding implements Unbinder {
  private ViewOrderActivity target;

  /**
   * These five View fields keep the clickable views so unbind can remove their listeners. The back
   * arrow, directions card and chat row have no activity field at all, so these are the only
   * references to them.
   */
  private View tvViewOrderDetailPositiveView;

  private View tvViewOrderDetailNegativeView;

  private View ivToolbarBackView;

  private View cardGetDirectionView;

  private View llViewOrderChatView;

  /**
   * With only an activity, the search root is its window's decor view, so ids are looked up across
   * the whole window.
   */
  public ViewOrderActivity_ViewBinding(ViewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they keep calling it until
   * unbind detaches them.
   */
  public ViewOrderActivity_ViewBinding(final ViewOrderActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that gets a click listener.
    View view;
    // Each call finds the id under source and checks the view's type; a missing id or wrong class
    // throws, and the quoted text names the field in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvViewOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_viewOrderItems, "field 'rvViewOrderItems'", RecyclerView.class);
    target.tvTempBarrierView = Utils.findRequiredViewAsType(source, R.id.tv_tempBarrierView, "field 'tvTempBarrierView'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rl_mapContainer, "field 'rlMapContainer'", RelativeLayout.class);
    target.llViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_viewOrderStatus, "field 'llViewOrderStatus'", LinearLayout.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
    target.iv_customerImage = Utils.findRequiredViewAsType(source, R.id.iv_customerImage, "field 'iv_customerImage'", ImageView.class);
    target.tvViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvViewOrderStatus'", TextView.class);
    target.tvViewOrdercustomerName = Utils.findRequiredViewAsType(source, R.id.tv_viewOrder_customerName, "field 'tvViewOrdercustomerName'", TextView.class);
    target.tvViewOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderContact, "field 'tvViewOrderContact'", TextView.class);
    target.tvcustomerDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_customerDeliveryAddress, "field 'tvcustomerDeliveryAddress'", TextView.class);
    target.tvcustomerOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderDate, "field 'tvcustomerOrderDate'", TextView.class);
    target.tv_customerOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderTime, "field 'tv_customerOrderTime'", TextView.class);
    target.tv_viewOrderBookingId = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderBookingId, "field 'tv_viewOrderBookingId'", TextView.class);
    target.tv_viewOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDiscount, "field 'tv_viewOrderDiscount'", TextView.class);
    target.tvViewOrderDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDiscountText, "field 'tvViewOrderDiscountText'", TextView.class);
    target.tvViewOrderTipText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTipText, "field 'tvViewOrderTipText'", TextView.class);
    target.tvViewOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTip, "field 'tvViewOrderTip'", TextView.class);
    target.tv_viewOrderTax = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTax, "field 'tv_viewOrderTax'", TextView.class);
    target.tvViewOrderPromocodeText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocodeText, "field 'tvViewOrderPromocodeText'", TextView.class);
    target.tvViewOrderPromocode = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocode, "field 'tvViewOrderPromocode'", TextView.class);
    target.tv_rideDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTotalValue, "field 'tv_rideDetailTotalValue'", TextView.class);
    target.tvViewOrderPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentStatus, "field 'tvViewOrderPaymentStatus'", TextView.class);
    target.tvViewOrderPaymentStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentStatusValue, "field 'tvViewOrderPaymentStatusValue'", TextView.class);
    target.tvViewOrderPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentTypeValue, "field 'tvViewOrderPaymentTypeValue'", TextView.class);
    target.cardChat = Utils.findRequiredViewAsType(source, R.id.card_chat, "field 'cardChat'", CardView.class);
    target.clScheduleOrderLayout = Utils.findRequiredViewAsType(source, R.id.cl_schedule_order_layout, "field 'clScheduleOrderLayout'", ConstraintLayout.class);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date, "field 'tvScheduleDate'", TextView.class);
    target.tvScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
    // Views that fill a field and also take a click are first found as plain Views; castView then
    // checks the type separately, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive' and method 'onClick'");
    target.tvViewOrderDetailPositive = Utils.castView(view, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive'", TextView.class);
    // Saved before the listener is attached so unbind can later clear it.
    tvViewOrderDetailPositiveView = view;
    // All five listeners forward to the same onClick, so the activity must tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative' and method 'onClick'");
    target.tvViewOrderDetailNegative = Utils.castView(view, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative'", TextView.class);
    tvViewOrderDetailNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound between the click wiring blocks; this order has no effect on behaviour because each
    // lookup is independent.
    target.clViewDetailButtons = Utils.findRequiredViewAsType(source, R.id.cl_viewDetailButtons, "field 'clViewDetailButtons'", ConstraintLayout.class);
    // The back arrow, directions card and chat row are found only to attach clicks; no activity
    // field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_getDirection, "method 'onClick'");
    cardGetDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewOrderChat, "method 'onClick'");
    llViewOrderChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once and after the constructor finished, since it relies on every saved
   * reference being non-null.
   */
  @Override
  public void unbind() {
    ViewOrderActivity target = this.target;
    // this.target is cleared before any other work, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code in it that touches them after
    // unbind would fail.
    target.tvToolbarTitle = null;
    target.rvViewOrderItems = null;
    target.tvTempBarrierView = null;
    target.rlProgressbarFull = null;
    target.rlMapContainer = null;
    target.llViewOrderStatus = null;
    target.ivViewOrderStatus = null;
    target.iv_customerImage = null;
    target.tvViewOrderStatus = null;
    target.tvViewOrdercustomerName = null;
    target.tvViewOrderContact = null;
    target.tvcustomerDeliveryAddress = null;
    target.tvcustomerOrderDate = null;
    target.tv_customerOrderTime = null;
    target.tv_viewOrderBookingId = null;
    target.tv_viewOrderDiscount = null;
    target.tvViewOrderDiscountText = null;
    target.tvViewOrderTipText = null;
    target.tvViewOrderTip = null;
    target.tv_viewOrderTax = null;
    target.tvViewOrderPromocodeText = null;
    target.tvViewOrderPromocode = null;
    target.tv_rideDetailTotalValue = null;
    target.tvViewOrderPaymentStatus = null;
    target.tvViewOrderPaymentStatusValue = null;
    target.tvViewOrderPaymentTypeValue = null;
    target.cardChat = null;
    target.clScheduleOrderLayout = null;
    target.tvScheduleDate = null;
    target.tvScheduleTime = null;
    target.tvViewOrderDetailPositive = null;
    target.tvViewOrderDetailNegative = null;
    target.clViewDetailButtons = null;

    // Each saved view is non-null here because the constructor either set all five or threw.
    // Removing the listener drops the anonymous object that holds the activity, and then the
    // reference itself is cleared.
    tvViewOrderDetailPositiveView.setOnClickListener(null);
    tvViewOrderDetailPositiveView = null;
    tvViewOrderDetailNegativeView.setOnClickListener(null);
    tvViewOrderDetailNegativeView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    cardGetDirectionView.setOnClickListener(null);
    cardGetDirectionView = null;
    llViewOrderChatView.setOnClickListener(null);
    llViewOrderChatView = null;
  }
}
