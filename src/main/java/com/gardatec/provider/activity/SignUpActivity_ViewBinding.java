/*
 * Links SignUpActivity's annotated fields and its onClick method to views in a layout tree. The
 * constructor looks up each required id, casts the view into the target's field, and gives the
 * five clickable views a DebouncingOnClickListener that calls target.onClick. unbind undoes all of
 * this: it clears the target's fields and removes the listeners using its own saved references.
 * unbind may run only once, because the target reference it checks is cleared on the first call.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.gardatec.provider.R;
import com.hbb20.CountryCodePicker;

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; the check at the start of unbind depends on this.
     */
    private SignUpActivity target;

    /**
     * The clickable views are kept here because ll_toolbar and the two cards have no field in the
     * activity to reach them through.
     */
    private View tvSignUpView;

    private View tvSignupLoginHearView;

    private View llToolbarView;

    private View cardLoginFbView;

    private View cardLoginGoogleView;

    /**
     * Uses the window's decor view as the root, so the whole window is searched; setContentView
     * must already have run.
     */
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted description names the field in that error.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolbarTitle'", TextView.class);
        target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
        target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.edt_confirm_password = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'edt_confirm_password'", EditText.class);
        target.edt_contact_num = Utils.findRequiredViewAsType(source, R.id.edt_contact_num, "field 'edt_contact_num'", EditText.class);
        target.rBtn_male = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtn_male'", RadioButton.class);
        target.rBtn_female = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtn_female'", RadioButton.class);
        target.checkbox_terms_condi_sign_up = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_condi_sign_up, "field 'checkbox_terms_condi_sign_up'", CheckBox.class);
        // Views that need both a field and a click handler are found once, cast into the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onClick'");
        target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
        tvSignUpView = view;
        // The debouncing listener filters rapid repeat clicks before passing the view to
        // target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_signup_loginHear, "field 'tv_signup_loginHear' and method 'onClick'");
        target.tv_signup_loginHear = Utils.castView(view, R.id.tv_signup_loginHear, "field 'tv_signup_loginHear'", TextView.class);
        tvSignupLoginHearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ccpSignUp = Utils.findRequiredViewAsType(source, R.id.ccp_signup, "field 'ccpSignUp'", CountryCodePicker.class);
        target.tvTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.tv_terms_condi_sign_up, "field 'tvTermsCondiSignUp'", TextView.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.buttonFacebookLogin, "field 'loginButton'", LoginButton.class);
        // ll_toolbar, card_loginFb and card_loginGoogle are bound only to the click method, with
        // no field.
        view = Utils.findRequiredView(source, R.id.ll_toolbar, "method 'onClick'");
        llToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_loginFb, "method 'onClick'");
        cardLoginFbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_loginGoogle, "method 'onClick'");
        cardLoginGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // A second call to unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.edt_first_name = null;
        target.edt_last_name = null;
        target.edt_email = null;
        target.edt_password = null;
        target.edt_confirm_password = null;
        target.edt_contact_num = null;
        target.rBtn_male = null;
        target.rBtn_female = null;
        target.checkbox_terms_condi_sign_up = null;
        target.tv_sign_up = null;
        target.rlProgressbarFull = null;
        target.tv_signup_loginHear = null;
        target.ccpSignUp = null;
        target.tvTermsCondiSignUp = null;
        target.loginButton = null;

        // Listeners are removed through the saved view references, so the views no longer call
        // into the released activity.
        tvSignUpView.setOnClickListener(null);
        tvSignUpView = null;
        tvSignupLoginHearView.setOnClickListener(null);
        tvSignupLoginHearView = null;
        llToolbarView.setOnClickListener(null);
        llToolbarView = null;
        cardLoginFbView.setOnClickListener(null);
        cardLoginFbView = null;
        cardLoginGoogleView.setOnClickListener(null);
        cardLoginGoogleView = null;
    }
}
