/*
 * Hosts one page in its container, chosen by matching the "fragment_name" extra against the simple
 * class names of UnitSettingFragment and PersonInfoFragment. initUI sets the container id and back
 * icon before initData uses that container. An unknown or missing name closes the activity. The
 * page is added only when the container is empty, so a fragment the system restores after
 * recreation is kept.
 */
package com.braviza.haifit.ui.module.main.mine;

import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseFragment;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.braviza.haifit.ui.module.main.mine.setting.unit.UnitSettingFragment;

/**
 * Pages opened from the Me tab (profile, unit setting); the page is named by the "fragment_name"
 * extra.
 */
public class MineActivity extends BaseImmersiveActivity<BasePresenter> {

    @NonNull
    @Override
    protected String getActivityName() {
        return MineActivity.class.getSimpleName();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setFragmentId(R.id.fl_mine_container);
        setToolbarLeftIcon(R.drawable.ic_back);
    }

    @Override
    protected void initData() {
        String fragmentName = getIntent().getStringExtra("fragment_name");
        BaseFragment fragment = null;
        // Only the unit setting page sets a toolbar title here.
        if (UnitSettingFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new UnitSettingFragment();
            setToolbarTitle(R.string.unit_setting);
        } else if (PersonInfoFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new PersonInfoFragment();
        }
        // A null or unmatched name finishes the activity with nothing shown.
        if (fragment == null) {
            finish();
            return;
        }
        if (getSupportFragmentManager().findFragmentById(getFragmentId()) == null) {
            // commitNow adds the fragment synchronously, so it is attached before initData
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentId(), fragment, fragmentName)
                    .commitNow();
        }
    }
}
