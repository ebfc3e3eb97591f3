/*
 * Chooses the first screen to show. For a provider already logged in, it waits 2 seconds and then
 * opens RequiredInformationActivity if the stored email or contact number is empty, or
 * MainActivity otherwise. For anyone else, it prints the hash key, starts an asynchronous FCM
 * token fetch that saves the token to preferences, and after 3 seconds opens
 * SelectLanguageAndCurrency. The token fetch isn't awaited, so it can finish before or after that
 * screen opens. Every route finishes the splash.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.util.CommonUtil;

public class SplashActivity extends BaseActivity {
    private final static String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        if (MyApp.myPref.isProviderLogin()) {
            // A Handler created without a looper posts to the current thread's looper, here the
            // main thread.
            new Handler().postDelayed(this::providerLogin,2000);
        } else {
            initialization();
        }
    }
    private void providerLogin(){
        String email = MyApp.myPref.getEmail();
        String contactNumber = MyApp.myPref.getcontactNumber();
        // If either value is empty, both are handed to RequiredInformationActivity as the extras
        // "email" and "contactNumber".
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(contactNumber)) {
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            bundle.putString("contactNumber", contactNumber);
            Intent intent = new Intent(SplashActivity.this, RequiredInformationActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    private void initialization() {
        CommonUtil.printHashKey(this);
        getToken();

        new Handler().postDelayed(this::showLoginButton, 3000);
    }


    private void getToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure this only logs, so the preference keeps any token saved
                        // earlier.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        MyApp.myPref.setFirebaseToken(token);
                        Log.d(TAG, token);

                    }
                });
    }

    private void showLoginButton() {
        // Finishing removes the splash from the back stack.
        startActivity(new Intent(SplashActivity.this, SelectLanguageAndCurrency.class));
        finish();
    }
}
