/*
 * Binds the name, sub-category, count and total text views of one ordered package line. The
 * adapter creates a new PackageRow, and so a new binding, for every package view it inflates
 * during a bind, and sets the texts right after.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds the four views of an ordered package row by id and expected type.
 */
public class AdapterOrderedItems$PackageRow_ViewBinding implements Unbinder {
  private AdapterOrderedItems.PackageRow target;

  @UiThread
  public AdapterOrderedItems$PackageRow_ViewBinding(AdapterOrderedItems.PackageRow target,
      View source) {
    this.target = target;

    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_orderedPackage_name, "field 'tvPackageName'", TextView.class);
    target.tvSubCategory = Utils.findRequiredViewAsType(source, R.id.tv_orderedPackage_subCategory, "field 'tvSubCategory'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_orderedPackage_count, "field 'tvCount'", TextView.class);
    // tvTotal is the view whose layout width the adapter later forces to the screen's amount
    // width, so it must stay a TextView with ordinary layout params.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_orderedPackage_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderedItems.PackageRow target = this.target;
    // target is nulled first, so a repeated unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvSubCategory = null;
    target.tvCount = null;
    target.tvTotal = null;
  }
}
