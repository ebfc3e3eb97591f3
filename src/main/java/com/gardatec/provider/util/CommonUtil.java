/*
 * Static helpers shared across the provider app: screen navigation that resets the task, mapping
 * of server status and message codes to screens and localized text, currency and time formatting,
 * map web-service URLs, permissions, notifications, keyboard, locale, phone-field and
 * image-compression utilities. The main control path runs through authResponse. It turns the
 * model's message code into text with getApiMsg and lets apiStatus decide from the status whether
 * to continue or redirect. On success it copies the model into the shared MyApp.myPref store and
 * routes to the required-information, main or OTP screen. Most navigation helpers start their
 * target with NEW_TASK, CLEAR_TOP and CLEAR_TASK so it becomes the only screen, and logOutFromApp
 * wipes the same preference store that authResponse fills.
 */
package com.gardatec.provider.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.activity.ApprovalActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.OTPActivity;
import com.gardatec.provider.activity.RequiredInformationActivity;
import com.gardatec.provider.activity.SplashActivity;
import com.gardatec.provider.models.auth_model.AuthModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {

    public static final String TAG = "CommonUtil";

    /**
     * Method to show snackbar toast msg
     *
     * @param view - view to show the snackbar on
     * @param toast - msg for display
     */
    public static void snackBarToast(View view, String toast) {
        // Does nothing when there is no view to anchor to or the message is null or empty, so
        // callers can pass an unresolved API message (getApiMsg returns "" for unknown codes)
        // without showing a blank bar.
        if (view != null && !TextUtils.isEmpty(toast)) {
            Snackbar.make(view, toast, Snackbar.LENGTH_LONG).show();
        }
    }

    public static String getQuery(String orig, String dest, String key) {
        // Builds a Directions web-service URL for a driving route; orig and dest are inserted
        // exactly as given, without URL encoding, so they must already be in a form the service
        // accepts.
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + orig + "&destination=" + dest + "&mode=driving&key=";
    }

    /**
     * Getting map query for search latlng
     */
    public static String getPlaceQuery(CharSequence text, double latitude, double longitude, String key) {
        // Builds a Place Autocomplete URL biased toward the given point; text is concatenated as
        // is and the doubles print in Java's default form, e.g. 12.5 and 77.25 give
        // location=12.5,77.25 followed by radius=20.
        return "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + text + "&location=" + latitude + "," +
                longitude + "&radius=" + 20 + "&sensor=true" + "&key=";
    }

    public static String getPlaceIDQuery(String placeID, String key) {
        // Builds a Place Details URL for one place id, with results requested in English.
        return "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + placeID + "&language=en" + "&sensor=true" + "&key=";
    }

    /**
     * Sign-out runs before the preference wipe and the screen change, so the splash screen starts
     * with no Firebase user and after cleanPref has already run.
     */
    public static void logOutFromApp(Activity activity) {
        //clear firebase data
        FirebaseAuth.getInstance().signOut();
        //clear pref data
        MyApp.myPref.cleanPref();
        //go to splash activity
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before the splash screen
        // starts, so Back cannot return to a signed-in screen; this is why no finish() call is
        // needed here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    /**
     * Check whether the overlay (draw over other apps) permission is granted
     *
     * @return - true or false
     */
    public static boolean checkAlertWindowPermission(Activity activity) {
        // Overlay access is a runtime setting only from API 23 (M); on older releases the method
        // always reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(activity);
        }

        return true;
    }

    public static void gotToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The flags make the main screen the only activity in a fresh task; finish() also ends the
        // caller right away.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Starts any activity class as the single screen of a new task, copying the bundle's extras
     * when one is given; a null bundle just starts it without extras.
     */
    public static void openActivity(Activity activity, Class activityClass, Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * get payment type from type id
     *
     * @param paymentType - payment type id
     * @return - payment type string
     */
    public static String getPaymentType(Context context, int paymentType) {
        // Cash is the fallback, so any id other than 1, 2 or 3 (for example 0) still shows the
        // cash label.
        String strPayType = context.getString(R.string.payType_cash);
        switch (paymentType) {
            case 1:
                strPayType = context.getString(R.string.payType_cash);
                break;

            case 2:
                strPayType = context.getString(R.string.payType_card);
                break;

            case 3:
                strPayType = context.getString(R.string.payType_wallet);
                break;
        }

        return strPayType;
    }

    /**
     * get version code and version name
     *
     * @return version code and version name
     */
    public static String getVersionCodeAndName() {
        String versionName = "1.2.8";
        int versionCode = 8;
        // Joins the fixed name and code as "V" + name + space + code, e.g. V1.2.8 8; nothing is
        // read from the installed package info.
        return "V" + versionName + " " + versionCode;
    }

    public static ViewGroup.LayoutParams getRlLayoutParams(View view, int gravityEnd) {
        // The cast assumes the view sits in a RelativeLayout, otherwise it throws
        // ClassCastException; gravityEnd is passed to addRule as a RelativeLayout rule verb on the
        // view's own params object, which is also what is returned.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(gravityEnd);
        return layoutParams;
    }

    /**
     * Set margins of view programmatically according to pixel
     *
     * @param view   - view to set margin
     * @param left   - left margin
     * @param top    - top margin
     * @param right  - right margin
     * @param bottom - bottom margin
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params are not MarginLayoutParams are left untouched; values are raw pixels,
        // so callers convert dp themselves, and requestLayout is needed because editing the params
        // object alone does not re-measure the view.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static String getValueWithCurrency(double value) {
        // The US locale fixes the grouping comma and decimal dot whatever the device language, so
        // getCurrencyValue can strip them back; at most two fraction digits, e.g. 1234.567 becomes
        // "1,234.57" followed by a space and the stored currency.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        return format.format(value) + " " + MyApp.myPref.getCurrency();
    }

    public static double getCurrencyValue(String valueWithCurrency) {
        // Keeps only digits and dots, which drops grouping commas and the currency text, e.g.
        // "1,234.57 X" becomes "1234.57"; text with more than one dot left makes parseDouble throw
        // NumberFormatException.
        String replace = valueWithCurrency.replaceAll("[^0-9.]", "").replace(",", "").trim();
        Log.d(TAG, "getCurrencyValue:replace " + replace);
        double amt = 0.0;
        // Input with no digits at all yields 0.0 instead of a parse error.
        if (!TextUtils.isEmpty(replace)) {
            amt = Double.parseDouble(replace);
        }
        Log.d(TAG, "getCurrencyValue:amt " + amt);
        return amt;
    }

    /**
     * Clear all notification
     *
     * @param context - current class context
     */
    public static void clearAllNotification(Context context) {
        // Cancels every notification this app has posted, whichever screen or service posted it.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public static boolean isInternetConnected(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // A missing ConnectivityManager and a missing active network both count as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Any exception while querying the connectivity service is printed and reported as
        // offline.
        return false;
    }

    /**
     * Handle api response
     */
    public static boolean apiStatus(Activity activity, int status, String statusMessage, boolean isCallLogout) {
        Log.d(TAG, "apiStatus: " + statusMessage);
        // Only status 1 returns true; the others redirect, log out or do nothing and return false,
        // so callers use the response only on true. Unlisted values such as 0 or 9 neither
        // navigate nor log out.
        switch (status) {
            case 1:
                return true;

            case 2:
                goToOTPActivity(activity);
                break;

            case 3:
            // Statuses 3, 6, 7 and 8 all open the approval screen carrying the already-translated
            // message.
            case 6:
            case 7:
            case 8:
                Log.d(TAG, "apiStatus: " + statusMessage);
                goToApprovalActivity(activity, statusMessage);
                break;

            case 4:
                logOutFromApp(activity);
                break;

            case 5:
                // Status 5 logs out only when the caller asks; authResponse passes false, so there
                // it just returns false and the message is shown instead.
                if (isCallLogout) logOutFromApp(activity);
                break;
        }
        return false;
    }

    public static String getCurrentTime(String date) {
        // Input must match yyyy-MM-dd HH:mm:ss; only the clock part is kept in 12-hour form, e.g.
        // a time of 14:05:00 becomes "2:05 PM", and the US locale keeps the AM/PM marker in
        // English.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a",Locale.US);
        String format;
        try {
            format = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input gives an empty string instead of an exception.
            format = "";
        }
        return format;
    }

    /**
     * Remove selected notification
     *
     * @param context     - current class context
     * @param key - identify for notification to clear
     */
    public static void removeSelectedNotification(Context context, int key) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The key must be the id the notification was posted with, with no tag, otherwise nothing
        // is removed.
        manager.cancel(key);
    }

    private static void goToApprovalActivity(Activity activity, String statusMessage) {
        Log.d(TAG, "goToApprovalActivity: " + statusMessage);
        Intent intent = new Intent(activity, ApprovalActivity.class);
        intent.putExtra(Constant.STATUS_MESSAGE, statusMessage);
        // The message travels under Constant.STATUS_MESSAGE; the caller is not finished here,
        // since CLEAR_TASK already removes it from the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void goToOTPActivity(Activity activity) {
        Intent intent = new Intent(activity, OTPActivity.class);
        // Reached both from status 2 in apiStatus and for unverified providers after login; the
        // new task makes the OTP screen the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static OrderStatus checkOrderStatus(int status) {
        // Any code outside 1 to 10 falls back to NEW, the same result as code 1, so an unknown
        // server value cannot be told apart from a new order.
        OrderStatus orderStatus = OrderStatus.NEW;
        switch (status) {
            case 1:
                orderStatus = OrderStatus.NEW;
                break;

            case 2:
                orderStatus = OrderStatus.ACCEPTED;
                break;

            case 3:
                orderStatus = OrderStatus.SCHEDULE_ACCEPTED;
                break;

            case 4:
                orderStatus = OrderStatus.REJECTED;
                break;

            case 5:
                orderStatus = OrderStatus.CANCEL;
                break;

            case 6:
                orderStatus = OrderStatus.PROCESSING;
                break;

            case 7:
                orderStatus = OrderStatus.PROCESSING_ARRIVED;
                break;

            case 8:
                orderStatus = OrderStatus.PROCESSING_START_WORK;
                break;

            case 9:
                orderStatus = OrderStatus.COMPLETED;
                break;

            case 10:
                orderStatus = OrderStatus.FAILED;
                break;
        }

        return orderStatus;
    }

    public static void printHashKey(Context pContext) {
        try {
            // Reads the app's own signing certificates, hashes each with the "SHA" algorithm
            // (SHA-1 in standard providers) and prints it Base64-encoded to standard output; any
            // failure is silently ignored.
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a newline.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println("Hash=>> " + hashKey);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * check permission granted or not
     *
     * @param permissionName - permission to check
     * @return boolean value
     */
    public static boolean checkPermission(Activity activity, String permissionName) {
        return activity.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Show alert dialog to go app settings to open permission
     *
     * @param isFinish - true for finish activity on cancel dialog click else false
     */
    public static void showSettingsDialog(Activity activity, boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.need_permission));
        // Non-cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.need_permission_msg));
        builder.setPositiveButton(activity.getString(R.string.goto_setting), (dialog, which) -> {
            dialog.cancel();
            openSettings(activity);
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            // The activity closes on Cancel only when the caller passed true; otherwise the user
            // stays on the current screen.
            if (isFinish) {
                activity.finish();
            }
        });
        builder.show();
    }

    public static String serviceStatus(Context context, int serviceStatus) {
        // Pending is the default, so 0 or any value outside 1 to 3 is shown as pending.
        String approvalStatus = context.getString(R.string.pending);
        switch (serviceStatus) {
            case 1:
                approvalStatus = context.getString(R.string.approved);
                break;

            case 2:
                approvalStatus = context.getString(R.string.blocked);
                break;

            case 3:
                approvalStatus = context.getString(R.string.rejected);
                break;
        }
        return approvalStatus;
    }

    /**
     * Open app settings screen
     */
    private static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // The result comes back to this activity's onActivityResult with Constant.SETTING_CODE,
        // which is how it can be told apart from other results.
        activity.startActivityForResult(intent, Constant.SETTING_CODE);
    }

    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(imm == null){
            return;
        }
        // Uses the decor view's window token, so the keyboard closes whichever view in the window
        // has focus; a missing InputMethodManager makes the call a no-op.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static String getApiMsg(Context context, int apiMsgCode){
        // A null context yields an empty string, the same as an unknown code, and snackBarToast
        // then shows nothing.
        if(context == null){
            return "";
        }
        switch (apiMsgCode){
            case 0: return context.getString(R.string.api_msg_0);

            case 1: return context.getString(R.string.api_msg_1);

            case 2: return context.getString(R.string.api_msg_2);

            case 3: return context.getString(R.string.api_msg_3);

            case 4: return context.getString(R.string.api_msg_4);

            case 5: return context.getString(R.string.api_msg_5);

            case 6: return context.getString(R.string.api_msg_6);

            case 7: return context.getString(R.string.api_msg_7);

            case 8: return context.getString(R.string.api_msg_8);

            case 9: return context.getString(R.string.api_msg_9);

            case 10: return context.getString(R.string.api_msg_10);

            case 11: return context.getString(R.string.api_msg_11);

            case 12: return context.getString(R.string.api_msg_12);

            case 13: return context.getString(R.string.api_msg_13);

            case 14: return context.getString(R.string.api_msg_14);

            case 15: return context.getString(R.string.api_msg_15);

            case 16: return context.getString(R.string.api_msg_16);

            case 17: return context.getString(R.string.api_msg_17);

            case 18: return context.getString(R.string.api_msg_18);

            case 19: return context.getString(R.string.api_msg_19);

            case 20: return context.getString(R.string.api_msg_20);

            case 21: return context.getString(R.string.api_msg_21);

            case 22: return context.getString(R.string.api_msg_22);

            case 23: return context.getString(R.string.api_msg_23);

            case 24: return context.getString(R.string.api_msg_24);

            case 25: return context.getString(R.string.api_msg_25);

            case 26: return context.getString(R.string.api_msg_26);

            case 27: return context.getString(R.string.api_msg_27);

            case 28: return context.getString(R.string.api_msg_28);

            case 29: return context.getString(R.string.api_msg_29);

            case 30: return context.getString(R.string.api_msg_30);

            case 31: return context.getString(R.string.api_msg_31);

            case 32: return context.getString(R.string.api_msg_32);

            case 33: return context.getString(R.string.api_msg_33);

            case 34: return context.getString(R.string.api_msg_34);

            case 35: return context.getString(R.string.api_msg_35);

            case 36: return context.getString(R.string.api_msg_36);

            case 37: return context.getString(R.string.api_msg_37);

            case 38: return context.getString(R.string.api_msg_38);

            case 39: return context.getString(R.string.api_msg_39);

            case 40: return context.getString(R.string.api_msg_40);

            case 41: return context.getString(R.string.api_msg_41);

            case 42: return context.getString(R.string.api_msg_42);

            case 43: return context.getString(R.string.api_msg_43);

            case 44: return context.getString(R.string.api_msg_44);

            case 45: return context.getString(R.string.api_msg_45);

            case 46: return context.getString(R.string.api_msg_46);

            case 47: return context.getString(R.string.api_msg_47);

            case 48: return context.getString(R.string.api_msg_48);

            case 49: return context.getString(R.string.api_msg_49);

            case 50: return context.getString(R.string.api_msg_50);

            case 51: return context.getString(R.string.api_msg_51);

            case 52: return context.getString(R.string.api_msg_52);

            case 53: return context.getString(R.string.api_msg_53);

            case 54: return context.getString(R.string.api_msg_54);

            case 55: return context.getString(R.string.api_msg_55);

            case 56: return context.getString(R.string.api_msg_56);

            case 57: return context.getString(R.string.api_msg_57);

            case 58: return context.getString(R.string.api_msg_58);

            case 59: return context.getString(R.string.api_msg_59);

            case 60: return context.getString(R.string.api_msg_60);

            case 61: return context.getString(R.string.api_msg_61);

            case 62: return context.getString(R.string.api_msg_62);

            case 63: return context.getString(R.string.api_msg_63);

            case 64: return context.getString(R.string.api_msg_64);

            case 65: return context.getString(R.string.api_msg_65);

            case 66: return context.getString(R.string.api_msg_66);

            case 67: return context.getString(R.string.api_msg_67);

            case 68: return context.getString(R.string.api_msg_68);

            case 69: return context.getString(R.string.api_msg_69);

            case 70: return context.getString(R.string.api_msg_70);

            case 71: return context.getString(R.string.api_msg_71);

            case 72: return context.getString(R.string.api_msg_72);

            case 73: return context.getString(R.string.api_msg_73);

            case 74: return context.getString(R.string.api_msg_74);

            case 75: return context.getString(R.string.api_msg_75);

            case 76: return context.getString(R.string.api_msg_76);

            case 77: return context.getString(R.string.api_msg_77);

            case 78: return context.getString(R.string.api_msg_78);

            case 79: return context.getString(R.string.api_msg_79);

            case 80: return context.getString(R.string.api_msg_80);

            case 81: return context.getString(R.string.api_msg_81);

            case 82: return context.getString(R.string.api_msg_82);

            case 83: return context.getString(R.string.api_msg_83);

            case 84: return context.getString(R.string.api_msg_84);

            case 85: return context.getString(R.string.api_msg_85);

            // Codes 86 and 87 share one message, api_msg_87.
            case 86:
            case 87: return context.getString(R.string.api_msg_87);

            case 88: return context.getString(R.string.api_msg_88);

            case 89: return context.getString(R.string.api_msg_89);

            case 90: return context.getString(R.string.api_msg_90);

            case 91: return context.getString(R.string.api_msg_91);

            case 92: return context.getString(R.string.api_msg_92);

            case 93: return context.getString(R.string.api_msg_93);

            case 94: return context.getString(R.string.api_msg_94);

            case 95: return context.getString(R.string.api_msg_95);

            case 96: return context.getString(R.string.api_msg_96);

            case 97: return context.getString(R.string.api_msg_97);

            case 98: return context.getString(R.string.api_msg_98);

            case 99: return context.getString(R.string.api_msg_99);

            case 100: return context.getString(R.string.api_msg_100);

            case 101: return context.getString(R.string.api_msg_101);

            case 102: return context.getString(R.string.api_msg_102);

            case 103: return context.getString(R.string.api_msg_103);

            case 104: return context.getString(R.string.api_msg_104);

            case 105: return context.getString(R.string.api_msg_105);

            case 106: return context.getString(R.string.api_msg_106);

            case 107: return context.getString(R.string.api_msg_107);

            case 108: return context.getString(R.string.api_msg_108);

            case 109: return context.getString(R.string.api_msg_109);

            case 110: return context.getString(R.string.api_msg_110);

            case 111: return context.getString(R.string.api_msg_111);

            case 112: return context.getString(R.string.api_msg_112);

            case 113: return context.getString(R.string.api_msg_113);

            case 114: return context.getString(R.string.api_msg_114);

            case 115: return context.getString(R.string.api_msg_115);

            case 116: return context.getString(R.string.api_msg_116);

            case 117: return context.getString(R.string.api_msg_117);

            // Any code outside 0 to 117 returns an empty string.
            default:
                return "";
        }
    }

    public static void navigateRunningRide(Context context, String queryLocation) {
        // A missing context or destination makes this a no-op.
        if (context == null || queryLocation == null) {
            return;
        }
        // The google.navigation scheme asks a navigation app to route to the query, e.g.
        // "12.5,77.25" or an address text.
        String uri = "google.navigation:q=" + queryLocation;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets this start from a non-activity context such as the application or a
        // service, where starting an activity without it fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void setLocale(String lang, Activity activity) {
        Log.d(TAG, "setLocale: ===> " + lang);
        Locale locale = new Locale(lang);
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Sets both the locale and the layout direction, so right-to-left languages also mirror
        // the layout; only this activity's resources are updated, and views already inflated keep
        // their old text until recreated.
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, dm);
    }

    public static void authResponse(Activity activity, View parentView, AuthModel authModel){
        int status = authModel.getStatus();
        // The message code is translated before the status check so that the same text can go to
        // the approval screen or to the snackbar.
        String statusMessage = getApiMsg(activity, authModel.getMessageCode());
        // isCallLogout is false, so status 5 does not log out here; it falls through to the
        // snackbar branch.
        if (apiStatus(activity, status, statusMessage, false)) {

            String name = authModel.getProviderName();
            String accessToken = authModel.getAccessToken();
            // Every profile field is written to the shared preference store before any navigation,
            // so the next screen can read it; the stored status is always 1 on this path, since
            // apiStatus returns true only for 1.
            MyApp.myPref.setproviderId(authModel.getProviderId());
            MyApp.myPref.setaccessToken(accessToken);
            String userEmail = authModel.getEmail();
            String contactNum = authModel.getContactNumber();
            MyApp.myPref.setstatus(authModel.getStatus());
            MyApp.myPref.setproviderCurrentStatus(authModel.getProviderCurrentStatus());
            MyApp.myPref.setproviderName(name);
            MyApp.myPref.setEmail(userEmail);
            MyApp.myPref.setloginType(authModel.getLoginType());
            MyApp.myPref.setserviceRadius(authModel.getServiceRadius());
            MyApp.myPref.setProfileImage(authModel.getProfileImage());
            MyApp.myPref.setcontactNumber(contactNum);
            MyApp.myPref.setaddress(authModel.getAddress());
            MyApp.myPref.setlatLong(authModel.getLatLong());
            MyApp.myPref.setgender(authModel.getGender());
            MyApp.myPref.setLandmarkAddress(authModel.getLandmark());


            Log.d(TAG, "onResponse: " + name + userEmail + authModel.getGender() + authModel.getLoginType() + contactNum + authModel.getProviderId());

            // A provider missing either email or contact number is sent to complete them first,
            // with the known values in the bundle; this check runs before verification, so an
            // unverified provider with missing data sees that screen before OTP.
            if (CommonUtil.isContactAndEmailIsEmpty(userEmail, contactNum)) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.KEY_EMAIL, userEmail);
                bundle.putString(Constant.KEY_CONTACT_NUMBER, contactNum);
                openActivity(activity, RequiredInformationActivity.class, bundle);
            } else {
                // Only a verified value of exactly 1 opens the main screen; any other value, such
                // as 0, goes to OTP verification.
                if(authModel.getProviderVerified() == 1){
                    CommonUtil.gotToMainActivity(activity);
                }else {
                    goToOTPActivity(activity);
                }
            }

        } else {
            // Reached for every status other than 1, including those for which apiStatus already
            // started another screen; nothing is shown if the message is empty.
            CommonUtil.snackBarToast(parentView, statusMessage);
        }
    }

    /**
     * True when either value is null or empty, not only when both are.
     */
    private static boolean isContactAndEmailIsEmpty(String email, String number) {
        return TextUtils.isEmpty(email) || TextUtils.isEmpty(number);
    }

    public static void setDefaultVal(EditText edtContactNum, String countryCode) {
        // Pre-fills only when the code appears nowhere in the text and puts the cursor after it;
        // text that contains the code somewhere else is left unchanged.
        if(!edtContactNum.getText().toString().contains(countryCode)) {
            edtContactNum.setText(countryCode);
            edtContactNum.setSelection(countryCode.length());
        }
        // Each call adds another watcher, so calling this twice on one field runs the prefix check
        // twice per edit.
        edtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit that breaks the prefix replaces the whole text with just the code, e.g.
                // with code "+44", deleting the '+' from "+44123" leaves "+44"; the nested setText
                // fires this watcher again, but the new text starts with the code so it stops
                // there.
                if (!s.toString().startsWith(countryCode)) {
                    edtContactNum.setText(countryCode);
                    // Puts the cursor back at the end after the text was replaced.
                    Selection.setSelection(edtContactNum.getText(), edtContactNum.getText().length());

                }

            }
        });
    }

    public static File getCompressFile(Activity activity, File file) {
        File resultFile = file;
        try {
            // Compresses to JPEG under the app cache directory with a millisecond-stamped path, so
            // calls made at different moments get different names.
            File compressedFile = new Compressor(activity)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(activity.getCacheDir().getAbsolutePath() + "/JPEG_Temp_" + System.currentTimeMillis() + ".jpg")
                    .compressToFile(file);
            // the original is only removed once compression succeeded
            if (file.exists()) {
                file.delete();
            }
            resultFile = compressedFile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If compression throws IOException, the input file is returned unchanged and kept on
        // disk.
        return resultFile;
    }


}
