/*
 * One lazily built instance holds the system LocationManager taken from the application context.
 * requestLocation checks, in order, the fine-location permission, whether the network provider is
 * enabled, and its last known fix, and it reports through the callback at the first step that
 * decides. Only when no fix is cached does it ask for one update, which arrives on the main
 * looper.
 */
package com.calvavik.activity.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.calvavik.activity.DdgzApplication;

/**
 * 定位(只取经纬度): the network provider's last known fix, otherwise its next one. The raw
 * coordinates sibling of GoogleLocationUtil; the callback runs on the main thread.
 */
@SuppressLint("MissingPermission")
public class LocationHelper {
    private static final String TAG = "LocationHelper";

    public interface LocationCallback {
        void onLocation(Location location);

        void onError(String msg);
    }

    private static LocationHelper instance;
    private LocationManager locationManager;

    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized static LocationHelper getInstance() {
        if (instance == null)
            instance = new LocationHelper(DdgzApplication.getContext());
        return instance;
    }

    public void requestLocation(final LocationCallback callback) {
        String provider = LocationManager.NETWORK_PROVIDER;
        // Without the permission, the LocationManager calls below would throw a SecurityException,
        // so this check returns early with an error.
        if (ContextCompat.checkSelfPermission(DdgzApplication.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onError("没有定位权限");
            return;
        }
        if (!locationManager.isProviderEnabled(provider)) {
            callback.onError(provider + "已被禁用");
            return;
        }
        // A cached fix is handed back at once, without any check of its age.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            callback.onLocation(last);
            return;
        }
        // requestSingleUpdate delivers at most one fix and then stops listening, and passing the
        // main looper puts the callbacks on the UI thread.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.debug(TAG, "onLocationChanged:" + location);
                callback.onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // If the provider is turned off while waiting, the callback gets the same error as
                // for a provider that was disabled from the start.
                callback.onError(provider + "已被禁用");
            }
        }, Looper.getMainLooper());
    }
}
