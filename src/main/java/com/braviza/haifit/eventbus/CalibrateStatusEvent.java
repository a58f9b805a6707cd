package com.braviza.haifit.eventbus;

/**
 * Calibration status code in hex (data type 222).
 */
public class CalibrateStatusEvent {

    private final String statusCode;

    public CalibrateStatusEvent(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
