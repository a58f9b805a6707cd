package com.braviza.haifit.ui.module.main.device;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseFragment;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.module.main.device.alarmclock.AlarmClockFragment;
import com.braviza.haifit.ui.module.main.device.schedule.ScheduleManagerFragment;
import com.braviza.haifit.ui.module.main.device.smsfastreply.SMSFastReplyFragment;
import com.braviza.haifit.ui.module.main.device.sos.EmergencyContactsFragment;
import com.braviza.haifit.ui.module.main.device.update.HardwareUpdateFragment;
import com.braviza.haifit.utils.FragmentUtil;

/**
 * Hosts one device screen, chosen by the simple class name in the "fragment_name" extra, and
 * hands the back key and other keys to it. HaiFitApplication closes it when the watch
 * disconnects.
 */
public class DeviceActivity extends BaseImmersiveActivity<BasePresenter> {

    /**
     * True while a back press is being handed to the fragment: a fragment that does not handle it
     * calls onBackPressed of this activity again, which then leaves the page.
     */
    private boolean mBackToFragment;

    @NonNull
    @Override
    protected String getActivityName() {
        return getClass().getSimpleName();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setToolbarLeftIcon(R.drawable.ic_back);
        setFragmentId(R.id.fl_device_content);
        Bundle extras = getIntent().getExtras();
        String fragmentName = extras == null ? null : extras.getString("fragment_name");
        BaseFragment fragment;
        int title;
        if (ScheduleManagerFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new ScheduleManagerFragment();
            title = R.string.schedule_manager;
        } else if (SMSFastReplyFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new SMSFastReplyFragment();
            title = R.string.sms_fast_reply;
        } else if (EmergencyContactsFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new EmergencyContactsFragment();
            title = R.string.emergency_contacts;
        } else if (AlarmClockFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new AlarmClockFragment();
            title = R.string.alarm_clock;
        } else if (HardwareUpdateFragment.class.getSimpleName().equals(fragmentName)) {
            fragment = new HardwareUpdateFragment();
            title = R.string.hardware_update;
        } else {
            // unknown page: nothing to show
            finish();
            return;
        }
        setToolbarTitle(title);
        readyGoReplace(getFragmentId(), fragment, null);
    }

    private BaseFragment getVisibleFragment() {
        Fragment fragment = FragmentUtil.getVisibleFragment(this);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getVisibleFragment();
        if (fragment != null && !mBackToFragment) {
            mBackToFragment = true;
            try {
                fragment.onBackPressed();
            } finally {
                mBackToFragment = false;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // the back key reaches the fragment once, through onBackPressed
        BaseFragment fragment = getVisibleFragment();
        if (keyCode != KeyEvent.KEYCODE_BACK && fragment != null && fragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // the device pages' models listen on EventBus until their presenter is closed
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment<?>) fragment).getPresenter() != null) {
                ((BaseFragment<?>) fragment).getPresenter().close();
            }
        }
        super.onDestroy();
    }
}
