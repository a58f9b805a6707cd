package com.braviza.haifit.protocol;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Helpers around the watch protocol: colours, checksums and unit conversions.
 */
public class ProtocolUtils {

    private static final double KM_PER_MILE = 1.609344;

    /**
     * colour (ARGB) -> RGB565
     */
    public static int rgb565Value(int color) {
        return rgb888ToRGB565(color);
    }

    public static int rgb888ToRGB565(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
    }

    /**
     * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of a firmware file
     */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * whether the device reports the function bit in its function mask
     */
    public static boolean isFunctionControlSwitch(int mask, int bit) {
        return (mask & bit) != 0;
    }

    /**
     * distance in km, shown in km (unit 0) or miles
     */
    public static String getDistance(double distance, int unit) {
        double value = unit == 0 ? distance : distance / KM_PER_MILE;
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        df.applyPattern("0.##");
        return df.format(value);
    }

    /**
     * pace in seconds per km, shown as m'ss'' per km (unit 0) or per mile
     */
    public static String getPace(int pace, int unit) {
        int seconds = unit == 0 ? pace : (int) Math.round(pace * KM_PER_MILE);
        return seconds / 60 + "'" + String.format(Locale.CHINA, "%02d", seconds % 60) + "''";
    }

    /**
     * Celsius (unit 0) or Fahrenheit
     */
    public static double getTemperature(double celsius, int unit) {
        return unit == 0 ? celsius : celsius * 9 / 5 + 32;
    }

    /**
     * a weather temperature, whole degrees in the unit
     */
    public static long getTemp(double celsius, int unit) {
        return Math.round(getTemperature(celsius, unit));
    }
}
