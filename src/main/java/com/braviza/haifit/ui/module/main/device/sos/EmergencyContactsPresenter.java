/*
 * Presenter holding the working copy of the SOS setting: the model's query fills it, and the
 * fragment's switch and number actions change it before each change is sent to the device.
 */
package com.braviza.haifit.ui.module.main.device.sos;

import android.text.TextUtils;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;

public class EmergencyContactsPresenter extends BluetoothPresenter<EmergencyContactsContract.IEmergencyContactsView, EmergencyContactsModel> implements EmergencyContactsContract.IEmergencyContactsPresenter {
    /**
     * setDeviceSetting, reached through getSosSetting, must run before either update method.
     */
    private DeviceSetting deviceSetting;

    EmergencyContactsPresenter(EmergencyContactsContract.IEmergencyContactsView view) {
        super(view);
    }

    @Override
    protected EmergencyContactsModel initModel() {
        return new EmergencyContactsModel(this);
    }

    void getSosSetting() {
        getModel().queryDeviceSetting();
    }

    @Override
    public void setDeviceSetting(DeviceSetting deviceSetting) {
        if (deviceSetting == null) {
            // With no stored row, a blank setting gives the view and later updates an object to
            // work on.
            deviceSetting = new DeviceSetting();
        }
        this.deviceSetting = deviceSetting;
        getView().showSosSetting(deviceSetting.getSosSwitch(), deviceSetting.getSosPhone());
    }

    void updateSosSetting(int sosSwitch) {
        deviceSetting.setSosSwitch(sosSwitch);
        // Without a number the switch change stays in memory only and nothing is sent; it goes out
        // with the next number update.
        if (TextUtils.isEmpty(deviceSetting.getSosPhone())) {
            return;
        }
        //发送到设备端
        getView().showLoading(R.string.loading_sending);
        getModel().sendCmdSosSetting(deviceSetting);
    }

    void updateSosSetting(String sosNumber) {
        deviceSetting.setSosPhone(sosNumber);
        //发送到设备端
        getView().showLoading(R.string.loading_sending);
        getModel().sendCmdSosSetting(deviceSetting);
    }
}
