/*
 * Finds the phone's location for the sport screen and hands it to the view, and marks the paired
 * watch active the first time a good fix arrives while it is still inactive. startLocation first
 * tries the system network provider with a 60 s timeout, and falls back to a single-shot AMap
 * request when that provider is off or the timeout fires. Both paths end in
 * onLocationChanged(AMapLocation), which decides between success and error by the error code.
 * onLocationAddress turns a reverse-geocoded address into an AMapLocation and caches it, so a
 * later fix within 50 km can reuse that address.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.orhanobut.logger.Logger;
import com.braviza.haifit.entity.GoogleLocation;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

import java.util.ArrayList;
import java.util.List;

public class SportPresenter extends BluetoothPresenter<SportContract.ISportView, SportModel> implements SportContract.ISportPresenter, AMapLocationListener {

    private final Context context;
    private final LocationManager locationManager;

    /**
     * After 60 000 ms with no system fix, locationRunnable hands the job to AMap.
     */
    private static final int SYSTEM_LOCATION_TIMEOUT = 60 * 1000;
    private final Handler handler = new Handler();

    private final AMapLocationClient mapLocationClient;
    /**
     * The last location and address passed to onLocationAddress, kept so handlerLocation can reuse
     * them for nearby fixes.
     */
    private Location location;
    /**
     * Last known network-provider fix, used as the fallback when AMap reports an error.
     */
    private Location systemLocation;
    private GoogleLocation googleLocation;

    /*
     * 系统定位超时
     * */
    private final Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            // The client is set to return one fix per request, so it is stopped and started again
            // to get a new fix.
            if (mapLocationClient != null) {
                mapLocationClient.stopLocation();
                mapLocationClient.startLocation();
            }
        }
    };
    /**
     * Listens for system network-provider fixes and keeps only the first one, then reports it
     * through the same path as AMap results.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            Logger.d("location: " + location.getLatitude() + "，" + location.getLongitude());

            // Cancels the timeout and unregisters right away, so neither the AMap fallback nor a
            // second system fix follows.
            handler.removeCallbacks(locationRunnable);
            locationManager.removeUpdates(locationListener);

            AMapLocation aMapLocation = new AMapLocation(location);
            // Error code 0 makes onLocationChanged take the success branch.
            aMapLocation.setErrorCode(0);
            try {
                // The raw fix uses GPS coordinates, and they are converted into the system AMap
                // uses before being passed on. A conversion failure is thrown as an unchecked
                // exception.
                CoordinateConverter converter = new CoordinateConverter(context);
                // CoordType.GPS 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);
                // sourceLatLng待转换坐标点 DPoint类型
                converter.coord(new DPoint(location.getLatitude(), location.getLongitude()));
                // 执行转换操作
                DPoint desLatLng = converter.convert();
                aMapLocation.setLatitude(desLatLng.getLatitude());
                aMapLocation.setLongitude(desLatLng.getLongitude());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Calls the outer class explicitly, because the bare name would resolve to this
            // listener's own onLocationChanged(Location).
            SportPresenter.this.onLocationChanged(aMapLocation);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

            Logger.d("onStatusChanged---provider:" + provider + ",status: " + status);

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            Logger.d("onProviderEnabled---provider:" + provider);
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            Logger.d("onProviderDisabled---provider:" + provider);

        }
    };

    /**
     * Uses the application context so the location services do not hold on to the view.
     */
    SportPresenter(SportContract.ISportView iView) {
        super(iView);
        context = HaiFitApplication.getAppInstance().getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            mapLocationClient = new AMapLocationClient(context);
            mapLocationClient.setLocationListener(this);
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setNoLocReqCgiEnable(false);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setNeedAddress(true);
            // High accuracy, address lookup, one fix per start and Chinese place names. Because of
            // the single fix, each request restarts the client.
            clientOption.setOnceLocation(true);
            clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            mapLocationClient.setLocationOption(clientOption);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected SportModel initModel() {
        return new SportModel(this);
    }

    /**
     * True only for the four mode codes 2, 5, 7 and 15.
     */
    boolean isGPSSportData(int sportMode) {
        return sportMode == 2 || sportMode == 5
                || sportMode == 7 || sportMode == 15;
    }

    /**
     * Reads a string of '0'/'1' flags from right to left. A '1' at distance k from the end adds
     * sport type k+1, and the list comes out in ascending order. For example, "0101" gives [1, 3].
     */
    List<Integer> getSportType() {
        List<Integer> list = new ArrayList<>();
        DeviceManager.getInstance().getSportType();
        String sportType = "0000000000000000000100000001010000";
        // With no flags, every type from 1 to 34 is listed.
        if (TextUtils.isEmpty(sportType)) {
            for (int i = 1; i <= 34; i++) {
                list.add(i);
            }
        } else {
            char[] chars = sportType.toCharArray();
            for (int i = chars.length - 1; i >= 0; i--) {
                char c = chars[i];
                if (c == '1') {
                    list.add(chars.length - i);
                }
            }
        }

        return list;
    }

    /**
     * Needs either fine or coarse location permission. Without one, it only logs the problem and
     * no request is made.
     */
    @Override
    public void startLocation() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("没有获取位置信息权限");
            return;
        }
        // The network provider is preferred. If it is off, the method goes straight to AMap.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The cached fix is not shown here. It is kept only as the fallback for an AMap error.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                Logger.d("网络历史位置：" + "Latitude: " + location.getLatitude() + "\nLongitude: " + location.getLongitude());
                systemLocation = location;
            }
            // Asks for updates every 1000 ms with no minimum distance. The listener removes itself
            // after the first fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);

            // Clears any earlier timeout first, so repeated calls keep only one pending fallback.
            handler.removeCallbacks(locationRunnable);
            handler.postDelayed(locationRunnable, SYSTEM_LOCATION_TIMEOUT);

        } else {
            Logger.d("LocationManager.NETWORK_PROVIDER不可用");
            if (mapLocationClient != null) {
                mapLocationClient.stopLocation();
                mapLocationClient.startLocation();
            }
        }
    }

    /**
     * Skips a new address lookup when a cached location exists within 50 000 m. For example, fixes
     * 0.1° of latitude apart are about 11 132 m apart, so the cached address is sent again.
     */
    private void handlerLocation(Location location) {
        if (location == null) {
            return;
        }
        Logger.d("location:" + location.getLatitude() + "," + location.getLongitude());
        if (this.location != null) {
            if (calculateDistance(this.location.getLongitude(), this.location.getLatitude(), location.getLongitude(), location.getLatitude()) < 50000) {
                onLocationAddress(this.location, googleLocation);
                return;
            }
        }
        getModel().getLocationAddress(location);
    }

    /**
     * A fix with error code 0 goes to the view. Any other code only shows systemLocation, after
     * converting it, and a null fix is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.d("aMapLocation:" + aMapLocation);
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                getView().onLocationChanged(aMapLocation);
                // The watch is activated only while it is inactive and has both a MAC address and
                // a watch id other than "0".
                boolean activeState = DeviceManager.getInstance().getActiveState();
                String deviceMac = DeviceManager.getInstance().getDeviceMac();
                String watchId = DeviceManager.getInstance().getWatchId();
                if (!activeState && !TextUtils.isEmpty(deviceMac)
                        && !TextUtils.isEmpty(watchId) && !"0".equals(watchId)) {
                    getModel().activeDevice(aMapLocation.getCountry(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), deviceMac, watchId);
                }
            } else {
                Logger.d("AMapError---location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Errors with no cached system fix leave the view unchanged. The device is not
                // activated on this path.
                if (systemLocation != null) {
                    AMapLocation amapLocation = new AMapLocation(systemLocation);
                    try {
                        CoordinateConverter converter = new CoordinateConverter(context);
                        // CoordType.GPS 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标点 DPoint类型
                        converter.coord(new DPoint(systemLocation.getLatitude(), systemLocation.getLongitude()));
                        // 执行转换操作
                        DPoint desLatLng = converter.convert();
                        amapLocation.setLatitude(desLatLng.getLatitude());
                        amapLocation.setLongitude(desLatLng.getLongitude());
                        getView().onLocationChanged(amapLocation);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

            }

        }
    }

    /**
     * Builds a successful AMapLocation from the fix and any address parts, then delivers it on the
     * UI thread because onLocationChanged calls the view.
     */
    @Override
    public void onLocationAddress(Location location, GoogleLocation googleLocation) {
        // Stored before parsing so handlerLocation can reuse this pair for later fixes.
        this.location = location;
        this.googleLocation = googleLocation;
        AMapLocation aMapLocation = new AMapLocation(location);
        aMapLocation.setErrorCode(0);
        // Without an address, the view still gets the bare coordinates.
        if (googleLocation == null) {
            HaiFitApplication.getAppInstance().runOnUIThread(() -> {
                onLocationChanged(aMapLocation);
            });
            return;
        }
        boolean isParse = false;
        List<GoogleLocation.ResultsBean> results = googleLocation.getResults();
        GoogleLocation.PlusCodeBean plus_code = googleLocation.getPlus_code();
        // The plus code's global code is stored in the city-code field.
        if (plus_code != null) {
            aMapLocation.setCityCode(plus_code.getGlobal_code());
        }

        // Results are scanned in order and the scan stops after the first result that has a
        // "country" component. Within a result, later components overwrite earlier ones. Since
        // many components are "political", the district becomes the last political component of
        // that result.
        if (results != null) {
            for (GoogleLocation.ResultsBean resultsBean : results) {
                if (resultsBean != null) {
                    List<GoogleLocation.ResultsBean.AddressComponentsBean> addressComponents = resultsBean.getAddress_components();
                    if (addressComponents != null) {
                        for (GoogleLocation.ResultsBean.AddressComponentsBean addressComponentsBean : addressComponents) {
                            List<String> types = addressComponentsBean.getTypes();
                            if (types.contains("country")) {
                                isParse = true;
                                aMapLocation.setCountry(addressComponentsBean.getLong_name());
                            }
                            if (types.contains("administrative_area_level_1")) {
                                aMapLocation.setProvince(addressComponentsBean.getLong_name());
                            }
                            if (types.contains("locality")) {
                                aMapLocation.setCity(addressComponentsBean.getLong_name());
                            }
                            if (types.contains("political")) {
                                aMapLocation.setDistrict(addressComponentsBean.getLong_name());
                            }
                        }
                        // isParse is never reset, so the loop ends after the first result that
                        // sets a country.
                        if (isParse) {
                            break;
                        }
                    }
                }
            }
        }
        // The same UI-thread hop as the no-address case.
        HaiFitApplication.getAppInstance().runOnUIThread(() -> {
            onLocationChanged(aMapLocation);
        });

    }

    /**
     * @param longitude  经度
     * @param latitude   纬度
     * @param xLongitude 经度2
     * @param yLatitude  纬度2
     * @return 两地距离 单位/m
     */
    private double calculateDistance(double longitude, double latitude, double xLongitude, double yLatitude) {
        // Haversine great-circle distance in metres. Note the parameter order: longitude before
        // latitude.
        double AVERAGE_RADIUS_OF_EARTH_M = 6378137;
        double lat1 = rad(latitude);
        double lat2 = rad(yLatitude);
        double lng = rad(longitude) - rad(xLongitude);
        double distance = 2 * AVERAGE_RADIUS_OF_EARTH_M
                * Math.asin(Math.sqrt(Math.pow(Math.sin((lat1 - lat2) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(lng / 2), 2)));
        // Rounds to four decimal places. For example, 123.456789 becomes 1234567.89, then 1234568,
        // then 123.4568.
        distance = Math.round(distance * 10000) / 10000.0;
        return distance;
    }

    /**
     * Degrees to radians. For example, 180 becomes π.
     */
    private double rad(double ang) {
        return ang * Math.PI / 180;
    }

    /**
     * Releases the AMap client, then drops the pending timeout, then unregisters the system
     * listener.
     */
    @Override
    public void close() {
        super.close();
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        // Clears every pending callback, including the location timeout, and the system updates
        // that no fix has ended yet.
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
