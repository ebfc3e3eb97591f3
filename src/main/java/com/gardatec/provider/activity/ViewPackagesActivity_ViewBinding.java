/*
 * Connects ViewPackagesActivity's annotated fields and click handler to views found by id, either
 * in a given root view or in the activity's decor view. The add-package button and the toolbar
 * back icon both call target.onClick through debouncing listeners. unbind reverses this: it nulls
 * the fields, removes the listeners and allows only one call.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class ViewPackagesActivity_ViewBinding implements Unbinder {
  private ViewPackagesActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View btnAddPackageView;

  private View ivToolbarBackView;

  public ViewPackagesActivity_ViewBinding(ViewPackagesActivity target) {
    // With no root view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ViewPackagesActivity_ViewBinding(final ViewPackagesActivity target, View source) {
    this.target = target;

    View view;
    target.rvPackagesList = Utils.findRequiredViewAsType(source, R.id.rv_packagesList, "field 'rvPackagesList'", RecyclerView.class);
    // The same lookup serves both the button field and its click listener. The description names
    // both, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_add_package, "field 'btnAddPackage' and method 'onClick'");
    target.btnAddPackage = Utils.castView(view, R.id.btn_add_package, "field 'btnAddPackage'", Button.class);
    btnAddPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewPackagesActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackagesList = null;
    target.btnAddPackage = null;
    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;

    btnAddPackageView.setOnClickListener(null);
    btnAddPackageView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
