// Stands in for the AMap location SDK (com.amap.api:location), which Maven Central does not serve.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Locates the phone through Android's LocationManager (GPS and network providers), converts the
 * fix to GCJ-02 like AMap does, optionally fills the address with Android's Geocoder, and hands the
 * result to the listener on the main thread. Failures arrive as an AMapLocation with an error code.
 */
public class AMapLocationClient {

    private static boolean privacyShow;
    private static boolean privacyAgree;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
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

    private final Runnable timeout = this::onTimeout;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShow = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!privacyShow || !privacyAgree) {
            deliverError(AMapLocation.ERROR_CODE_PRIVACY, "privacy consent missing");
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
            return;
        }
        List<String> providers = getProviders();
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider enabled");
            return;
        }
        stopLocation();
        started = true;
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
            return;
        }
        // The httpTimeOut option serves here as the wait for a first fix, after which onTimeout
        // falls back to a last-known fix or reports error 13; in AMap it bounds the SDK's own
        // network positioning request instead.
        handler.postDelayed(timeout, option.getHttpTimeOut());
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> getProviders() {
        List<String> providers = new ArrayList<>();
        if (locationManager == null) return providers;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) providers.add(provider);
        }
        return providers;
    }

    /**
     * No fix in time: the newest last-known fix is used when there is one.
     */
    private void onTimeout() {
        if (!started) return;
        Location best = null;
        try {
            for (String provider : getProviders()) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
        } catch (SecurityException ignored) {
        }
        if (best != null) {
            onFix(best);
        } else {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "location timeout");
        }
    }

    private void onFix(Location location) {
        if (!started) return;
        if (option.isOnceLocation()) {
            stopLocation();
        } else {
            handler.removeCallbacks(timeout);
        }
        AMapLocation result = new AMapLocation(location);
        DPoint gcj = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        result.setLatitude(gcj.getLatitude());
        result.setLongitude(gcj.getLongitude());
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            // Geocoding may block on the network, so it runs off the main thread.
            new Thread(() -> {
                fillAddress(result, location);
                deliver(result);
            }, "amap-geocoder").start();
        } else {
            deliver(result);
        }
    }

    /**
     * Only country, province, city and district are filled here, from Android's Geocoder, so the
     * city code stays empty; AMap fills the city code along with the address when an address is
     * requested.
     */
    private void fillAddress(AMapLocation result, Location location) {
        Locale locale = option.getGeoLanguage() == AMapLocationClientOption.GeoLanguage.ZH
                ? Locale.SIMPLIFIED_CHINESE : Locale.getDefault();
        try {
            List<Address> addresses = new Geocoder(context, locale).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.setCountry(address.getCountryName());
                result.setProvince(address.getAdminArea());
                result.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                result.setDistrict(address.getSubLocality());
            }
        } catch (IOException | IllegalArgumentException e) {
            // the fix is delivered without an address
        }
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        result.setErrorCode(code);
        result.setErrorInfo(info);
        deliver(result);
    }

    private void deliver(AMapLocation result) {
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }
}
