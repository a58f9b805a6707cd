package com.braviza.haifit.eventbus;

import android.bluetooth.BluetoothDevice;

/**
 * Bytes the watch sent: one notification, a 20-byte packet or, from a JL watch, a whole frame.
 */
public class BluetoothReadDataEvent {

    private final BluetoothDevice bluetoothDevice;
    private final byte[] buffer;

    public BluetoothReadDataEvent(BluetoothDevice bluetoothDevice, byte[] buffer) {
        this.bluetoothDevice = bluetoothDevice;
        this.buffer = buffer;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
