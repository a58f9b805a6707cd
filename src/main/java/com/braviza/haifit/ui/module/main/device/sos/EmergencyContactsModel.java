/*
 * Model that loads the current device's SOS setting row from the local database, sends SOS switch
 * and number commands, and saves the setting once the device answers. The setting last loaded or
 * sent is kept in a field, so the answer handler knows what to store. After any answer of type 137
 * it reloads from the database, which replaces the presenter's copy, and then tells the presenter
 * the request is done.
 */
package com.braviza.haifit.ui.module.main.device.sos;

import com.braviza.haifit.data.greendao.DeviceSettingDao;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class EmergencyContactsModel extends BluetoothModel<EmergencyContactsContract.IEmergencyContactsPresenter> implements EmergencyContactsContract.IEmergencyContactsModel {
    /**
     * Taken from DeviceManager in the constructor; used as the query key and as the device id of
     * rows being saved.
     */
    private long deviceId;
    private DeviceSetting deviceSetting;

    EmergencyContactsModel(EmergencyContactsContract.IEmergencyContactsPresenter presenter) {
        super(presenter);
        this.deviceId = DeviceManager.getInstance().getDeviceId();
    }

    @Override
    public void queryDeviceSetting() {
        DeviceSettingDao dao = daoSession.getDeviceSettingDao();
        //查询条件
        WhereCondition condition = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
        //查询结果转换成对象
        deviceSetting = dao.queryBuilder().where(condition).unique();
        //发送到界面显示
        getPresenter().setDeviceSetting(deviceSetting);
    }

    @Override
    public void sendCmdSosSetting(DeviceSetting deviceSetting) {
        // Held so the answer handler stores exactly what was sent.
        this.deviceSetting = deviceSetting;
        sendData(ProtocolAppToDevice.sosNumberSetting(deviceSetting.getSosSwitch(), deviceSetting.getSosPhone()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // 137: SOS号码设置应答
        if (event.getDataType() == 137) {
            if (event.isState()) {
                // A device id of 0 is replaced with the current one before saving, so the row
                // matches the query above.
                if (deviceSetting.getDeviceId() == 0) {
                    deviceSetting.setDeviceId(deviceId);
                }
                daoSession.getDeviceSettingDao().insertOrReplace(deviceSetting);
            }
            // Reloads whether or not the device accepted, so after a failure the screen goes back
            // to the stored values.
            queryDeviceSetting();
            // Called in both outcomes.
            getPresenter().onRequestSuccess();
        }
    }
}
