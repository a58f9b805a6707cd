package com.braviza.haifit.eventbus;

/**
 * Camera state from the watch (data type 116).
 */
public class PhotographStateEvent {

    private final int state;

    public PhotographStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
