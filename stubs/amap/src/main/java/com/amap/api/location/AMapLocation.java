// Stands in for the AMap location SDK (com.amap.api:location), which Maven Central does not serve.
package com.amap.api.location;

import android.location.Location;

/**
 * A location result: an Android Location (GCJ-02 coordinates when it comes from the client)
 * with the address parts and an error code (0 = success).
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** no location permission */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** no enabled provider, or no fix before the timeout */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    /** privacy consent (updatePrivacyShow / updatePrivacyAgree) missing */
    public static final int ERROR_CODE_PRIVACY = 555;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", country=" + country + ", province=" + province
                + ", city=" + city + ", district=" + district + ", cityCode=" + cityCode + "}";
    }
}
