package com.braviza.haifit.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value sets of protocol fields.
 */
public class DataEnum {

    public static final int MENSTRUAL_OFF = 0;
    public static final int MENSTRUAL_ON = 1;

    /**
     * First byte of the menstrual period command: reminder off or on.
     */
    @IntDef({MENSTRUAL_OFF, MENSTRUAL_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenstrualType {
    }
}
