/*
 * Shows a fixed page with no presenter and nothing to load. The layout is the shared health list,
 * its header is set to the no-data text, and the toolbar title is set when an immersive activity
 * is available.
 */
package com.braviza.haifit.ui.module.main.health.habit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;

/**
 * Health habits: neither the watch nor the backend provides any, so the page only says so.
 */
public class HealthHabitFragment extends BaseImmersiveFragment<BasePresenter> {

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health_list, container, false);
        // Only the header of the list layout is changed; everything else stays as inflated.
        TextView tvHead = view.findViewById(R.id.tv_health_list_head);
        tvHead.setText(R.string.health_no_data);
        return view;
    }

    @Override
    protected void initUI() {
        // When no immersive activity is returned, the title is skipped instead of failing.
        if (getImmersiveActivity() != null) {
            getImmersiveActivity().setToolbarTitle(R.string.health_habit);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter because this page fetches no data.
        return null;
    }

    @Override
    protected void initData() {
    }
}
