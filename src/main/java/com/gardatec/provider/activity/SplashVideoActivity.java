/*
 * Plays a raw video resource in the VideoView `tvv` and, five seconds after onCreate, opens
 * LoginSignUpActivity and finishes itself. The view is bound through ButterKnife before use, and
 * the video pauses, resumes and is suspended along with the activity.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;

public class SplashVideoActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    @BindView(R.id.tvv)
    VideoView tvv;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_video);
        ButterKnife.bind(this);
        initUI();
    }


    private void initUI() {
        showSplash();
        setUpVideo();
    }


    private void setUpVideo() {
        // The android.resource URI points at the raw resource by its numeric id inside this app's
        // package.
        Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);
        tvv.setVideoURI(path);
        // Places the video's surface above the window so it is not hidden behind it.
        tvv.setZOrderOnTop(true);
        tvv.start();
    }

    private void showSplash() {

        // The delay starts at onCreate, not when playback starts, and does not depend on the
        // video's length.
        handler.postDelayed(this::showLoginButton, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvv.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tvv.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the five seconds end opens no login screen.
        handler.removeCallbacksAndMessages(null);
        tvv.suspend();
    }

    private void showLoginButton() {
        startActivity(new Intent(this, LoginSignUpActivity.class));
        finish();
    }
}
