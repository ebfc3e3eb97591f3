/*
 * Connects the activity's annotated fields to views in its layout and routes the two clickable
 * views to onViewClicked. The constructor finds each required view by id, casts it and assigns it
 * into the target's fields. It also puts a debouncing click listener on the button and the back
 * arrow. Both views are kept so that unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class SelectLanguageAndCurrency_ViewBinding implements Unbinder {
  private SelectLanguageAndCurrency target;

  private View btnSelectLanAndCountryView;
  private View ivToolbarBackView;

  /**
   * Uses the window's decor view as the root, so the layout must be set before binding, as
   * onCreate does with setContentView before ButterKnife.bind.
   */
  public SelectLanguageAndCurrency_ViewBinding(SelectLanguageAndCurrency target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageAndCurrency_ViewBinding(final SelectLanguageAndCurrency target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type.
    // The description string names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnSelectCountry = Utils.findRequiredViewAsType(source, R.id.spn_selectCountry, "field 'spnSelectCountry'", AppCompatSpinner.class);
    target.spnSelectLanguage = Utils.findRequiredViewAsType(source, R.id.spn_selectLanguage, "field 'spnSelectLanguage'", AppCompatSpinner.class);
    target.spnSelectCurrency = Utils.findRequiredViewAsType(source, R.id.spn_selectCurrency, "field 'spnSelectCurrency'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry' and method 'onViewClicked'");
    target.btnSelectLanAndCountry = Utils.castView(view, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry'", Button.class);
    btnSelectLanAndCountryView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not start two server updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectLanguageAndCurrency target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.spnSelectCountry = null;
    target.spnSelectLanguage = null;
    target.spnSelectCurrency = null;
    target.btnSelectLanAndCountry = null;
    target.ivToolbarBack = null;
    target.rlProgressbarFull = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous classes.
    btnSelectLanAndCountryView.setOnClickListener(null);
    btnSelectLanAndCountryView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
