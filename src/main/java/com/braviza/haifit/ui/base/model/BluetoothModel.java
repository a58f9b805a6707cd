package com.braviza.haifit.ui.base.model;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Model of a screen that talks to the watch: sends commands to the bound watch and receives its
 * answers (subclasses subscribe to DeviceAnswerEvent) while the screen is open.
 */
public class BluetoothModel<P extends BaseContract.IBasePresenter> extends BaseModel<P> {

    public BluetoothModel(P presenter) {
        super(presenter);
    }

    /**
     * Sends a command frame to the bound watch (JL watches take it as a custom command).
     */
    public void sendData(byte[] data) {
        if (data == null) {
            return;
        }
        if (HaiFitApplication.getAppInstance().isJLDevice()) {
            BluetoothHelper.getInstance().sendCustomCommand(data);
        } else {
            BluetoothDevice device = getDevice();
            if (device != null) {
                BleManager.getInstance().sendData(device, data);
            }
        }
    }

    /**
     * The backend's firmware check for the bound watch running this version, answered on the main
     * thread; null without an account, which the check needs.
     */
    protected Observable<ResponseContent<HardwareVersion>> checkFirmware(String version) {
        String token = UserManager.getInstance().getAccessToken();
        if (UserManager.getInstance().getIsSkipLogin() || TextUtils.isEmpty(token)) {
            return null;
        }
        DeviceManager deviceManager = DeviceManager.getInstance();
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceManager.getDeviceId());
        param.put("watchId", deviceManager.getWatchId());
        param.put("version", version);
        return baseApi.checkForUpdate(token, getBody(JsonUtils.mapToJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isConnectDevice() {
        return isDeviceConnected();
    }

    public static boolean isDeviceConnected() {
        BluetoothDevice device = getDevice();
        return device != null && BleManager.getInstance().isConnected(device);
    }

    private static BluetoothDevice getDevice() {
        String mac = DeviceManager.getInstance().getDeviceMac();
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        return BleManager.getInstance().getBluetoothDevice(mac);
    }
}
