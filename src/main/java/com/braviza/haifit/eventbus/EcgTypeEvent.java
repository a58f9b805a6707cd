/*
 * Wraps one ECG type code in an immutable object, passed on unchecked.
 */
package com.braviza.haifit.eventbus;

/**
 * ECG type (data type 243).
 */
public class EcgTypeEvent {

    private final int type;

    public EcgTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
