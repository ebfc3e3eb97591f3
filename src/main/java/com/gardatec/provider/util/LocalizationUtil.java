/*
 * Applies and saves the app's UI language: onAttach reads the saved code from MyPref, and
 * setLocale stores it, sets the JVM default Locale and returns a Context whose resources use it.
 * On API 17 and newer the input context is left unchanged, so only the returned Context shows the
 * new language and the caller must use that one.
 */
package com.gardatec.provider.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class LocalizationUtil {
    private static final String TAG = "LocalizationUtil";

    public static Context setLocale(Context mContext, String language) {
        persist(mContext, language);
        Locale locale = new Locale(language);
        Resources res = mContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        Configuration conf = new Configuration(mContext.getResources().getConfiguration());
        Locale.setDefault(locale);

        // The new-API path also sets layout direction from the locale, so "ar" gives right-to-left
        // layouts; older versions update the existing resources in place and return the same
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
            conf.setLayoutDirection(locale);
            return mContext.createConfigurationContext(conf);
        } else {
            conf.locale = locale;
            mContext.getResources().updateConfiguration(conf, dm);
        }
        return mContext;
    }

    public static Context onAttach(Context context) {
        // Falls back to "ar" when no code is saved.
        String language = getPersistedData(context, "ar");
        Log.d(TAG, "onAttach Default Lang :: " + language);
        return setLocale(context, language);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String language = getPersistedData(context, defaultLanguage);
        return setLocale(context, language);
    }

    private static String getPersistedData(Context context, String mDefaultLanguage) {
        MyPref pf = new MyPref(context);
        return pf.getLanguageCodeWithDefaultValue(mDefaultLanguage);
    }

    private static void persist(Context context, String language) {
        MyPref pf = new MyPref(context);
        pf.setLanguageCode(language);
    }
}
