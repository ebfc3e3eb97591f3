/*
 * Reads a cached device location through LocationManager, giving a result only while the GPS
 * provider is switched on. It extends Service but onBind returns null; callers build it with the
 * Context constructor and call getLastKnownLocation directly, since that method needs mContext.
 */
package com.gardatec.provider.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class GPSTrackerUtill extends Service {

    private static final String TAG = "GPSTrackerUtill";

    boolean isGPSEnabled = false;

    protected LocationManager locationManager;

    private Context mContext;

    public GPSTrackerUtill() {

    }


    public GPSTrackerUtill(Context context) {

        mContext = context;
    }


    /**
     * Needs an Activity context, since the settings intent carries no FLAG_ACTIVITY_NEW_TASK.
     */
    private void turnGPSOn(Context context) {
        Log.d(TAG, "turnGPSOn: ");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            context.startActivity(intent);

    }


    public Location getLastKnownLocation() {

        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.d(TAG, "getLastKnownLocation: "+isGPSEnabled);
        // With GPS off, null is returned without querying other providers, even if a network fix
        // exists.
        if(isGPSEnabled) {
            List<String> providers = locationManager.getProviders(true);
            Log.d(TAG, "getLastKnownLocation: "+providers);
            // The last non-null location among enabled providers wins
            Location bestLocation = null;
            for (String provider : providers) {
                // Throws SecurityException without a location permission; e.g. with providers
                // [gps, network, passive] and no network fix, the passive fix is returned.
                Location l = locationManager.getLastKnownLocation(provider);
                Log.d(TAG, "getLastKnownLocation: "+l);
                if (l == null) {
                    continue;
                }
                  bestLocation = l;
                }
        return bestLocation;
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
