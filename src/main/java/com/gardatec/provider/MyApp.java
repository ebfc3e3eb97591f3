/*
 * Builds the one shared MyPref at application start and keeps it in a static field for the screens
 * to read.
 */
package com.gardatec.provider;

import android.app.Application;

import com.gardatec.provider.util.MyPref;

public class MyApp extends Application
{
	public static MyPref myPref;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		myPref = new MyPref(this);
	}
}
