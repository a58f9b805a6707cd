// Stands in for the AMap location SDK (com.amap.api:location), which Maven Central does not serve.
package com.amap.api.location;

/**
 * Options of AMapLocationClient. NoLocReqCgiEnable has no effect here (it only tunes AMap's own
 * network positioning).
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** GPS and network providers, whichever gives a fix first */
        Hight_Accuracy
    }

    public enum GeoLanguage {
        /** addresses in simplified Chinese */
        ZH
    }

    private boolean noLocReqCgiEnable = true;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation = false;
    private GeoLanguage geoLanguage;
    private long interval = 2000;
    private long httpTimeOut = 30000;

    public AMapLocationClientOption setNoLocReqCgiEnable(boolean enable) {
        this.noLocReqCgiEnable = enable;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        this.geoLanguage = language;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    GeoLanguage getGeoLanguage() {
        return geoLanguage;
    }

    long getInterval() {
        return interval;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }
}
