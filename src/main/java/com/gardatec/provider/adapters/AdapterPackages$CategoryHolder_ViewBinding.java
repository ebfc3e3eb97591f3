/*
 * Fills a package-category holder with its name view and the LinearLayout into which the adapter
 * inflates one line per package; unbind clears both fields and throws if called twice.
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
 * Binds the category name and the container that receives the category's package rows.
 */
public class AdapterPackages$CategoryHolder_ViewBinding implements Unbinder {
  private AdapterPackages.CategoryHolder target;

  @UiThread
  public AdapterPackages$CategoryHolder_ViewBinding(AdapterPackages.CategoryHolder target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_packageCategory_name, "field 'tvCategoryName'", TextView.class);
    // Typed as LinearLayout because the adapter empties it with removeAllViews and refills it with
    // addView on every bind.
    target.llPackages = Utils.findRequiredViewAsType(source, R.id.ll_packageCategory_packages, "field 'llPackages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPackages.CategoryHolder target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.llPackages = null;
  }
}
