package com.braviza.haifit.eventbus;

/**
 * PM calibration data as hex and its byte count (data type 221).
 */
public class CalibratePmEvent {

    private final String pmData;
    private final int length;

    public CalibratePmEvent(String pmData, int length) {
        this.pmData = pmData;
        this.length = length;
    }

    public String getPmData() {
        return pmData;
    }

    public int getLength() {
        return length;
    }
}
