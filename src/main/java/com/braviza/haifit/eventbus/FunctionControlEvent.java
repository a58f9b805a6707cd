package com.braviza.haifit.eventbus;

/**
 * Function masks from the watch (data type 22): the supported functions and, when the watch
 * sends it, the mask of functions it has switched off (else -1).
 */
public class FunctionControlEvent {

    private final int functionControl;
    private final int functionControlClose;

    public FunctionControlEvent(int functionControl) {
        this(functionControl, -1);
    }

    public FunctionControlEvent(int functionControl, int functionControlClose) {
        this.functionControl = functionControl;
        this.functionControlClose = functionControlClose;
    }

    public int getFunctionControl() {
        return functionControl;
    }

    public int getFunctionControlClose() {
        return functionControlClose;
    }
}
