package com.braviza.haifit.eventbus;

/**
 * Sport state from the watch (data type 130).
 */
public class SportStateEvent {

    private final int state;

    public SportStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
