package com.braviza.haifit.eventbus;

/**
 * Alarms were synchronised from the watch.
 */
public class AlarmInfoEvent {

    public AlarmInfoEvent() {
    }
}
