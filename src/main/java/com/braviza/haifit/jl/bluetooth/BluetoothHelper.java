package com.braviza.haifit.jl.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.braviza.haifit.ble.BleManager;

/**
 * Link to a JL watch. No JL SDK is used: the frames travel whole (not split into 20-byte packets)
 * over BleManager's GATT link, and each notification of a JL watch is a whole frame, which
 * BleManager posts unsplit as a BluetoothReadDataEvent.
 */
public class BluetoothHelper {

    private static BluetoothHelper instance;

    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    private BluetoothHelper() {
    }

    public void sendCustomCommand(byte[] data) {
        BleManager.getInstance().sendWholeFrame(data);
    }

    public void disconnectDevice(BluetoothDevice device) {
        BleManager.getInstance().disconnect(device);
    }
}
