/*
 * Checks and requests Android runtime permissions for an activity or a fragment. A check passes
 * only when every listed permission is granted. A request registers a callback under a fresh
 * registry key and launches the system dialog. When the result arrives, the callback unregisters
 * itself and turns the outcome into one listener call: granted, refused, or no longer asked.
 */
package com.braviza.haifit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions. A request registers a one-shot callback with the activity's result
 * registry, so callers need no onRequestPermissionsResult of their own.
 */
public class PermissionsUtil {

    /**
     * Gives each request its own key, e.g. "permissions#1" then "permissions#2", so a second
     * request made before the first returns does not replace the first's callback.
     */
    private static final AtomicInteger REQUEST_KEY = new AtomicInteger();

    public interface OnRequestListener {
        /** every permission was granted */
        void onGranted();

        /** at least one was refused and may be asked again */
        void onRefuse();

        /** at least one was refused with "don't ask again" */
        void onNoLongerAsk();
    }

    public static boolean isPermissions(Activity activity, String... permissions) {
        return isGranted(activity, permissions);
    }

    public static boolean isPermissions(Fragment fragment, String... permissions) {
        return isGranted(fragment.requireContext(), permissions);
    }

    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, OnRequestListener listener, String... permissions) {
        // The activity must be a ComponentActivity, since the result registry used here belongs to
        // that class.
        request((ComponentActivity) activity, listener, permissions);
    }

    public static void requestPermissions(Fragment fragment, OnRequestListener listener, String... permissions) {
        request(fragment.requireActivity(), listener, permissions);
    }

    private static void request(ComponentActivity activity, OnRequestListener listener, String... permissions) {
        // A one-element array lets the callback, which can only capture effectively final
        // variables, reach the launcher that register returns afterwards and unregister it.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions#" + REQUEST_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    onResult(activity, listener, result);
                });
        launcher[0].launch(permissions);
    }

    private static void onResult(Activity activity, OnRequestListener listener, Map<String, Boolean> result) {
        if (listener == null) return;
        boolean refused = false;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) continue;
            refused = true;
            // The first refused permission for which the system would show no rationale ends the
            // loop with onNoLongerAsk. Other refusals only set the flag, e.g. camera granted and
            // location refused with a rationale leads to onRefuse.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                listener.onNoLongerAsk();
                return;
            }
        }
        // An empty result means the request was cancelled.
        if (refused || result.isEmpty()) {
            listener.onRefuse();
        } else {
            listener.onGranted();
        }
    }
}
