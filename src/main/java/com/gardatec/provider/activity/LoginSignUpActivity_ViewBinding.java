package com.gardatec.provider.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class LoginSignUpActivity_ViewBinding implements Unbinder {
    private LoginSignUpActivity target;

    private View view7f0902c5;
    private View view7f0902f2;

    public LoginSignUpActivity_ViewBinding(LoginSignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginSignUpActivity_ViewBinding(final LoginSignUpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_signup_foxjek, "method 'onViewClicked'");
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0902c5 = Utils.findRequiredView(source, R.id.tv_login_foxjek, "method 'onViewClicked'");
        view7f0902c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
    }
}
