/*
 * Common base for the app's activities: it keeps the screen on while a subclass is shown and wraps
 * the base context through LocalizationUtil.onAttach before the activity uses it.
 */
package com.gardatec.provider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatec.provider.util.LocalizationUtil;

public class BaseActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocalizationUtil.onAttach(newBase));
	}
}
