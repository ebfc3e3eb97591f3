/*
 * Connects EditProfileActivity's @BindView fields and its onClick handler to the inflated layout.
 * The constructor looks up each view by id in the source view and fails if one is missing or of
 * the wrong type. It attaches a debouncing listener that forwards to target.onClick on the four
 * clickable views. It keeps those four views so that unbind can detach their listeners; unbind
 * also nulls every bound field and may be called only once.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can remove them.
   */
  private View homeLocationView;
  private View backView;
  private View submitView;
  private View changePicView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.iv_editProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'iv_editProfilePic'", ImageView.class);
    target.edt_main_editProfile_firstName = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_firstName, "field 'edt_main_editProfile_firstName'", EditText.class);
    target.edtMainEditProfileAddress = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_address, "field 'edtMainEditProfileAddress'", EditText.class);
    target.edtMainEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_email, "field 'edtMainEditProfileEmail'", TextView.class);
    target.edtMainEditProfileContact = Utils.findRequiredViewAsType(source, R.id.edt_main_editProfile_contact, "field 'edtMainEditProfileContact'", TextView.class);
    // The home location view is both a bound field and a click source, so it is found once, then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.edt_main_editProfile_homeLocation, "field 'edtMainEditProfileHomeLocation' and method 'onClick'");
    target.edtMainEditProfileHomeLocation = Utils.castView(view, R.id.edt_main_editProfile_homeLocation, "field 'edtMainEditProfileHomeLocation'", TextView.class);
    homeLocationView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rBtn_male = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtn_male'", RadioButton.class);
    target.rBtn_female = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtn_female'", RadioButton.class);
    target.snpEditProfileServiceRadius = Utils.findRequiredViewAsType(source, R.id.snp_editProfileServiceRadius, "field 'snpEditProfileServiceRadius'", AppCompatSpinner.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_editProfile, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_editProfile_changePic, "method 'onClick'");
    changePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.iv_editProfilePic = null;
    target.edt_main_editProfile_firstName = null;
    target.edtMainEditProfileAddress = null;
    target.edtMainEditProfileEmail = null;
    target.edtMainEditProfileContact = null;
    target.edtMainEditProfileHomeLocation = null;
    target.rBtn_male = null;
    target.rBtn_female = null;
    target.snpEditProfileServiceRadius = null;
    target.rlProgressbarFull = null;

    // Removing the listeners drops the references to target held by the anonymous listener
    // objects.
    homeLocationView.setOnClickListener(null);
    homeLocationView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    changePicView.setOnClickListener(null);
    changePicView = null;
  }
}
