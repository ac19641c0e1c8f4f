/*
 * Turns the device's position into a province, city and district through a singleton created on
 * first use. A request first tries the provider's last known fix; otherwise it subscribes for
 * updates and arms a 5-second timeout. Any fix is reverse-geocoded on a new thread. Each result or
 * error is reported through notifyResult, which posts through x.task() to the callback most
 * recently passed in. Because callback and located are shared instance fields, a new request
 * replaces the callback of any request still pending.
 */
package com.calvavik.activity.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.calvavik.activity.DdgzApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

@SuppressLint("MissingPermission")
public class GoogleLocationUtil {
    private static final String TAG = "GoogleLocationUtil";

    /**
     * Result holder whose accessors are synchronized, because the geocoding thread fills it and
     * callers read it on another thread. Address parts the geocoder leaves empty stay null.
     */
    public static class KKLocation implements Serializable{
        private static final long serialVersionUID = 1L;
        private String province;
        private String city;
        private String district;

        public synchronized String getProvince() {
            return province;
        }

        public synchronized void setProvince(String province) {
            this.province = province;
        }

        public synchronized String getCity() {
            return city;
        }

        public synchronized void setCity(String city) {
            this.city = city;
        }

        public synchronized String getDistrict() {
            return district;
        }

        public synchronized void setDistrict(String district) {
            this.district = district;
        }

        @Override
        public String toString() {
            return "KKLocation{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    '}';
        }
    }


    /**
     * At most one of these is called per notifyResult: onError when an error text is given,
     * otherwise onLocation when a location is given.
     */
    public interface LocationCallback {
        void onLocation(KKLocation location);

        void onError(String message);
    }

    /**
     * Created on the first getInstance with the application context, so it holds no activity.
     */
    private static GoogleLocationUtil instance;
    private LocationCallback callback;

    private LocationManager locationManager;
    /**
     * volatile because notifyResult sets it from the geocoding thread while the delayed timeout
     * reads it.
     */
    private volatile boolean located = false;
    private Geocoder geocoder;

    private GoogleLocationUtil(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Locale.CHINA selects the language of the returned address parts, which then fill
        // province, city and district.
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    /**
     * synchronized so two threads calling at once on first use cannot create two instances.
     */
    public synchronized static GoogleLocationUtil getInstance() {
        if (instance == null)
            instance = new GoogleLocationUtil(DdgzApplication.getContext());

        return instance;
    }

    public LocationCallback getCallback() {
        return callback;
    }

    /**
     * Needs fine-location permission; without it the call returns and the callback is not invoked.
     * With it, the request uses the network provider.
     */
    public void requestLocation(LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(DdgzApplication.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        requestLocationFromProvider(callback, LocationManager.NETWORK_PROVIDER);
    }

    public void requestLocationFromProvider(LocationCallback callback, String provider) {
        this.callback = callback;
        // Reset before any exit so that an earlier result cannot make this request's timeout treat
        // it as already answered.
        located = false;
        if (!isProviderEnabled(provider)) {
            LogUtils.error(TAG, "getLocation error: provider not found:" + provider);
            notifyResult("getLocation error: not provide found, have you open", null);
            return;
        }

        // A cached fix short-circuits the request: no updates are registered and no timeout is
        // armed, so the reported place may be stale.
        Location lastLocation = locationManager.getLastKnownLocation(provider);
        if (lastLocation != null) {
            LogUtils.debug(TAG, provider + " getLastKnownLocation:" + lastLocation);
            reverseGeocode(lastLocation);
            return;
        }
        // Asks for updates at most every 1000 ms or 5 m of movement; the listener unsubscribes
        // itself after the first fix.
        locationManager.requestLocationUpdates(provider, 1000, 5, locationListener);

        final String msg = "not get location in 5000ms";
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                // located is reset by each request, so the timeout covers every request.
                if (!located) {
                    // Unsubscribing stops a late fix from reaching reverseGeocode after the
                    // timeout error has been reported.
                    locationManager.removeUpdates(locationListener);
                    notifyResult(msg, null);
                }
            }
        }, 5000);
    }

    private boolean isProviderEnabled(String provider) {
        return locationManager.isProviderEnabled(provider);
    }

    /**
     * A single shared listener, so passing it to removeUpdates cancels the registration made in
     * requestLocationFromProvider.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            reverseGeocode(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtils.debug(TAG, "onStatusChanged: provider is " + provider + ",status is " + status);
            // Only OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE are reported as errors; any other
            // status is just logged.
            if (status == LocationProvider.OUT_OF_SERVICE) {
                notifyResult(provider + "服务受限", null);
            } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                notifyResult(provider + "服务暂不可用", null);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtils.debug(TAG, "onProviderEnabled: provider is " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            notifyResult(provider + "已被禁用", null);
        }
    };

    /**
     * getFromLocation can block on network I/O, so it runs on a fresh thread and hands its outcome
     * to notifyResult. It asks for at most one address and uses only the first.
     */
    private void reverseGeocode(@NonNull final Location location) {
        if (location == null) {
            LogUtils.error(TAG, "getAddress(): location = null");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses == null || addresses.isEmpty()) {
                        LogUtils.error(TAG, "根据经纬度未找到相应位置信息");
                        notifyResult("定位失败", null);
                        return;
                    }
                    Address address = addresses.get(0);
                    if (address != null) {
                        KKLocation kkLocation = new KKLocation();
                        // Empty address parts are skipped. For example, an address with an admin
                        // area and locality but no sub-locality yields a KKLocation whose district
                        // is null.
                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            kkLocation.setProvince(address.getAdminArea());
                        }
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            kkLocation.setCity(address.getLocality());
                        }
                        if (!TextUtils.isEmpty(address.getSubLocality())) {
                            kkLocation.setDistrict(address.getSubLocality());
                        }
                        notifyResult(null, kkLocation);
                    } else {
                        LogUtils.error(TAG, "获取到的地理位置信息为 null ！");
                        notifyResult("定位失败", null);
                    }
                } catch (IOException e) {
                    LogUtils.error(TAG, "地理反编码IO异常!" + e.toString());
                    notifyResult("定位失败", null);
                }
            }
        }).start();
    }

    /**
     * Sets located before posting, so a pending timeout sees the request as finished even before
     * the post runs. The callback is read when the runnable runs, so the result goes to whichever
     * callback is current at that moment.
     */
    private void notifyResult(final String error, final KKLocation location) {
        located = true;
        x.task().post(new Runnable() {
            @Override
            public void run() {
                if (getCallback() != null) {
                    // A non-empty error takes precedence; with no error and a null location,
                    // nothing is called.
                    if (!TextUtils.isEmpty(error)) {
                        getCallback().onError(error);
                    } else if (location != null) {
                        getCallback().onLocation(location);
                    }
                }
            }
        });
    }
}
