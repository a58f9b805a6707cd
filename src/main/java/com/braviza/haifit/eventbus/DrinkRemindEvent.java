package com.braviza.haifit.eventbus;

/**
 * The drink reminder was stored from the watch.
 */
public class DrinkRemindEvent {

    public DrinkRemindEvent() {
    }
}
