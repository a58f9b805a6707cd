/*
 * Shows three switches for auto pause, voice prompts and screen light-up. Each switch starts from
 * the value stored in DeviceManager. Every toggle comes back through onChangeListener as 1 or 0,
 * and the presenter writes it to the matching DeviceManager setting.
 */
package com.braviza.haifit.ui.module.main.sport.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.braviza.haifit.R;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.sport.SportActivity;
import com.braviza.haifit.views.LeftRightTextView;

public class SportSettingFragment extends BaseImmersiveFragment<SportSettingPresenter> implements SportSettingContract.ISportSettingView, LeftRightTextView.ChangeSwitchState {

    @BindView(R.id.lrtv_sport_auto_pause)
    LeftRightTextView lrtvSportAutoPause;
    @BindView(R.id.lrtv_sport_voice)
    LeftRightTextView lrtvSportVoice;
    @BindView(R.id.lrtv_screen_light_up)
    LeftRightTextView lrtvScreenLightUp;
    private SportActivity sportActivity;

    @Override
    public @NonNull
    String getFragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected @NonNull
    View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_sport_setting, parent, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        // Assumes the fragment is hosted by SportActivity. Any other host makes this cast throw.
        sportActivity = (SportActivity) getActivity();
        sportActivity.setBackground(getResources().getColor(R.color.color_FFFFFF));
        sportActivity.setUnderline(false);
        // Sets the stored states before attaching the listener.
        lrtvSportAutoPause.setBtnRightCheckState(DeviceManager.getInstance().getSportAutoPause());
        lrtvSportVoice.setBtnRightCheckState(DeviceManager.getInstance().getSportVoice());
        lrtvScreenLightUp.setBtnRightCheckState(DeviceManager.getInstance().getScreenLight());
        lrtvSportAutoPause.setChangeSwitchState(this);
        lrtvSportVoice.setChangeSwitchState(this);
        lrtvScreenLightUp.setChangeSwitchState(this);
    }

    @Override
    protected SportSettingPresenter initPresenter() {
        return new SportSettingPresenter(this);
    }

    /**
     * All three switches share this callback. The presenter tells them apart by view id.
     */
    @Override
    public void onChangeListener(LeftRightTextView leftRightTextView, boolean checkState) {
        int deviceState = checkState ? 1 : 0;
        getPresenter().updateSwitch(leftRightTextView, getContext(), deviceState);
    }
}
