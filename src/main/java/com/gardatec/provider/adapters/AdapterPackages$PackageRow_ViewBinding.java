/*
 * Binds the seven views of one editable package line: four texts, the on/off switch, and the edit
 * and remove labels. The adapter creates a fresh PackageRow, and with it this binding, for every
 * package view it inflates, then sets texts and listeners on the bound fields.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds the seven package row views by id and expected type.
 */
public class AdapterPackages$PackageRow_ViewBinding implements Unbinder {
  private AdapterPackages.PackageRow target;

  @UiThread
  public AdapterPackages$PackageRow_ViewBinding(AdapterPackages.PackageRow target, View source) {
    this.target = target;

    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageDescription = Utils.findRequiredViewAsType(source, R.id.tv_package_description, "field 'tvPackageDescription'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvPackageMaxQuantity = Utils.findRequiredViewAsType(source, R.id.tv_package_maxQuantity, "field 'tvPackageMaxQuantity'", TextView.class);
    // Must be a SwitchCompat; the adapter sets its checked state from the package status and reads
    // isChecked after a tap.
    target.switchPackage = Utils.findRequiredViewAsType(source, R.id.switch_package, "field 'switchPackage'", SwitchCompat.class);
    // The edit and remove labels are plain TextViews. Their click listeners are attached by the
    // adapter on each bind, not here, so unbind has no listeners to remove.
    target.tvPackageEdit = Utils.findRequiredViewAsType(source, R.id.tv_package_edit, "field 'tvPackageEdit'", TextView.class);
    target.tvPackageRemove = Utils.findRequiredViewAsType(source, R.id.tv_package_remove, "field 'tvPackageRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPackages.PackageRow target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvPackageDescription = null;
    target.tvPackagePrice = null;
    target.tvPackageMaxQuantity = null;
    target.switchPackage = null;
    target.tvPackageEdit = null;
    target.tvPackageRemove = null;
  }
}
