/*
 * Finds the requested detail page in PAGES by its simple class name and builds it through its
 * no-argument constructor. It places the page in fl_health and gives it the intent's extras as
 * arguments. A missing name, a name that is not in PAGES, or a page that cannot be built closes
 * the activity without showing anything. The activity has no presenter and only hosts the page.
 */
package com.braviza.haifit.ui.module.main.health;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.health.ecg.EcgFragment;
import com.braviza.haifit.ui.module.main.health.habit.HealthHabitFragment;
import com.braviza.haifit.ui.module.main.health.heart.HeartFragment;
import com.braviza.haifit.ui.module.main.health.lipids.BloodLipidsFragment;
import com.braviza.haifit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.braviza.haifit.ui.module.main.health.pressure.BloodPressureFragment;
import com.braviza.haifit.ui.module.main.health.sleep.SleepFragment;
import com.braviza.haifit.ui.module.main.health.sport.AllSportFragment;
import com.braviza.haifit.ui.module.main.health.steps.StepsFragment;
import com.braviza.haifit.ui.module.main.health.sugar.BloodSugarFragment;
import com.braviza.haifit.ui.module.main.health.temperature.TemperatureFragment;
import com.braviza.haifit.ui.module.main.health.tips.type.TipsTypeFragment;
import com.braviza.haifit.ui.module.main.health.uricacid.UricAcidFragment;
import com.braviza.haifit.ui.module.main.health.wether.WeatherFragment;

/**
 * Hosts one health detail page, picked by the simple class name in "fragment_name"; the extras
 * (such as "weather") become the page's arguments. An unknown name closes the activity.
 */
public class HealthActivity extends BaseImmersiveActivity<BasePresenter> {

    /**
     * Only the classes listed here can be opened. Each needs an accessible no-argument
     * constructor, and their simple names are all different, so at most one can match.
     */
    private static final Class<?>[] PAGES = {HeartFragment.class, SleepFragment.class, BloodPressureFragment.class,
            BloodOxygenFragment.class, BloodSugarFragment.class, TemperatureFragment.class, EcgFragment.class,
            UricAcidFragment.class, BloodLipidsFragment.class, StepsFragment.class, AllSportFragment.class,
            HealthHabitFragment.class, TipsTypeFragment.class, WeatherFragment.class};

    @NonNull
    @Override
    protected String getActivityName() {
        return getClass().getSimpleName();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: the activity only hosts a fragment.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // initData uses this id both to find a restored page and to place a new one.
        setFragmentId(R.id.fl_health);
        setToolbarLeftIcon(R.drawable.ic_back);
    }

    @Override
    protected void initData() {
        // A recreated activity gets its page back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(getFragmentId()) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // With no extras the name is null, which matches no page and so leads to finish.
        BaseImmersiveFragment fragment = createPage(extras == null ? null : extras.getString("fragment_name"));
        if (fragment == null) {
            finish();
            return;
        }
        // The whole extras bundle is passed on, fragment_name included, so a page reads its own
        // keys from getArguments.
        fragment.setArguments(extras);
        readyGoReplace(getFragmentId(), fragment, null);
    }

    private static BaseImmersiveFragment createPage(String fragmentName) {
        for (Class<?> page : PAGES) {
            if (page.getSimpleName().equals(fragmentName)) {
                try {
                    // Each call builds a new page. A constructor failure is logged and the loop
                    // goes on, so the method ends by returning null.
                    return (BaseImmersiveFragment) page.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    Logger.e(e, fragmentName);
                }
            }
        }
        return null;
    }
}
