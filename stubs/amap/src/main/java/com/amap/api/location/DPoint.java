// Stands in for the AMap location SDK (com.amap.api:location), which Maven Central does not serve.
package com.amap.api.location;

/**
 * A latitude/longitude pair in degrees.
 */
public class DPoint {

    private double latitude;
    private double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
