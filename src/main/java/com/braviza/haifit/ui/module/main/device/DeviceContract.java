/*
 * Defines the device tab's three layers. The model scans, binds, unbinds, reads the stored
 * settings and sends changes, and reports back through the presenter's on* callbacks. The
 * presenter hands those results to the view's show* methods, so scan lists, connection state,
 * battery, version and settings all travel from model to presenter to view.
 */
package com.braviza.haifit.ui.module.main.device;

import android.bluetooth.le.ScanResult;

import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * @desc 设备页
 */
public interface DeviceContract {
    interface IDeviceView extends BaseContract.IBaseView {
        //绑定的设备，未绑定时 name 与 mac 为空
        void showDevice(String name, String mac);

        //连接状态 BleManager.STATE_*
        void showConnectState(int state);

        void showBattery(int battery);

        void showVersion(String version);

        //扫描到的设备
        void showScanList(List<ScanResult> scanList, boolean isScanning);

        //设备设置（无记录时为新对象）与闹钟数量
        void showDeviceSetting(DeviceSetting deviceSetting, SedentaryRemind sedentaryRemind, DrinkRemind drinkRemind, int alarmNumber);
    }

    interface IDevicePresenter extends BaseContract.IBasePresenter {
        /**
         * isScanning false marks the final list of a scan. The list passed is a new copy that the
         * model does not change later.
         */
        void onScanResult(List<ScanResult> scanList, boolean isScanning);

        //蓝牙未打开
        void onBluetoothOff();

        /**
         * Called with false when the server refuses the bind, and with true once the device is
         * saved and a connection has been started.
         */
        void onBindResult(boolean isSuccess);

        void onUnbindResult();

        void onConnectState(int state);

        void onBattery(int battery);

        void onVersion(String version);

        void onDeviceSetting(DeviceSetting deviceSetting, SedentaryRemind sedentaryRemind, DrinkRemind drinkRemind, int alarmNumber);
    }

    interface IDeviceModel {
        void startScan();

        void stopScan();

        //绑定：服务器（已登录）→ DeviceManager → BleManager 连接
        void bindDevice(String name, String mac);

        void unbindDevice();

        //查询设备设置表
        void queryDeviceSetting();

        /**
         * The four send methods send to the watch. The values are stored only after the watch
         * answers, and the tables are then read again.
         */
        void sendNotDisturb(DeviceSetting deviceSetting);

        void sendHandRise(DeviceSetting deviceSetting);

        void sendSedentaryRemind(SedentaryRemind sedentaryRemind);

        void sendDrinkRemind(DrinkRemind drinkRemind);
    }
}
