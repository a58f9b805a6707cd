package com.braviza.haifit.eventbus;

/**
 * Answer of the device to an app command: data type and whether it succeeded.
 */
public class DeviceAnswerEvent {

    private final int dataType;
    private final boolean state;

    public DeviceAnswerEvent(int dataType, boolean state) {
        this.dataType = dataType;
        this.state = state;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isState() {
        return state;
    }
}
