/*
 * Runs the provider's main screen. A navigation drawer links to the other screens, and four order
 * tabs are filled from a home response that the server returns for the saved provider id and
 * access token. Three calls send that response to homeOrderResponse: getOrderApiCall,
 * updateOrderStatus and collectPayment. homeOrderResponse caches the four order lists and pushes
 * them into the tab fragments, and the fragments call back through FragmentPassData to change
 * status, collect payment, refill a tab or refresh. A local "providerData" broadcast and
 * notification extras can trigger a refresh, a looping ringtone on the shared static MediaPlayer,
 * and the order detail screen. When the activity is launched from a notification, onCreate skips
 * initialization, which runs later from onActivityResult once ViewOrderActivity returns RESULT_OK.
 */
package com.gardatec.provider.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.ViewPagerAdapter;
import com.gardatec.provider.custom_view.ApprovalPendingDialog;
import com.gardatec.provider.custom_view.CustomTabLayout;
import com.gardatec.provider.custom_view.SimpleDialog;
import com.gardatec.provider.fragments.AcceptedOrderFragment;
import com.gardatec.provider.fragments.CompletedOrderFragment;
import com.gardatec.provider.fragments.NewOrderFragment;
import com.gardatec.provider.fragments.ProcessingOrderFragment;
import com.gardatec.provider.interfaces.FragmentPassData;
import com.gardatec.provider.models.home_response.HomeResponse;
import com.gardatec.provider.models.home_response.Orders;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.ChangeOrderStatus;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.FirebaseUpdateTokenUtil;
import com.gardatec.provider.util.GPSTrackerUtill;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentPassData so the order tab fragments can report status changes, payment
 * collection, tab visibility and refresh requests back to this activity, which makes the network
 * calls.
 */
public class MainActivity extends BaseActivity implements FragmentPassData {

    /**
     * Request code for ViewOrderActivity. A RESULT_OK under this code applies any returned order
     * list and then runs initialization.
     */
    public static final int ACTIVITY_CODE = 102;
    String TAG = "MainActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_nav_imageView)
    ImageView iv_nav_imageView;
    @BindView(R.id.tv_nav_name)
    TextView tvnavname;
    @BindView(R.id.tv_nav_version)
    TextView tvNavVersion;
    @BindView(R.id.ll_nav_changePassword)
    LinearLayout llNavChangePassword;

    private ViewPagerAdapter adapter;
    private NewOrderFragment newOrderFragment;
    private AcceptedOrderFragment acceptedOrderFragment;
    private ProcessingOrderFragment processingOrderFragment;
    private CompletedOrderFragment completedOrderFragment;
    private GPSTrackerUtill gpsTracker;
    private SimpleDialog simpleDialog;
    private ApprovalPendingDialog approvalPendingDialog;
    /**
     * Registered at most once per instance: initialization can run twice (from onCreate and from
     * onActivityResult), and the null check prevents a second registration of mMessageReceiver.
     */
    LocalBroadcastManager localBroadcastManager;
    /**
     * Kept as fields so onDestroy can remove the delayed approval dialog post if the activity goes
     * away within the one-second delay.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * The latest lists from homeOrderResponse, cached so onTabVisible can refill a tab whose
     * fragment becomes visible later. They stay null until the first successful response.
     */
    private List<Orders> pendingOrders, acceptedOrders, processingOrder, completedOrder;
    /**
     * Static, so one player is shared across activity instances and outlives any single one.
     * mediaPayerIni and playRing create it only when it is null.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Held so onActivityResult can dismiss the overlay permission dialog once the permission has
     * been granted.
     */
    private AlertDialog alertDialog;
    /**
     * Request code used when opening the system overlay permission screen, matched in
     * onActivityResult.
     */
    private final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 12345;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        Log.d(TAG, "onCreate:===> " + savedInstanceState);
        // A notification launch opens ViewOrderActivity and returns early here, so views are bound
        // but tabs, drawer and receiver are not set up until onActivityResult calls
        // initialization.
        if (getIntentData())
            return;
        initialization();
    }

    /**
     * Returns true only when extras exist and hold fromNotification as true. getBoolean yields
     * false for a missing key, so a normal launch returns false and initialization runs.
     */
    private boolean getIntentData() {

        Bundle bundle = getIntent().getExtras();

        Log.d(TAG, "getIntentData:extras " + bundle);

        boolean fromNotification = false;
        if (bundle != null) {
            fromNotification = bundle.getBoolean("fromNotification");
            if (fromNotification) {
                Log.d(TAG, "getIntentData:fromNotification ");
                fromNotification(bundle);
            }
        }

        return fromNotification;

    }

    /**
     * Any provider status other than 1 schedules the approval-pending dialog 1000 ms later; status
     * 1 shows nothing. The isFinishing check keeps the dialog off an activity that is closing.
     */
    private void showApprovalPendingDialog(int providerStatus) {
        if (providerStatus != 1) {
            handler = new Handler();
            runnable = () -> {
                if (!isFinishing()) {
                    approvalPendingDialog.show(true);
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * A NotificationOrderStatus of 1 starts the looping ring; a missing key defaults to 0 and
     * stays silent. Notifications are cleared, and the same extras are forwarded so
     * ViewOrderActivity sees the order data.
     */
    private void fromNotification(Bundle bundle) {

        if (bundle.getInt("NotificationOrderStatus", 0) == 1) {
            playRing();
        }
        CommonUtil.clearAllNotification(this);

        Intent intent = new Intent(getApplicationContext(), ViewOrderActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTIVITY_CODE);

    }

    /**
     * getTabAt returns null for a position outside the tab range, so an invalid index does
     * nothing.
     */
    private void focusTab(int position) {

        TabLayout.Tab tabAt = tabLayout.getTabAt(position);

        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Creates the player lazily if needed. mediaPayerIni leaves it null when the ring volume is
     * zero, and then nothing plays.
     */
    private void playRing() {

        if (mMediaPlayer == null) {
            mediaPayerIni();
        }

        Log.d(TAG, "playRing:playing " + (mMediaPlayer != null && mMediaPlayer.isPlaying()));
        Log.d(TAG, "playRing:mpay " + mMediaPlayer);


        // Starting only when not already playing avoids restarting the ring when a second
        // notification arrives during playback.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            Log.d(TAG, "playRing: start");
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Stops and releases only a player that is currently playing, then nulls the static so the
     * next playRing builds a fresh one. An idle player is left untouched.
     */
    private void stopRing() {
        if (MainActivity.mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Can run more than once. setupViewPager and the receiver registration guard themselves
     * against repeats, while the dialogs, token update, permission requests and order fetch are
     * redone on each call.
     */
    private void initialization() {

        checkSystemAlertWindowPermission();

        firebaseAuth();

        simpleDialog = new SimpleDialog(this);

        Log.d(TAG, "initialization:loin type " + MyApp.myPref.getloginType());

        // Any login type other than "email" hides the change-password entry in the drawer.
        if(!MyApp.myPref.getloginType().equals("email")){
            llNavChangePassword.setVisibility(View.GONE);
        }

        FirebaseUpdateTokenUtil firebaseUpdateTokenUtil = new FirebaseUpdateTokenUtil();
        firebaseUpdateTokenUtil.execute();

        //Nav Drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Prepares the ringtone up front so a later playRing can start it without building a
        // player first.
        mediaPayerIni();

        approvalPendingDialog = new ApprovalPendingDialog(this);

        //Toolbar
        prepareToolbar();
        // The adapter must be attached before setupWithViewPager, because the tabs take their
        // count and titles from it.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);


        // The drawer footer shows the version text built by CommonUtil.
        tvNavVersion.setText(CommonUtil.getVersionCodeAndName());

        gpsTracker = new GPSTrackerUtill(this);
        requestLocationPermission();

        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("providerData"));
        }

        // First fetch of all four order lists. Its result reaches the fragments through
        // homeOrderResponse.
        getOrderApiCall();
    }

    /**
     * When the overlay permission is missing on API 23 or higher, shows the explanation dialog
     * after one second. onActivityResult calls this again if the user comes back without granting,
     * so the dialog keeps returning until the permission is granted.
     */
    private void checkSystemAlertWindowPermission() {

        if (!CommonUtil.checkAlertWindowPermission(this)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) showPermissionDialog();
                }, 1000);
            }
        }
    }

    private void showPermissionDialog() {

        // Inflated with a null parent, as usual for a dialog body; the dialog window supplies the
        // layout parameters.
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_permission, null, false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //set layout View to AlertDialog
        alertDialogBuilder.setView(dialogView);

        alertDialog = alertDialogBuilder.create();
        // Not cancelable, so only the btn_Access button closes it, and that always leads on to
        // checkPermission.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Log.d(TAG, "showPermissionDialog: ");
        alertDialog.show();

        Button button = dialogView.findViewById(R.id.btn_Access);

        button.setOnClickListener(v -> {
            alertDialog.dismiss();
            checkPermission();

        });

    }

    /***
     * Makes use of the <code>getprop</code> shell command to determine what the framework believes
     * the value of the system property {@code key} is.
     *
     * @param key
     *            the system property key to retrieve
     * @return the system property value, or {@code null} if there was a problem
     */
    private String getSystemProperty(String key) {
        String retval = null;
        BufferedReader reader = null;
        try {

            // Runs the getprop shell command and keeps only the first line of its output. readLine
            // returns null when there is no output, and the caller treats null as unknown.
            Process process = Runtime.getRuntime().exec("getprop " + key);

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            retval = reader.readLine();


            reader.close();

        } catch (IOException e) {
            retval = null;
            Log.d(TAG, "Unable to read system property " + key, e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.d(TAG, "Exception while closing InputStream", e);
                }

            }
        }
        return retval;
    }


    /**
     * 小米特殊处理
     */

    private void checkPermission() {
        // When the manufacturer matches the one checked here, explains the step and routes to
        // applyMiuiPermission; on any other device opens the standard overlay settings for this
        // package, and the result returns to onActivityResult.
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            try {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.enable_permission_title)
                        .setMessage(R.string.enable_permission_desc)
                        .setPositiveButton(R.string.settings_permission,
                                ((dialog, which) -> applyMiuiPermission()))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false)
                        .show();
            } catch (Exception e) {
                Log.d("TAG", "checkPermission:====== " + e.getMessage());

            }

        } else {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())),
                    ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Version 7 or 8 opens the matching vendor permission editor; these start without a request
     * code, so no onActivityResult follows. Any other value, including -1 when the version could
     * not be read, falls back to the standard overlay screen on API 23 or higher.
     */
    public void applyMiuiPermission() {

        int versionCode = getMiuiVersion();

        Log.d(TAG, "applyMiuiPermission: "+versionCode);
        if (versionCode == 7) {
            goToMiuiPermissionActivity_V7(this);
        } else if (versionCode == 8) {
            goToMiuiPermissionActivity_V8(this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())),
                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
            Log.d(TAG, "this is a special MIUI rom version, its version code " + versionCode);
        }
    }

    /**
     * 小米加载页面
     *
     * @param context
     */
    private void goToMiuiPermissionActivity_V7(Context context) {

        // Targets an explicit component in the vendor settings package, with this app's package
        // name as an extra. It starts only if the component resolves; otherwise it just logs.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    /**
     * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY. Checking first
     * avoids the ActivityNotFoundException that startActivity would throw for an unresolvable
     * intent.
     */
    private boolean isIntentAvailable(Intent intent, Context context) {
        return intent != null && context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Same as the version 7 route except for the target activity class inside the vendor package.
     */
    private void goToMiuiPermissionActivity_V8(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    /**
     * 获得miuiVersion
     *
     * @return miuiVersion
     */
    private int getMiuiVersion() {
        // Drops the first character and parses the rest as an integer. For example, a value "x12"
        // yields 12, while a missing property or trailing non-digits give -1.
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (version != null) {
            try {
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                Log.d(TAG, "get miui version code error, version : " + version);
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
        return -1;
    }





    /**
     * Builds the player from the raw ring_tone resource and prepares it synchronously on the ring
     * stream, looping. An IOException is only logged.
     */
    private void mediaPayerIni() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // An android.resource URI made of this package name and the resource id, so the
            // ringtone is read from the app's own resources.
            Uri alert = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.ring_tone);
            try {
                mMediaPlayer.setDataSource(this, alert);
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                // Tied to the ring stream volume: with the ringer at zero the player is not kept
                // and no ring plays.
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    mMediaPlayer.prepare();
                    mMediaPlayer.setLooping(true);
                } else {
                    // Not prepared, so it could never start: playRing makes a new one next time.
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } catch (IOException e) {
                Log.d(TAG, "mediaPayerIni: " + e.toString());
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the approval dialog from being shown on a destroyed
        // activity. The static player is not touched here.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        if (localBroadcastManager != null) {
            // Unregisters the receiver that initialization registered, so broadcasts stop reaching
            // this destroyed instance.
            localBroadcastManager.unregisterReceiver(mMessageReceiver);
        }
    }


    /**
     * Fetches the home data only when connected; offline it goes straight to the error path with
     * the no-internet message. A body with status 2 logs the provider out before anything else is
     * looked at; any other body goes to homeOrderResponse. A null body, an HTTP error or a
     * transport failure all show the generic API failure message.
     */
    private void getOrderApiCall() {


        int providerId = MyApp.myPref.getproviderId();
        String accessToken = MyApp.myPref.getAccessToken();
        if (CommonUtil.isInternetConnected(this)) {

            Call<HomeResponse> call = ApiClient.getApiInterface().homeResponse(providerId, accessToken);
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    Log.d(TAG, "onResponse: " + response);
                    if (response.isSuccessful()) {
                        HomeResponse body = response.body();

                        if (body != null) {
                            if (body.getStatus() == 2) {
                                CommonUtil.logOutFromApp(MainActivity.this);
                                return;
                            }
                            homeOrderResponse(body);
                        } else {
                            homeOrderResponseError(getString(R.string.api_fail_error));
                        }

                    } else {
                        homeOrderResponseError(getString(R.string.api_fail_error));
                    }
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {

                    homeOrderResponseError(getString(R.string.api_fail_error));
                    Log.d(TAG, "onFailure: " + t);
                }
            });


        } else {
            homeOrderResponseError(getString(R.string.no_internet));
        }


    }


    /**
     * Shared result handler for every home-shaped response, whether from a network call, a
     * fragment, or the intent returned by ViewOrderActivity. Success is whatever
     * CommonUtil.apiStatus accepts for the status and the translated message.
     */
    private void homeOrderResponse(HomeResponse body) {

        Log.d(TAG, "HomeOrderResponse: " + body);

        int status = body.getStatus();
        String apiMsg = CommonUtil.getApiMsg(this, body.getMessageCode());

        if (CommonUtil.apiStatus(this, status, apiMsg,true)) {

            pendingOrders = body.getPendingOrders();
            acceptedOrders = body.getAcceptedOrders();
            processingOrder = body.getProcessingOrder();
            completedOrder = body.getCompletedOrder();

            // Stores the profile image, service list and current status in preferences; onResume
            // reads the image back for the drawer.
            MyApp.myPref.setProfileImage(body.getProviderProfileImage());
            MyApp.myPref.setServiceList(body.getProviderServicesList());
            MyApp.myPref.setproviderCurrentStatus(body.getCurrentStatus());

            showApprovalPendingDialog(body.getProviderStatus());

            Log.d(TAG, "HomeOrderResponse Pending Orders :  " + pendingOrders);
            Log.d(TAG, "HomeOrderResponse accepted Orders :  " + acceptedOrders);
            Log.d(TAG, "HomeOrderResponse processing Orders :  " + processingOrder);
            Log.d(TAG, "HomeOrderResponse completed Orders :  " + completedOrder);

            // Each fragment is updated only if it exists. In the notification path this runs
            // before initialization has created them, so the lists are only cached and
            // onTabVisible fills them later.
            if (newOrderFragment != null) {
                newOrderFragment.updateData(pendingOrders);
            }
            if (acceptedOrderFragment != null) {
                acceptedOrderFragment.updateData(acceptedOrders);
            }
            if (processingOrderFragment != null) {
                processingOrderFragment.updateData(processingOrder);
            }
            if (completedOrderFragment != null) {
                completedOrderFragment.updateData(completedOrder);
            }

        } else {
            int orderStatus = body.getOrderStatus();
            // When the order was cancelled or completed, the lists are fetched again and the
            // message is shown. The refetch comes back through this same method.
            if (orderStatus == ChangeOrderStatus.CHANGE_ORDER_CANCLE || orderStatus == ChangeOrderStatus.CHANGE_ORDER_COMPLETED) {
                getOrderApiCall();
                showToast(apiMsg);
            } else {
                homeOrderResponseError(apiMsg);
            }
        }


    }


    /**
     * Expects setupViewPager to have created all four fragments, because each one's progress
     * indicator is stopped directly before the message is shown.
     */
    private void homeOrderResponseError(String msg) {

        newOrderFragment.stopProgress();
        acceptedOrderFragment.stopProgress();
        processingOrderFragment.stopProgress();
        completedOrderFragment.stopProgress();

        showToast(msg);
    }


    /**
     * The message appears as a snackbar anchored to the toolbar title view.
     */
    private void showToast(String msg) {
        CommonUtil.snackBarToast(tvToolbarTitle, msg);
    }


    private void prepareToolbar() {
        tvToolbarTitle.setText(getString(R.string.Live_Orders));
        tvToolbarTitle.setGravity(Gravity.CENTER);
        // The back icon slot shows the drawer icon, and a click on it opens the drawer in onClick.
        ivToolbarBack.setImageResource(R.drawable.ic_drawer);
    }


    /**
     * Runs on every return to this screen, so name and image changes saved elsewhere appear in the
     * drawer. The empty check skips Picasso when no image is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        tvnavname.setText(MyApp.myPref.getproviderName());
        if (!TextUtils.isEmpty(MyApp.myPref.getProfileImage())) {
            // A target height of 0 tells Picasso to scale the height with the aspect ratio at a
            // width of 500.
            Picasso.get().load(MyApp.myPref.getProfileImage()).resize(500, 0).into(iv_nav_imageView);
        }

    }

    /**
     * ViewPagerData
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        // The adapter check makes this a one-time setup even though initialization may run twice.
        if (adapter != null)
            return;
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        newOrderFragment = new NewOrderFragment();
        acceptedOrderFragment = new AcceptedOrderFragment();
        processingOrderFragment = new ProcessingOrderFragment();
        completedOrderFragment = new CompletedOrderFragment();

        // The order of these calls sets the tab positions: 0 New, 1 Accepted, 2 In process, 3
        // Completed. That is why focusTab(0) in the receiver selects new orders.
        adapter.addFragment(newOrderFragment, getString(R.string.New));
        adapter.addFragment(acceptedOrderFragment, getString(R.string.Accepted));
        adapter.addFragment(processingOrderFragment, getString(R.string.In_Process));
        adapter.addFragment(completedOrderFragment, getString(R.string.completed));
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps every page's fragment alive, so updateData can reach all four without
        // the pages being recreated.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @OnClick({R.id.iv_toolbar_back, R.id.ll_nav_changePassword, R.id.ll_nav_document, R.id.ll_nav_profile, R.id.ll_nav_bank_detail, R.id.ll_nav_pref, R.id.ll_nav_logOut, R.id.ll_nav_earning_orders, R.id.ll_nav_live_chat, R.id.ll_nav_service_pck, R.id.ll_nav_guide_video, R.id.ll_nav_home})
    public void onClick(View view) {


        // ll_nav_home is bound above but has no case here, so clicking it only closes the drawer
        // below.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:

                drawerLayout.openDrawer(GravityCompat.START);

                break;

            case R.id.ll_nav_guide_video:
                openGuideVideo();
                break;
            case R.id.ll_nav_bank_detail:

                startActivity(new Intent(this, BankDetailActivity.class));

                break;

            case R.id.ll_nav_changePassword:

                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_nav_profile:
                Intent profileIntent = new Intent(this, EditProfileActivity.class);
                startActivity(profileIntent);
                break;

            case R.id.ll_nav_earning_orders:
                Intent orderHistoryIntent = new Intent(this, OrderHistoryActivity.class);
                startActivity(orderHistoryIntent);
                break;
            case R.id.ll_nav_live_chat:
                Intent chatHistoryIntent = new Intent(this, ChatHistoryActivity.class);
                startActivity(chatHistoryIntent);
                break;
            case R.id.ll_nav_service_pck:
                Intent serviceIntent = new Intent(this, ServiceProvideActivity.class);
                startActivity(serviceIntent);
                break;

            case R.id.ll_nav_document:
                // The documents screen opens only after the storage permission check in
                // requestStoragePermission.
                requestStoragePermission();

                break;

            case R.id.ll_nav_pref:
                Intent prefIntent = new Intent(this, SelectLanguageAndCurrency.class);
                // Passes the isTrue flag as true to the language and currency screen.
                prefIntent.putExtra("isTrue", true);
                startActivity(prefIntent);
                break;

            case R.id.ll_nav_logOut:
                showLogoutDialog();
                break;
        }


        // Any drawer action closes the drawer afterwards, so returning to this screen shows the
        // tabs.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawer(GravityCompat.START);

        }

    }



    /**
     * Granting opens DocumentActivity, and denial shows the settings dialog after one second. When
     * a rationale is due, the request simply continues without showing one.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(
                        new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                startActivity(new Intent(MainActivity.this, DocumentActivity.class));
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                new Handler().postDelayed(() ->
                                        CommonUtil.showSettingsDialog(MainActivity.this, false), 1000);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    PermissionRequest permission, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
    }

    @Override
    public void onStatusChange(final int orderId, final int status, final String rejectedReason) {
        Log.d(TAG, "onStatusChange: Update Status : " + status + " Rejected Reason :" + rejectedReason + " Order_ID : " + orderId);
        updateOrderStatus(orderId, status, rejectedReason);
    }

    @Override
    public void onPaymentCollect(final int orderId) {
        collectPayment(orderId);
    }

    /**
     * Sends the order id, new status and rejection reason with the saved credentials. Apart from
     * the request, the handling matches getOrderApiCall, except that a status 2 body is not
     * checked for before homeOrderResponse.
     */
    private void updateOrderStatus(final int orderId, final int status, String rejectedReason) {

        int providerId = MyApp.myPref.getproviderId();
        String accessToken = MyApp.myPref.getAccessToken();

        if (CommonUtil.isInternetConnected(this)) {

            Call<HomeResponse> call = ApiClient.getApiInterface().updateOrderStatus(providerId, accessToken, orderId, status, rejectedReason);

            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

                    Log.d(TAG, "onResponse: " + response);

                    if (response.isSuccessful()) {
                        HomeResponse body = response.body();

                        Log.d(TAG, "body: " + body);

                        if (body != null) {
                            homeOrderResponse(body);
                        } else {
                            homeOrderResponseError(getString(R.string.api_fail_error));
                        }
                    } else {
                        homeOrderResponseError(getString(R.string.api_fail_error));
                    }

                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {

                    homeOrderResponseError(getString(R.string.api_fail_error));
                }
            });
        } else {
            homeOrderResponseError(getString(R.string.no_internet));
        }

    }

    /**
     * Compares by identity with the four fragments created in setupViewPager and hands that tab
     * its cached list, which is null before the first response.
     */
    @Override
    public void onTabVisible(Fragment fragment) {

        if (fragment == newOrderFragment) {
            newOrderFragment.updateData(pendingOrders);
        }

        if (fragment == acceptedOrderFragment) {
            acceptedOrderFragment.updateData(acceptedOrders);
        }

        if (fragment == processingOrderFragment) {
            processingOrderFragment.updateData(processingOrder);
        }

        if (fragment == completedOrderFragment) {
            completedOrderFragment.updateData(completedOrder);
        }
    }

    @Override
    public void onOrderListChange(HomeResponse response) {
        // A null response is ignored; otherwise it is handled like a network reply.
        if (response != null) {
            homeOrderResponse(response);
        }
    }

    @Override
    public void onOrderRefreshed() {
        // A fragment's pull-to-refresh re-fetches all four lists, not just its own.
        getOrderApiCall();
    }


    /**
     * Reacts only when the broadcast has extras. Missing keys default to -1 so they match no case.
     * NotificationType 1 refreshes the lists; a status of 1 also selects the New tab, and unless
     * ViewOrderActivity is already open, rings and opens the order.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent);
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                int notificationType = extras.getInt("NotificationType", -1);

                if (notificationType == 1) {

                    int status = extras.getInt("NotificationOrderStatus", -1);

                    getOrderApiCall();

                    if (status == 1) {

                        focusTab(0);

                        if (!ViewOrderActivity.isViewOrderOpen) {
                            Log.d(TAG, "onReceive:fromNotification ");
                            fromNotification(extras);
                        }

                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);

        // After the order screen returns OK, any serialized home response in OrderList is applied
        // first and initialization runs afterwards. In the notification path, this fills the
        // cached lists before the fragments exist.
        if (requestCode == ACTIVITY_CODE && resultCode == RESULT_OK) {

            if (data != null) {
                Object orderList = data.getSerializableExtra("OrderList");
                Log.d(TAG, "onActivityResult: " + orderList);
                if (orderList != null) {
                    homeOrderResponse((HomeResponse) orderList);
                }
            }
            initialization();
        }else if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                checkSystemAlertWindowPermission();
            } else {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }
    }


    /**
     * Once fine location is granted, the stored coordinates are refreshed. Denial shows the
     * settings dialog after one second, and a due rationale just lets the request continue.
     */
    private void requestLocationPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        getCurrentLocation();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        new Handler().postDelayed(() ->
                                CommonUtil.showSettingsDialog(MainActivity.this, false), 1000);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }


    /**
     * The fused client's result is only logged. The coordinates saved come from gpsTracker's last
     * known location, and nothing is stored when that is null. The listener is tied to this
     * activity, so it won't run after the activity stops.
     */
    private void getCurrentLocation() {

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {

                    // Got last known location. In some rare situations this can be null.
                    Log.d(TAG, "getCurrentLocation:last " + location);

                    Location lastKnownLocation = gpsTracker.getLastKnownLocation();

                    if (lastKnownLocation != null) {
                        double userLatitude = lastKnownLocation.getLatitude();
                        double userLongitude = lastKnownLocation.getLongitude();

                        // Saved as float, which keeps about seven significant digits; for example
                        // 12.3456789 is stored as roughly 12.345679.
                        MyApp.myPref.setProviderLatitude((float) userLatitude);
                        MyApp.myPref.setProviderLongitude((float) userLongitude);

                    }
                });
    }


    /**
     * Sends the order id with the saved credentials. The reply is handled exactly as in
     * updateOrderStatus, with no status 2 check, and every branch ends in homeOrderResponse or the
     * error path.
     */
    private void collectPayment(final int orderId) {

        int providerId = MyApp.myPref.getproviderId();
        String accessToken = MyApp.myPref.getAccessToken();

        if (CommonUtil.isInternetConnected(this)) {

            Call<HomeResponse> call = ApiClient.getApiInterface().collectPayment(providerId, accessToken, orderId);

            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

                    Log.d(TAG, "onResponse: " + response);

                    if (response.isSuccessful()) {
                        HomeResponse body = response.body();

                        Log.d(TAG, "body: " + body);

                        if (body != null) {
                            homeOrderResponse(body);
                        } else {
                            homeOrderResponseError(getString(R.string.api_fail_error));
                        }
                    } else {
                        homeOrderResponseError(getString(R.string.api_fail_error));
                    }

                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                    homeOrderResponseError(getString(R.string.api_fail_error));
                }
            });
        } else {
            homeOrderResponseError(getString(R.string.no_internet));
        }

    }

    /**
     * One SimpleDialog instance is reused. Either button hides it, and the positive button logs
     * out first.
     */
    private void showLogoutDialog() {

        simpleDialog.setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.log_out_dialog_title))
                .setPositiveButton(getString(R.string.logout))
                .setNegativeButton(getString(R.string.cancel))
                .setInputFiled(null)
                .setButtonClickListener((isPositive, inputText) -> {
                    if (isPositive) {
                        CommonUtil.logOutFromApp(this);
                    }
                    simpleDialog.show(false);
                }).setNegativeButton(getString(R.string.cancel)).show(true);

    }

    private void openGuideVideo() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/channel/UC_EXAMPLE_CHANNEL_ID"));
        // Setting the package limits the view intent to the YouTube app. If no activity can handle
        // it, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.google.android.youtube");
        startActivity(intent);
    }

    /**
     * Acts only when no Firebase user is signed in. It signs in with the stored email prefixed
     * with "p_", and on failure hands the same prefixed address to the overload, which creates the
     * account.
     */
    private void firebaseAuth() {
        FirebaseAuth auth = FirebaseAuth.getInstance();

        FirebaseUser currentUser = auth.getCurrentUser();

        Log.d(TAG, "firebaseAuth:currentUser " + currentUser);

        if (currentUser == null) {

            auth.signInWithEmailAndPassword("p_" + MyApp.myPref.getEmail(), "FIREBASE_USER_PASSWORD")
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            // Sign in success
                            Log.d(TAG, "createUserWithEmail:success");
                        } else {
                            firebaseAuth("p_" + MyApp.myPref.getEmail());

                            // If sign in fails, create the account instead
                            Log.w(TAG, "createUserWithEmail:failure", task.getException());
                        }
                    });
        }

    }

    /**
     * Signing out first guarantees getCurrentUser returns null, so account creation is always
     * attempted. The result is only logged.
     */
    private void firebaseAuth(String email) {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        FirebaseUser currentUser = auth.getCurrentUser();
        Log.d(TAG, "firebaseAuth:currentUser " + currentUser);

        if (currentUser == null) {
            auth.createUserWithEmailAndPassword(email, "FIREBASE_USER_PASSWORD")
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "createUserWithEmail:success");
                        } else {
                            Log.d(TAG, "createUserWithEmail:failure", task.getException());

                        }
                    });
        }

    }

}
