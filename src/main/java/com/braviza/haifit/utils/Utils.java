/*
 * Collects independent static helpers: hex dumps of BLE data, server error messages from string
 * resources, view margins, status bar height, a stable device id, checks for phone, email and
 * password input, the app version, notification listener access and location provider state. Only
 * getDeviceId keeps state, through PrefUtil.
 */
package com.braviza.haifit.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 6 to 16 characters without spaces */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    /**
     * Bytes as upper-case hex pairs separated by spaces, e.g. "00 0A FF".
     */
    public static String formatBleData(byte[] data) {
        if (data == null) return "";
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            if (builder.length() > 0) builder.append(' ');
            // The mask maps the signed byte to 0..255, e.g. -1 becomes 255 and prints "FF".
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The message for a server error code: the string resource "error_code_<code>"
     * ("error_code_m1" for -1), or null when there is none.
     */
    public static String getErrorValue(Context context, int code) {
        // A minus sign cannot appear in a resource name, so -1 becomes "m1" while 404 stays "404".
        String name = "error_code_" + (code < 0 ? "m" + (-code) : String.valueOf(code));
        // getIdentifier returns 0 when no string resource has that name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params object in place does not lay the view out again, so this asks
            // for it.
            view.requestLayout();
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The phone's Android id; a random id kept in the preferences when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The system's ANDROID_ID is used whenever it is present; the stored id is used only when
        // it is not.
        if (!TextUtils.isEmpty(id)) return id;
        id = PrefUtil.getStringValue(context, "APP_DEVICE_ID", "");
        if (TextUtils.isEmpty(id)) {
            // A 32-character hex id made from a random UUID, saved so that later calls return the
            // same value.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefUtil.setStringValue(context, "APP_DEVICE_ID", id);
        }
        return id;
    }

    /**
     * Mainland China mobile number: 11 digits starting with 13-19.
     */
    public static boolean checkPhoneNumber(String phone) {
        // Matches a 1, then a digit from 3 to 9, then nine more digits, with nothing before or
        // after.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNotificationListenersEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting lists the enabled listener components and is null when none is enabled; the
        // check looks for the package name anywhere in the text.
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static void readyGoNotificationAccessSetting(Activity activity) {
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /**
     * Disables and re-enables the listener service so the system binds it again.
     */
    public static void toggleNotificationListenerService(Context context, Class<?> service) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, service);
        // The disable must come first. DONT_KILL_APP keeps the app's process running through both
        // changes.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Counts as on when either the GPS or the network provider is enabled; a missing location
        // service gives false.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
