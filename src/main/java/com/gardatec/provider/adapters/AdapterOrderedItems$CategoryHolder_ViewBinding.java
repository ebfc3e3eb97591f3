/*
 * Fills a category holder of the ordered-items list with its service header, its category name and
 * the LinearLayout into which the adapter inflates one line per package. unbind clears the three
 * fields and throws if run a second time.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds the headers of an ordered category and the container of its package rows.
 */
public class AdapterOrderedItems$CategoryHolder_ViewBinding implements Unbinder {
  private AdapterOrderedItems.CategoryHolder target;

  @UiThread
  public AdapterOrderedItems$CategoryHolder_ViewBinding(AdapterOrderedItems.CategoryHolder target,
      View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_orderedCategory_serviceName, "field 'tvServiceName'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_orderedCategory_name, "field 'tvCategoryName'", TextView.class);
    // Typed as LinearLayout because the adapter calls removeAllViews and addView on it on every
    // bind.
    target.llPackages = Utils.findRequiredViewAsType(source, R.id.ll_orderedCategory_packages, "field 'llPackages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderedItems.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.tvCategoryName = null;
    target.llPackages = null;
  }
}
