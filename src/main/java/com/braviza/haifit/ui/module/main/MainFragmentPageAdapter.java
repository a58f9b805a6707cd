package com.braviza.haifit.ui.module.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main pager. Pages are appended while the pager is already shown, so each addition
 * refreshes the pager.
 */
public class MainFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> listFragment = new ArrayList<>();

    public MainFragmentPageAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(BaseImmersiveFragment fragment) {
        listFragment.add(fragment);
        notifyDataSetChanged();
    }

    public List<Fragment> getListFragment() {
        return listFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
