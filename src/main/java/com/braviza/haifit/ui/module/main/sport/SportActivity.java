/*
 * Hosts a single sport page in a container, chosen by the "fragment_name" extra, with a back
 * toolbar icon and no presenter. initUI has to run before initData, because it sets the container
 * id that initData adds the page to. setBackground and setUnderline let the hosted page change the
 * root colour and the underline below the toolbar.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.sport.setting.SportSettingFragment;

/**
 * Sport pages opened from the sport tab; the page is named by the "fragment_name" extra.
 */
public class SportActivity extends BaseImmersiveActivity<BasePresenter> {

    private View mRootView;
    private View mUnderline;

    @NonNull
    @Override
    protected String getActivityName() {
        return SportActivity.class.getSimpleName();
    }

    @Override
    protected BasePresenter initPresenter() {
        // This activity has no logic of its own, so no presenter is created.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mRootView = findViewById(R.id.ll_sport_root);
        mUnderline = findViewById(R.id.view_sport_underline);
        // Registers the container id that initData later passes to getFragmentId.
        setFragmentId(R.id.fl_sport_container);
        setToolbarLeftIcon(R.drawable.ic_back);
    }

    @Override
    protected void initData() {
        // Only SportSettingFragment's simple class name is recognised; any other value, or a
        // missing extra, finishes the activity.
        String fragmentName = getIntent().getStringExtra("fragment_name");
        BaseImmersiveFragment fragment = null;
        if (SportSettingFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new SportSettingFragment();
            setToolbarTitle(R.string.sport_setting);
        }
        if (fragment == null) {
            finish();
            return;
        }
        // When a fragment is already in the container after the activity is recreated, it is kept
        // and not added a second time.
        if (getSupportFragmentManager().findFragmentById(getFragmentId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentId(), fragment, fragmentName)
                    .commitNow();
        }
    }

    /**
     * Requires initUI to have run first, because mRootView is set there.
     */
    public void setBackground(@ColorInt int color) {
        mRootView.setBackgroundColor(color);
    }

    /**
     * GONE removes the underline from the layout, while VISIBLE shows it again.
     */
    public void setUnderline(boolean isShow) {
        mUnderline.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
