package com.braviza.haifit.ui.module.main.mine.setting.unit;

import com.braviza.haifit.data.greendao.UnitSettingDao;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnitSettingModel extends BluetoothModel<UnitSettingContract.IUnitSettingPresenter> implements UnitSettingContract.IUnitSettingModel {
    /**
     * The device id is read once, when the model is created, so this instance never sees a later
     * change of device.
     */
    private long deviceId = DeviceManager.getInstance().getDeviceId();
    private UnitSetting unitSetting;

    UnitSettingModel(UnitSettingContract.IUnitSettingPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryUnitSettingData() {
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        // unique() gives null when no row exists for this device and throws if more than one does.
        // The presenter replaces null with a new UnitSetting.
        unitSetting = unitSettingDao.queryBuilder().where(UnitSettingDao.Properties.DeviceId.eq(deviceId)).unique();
        getPresenter().setUnitSetting(unitSetting);
    }

    @Override
    public void sendUnitSettingData(UnitSetting unitSetting) {
        this.unitSetting = unitSetting;
        // A setting without a device id gets the current one, so queryUnitSettingData can find the
        // saved row again.
        if (unitSetting.getDeviceId() == 0) {
            unitSetting.setDeviceId(deviceId);
        }
        // Without a connected watch the row is saved at once; with one, once the watch accepts it.
        if (!isConnectDevice()) {
            daoSession.getUnitSettingDao().insertOrReplace(unitSetting);
        }
        // Weight comes before distance in this call, unlike in the entity's field order.
        sendData(ProtocolAppToDevice.unitSetting(
                unitSetting.getWeightUnit(),
                unitSetting.getDistanceUnit(),
                unitSetting.getTempUnit(),
                unitSetting.getGluUnit(),
                unitSetting.getUaUnit(),
                unitSetting.getTcUnit()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // 121: answer to the unit setting command
        if (event.getDataType() != 121) return;
        // Only a positive answer saves. In both cases the stored row is re-read and shown, and the
        // presenter is told whether the watch accepted it.
        if (event.isState()) {
            if (unitSetting.getDeviceId() == 0) {
                unitSetting.setDeviceId(deviceId);
            }
            daoSession.getUnitSettingDao().insertOrReplace(unitSetting);
        } else {
            // refused: the stored values come back on screen
            daoSession.clear();
        }
        queryUnitSettingData();
        if (event.isState()) {
            getPresenter().onRequestSuccess();
        } else {
            getPresenter().onRequestFail(-1, true);
        }
    }
}
