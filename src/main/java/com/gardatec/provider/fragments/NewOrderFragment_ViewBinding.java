/*
 * Finds each of NewOrderFragment's bound views by id in the inflated layout and assigns it to the
 * matching field, then sets those fields back to null on unbind. The field names given in the
 * lookups appear in the error raised when a view is missing or has the wrong type.
 */
package com.gardatec.provider.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null on unbind to mark the bindings cleared.
   */
  private NewOrderFragment target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view is not of the given
   * class, so a layout lacking any of these views fails at bind time.
   */
  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    this.target = target;

    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rvNewOrders = Utils.findRequiredViewAsType(source, R.id.rv_newOrders, "field 'rvNewOrders'", RecyclerView.class);
    target.switchStoreStatus = Utils.findRequiredViewAsType(source, R.id.switch_storeStatus, "field 'switchStoreStatus'", SwitchCompat.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_storeStatus, "field 'tvStoreStatus'", TextView.class);
    target.tv_providerName = Utils.findRequiredViewAsType(source, R.id.tv_providerName, "field 'tv_providerName'", TextView.class);
    target.tv_service_distance = Utils.findRequiredViewAsType(source, R.id.tv_service_distance, "field 'tv_service_distance'", TextView.class);
    target.tv_servicesName = Utils.findRequiredViewAsType(source, R.id.tv_servicesName, "field 'tv_servicesName'", TextView.class);
    target.provider_profile_img = Utils.findRequiredViewAsType(source, R.id.provider_profile_img, "field 'provider_profile_img'", ImageView.class);
    target.rl_progressbar_full = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rl_progressbar_full'", RelativeLayout.class);
    target.sfNewOrder = Utils.findRequiredViewAsType(source, R.id.sf_newOrder, "field 'sfNewOrder'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderFragment target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's null checks in showProgress and updateProviderInfo skip their view
    // work.
    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rvNewOrders = null;
    target.switchStoreStatus = null;
    target.tvStoreStatus = null;
    target.tv_providerName = null;
    target.tv_service_distance = null;
    target.tv_servicesName = null;
    target.provider_profile_img = null;
    target.rl_progressbar_full = null;
    target.sfNewOrder = null;
  }
}
