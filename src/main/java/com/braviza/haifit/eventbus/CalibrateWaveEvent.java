/*
 * Passes the calibration wave bytes on without copying, so the sender and receivers share one
 * array.
 */
package com.braviza.haifit.eventbus;

/**
 * Calibration wave bytes (data type 223).
 */
public class CalibrateWaveEvent {

    private final byte[] waveData;

    public CalibrateWaveEvent(byte[] waveData) {
        this.waveData = waveData;
    }

    public byte[] getWaveData() {
        return waveData;
    }
}
