package com.braviza.haifit.eventbus;

/**
 * Retrofit was (re)built with a new base URL.
 */
public class RetrofitEvent {

    public RetrofitEvent() {
    }
}
