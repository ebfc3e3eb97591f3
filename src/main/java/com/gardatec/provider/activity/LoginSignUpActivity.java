/*
 * Shows an entry screen with two choices: one opens SignUpActivity and the other opens
 * LoginActivity. Each opens on top of this screen without extra flags, so back returns here.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.R;

public class LoginSignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sign_up);
        ButterKnife.bind(this);
    }

    /**
     * Ids other than these two fall through with no action.
     */
    @OnClick({R.id.tv_signup_foxjek, R.id.tv_login_foxjek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_signup_foxjek:
                startActivity(new Intent(LoginSignUpActivity.this, SignUpActivity.class));
                break;
            case R.id.tv_login_foxjek:
                startActivity(new Intent(LoginSignUpActivity.this, LoginActivity.class));
                break;
        }
    }
}
