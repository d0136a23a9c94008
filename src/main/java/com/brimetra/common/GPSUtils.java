/*
 * Wraps LocationManager in one helper per process, bound to the application context, that does a
 * single location lookup. getLngAndLat first reports the newest cached location. It then registers
 * a listener that unregisters itself on its first location. A one-element flag shared by both
 * paths decides which callback gets each result. Each call starts by removing the listener left by
 * the previous call, so at most one request is active at a time.
 */
package com.brimetra.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/*
 * 定位（系统 LocationManager）：
 * getLngAndLat 有上次定位时立即回调 onLocationResult；随后请求一次新的定位，
 * 拿到后回调（之前没有结果时回调 onLocationResult，否则回调 OnLocationChange）并停止定位。
 * 每次拿到位置都会写入 MyAppliction.latitude / longitude，并在后台反查城市写入 MyAppliction.locationCity。
 * 没有定位权限时不做任何事。
 */
public class GPSUtils {
    /**
     * The 2 s interval and the 10 m distance are passed to requestLocationUpdates. Because the
     * listener removes itself on its first location, they only matter until that first update.
     */
    private static final long MIN_TIME_MS = 2000;
    private static final float MIN_DISTANCE_M = 10;

    @SuppressLint("StaticFieldLeak")
    private static GPSUtils instance;
    private final Context mContext;
    private final LocationManager locationManager;
    private LocationListener locationListener;

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void OnLocationChange(Location location);
    }

    private GPSUtils(Context context) {
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void getLngAndLat(final OnLocationResultListener listener) {
        // Without a manager or a location permission, the method returns before any callback, so
        // the listener is never called.
        if (locationManager == null || !hasPermission()) {
            return;
        }
        String provider = chooseProvider();
        Location last = lastKnownLocation();
        // An array is used so the anonymous listener can change the flag. It becomes true once a
        // result has gone to onLocationResult.
        final boolean[] delivered = {false};
        if (last != null) {
            saveLocation(last);
            delivered[0] = true;
            if (listener != null) {
                listener.onLocationResult(last);
            }
        }
        // With no usable provider, only the cached location, if there is one, is reported.
        if (provider == null) {
            return;
        }
        // Cancels a request still pending from an earlier call, so that earlier listener gets no
        // further locations.
        removeListener();
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location == null) {
                    return;
                }
                saveLocation(location);
                // The listener is removed before the callback runs. A callback that calls
                // getLngAndLat again therefore keeps its new request instead of having it removed
                // right afterwards.
                removeListener();
                if (listener != null) {
                    if (delivered[0]) {
                        listener.OnLocationChange(location);
                    } else {
                        delivered[0] = true;
                        listener.onLocationResult(location);
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // Callbacks run on the main thread because the main Looper is passed.
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // If registering fails, the field is cleared, so only the cached result, if any, was
            // delivered.
            locationListener = null;
        }
    }

    //停止定位
    public void removeListener() {
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private boolean hasPermission() {
        // Either fine or coarse permission is enough to go on.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private String chooseProvider() {
        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The network provider is tried first. GPS is used only with fine permission, and null
        // means neither provider is enabled.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    //各个来源中最新的上次定位
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location best = null;
        // Only enabled providers are asked, and a provider that throws is skipped.
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (RuntimeException e) {
                continue;
            }
            // Keeps the location with the latest getTime(). For example, a network fix at time
            // 5000 wins over a GPS fix at time 3000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void saveLocation(final Location location) {
        // The coordinates are stored right away as strings. locationCity is filled in later on the
        // background thread below, so it can still hold the previous city for a while.
        MyAppliction.latitude = String.valueOf(location.getLatitude());
        MyAppliction.longitude = String.valueOf(location.getLongitude());
        if (!Geocoder.isPresent()) {
            return;
        }
        //反查城市要联网，放到后台线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locale.CHINA asks for Chinese place names, which the "市" suffix check below
                    // relies on.
                    List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        String city = address.getLocality();
                        // Falls back from locality to sub-admin area to admin area and uses the
                        // first one that is not empty.
                        if (TextUtils.isEmpty(city)) {
                            city = address.getSubAdminArea();
                        }
                        if (TextUtils.isEmpty(city)) {
                            city = address.getAdminArea();
                        }
                        if (!TextUtils.isEmpty(city)) {
                            //与城市列表一致，去掉末尾的“市”（郑州市 -> 郑州）
                            if (city.length() > 1 && city.endsWith("市")) {
                                city = city.substring(0, city.length() - 1);
                            }
                            MyAppliction.locationCity = city;
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // If the lookup fails, locationCity keeps its previous value.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
