/*
 * Does the device tab's work behind the presenter: timed BLE scans, binding and unbinding with or
 * without the server, reading the stored settings, and sending setting changes to the watch. Each
 * send keeps its entity in a send* field, and the entity is written to the database only when a
 * DeviceAnswerEvent accepts it. Accepted or not, the tables are read again and handed to the
 * presenter. EventBus events for connection, battery and version are passed on, while settings
 * events trigger a fresh query. startScan, stopScan and addScanResult share the scan state held in
 * isScanning, scanner and scanList.
 */
package com.braviza.haifit.ui.module.main.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.ble.AudioBluetoothManager;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.data.greendao.AlarmInfoDao;
import com.braviza.haifit.data.greendao.DeviceSettingDao;
import com.braviza.haifit.data.greendao.DrinkRemindDao;
import com.braviza.haifit.data.greendao.SedentaryRemindDao;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.ScanDeviceInfo;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.entity.device.TimePeriod;
import com.braviza.haifit.eventbus.AlarmInfoEvent;
import com.braviza.haifit.eventbus.BatteryElectricityEvent;
import com.braviza.haifit.eventbus.BluetoothConnectStateEvent;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.eventbus.DeviceInfoEvent;
import com.braviza.haifit.eventbus.DeviceSettingEvent;
import com.braviza.haifit.eventbus.DrinkRemindEvent;
import com.braviza.haifit.eventbus.FunctionControlEvent;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.JsonUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 设备页：扫描、绑定/解绑、连接状态与设备设置
 */
public class DeviceModel extends BluetoothModel<DeviceContract.IDevicePresenter> implements DeviceContract.IDeviceModel {
    /**
     * A scan ends by itself 10 000 ms after it starts.
     */
    private static final long SCAN_TIME = 10 * 1000;
    /**
     * The tables keep no reminder interval, so sedentary and drink reminders are sent with one
     * hour.
     */
    private static final int REMIND_INTERVAL = 60;
    /**
     * Do-not-disturb repeats on every day (Monday 1 ... Sunday 64).
     */
    private static final int EVERY_DAY = 0x7f;

    /**
     * The handler uses the main looper, so the timed stopScan runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScanResult> scanList = new ArrayList<>();
    /**
     * A single instance lets removeCallbacks cancel exactly the stop that was posted.
     */
    private final Runnable stopScanRunnable = this::stopScan;
    private BluetoothLeScanner scanner;
    /**
     * Keeps stopScan from touching a scanner that was never set, and makes addScanResult drop
     * results that arrive after a stop.
     */
    private boolean isScanning;
    // the settings sent last, saved when the watch accepts them
    private DeviceSetting sendDeviceSetting;
    private SedentaryRemind sendSedentaryRemind;
    private DrinkRemind sendDrinkRemind;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                addScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan ends like a finished one, so the view gets the final list and the bind
            // text resets.
            Logger.e("扫描失败：" + errorCode);
            stopScan();
        }
    };

    DeviceModel(DeviceContract.IDevicePresenter presenter) {
        super(presenter);
    }

    @Override
    public void startScan() {
        Context context = HaiFitApplication.getAppInstance();
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        // A missing adapter, Bluetooth switched off and a missing LE scanner all report as
        // Bluetooth off, and no scan starts.
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            getPresenter().onBluetoothOff();
            return;
        }
        // Stops any running scan and cancels its timer first. A second tap therefore restarts the
        // ten seconds instead of running two scans.
        stopScan();
        scanList.clear();
        scanner = adapter.getBluetoothLeScanner();
        isScanning = true;
        scanner.startScan(scanCallback);
        handler.postDelayed(stopScanRunnable, SCAN_TIME);
        // Sending an empty list with isScanning true puts the list and the scanning label on
        // screen at once.
        getPresenter().onScanResult(new ArrayList<>(scanList), true);
    }

    @Override
    public void stopScan() {
        // The timer is cancelled even when no scan is running, so a leftover stop can never end a
        // later scan.
        handler.removeCallbacks(stopScanRunnable);
        if (!isScanning) {
            return;
        }
        isScanning = false;
        scanner.stopScan(scanCallback);
        getPresenter().onScanResult(new ArrayList<>(scanList), false);
    }

    /**
     * Named devices only; a device seen again replaces its earlier result.
     */
    private void addScanResult(ScanResult result) {
        // isScanning is checked because callbacks can still arrive after stopScan.
        if (!isScanning || TextUtils.isEmpty(getName(result))) {
            return;
        }
        String mac = result.getDevice().getAddress();
        // Results are matched by MAC, so a device that advertises twice keeps one row holding its
        // newest result. Each change sends a fresh copy of the list.
        for (int i = 0; i < scanList.size(); i++) {
            if (scanList.get(i).getDevice().getAddress().equals(mac)) {
                scanList.set(i, result);
                getPresenter().onScanResult(new ArrayList<>(scanList), true);
                return;
            }
        }
        scanList.add(result);
        getPresenter().onScanResult(new ArrayList<>(scanList), true);
    }

    /**
     * The advertised name, else the name the system knows.
     */
    static String getName(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record != null && !TextUtils.isEmpty(record.getDeviceName())) {
            return record.getDeviceName();
        }
        // If the system denies access to the name, the SecurityException yields null and
        // addScanResult skips the result.
        try {
            return result.getDevice().getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void bindDevice(String name, String mac) {
        // The scan is stopped first so the scan list is final before binding.
        stopScan();
        String token = UserManager.getInstance().getAccessToken();
        // without an account the watch is kept on this phone only, as device 0
        if (UserManager.getInstance().getIsSkipLogin() || TextUtils.isEmpty(token)) {
            saveDevice(0, 0, name, mac);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getInstance().getUserId());
        param.put("deviceMac", mac);
        param.put("deviceName", name);
        // The request runs on the io scheduler, and its result is handled on the main thread.
        baseApi.bindDevice(token, getBody(JsonUtils.mapToJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    protected void saveResult(Object data) {
                        // data: {"deviceId": server id of the device, "customerId": its product id}
                        Map<?, ?> map = data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap();
                        saveDevice(toLong(map.get("deviceId")), toLong(map.get("customerId")), name, mac);
                    }

                    @Override
                    protected void errorCode(int code) {
                        super.errorCode(code);
                        // A server refusal leaves nothing saved and starts no connection.
                        getPresenter().onBindResult(false);
                    }
                });
    }

    private static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private void saveDevice(long deviceId, long customerId, String name, String mac) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        // The device is recorded before connecting. Success is reported once connect has been
        // called, not when the link is up.
        deviceManager.setDeviceId(deviceId);
        deviceManager.setCustomerId(customerId);
        deviceManager.setDeviceMac(mac);
        deviceManager.setSkipDevice(new ScanDeviceInfo(name, false));
        BleManager.getInstance().connect(mac);
        getPresenter().onBindResult(true);
    }

    @Override
    public void unbindDevice() {
        String token = UserManager.getInstance().getAccessToken();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // Id 0 marks a device bound without the server, so it is forgotten locally only. The same
        // happens when no account is logged in.
        if (deviceId == 0 || UserManager.getInstance().getIsSkipLogin() || TextUtils.isEmpty(token)) {
            forgetDevice();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        baseApi.removeDevice(token, getBody(JsonUtils.mapToJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    protected void saveResult(Object data) {
                        forgetDevice();
                    }
                });
    }

    /**
     * Same steps as the device part of a logout: disconnect, unbond the audio part, drop the data
     * of a device kept only on this phone, forget the device.
     */
    private void forgetDevice() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        BluetoothDevice device = BleManager.getInstance().getBluetoothDevice(deviceManager.getDeviceMac());
        // Devices for which isJLDevice is true disconnect through BluetoothHelper, and all others
        // through BleManager.
        if (HaiFitApplication.getAppInstance().isJLDevice()) {
            BluetoothHelper.getInstance().disconnectDevice(device);
        } else {
            BleManager.getInstance().disconnect(device);
        }
        AudioBluetoothManager.getInstance().unBondDevice(deviceManager.getAudioMac());
        // Only a device with id 0 has its data deleted here.
        if (deviceManager.getDeviceId() == 0) {
            deviceManager.deleteDeviceAllData();
        }
        deviceManager.unbindDevice();
        getPresenter().onUnbindResult();
    }

    @Override
    public void queryDeviceSetting() {
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // unique() returns null when no row exists, and greenDAO throws if more than one row
        // matches.
        DeviceSetting deviceSetting = daoSession.getDeviceSettingDao().queryBuilder()
                .where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
        if (deviceSetting == null) {
            // A missing row becomes a new entity carrying the device id. It is not inserted, only
            // shown with its defaults.
            deviceSetting = new DeviceSetting();
            deviceSetting.setDeviceId(deviceId);
        }
        SedentaryRemind sedentaryRemind = daoSession.getSedentaryRemindDao().queryBuilder()
                .where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).unique();
        if (sedentaryRemind == null) {
            sedentaryRemind = new SedentaryRemind();
            sedentaryRemind.setDeviceId(deviceId);
        }
        DrinkRemind drinkRemind = daoSession.getDrinkRemindDao().queryBuilder()
                .where(DrinkRemindDao.Properties.DeviceId.eq(deviceId)).unique();
        if (drinkRemind == null) {
            drinkRemind = new DrinkRemind();
            drinkRemind.setDeviceId(deviceId);
        }
        // count() returns a long, which is narrowed to int for the view.
        long alarmNumber = daoSession.getAlarmInfoDao().queryBuilder()
                .where(AlarmInfoDao.Properties.DeviceId.eq(deviceId)).count();
        getPresenter().onDeviceSetting(deviceSetting, sedentaryRemind, drinkRemind, (int) alarmNumber);
    }

    @Override
    public void sendNotDisturb(DeviceSetting deviceSetting) {
        // Kept until the watch answers. A later send before that answer replaces it.
        sendDeviceSetting = deviceSetting;
        List<TimePeriod> periodList = new ArrayList<>();
        // With no stored period, an empty period list is sent, together with the switch and the
        // every-day repeat.
        if (!TextUtils.isEmpty(deviceSetting.getNotDisturbTime())) {
            periodList.add(toTimePeriod(deviceSetting.getNotDisturbTime()));
        }
        sendData(ProtocolAppToDevice.notDisturbMode(deviceSetting.getNotDisturbSwitch(), EVERY_DAY, periodList));
    }

    @Override
    public void sendHandRise(DeviceSetting deviceSetting) {
        sendDeviceSetting = deviceSetting;
        // An empty hand-rise time is sent as 00:00-00:00.
        TimePeriod period = toTimePeriod(deviceSetting.getHandRiseTime());
        sendData(ProtocolAppToDevice.handRiseSwitch(deviceSetting.getHandRiseSwitch(), period.getStartHour(),
                period.getStartMinute(), period.getEndHour(), period.getEndMinute()));
    }

    @Override
    public void sendSedentaryRemind(SedentaryRemind remind) {
        sendSedentaryRemind = remind;
        // The week repeat comes from the reminder itself, and the interval is the fixed
        // REMIND_INTERVAL.
        sendData(ProtocolAppToDevice.sedentaryRemind(remind.getState(), remind.getStartHour(), remind.getStartMinute(),
                remind.getEndHour(), remind.getEndMinute(), REMIND_INTERVAL, remind.getWeekRepeat()));
    }

    @Override
    public void sendDrinkRemind(DrinkRemind remind) {
        sendDrinkRemind = remind;
        sendData(ProtocolAppToDevice.drinkRemind(remind.getState(), remind.getStartHour(), remind.getStartMinute(),
                remind.getEndHour(), remind.getEndMinute(), REMIND_INTERVAL));
    }

    /**
     * "HH:mm-HH:mm" as stored by HaiFitApplication; none stored gives 00:00-00:00.
     */
    static TimePeriod toTimePeriod(String time) {
        int[] value = new int[4];
        if (!TextUtils.isEmpty(time)) {
            // Splits on ':' and '-', so "22:00-07:30" gives 22, 0, 7, 30. Fewer pieces leave the
            // remaining values at 0. A piece that is not a number throws NumberFormatException.
            String[] split = time.split("[:-]");
            for (int i = 0; i < value.length && i < split.length; i++) {
                value[i] = Integer.parseInt(split[i].trim());
            }
        }
        return new TimePeriod(value[0], value[1], value[2], value[3]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int type = event.getDataType();
        // Answers of any other type are ignored here.
        if (type != 0x72 && type != 0x73 && type != 0x7e && type != 0x7f) {
            return;
        }
        if (event.isState()) {
            // 0x72 saves the sedentary reminder, 0x7e the drink reminder, and 0x73 or 0x7f the
            // device setting. insertOrReplace writes the whole entity that was sent.
            if (type == 0x72) {
                daoSession.getSedentaryRemindDao().insertOrReplace(sendSedentaryRemind);
            } else if (type == 0x7e) {
                daoSession.getDrinkRemindDao().insertOrReplace(sendDrinkRemind);
            } else {
                daoSession.getDeviceSettingDao().insertOrReplace(sendDeviceSetting);
            }
        } else {
            // refused: the stored values come back on screen
            daoSession.clear();
        }
        // The tables are read again in both cases. After a refusal, greenDAO's session cache was
        // cleared, so the rows reload from the database instead of coming back as cached entities.
        queryDeviceSetting();
        getPresenter().onRequestSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectState(BluetoothConnectStateEvent event) {
        getPresenter().onConnectState(event.getBleConnectState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBattery(BatteryElectricityEvent event) {
        getPresenter().onBattery(event.getElectricity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfo(DeviceInfoEvent event) {
        // An empty version is ignored, and the stored one is kept.
        String version = event.getDeviceInfo().getVersion();
        if (!TextUtils.isEmpty(version)) {
            DeviceManager.getInstance().setDeviceVersion(version);
            getPresenter().onVersion(version);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSetting(DeviceSettingEvent event) {
        // These settings events only signal a change, and the data itself is read again from the
        // tables.
        queryDeviceSetting();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkRemind(DrinkRemindEvent event) {
        queryDeviceSetting();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmInfo(AlarmInfoEvent event) {
        queryDeviceSetting();
    }

    /**
     * Comes with the watch's settings sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionControl(FunctionControlEvent event) {
        queryDeviceSetting();
    }

    @Override
    public void close() {
        // The scan is stopped before the base class closes, so no timer or scan callback outlives
        // the model.
        stopScan();
        super.close();
    }
}
