/*
 * Looks up the view with id tvv under a root (the decor view by default) into the activity's
 * field, throwing if it is missing or of the wrong type. unbind nulls the field and may run once;
 * a second call throws IllegalStateException.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class SplashVideoActivity_ViewBinding implements Unbinder {
  private SplashVideoActivity target;

  public SplashVideoActivity_ViewBinding(SplashVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashVideoActivity_ViewBinding(SplashVideoActivity target, View source) {
    this.target = target;

    target.tvv = Utils.findRequiredViewAsType(source, R.id.tvv, "field 'tvv'", VideoView.class);
  }

  @Override
  public void unbind() {
    SplashVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvv = null;
  }
}
