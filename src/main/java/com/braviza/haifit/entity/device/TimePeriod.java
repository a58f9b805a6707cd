/*
 * Immutable value that holds a daily span as four separate hour and minute ints. Nothing here
 * checks ranges or ordering, so a span such as 22:00 to 07:00 is accepted exactly as given.
 */
package com.braviza.haifit.entity.device;

/**
 * A daily time span from startHour:startMinute to endHour:endMinute.
 */
public class TimePeriod {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * The values are stored unchanged, so any wrap past midnight is left to the code that reads
     * the getters.
     */
    public TimePeriod(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
