/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id and assigns the six fields. It gives six clickable
 * views listeners that all forward to target.onClick, which then branches on the view id. unbind
 * reverses this by nulling the fields, the listeners and target, so a second call throws
 * IllegalStateException.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.gardatec.provider.R;
import com.hbb20.CountryCodePicker;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings as already cleared.
     */
    private LoginActivity target;

    /**
     * Click views are kept so unbind can remove their listeners.
     */
    private View llToolbarView;
    private View tvLoginView;
    private View tvLoginHereSignupView;
    private View tvLoginForgotPassView;
    private View rlFacebookLoginView;
    private View llGoogleLoginView;

    /**
     * Searches from the window's decor view, so setContentView must have run first, as
     * LoginActivity.onCreate does before ButterKnife.bind.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the
        // layout or holds another view type.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolbarTitle'", TextView.class);
        target.edtEmailLogin = Utils.findRequiredViewAsType(source, R.id.edt_email_login, "field 'edtEmailLogin'", EditText.class);
        target.edtPassLogin = Utils.findRequiredViewAsType(source, R.id.edt_pass_login, "field 'edtPassLogin'", EditText.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'loginButton'", LoginButton.class);
        target.ccpLogin = Utils.findRequiredViewAsType(source, R.id.ccp_login, "field 'ccpLogin'", CountryCodePicker.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        tvLoginView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
        // guards against double submits from the login button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvLoginHereSignupView = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onClick'");
        tvLoginHereSignupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvLoginForgotPassView = Utils.findRequiredView(source, R.id.tv_loginForgotPass, "method 'onClick'");
        tvLoginForgotPassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlFacebookLoginView = Utils.findRequiredView(source, R.id.rl_facebook_login, "method 'onClick'");
        rlFacebookLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llGoogleLoginView = Utils.findRequiredView(source, R.id.ll_google_login, "method 'onClick'");
        llGoogleLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llToolbarView = Utils.findRequiredView(source, R.id.ll_toolbar, "method 'onClick'");
        llToolbarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Target is copied to a local first so its fields can still be cleared after this.target
        // is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.edtEmailLogin = null;
        target.edtPassLogin = null;
        target.rlProgressbarFull = null;
        target.loginButton = null;
        target.ccpLogin = null;

        // Removing the listeners drops their references to the activity.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvLoginHereSignupView.setOnClickListener(null);
        tvLoginHereSignupView = null;
        tvLoginForgotPassView.setOnClickListener(null);
        tvLoginForgotPassView = null;
        rlFacebookLoginView.setOnClickListener(null);
        rlFacebookLoginView = null;
        llGoogleLoginView.setOnClickListener(null);
        llGoogleLoginView = null;
        llToolbarView.setOnClickListener(null);
        llToolbarView = null;
    }
}
