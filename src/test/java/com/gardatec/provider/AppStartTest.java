package com.gardatec.provider;

import android.app.Activity;
import android.content.Intent;

import com.gardatec.provider.activity.SelectLanguageAndCurrency;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as its users start it: the manifest's launcher activity, then every screen it leads to until one
 * waits for the user. `mvn test -Dtest=AppStartTest` prints each screen reached and the texts of that first screen.
 */
public class AppStartTest extends AppTest
{
	@Test
	public void firstStartReachesLanguageAndCurrencyWithTheServersCurrencies()
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.gardatec.provider");
		Activity splash = start(launcher);
		System.out.println("Screen reached: " + splash.getClass().getSimpleName());
		SelectLanguageAndCurrency screen = next(SelectLanguageAndCurrency.class);
		System.out.println("Screen reached: " + screen.getClass().getSimpleName());
		waitFor(() -> shows(screen, "Thai Baht ฿"));
		System.out.println("Waiting for the user, showing: " + visibleTexts(screen));
	}
}
