/*
 * Declares the three roles of the unit setting screen: the model loads and sends a UnitSetting,
 * the presenter receives and holds it, and the view shows it.
 */
package com.braviza.haifit.ui.module.main.mine.setting.unit;

import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.ui.base.contract.BaseContract;

public interface UnitSettingContract {
    interface IUnitSettingView extends BaseContract.IBaseView {
        void showUnitSetting(UnitSetting unitSetting);
    }

    interface IUnitSettingPresenter extends BaseContract.IBasePresenter {
        void setUnitSetting(UnitSetting unitSetting);
    }

    interface IUnitSettingModel {
        void queryUnitSettingData();
        void sendUnitSettingData(UnitSetting unitSetting);
    }
}
