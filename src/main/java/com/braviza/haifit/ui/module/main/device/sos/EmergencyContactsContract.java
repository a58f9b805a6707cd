/*
 * Interfaces of the emergency contact screen: the view shows the SOS switch state and number, the
 * model loads the stored setting and sends SOS commands, and the presenter gets the loaded setting
 * back.
 */
package com.braviza.haifit.ui.module.main.device.sos;

import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.ui.base.contract.BaseContract;

/**
 * @desc 紧急联系人
 */
public interface EmergencyContactsContract {
    interface IEmergencyContactsView extends BaseContract.IBaseView {
        //显示SOS设置
        void showSosSetting(int state, String sosNumber);
    }

    interface IEmergencyContactsPresenter extends BaseContract.IBasePresenter {
        //从数据库获取DeviceSetting
        void setDeviceSetting(DeviceSetting deviceSetting);

    }

    interface IEmergencyContactsModel {
        //查询DeviceSetting表
        void queryDeviceSetting();

        //发送Sos设置指令
        void sendCmdSosSetting(DeviceSetting deviceSetting);
    }
}
