/*
 * Wraps one ECG state code in an immutable object, passed on unchecked.
 */
package com.braviza.haifit.eventbus;

/**
 * ECG state (data type 244).
 */
public class EcgStateEvent {

    private final int state;

    public EcgStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
