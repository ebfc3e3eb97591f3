/*
 * Connects AcceptedOrderFragment's five view fields to the views of its inflated layout and clears
 * them again. The constructor looks up each id in source and assigns the result;
 * findRequiredViewAsType throws if a view is missing or has the wrong class. unbind nulls the same
 * fields and drops the target. After that, the fragment's hide path in showProgress sees null
 * views and does nothing.
 */
package com.gardatec.provider.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.R;

public class AcceptedOrderFragment_ViewBinding implements Unbinder {
  private AcceptedOrderFragment target;

  public AcceptedOrderFragment_ViewBinding(AcceptedOrderFragment target, View source) {
    this.target = target;

    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvAcceptedOrders = Utils.findRequiredViewAsType(source, R.id.rv_acceptedOrders, "field 'rvAcceptedOrders'", RecyclerView.class);
    target.sfAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.sf_acceptedOrder, "field 'sfAcceptedOrder'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AcceptedOrderFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvAcceptedOrders = null;
    target.sfAcceptedOrder = null;
  }
}
