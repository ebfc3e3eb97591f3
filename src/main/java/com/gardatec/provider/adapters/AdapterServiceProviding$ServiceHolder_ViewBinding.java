/*
 * Fills the five view fields of a ServiceHolder from its row view, each looked up by id and
 * checked against its expected type. Unbind then clears those fields, and it may run only once per
 * binding.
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
 * Binds the five service row views by id and expected type.
 */
public class AdapterServiceProviding$ServiceHolder_ViewBinding implements Unbinder {
  private AdapterServiceProviding.ServiceHolder target;

  @UiThread
  public AdapterServiceProviding$ServiceHolder_ViewBinding(AdapterServiceProviding.ServiceHolder target,
      View source) {
    this.target = target;

    // If a view is missing or of another class, this fails at once, and the quoted field
    // description appears in the error message.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceProviding_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_serviceProviding_status, "field 'tvServiceStatus'", TextView.class);
    target.switchService = Utils.findRequiredViewAsType(source, R.id.switch_serviceProviding, "field 'switchService'", SwitchCompat.class);
    target.tvViewPackages = Utils.findRequiredViewAsType(source, R.id.tv_serviceProviding_viewPackages, "field 'tvViewPackages'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_serviceProviding_remove, "field 'tvRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterServiceProviding.ServiceHolder target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared before
    // the fields, so this binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row views.
    target.tvServiceName = null;
    target.tvServiceStatus = null;
    target.switchService = null;
    target.tvViewPackages = null;
    target.tvRemove = null;
  }
}
