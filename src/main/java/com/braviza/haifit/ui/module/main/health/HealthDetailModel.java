/*
 * Gives the presenter the unit setting and passes on two EventBus events on the main thread:
 * stored health readings and the ECG heart rate. A reading event with no data is dropped. The
 * presenter decides whether a reading belongs to its page.
 */
package com.braviza.haifit.ui.module.main.health;

import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.eventbus.EcgHeartRateEvent;
import com.braviza.haifit.eventbus.HealthDataEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the measurement commands and hands on the readings App has stored and posted.
 */
public class HealthDetailModel extends BluetoothModel<HealthDetailContract.IHealthDetailPresenter>
        implements HealthDetailContract.IHealthDetailModel {

    HealthDetailModel(HealthDetailContract.IHealthDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public UnitSetting getUnitSetting() {
        return queryUnitSetting();
    }

    /**
     * The bound device's units, or the defaults (all metric) when none are stored.
     */
    public static UnitSetting queryUnitSetting() {
        long deviceId = DeviceManager.getInstance().getDeviceId();
        UnitSetting unitSetting = GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao().load(deviceId);
        // A missing row gives a new UnitSetting, so this method never returns null.
        return unitSetting == null ? new UnitSetting() : unitSetting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent event) {
        if (event.getData() != null) {
            getPresenter().onHealthData(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcgHeartRate(EcgHeartRateEvent event) {
        // Every ECG heart-rate event is passed on; the presenter ignores it unless an ECG
        // measurement is running.
        getPresenter().onEcgHeartRate(event.getHeartRate());
    }
}
