/*
 * Connects CompletedOrderFragment's five view fields to the views of its inflated layout and
 * clears them again. The constructor finds each id in source; findRequiredViewAsType throws when a
 * view is absent or of the wrong class. unbind nulls those fields and drops the target. After
 * that, the fragment's hide path in showProgress sees null views and skips its work.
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

public class CompletedOrderFragment_ViewBinding implements Unbinder {
  private CompletedOrderFragment target;

  public CompletedOrderFragment_ViewBinding(CompletedOrderFragment target, View source) {
    this.target = target;

    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvCompetedOrders = Utils.findRequiredViewAsType(source, R.id.rv_competedOrders, "field 'rvCompetedOrders'", RecyclerView.class);
    target.sfCompletedOrder = Utils.findRequiredViewAsType(source, R.id.sf_completedOrder, "field 'sfCompletedOrder'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompletedOrderFragment target = this.target;
    // Clearing target first makes any second unbind call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvCompetedOrders = null;
    target.sfCompletedOrder = null;
  }
}
