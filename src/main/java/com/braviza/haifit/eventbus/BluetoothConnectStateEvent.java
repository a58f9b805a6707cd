package com.braviza.haifit.eventbus;

/**
 * A change of the watch link, one of the BleManager STATE_ values.
 */
public class BluetoothConnectStateEvent {

    private final int bleConnectState;

    public BluetoothConnectStateEvent(int bleConnectState) {
        this.bleConnectState = bleConnectState;
    }

    public int getBleConnectState() {
        return bleConnectState;
    }
}
