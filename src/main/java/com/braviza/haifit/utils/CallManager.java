/*
 * Static helpers that answer or end the ringing phone call through TelecomManager. Each one first
 * checks the platform version and then catches a SecurityException raised when the permission is
 * missing, so in both cases the call is left as it is and nothing is thrown.
 */
package com.braviza.haifit.utils;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import com.orhanobut.logger.Logger;

/**
 * Answers or rejects the ringing call for the watch (data type 15). Needs ANSWER_PHONE_CALLS;
 * answering needs Android 8, rejecting Android 9.
 */
public class CallManager {

    public static void acceptCall(Context context) {
        // acceptRingingCall exists only from API 26, so older systems return without doing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            getTelecomManager(context).acceptRingingCall();
        } catch (SecurityException e) {
            Logger.e("acceptCall: " + e.getMessage());
        }
    }

    public static void rejectCall(Context context) {
        // TelecomManager.endCall exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            getTelecomManager(context).endCall();
        } catch (SecurityException e) {
            Logger.e("rejectCall: " + e.getMessage());
        }
    }

    /**
     * The TELECOM_SERVICE system service is cast to TelecomManager.
     */
    private static TelecomManager getTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }
}
