/*
 * Connects five views of the fragment's layout to its fields and later clears them. The
 * constructor fills each field by id, and unbind may run only once because it drops its target and
 * nulls the same fields.
 */
package com.gardatec.provider.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.R;

public class ProcessingOrderFragment_ViewBinding implements Unbinder {
  private ProcessingOrderFragment target;

  @UiThread
  public ProcessingOrderFragment_ViewBinding(ProcessingOrderFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the bound view must contain all five ids with these exact view
    // types or binding fails.
    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.sfProcessingOrder = Utils.findRequiredViewAsType(source, R.id.sf_processingOrder, "field 'sfProcessingOrder'", SwipeRefreshLayout.class);
    target.rvProcessingOrders = Utils.findRequiredViewAsType(source, R.id.rv_processingOrders, "field 'rvProcessingOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessingOrderFragment target = this.target;
    // A second call throws because target was cleared on the first. Afterwards the fields are
    // null, which the hide branch of showProgress checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.sfProcessingOrder = null;
    target.rvProcessingOrders = null;
  }
}
