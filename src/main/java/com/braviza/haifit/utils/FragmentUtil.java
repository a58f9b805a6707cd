package com.braviza.haifit.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class FragmentUtil {

    /**
     * The top-most visible fragment of the activity, or null (also for a null activity).
     */
    public static Fragment getVisibleFragment(FragmentActivity activity) {
        if (activity == null) return null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
