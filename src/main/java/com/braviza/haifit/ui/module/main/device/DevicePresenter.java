/*
 * Runs the device page: getDeviceInfo reads the bound watch from the DeviceManager singleton,
 * shows its name, MAC, link state and version, and asks the model for its settings. The model
 * answers through the callbacks below. onDeviceSetting caches the settings, and the four switch
 * setters change those cached objects and send them back. So the setters rely on onDeviceSetting
 * having run at least once.
 */
package com.braviza.haifit.ui.module.main.device;

import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.ScanDeviceInfo;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;

import java.util.List;

public class DevicePresenter extends BluetoothPresenter<DeviceContract.IDeviceView, DeviceModel> implements DeviceContract.IDevicePresenter {
    /**
     * Filled only by onDeviceSetting; the switch setters edit these in place before sending them
     * to the watch.
     */
    private DeviceSetting deviceSetting;
    private SedentaryRemind sedentaryRemind;
    private DrinkRemind drinkRemind;
    // last state BleManager posted
    private int connectState = BleManager.STATE_DISCONNECTED;

    DevicePresenter(DeviceContract.IDeviceView view) {
        super(view);
    }

    @Override
    protected DeviceModel initModel() {
        return new DeviceModel(this);
    }

    /**
     * The bound watch as stored, its link state and its settings.
     */
    void getDeviceInfo() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        String mac = deviceManager.getDeviceMac();
        ScanDeviceInfo device = deviceManager.getSkipDevice();
        getView().showDevice(device == null ? "" : device.getName(), mac);
        // A live link always wins. Otherwise the state drops to disconnected only if it was
        // connected or no watch is bound, and any other posted state is kept. For example, a
        // posted connecting state with a stored MAC is shown again unchanged.
        if (isConnectDevice()) {
            connectState = BleManager.STATE_CONNECTED;
        } else if (connectState == BleManager.STATE_CONNECTED || TextUtils.isEmpty(mac)) {
            connectState = BleManager.STATE_DISCONNECTED;
        }
        getView().showConnectState(connectState);
        getView().showVersion(deviceManager.getDeviceVersion());
        // The settings arrive later through onDeviceSetting, not as a return value.
        getModel().queryDeviceSetting();
    }

    void startScan() {
        getModel().startScan();
    }

    void stopScan() {
        getModel().stopScan();
    }

    void bindDevice(ScanResult result) {
        // The loading dialog is dismissed in onBindResult.
        getView().showLoading(R.string.loading);
        // The name comes from DeviceModel.getName, so it matches what the scan list showed for
        // this result.
        getModel().bindDevice(DeviceModel.getName(result), result.getDevice().getAddress());
    }

    void unbindDevice() {
        getView().showLoading(R.string.loading);
        getModel().unbindDevice();
    }

    void setNotDisturb(int state) {
        if (checkConnect()) {
            deviceSetting.setNotDisturbSwitch(state);
            getModel().sendNotDisturb(deviceSetting);
        }
    }

    void setHandRise(int state) {
        if (checkConnect()) {
            deviceSetting.setHandRiseSwitch(state);
            getModel().sendHandRise(deviceSetting);
        }
    }

    void setSedentaryRemind(int state) {
        if (checkConnect()) {
            sedentaryRemind.setState(state);
            getModel().sendSedentaryRemind(sedentaryRemind);
        }
    }

    void setDrinkRemind(int state) {
        if (checkConnect()) {
            drinkRemind.setState(state);
            getModel().sendDrinkRemind(drinkRemind);
        }
    }

    /**
     * A command reaches only a connected watch; otherwise the switch goes back.
     */
    private boolean checkConnect() {
        if (!isConnectDevice()) {
            getView().showShortToast(R.string.toast_not_connected_hint);
            // Re-reading the settings makes the view redraw the stored values over the switch the
            // user just flipped.
            getModel().queryDeviceSetting();
            return false;
        }
        getView().showLoading(R.string.loading_sending);
        return true;
    }

    @Override
    public void onScanResult(List<ScanResult> scanList, boolean isScanning) {
        getView().showScanList(scanList, isScanning);
    }

    @Override
    public void onBluetoothOff() {
        getView().showShortToast(R.string.toast_open_bluetooth);
    }

    @Override
    public void onBindResult(boolean isSuccess) {
        getView().dismissLoading();
        if (isSuccess) {
            // Only a successful bind refreshes the page; a failed one just drops the dialog.
            getDeviceInfo();
        }
    }

    @Override
    public void onUnbindResult() {
        getView().dismissLoading();
        // After unbinding, the stored MAC is expected to be empty, so getDeviceInfo falls back to
        // the disconnected state.
        getDeviceInfo();
    }

    @Override
    public void onConnectState(int state) {
        // Kept so that a later getDeviceInfo can reuse a state other than connected or
        // disconnected.
        connectState = state;
        getView().showConnectState(state);
    }

    @Override
    public void onBattery(int battery) {
        getView().showBattery(battery);
    }

    @Override
    public void onVersion(String version) {
        getView().showVersion(version);
    }

    @Override
    public void onDeviceSetting(DeviceSetting deviceSetting, SedentaryRemind sedentaryRemind, DrinkRemind drinkRemind, int alarmNumber) {
        this.deviceSetting = deviceSetting;
        this.sedentaryRemind = sedentaryRemind;
        this.drinkRemind = drinkRemind;
        getView().showDeviceSetting(deviceSetting, sedentaryRemind, drinkRemind, alarmNumber);
    }

    boolean isBound() {
        // A watch counts as bound exactly when a non-empty MAC is stored.
        return !TextUtils.isEmpty(DeviceManager.getInstance().getDeviceMac());
    }
}
