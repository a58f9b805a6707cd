/*
 * Keeps an ordered list of weak references to BaseActivity instances, fed by the application
 * lifecycle callbacks that init registers. Created and resumed activities are removed and then
 * appended, so the end of the list is always the newest entry, and destroyed ones are removed.
 * getActivity walks back from the end and prunes references that have been cleared. The list is
 * only touched under the instance's lock.
 */
package com.braviza.haifit.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braviza.haifit.ui.base.view.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's BaseActivity instances; getActivity() is the one most recently resumed that is
 * still alive (the foreground one while the app is shown), or null.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak references keep this list from holding a finished activity in memory. Entries run from
     * oldest to newest.
     */
    private final List<WeakReference<BaseActivity>> activities = new ArrayList<>();

    private static class LazyHolder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private ActivityManager() {
    }

    public void init(Application application) {
        // Unregistering first means calling init more than once leaves a single registration, not
        // one per call.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Scans from the newest entry and removes each cleared reference it passes. For [A, B,
     * cleared] it drops the last entry and returns B. It returns null only when the list is empty
     * or every entry was cleared.
     */
    public synchronized BaseActivity getActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i).get();
            if (activity != null) return activity;
            activities.remove(i);
        }
        return null;
    }

    /**
     * Drops every entry for this activity and any cleared entry on the way. Scanning backwards
     * keeps a removal from shifting indexes that are still to be visited.
     */
    private synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity item = activities.get(i).get();
            if (item == null || item == activity) activities.remove(i);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            // Removing before adding keeps at most one entry per activity, so a resume moves it to
            // the end instead of adding a duplicate. Activities that are not BaseActivity are
            // ignored.
            remove(activity);
            synchronized (this) {
                activities.add(new WeakReference<>((BaseActivity) activity));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // the resumed activity moves to the top
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
