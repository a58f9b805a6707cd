/*
 * Wraps one battery percentage in an immutable object; nothing bounds it to 0–100.
 */
package com.braviza.haifit.eventbus;

/**
 * Battery level in percent (data type 3).
 */
public class BatteryElectricityEvent {

    private final int electricity;

    public BatteryElectricityEvent(int electricity) {
        this.electricity = electricity;
    }

    public int getElectricity() {
        return electricity;
    }
}
