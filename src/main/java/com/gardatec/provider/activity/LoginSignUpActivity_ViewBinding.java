/*
 * Binds LoginSignUpActivity's two clickable views so each click is forwarded to onViewClicked, and
 * removes those listeners in unbind. No activity fields are assigned, so unbind only clears target
 * and the two saved views.
 */
package com.gardatec.provider.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class LoginSignUpActivity_ViewBinding implements Unbinder {
    private LoginSignUpActivity target;

    private View tvLoginFoxjekView;
    private View tvSignupFoxjekView;

    public LoginSignUpActivity_ViewBinding(LoginSignUpActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginSignUpActivity_ViewBinding(final LoginSignUpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_signup_foxjek, "method 'onViewClicked'");
        tvSignupFoxjekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvLoginFoxjekView = Utils.findRequiredView(source, R.id.tv_login_foxjek, "method 'onViewClicked'");
        tvLoginFoxjekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvSignupFoxjekView.setOnClickListener(null);
        tvSignupFoxjekView = null;
        tvLoginFoxjekView.setOnClickListener(null);
        tvLoginFoxjekView = null;
    }
}
