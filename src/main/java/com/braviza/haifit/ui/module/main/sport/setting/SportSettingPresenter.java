/*
 * Stores each settings switch change in DeviceManager, choosing the setting by the id of the
 * switch that changed.
 */
package com.braviza.haifit.ui.module.main.sport.setting;

import android.content.Context;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.SportSetting;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.views.LeftRightTextView;

public class SportSettingPresenter extends BasePresenter<SportSettingContract.ISportSettingView, SportSettingModel> implements SportSettingContract.ISportSettingPresenter {

    private SportSetting sportSetting;

    public SportSettingPresenter(SportSettingContract.ISportSettingView iView) {
        super(iView);

    }

    @Override
    protected SportSettingModel initModel() {
        return new SportSettingModel(this);
    }



    /**
     * The value is 1 for on and 0 for off. A view whose id is not one of the three switches
     * changes nothing.
     */
    public void updateSwitch(LeftRightTextView leftRightTextView, Context context, int checkState) {
        if (leftRightTextView.getId() == R.id.lrtv_sport_auto_pause) {
            DeviceManager.getInstance().setSportAutoPause(checkState);
        } else if (leftRightTextView.getId() == R.id.lrtv_sport_voice) {
            DeviceManager.getInstance().setSportVoice(checkState);
        } else if (leftRightTextView.getId() == R.id.lrtv_screen_light_up) {
            DeviceManager.getInstance().setScreenLight(checkState);
        }
    }

}
