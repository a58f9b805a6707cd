/*
 * Turns Bluetooth frames from a wearable device into stored records, UI events and replies to the
 * device. onBluetoothReadData, an EventBus subscriber on a background thread, joins split frames
 * in sendCmdData and passes each whole frame to analyzeData, which branches on command type and
 * data type, writes rows through greenDAO and posts events. For most data frames it then sends an
 * acknowledgement through sendData, which routes by isJLDevice to the JL helper or to BleManager.
 * GPS points from data type 140 wait in listSportGPSInfo until data type 10 records claim them,
 * and data type 221 pieces build up in pmCachedData until the last one arrives. onCreate must run
 * first, because it registers the subscribers and initializes the managers the handlers call.
 * Other handlers close the device screen on disconnect, ring and vibrate the phone, drive media
 * sessions and answer or reject calls.
 */
package com.braviza.haifit.ui.module.application;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Size;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.braviza.haifit.R;
import com.braviza.haifit.ble.AudioBluetoothManager;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.ble.VolumeChangeObserver;
import com.braviza.haifit.data.BloodLipidsData;
import com.braviza.haifit.data.BloodOxygenData;
import com.braviza.haifit.data.BloodPressureData;
import com.braviza.haifit.data.BloodSugarData;
import com.braviza.haifit.data.EcgData;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.data.SMSModuleData;
import com.braviza.haifit.data.ScheduleData;
import com.braviza.haifit.data.SleepData;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.data.TempData;
import com.braviza.haifit.data.UricAcidData;
import com.braviza.haifit.data.greendao.AlarmInfoDao;
import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.DeviceSettingDao;
import com.braviza.haifit.data.greendao.DialInfoDao;
import com.braviza.haifit.data.greendao.DrinkRemindDao;
import com.braviza.haifit.data.greendao.MessageNoticeDao;
import com.braviza.haifit.data.greendao.PrivateBloodPressureDao;
import com.braviza.haifit.data.greendao.PrivateBloodSugarDao;
import com.braviza.haifit.data.greendao.SedentaryRemindDao;
import com.braviza.haifit.data.greendao.SportDetailsDao;
import com.braviza.haifit.data.greendao.UnitSettingDao;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceInfo;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.MessageNotice;
import com.braviza.haifit.entity.device.ScanDeviceInfo;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.entity.device.TimePeriod;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.PrivateBloodPressure;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportGPSInfo;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.PrivateBloodSugar;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.entity.user.CountryCode;
import com.braviza.haifit.eventbus.AlarmInfoEvent;
import com.braviza.haifit.eventbus.BatteryElectricityEvent;
import com.braviza.haifit.eventbus.BluetoothConnectStateEvent;
import com.braviza.haifit.eventbus.BluetoothReadDataEvent;
import com.braviza.haifit.eventbus.CalibratePmEvent;
import com.braviza.haifit.eventbus.CalibrateStatusEvent;
import com.braviza.haifit.eventbus.CalibrateWaveEvent;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.eventbus.DeviceInfoEvent;
import com.braviza.haifit.eventbus.DeviceSettingEvent;
import com.braviza.haifit.eventbus.DeviceSnEvent;
import com.braviza.haifit.eventbus.DrinkRemindEvent;
import com.braviza.haifit.eventbus.EcgHeartRateEvent;
import com.braviza.haifit.eventbus.EcgStateEvent;
import com.braviza.haifit.eventbus.EcgTypeEvent;
import com.braviza.haifit.eventbus.EcgWaveEvent;
import com.braviza.haifit.eventbus.FunctionControlEvent;
import com.braviza.haifit.eventbus.HealthDataEvent;
import com.braviza.haifit.eventbus.PhotographStateEvent;
import com.braviza.haifit.eventbus.SensorDataControlEvent;
import com.braviza.haifit.eventbus.SportHeartRateEvent;
import com.braviza.haifit.eventbus.SportStateEvent;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.ActivityManager;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.FileDownloadManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.protocol.ProtocolDeviceToApp;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.service.NewsNotificationListenerService;
import com.braviza.haifit.ui.base.view.BaseActivity;
import com.braviza.haifit.ui.base.view.BaseApplication;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;
import com.braviza.haifit.ui.module.main.device.alarmclock.AlarmClockFragment;
import com.braviza.haifit.ui.module.main.device.otherset.musiccontrol.MusicControl;
import com.braviza.haifit.ui.module.main.device.update.HardwareUpdateFragment;
import com.braviza.haifit.utils.CallManager;
import com.braviza.haifit.utils.DataConvertUtils;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.FileUtil;
import com.braviza.haifit.utils.FragmentUtil;
import com.braviza.haifit.utils.PrefUtil;
import com.braviza.haifit.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the process-wide state for device traffic: the reassembly buffers, the pending GPS points,
 * the find-phone ringtone and vibrator, and the volume observer used by music control frames.
 */
public class HaiFitApplication extends BaseApplication {

    /**
     * Set in onCreate, so getAppInstance returns null if called before the application has been
     * created.
     */
    private static HaiFitApplication application;

    private BleManager bleManager;
    private AudioBluetoothManager audioBluetoothManager;

    /**
     * The no-argument constructor binds to the looper of the thread that builds the application.
     * The find-phone loop posts to it, and removeCallbacksAndMessages(null) on it cancels any ring
     * loop still running.
     */
    private final Handler handler = new Handler();
    /**
     * Created on the first find-phone start from the default notification sound and reused for
     * later starts. RingtoneRunnable uses it without a null check, so it must be set before that
     * runnable is built.
     */
    private Ringtone ringtone;
    private Vibrator vibrator;
    /**
     * Only read and written through isRinging and setRinging; no code here changes it.
     */
    private boolean isRinging;

    /**
     * Created and registered in onCreate. The music control branches use it to step the volume up
     * or down and to read the current volume.
     */
    private VolumeChangeObserver volumeChangeObserver;

    /**
     * Buffer for one frame split over several 20-byte packets. A packet with index 0 creates it at
     * (allIndex + 1) * 20 bytes, each later packet is copied to offset index * 20, and a new
     * index-0 packet replaces it.
     */
    private byte[] sendCmdData;

    /**
     * Collects the payloads of data type 221 packets; packet 1 creates it with 640 bytes.
     */
    private byte[] pmCachedData;
    /**
     * Number of bytes written to pmCachedData so far. -1 means no sequence has started, and later
     * packets are then dropped.
     */
    private int currentFillIndex = -1;

    /**
     * Kept here only for other code to read and replace through the accessors below.
     */
    private Map<String, Size> mapPreviewSize = new HashMap<>();

    /**
     * GPS points from data type 140 frames, deduplicated with contains. saveGPSFile takes out the
     * points that fall inside a sport record and leaves the rest for later records.
     */
    private List<SportGPSInfo> listSportGPSInfo = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static HaiFitApplication getAppInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Registered before the managers start, so connection and data events posted during their
        // setup already reach the subscribers below.
        EventBus.getDefault().register(this);

        initLogger("==HaiFitV2");
        initRetrofit();
        // Runs before anything else in onCreate that depends on these managers; the BLE data
        // handlers later call GreenDaoManager and DeviceManager without checking that they were
        // set up.
        initManager();

        // The two string arrays are read as parallel lists. The name used is the one at the same
        // position as the code "+86", so both arrays must have the same order and must contain
        // "+86", since indexOf returns -1 when it is missing.
        String[] countryCodes = getResources().getStringArray(R.array.CountryCode);
        String[] countries = getResources().getStringArray(R.array.CountryName);
        int index = Arrays.asList(countryCodes).indexOf("+86");
        mCountryCode = new CountryCode(countries[index], countryCodes[index], "");

        // registerReceiver starts listening for volume changes; the music control branches rely on
        // this observer being ready.
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.registerReceiver();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        initUMConfigure();
    }

    /**
     * Tells the map location library that its privacy notice was shown and agreed and turns off
     * its information collection. onCreate does not call it.
     */
    public void initGaodeMap() {
        // 设置是否收集信息
        AMapUtilCoreApi.setCollectInfoEnable(false);
        // 隐私合规：已展示并同意隐私政策
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }

    /**
     * Initializes the BLE and audio Bluetooth managers first, then the activity, user and device
     * managers, the greenDAO database and the file download manager. Later data handlers call
     * getInstance on these without checking whether init ran.
     */
    private void initManager() {
        bleManager = BleManager.getInstance();
        bleManager.init(this);
        audioBluetoothManager = AudioBluetoothManager.getInstance();
        audioBluetoothManager.init(this);
        ActivityManager.getInstance().init(this);
        UserManager.getInstance().init(this);
        DeviceManager.getInstance().init(this);
        GreenDaoManager.init(this);
        FileDownloadManager.getInstance().init(this);
    }

    public boolean isRinging() {
        return isRinging;
    }

    public void setRinging(boolean ringing) {
        isRinging = ringing;
    }

    private CountryCode mCountryCode;

    public CountryCode getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(CountryCode countryCode) {
        mCountryCode = countryCode;
    }

    public Map<String, Size> getMapPreviewSize() {
        return mapPreviewSize;
    }

    public void setMapPreviewSize(Map<String, Size> mapPreviewSize) {
        this.mapPreviewSize = mapPreviewSize;
    }

    /**
     * 连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothConnectState(BluetoothConnectStateEvent event) {
        // On the disconnected state, a DeviceActivity in front is closed, except when a JL device is
        // on the firmware update page.
        int bleConnectState = event.getBleConnectState();
        // Only the disconnected state is handled; other connection states are ignored here.
        if (bleConnectState == BleManager.STATE_DISCONNECTED) {
            // ActivityManager reports the activity it tracks as current; the screen is closed only
            // when that activity is a DeviceActivity.
            BaseActivity currentActivity = ActivityManager.getInstance().getActivity();
            if (currentActivity instanceof DeviceActivity) {
                Fragment visibleFragment = FragmentUtil.getVisibleFragment(currentActivity);
                DeviceManager.getInstance().getCustomerId();
                //杰理设备在固件升级页面时不处理
                if (visibleFragment instanceof HardwareUpdateFragment && isJLDevice()) {
                    return;
                }
                // Closing the device screen keeps the user from changing settings on a device that
                // is no longer connected.
                currentActivity.finish();
            }
        }
    }

    /**
     * 接收数据
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBluetoothReadData(BluetoothReadDataEvent event) {
        // Runs on an EventBus background thread, so analyzeData and the database writes it
        // triggers do not run on the main thread.
        BluetoothDevice bluetoothDevice = event.getBluetoothDevice();
        byte[] buffer = event.getBuffer();
        // Index and command type are read from the packet header before the JL check, but the JL
        // path ignores them and treats every packet as a whole frame.
        int index = ProtocolDeviceToApp.getIndex(buffer);
        int cmdType = ProtocolDeviceToApp.getCmdType(buffer);
        //杰理设备，不分包
        if (isJLDevice()) {
            analyzeData(bluetoothDevice, buffer);
            return;
        }
        // Index 0 starts a frame. allIndex is the index of the last packet, so 0 means the frame
        // fits in one packet and is decoded at once.
        if (index == 0) {
            int allIndex = ProtocolDeviceToApp.getAllIndex(buffer);
            if (allIndex == 0) {
                analyzeData(bluetoothDevice, buffer);
            } else {
                // Only command types 1 and 2 are buffered across packets; a multi-packet frame of
                // any other type has its first packet dropped and its later packets ignored,
                // because sendCmdData is not reset.
                if (cmdType == 1 || cmdType == 2) {
                    if (allIndex < 0) return;
                    // Each packet takes a 20-byte slot. For example allIndex 2 gives a 60-byte
                    // buffer with slots at offsets 0, 20 and 40.
                    sendCmdData = new byte[(allIndex + 1) * 20];
                    // A first packet longer than the whole buffer cannot be stored, so the buffer
                    // is cleared and later packets of that frame are dropped.
                    if (buffer.length > sendCmdData.length) {
                        sendCmdData = null;
                        return;
                    }
                    // Copying the first packet keeps its header at the start of sendCmdData, which
                    // the completion check below reads.
                    System.arraycopy(buffer, 0, sendCmdData, 0, buffer.length);
                }
            }
        } else {
            // Without a started frame there is nowhere to put a later packet, so it is dropped.
            if (sendCmdData == null) return;
            // The long arithmetic keeps a large index from overflowing int before the bounds
            // comparison; a packet that would run past the buffer is dropped.
            if (index < 0 || index * 20L + buffer.length > sendCmdData.length) return;
            System.arraycopy(buffer, 0, sendCmdData, index * 20, buffer.length);
            // The last index is read back from the header stored with packet 0. In the allIndex 2
            // example, the frame is decoded when packet 2 arrives, with the bytes from packets 0,
            // 1 and 2 in place.
            if (index == ProtocolDeviceToApp.getAllIndex(sendCmdData)) {
                analyzeData(bluetoothDevice, sendCmdData);
            }
        }
    }

    /**
     * Command type 4 is the device's reply to a command from the app, type 1 carries data that the
     * app acknowledges afterwards, and type 2 carries the calibration and ECG streams. Serial
     * number and data type come from the frame header and are echoed back in each acknowledgement.
     */
    private void analyzeData(BluetoothDevice bluetoothDevice, byte[] buffer) {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        int serialNumber = ProtocolDeviceToApp.getSerialNumber(buffer);
        int cmdType = ProtocolDeviceToApp.getCmdType(buffer);
        int dataType = ProtocolDeviceToApp.getDataType(buffer);
        // Answer type 1 means the command was accepted. Types 2, 3 and 4 are logged with their
        // message and any other value is logged with an empty message; all of them end as a failed
        // DeviceAnswerEvent.
        if (cmdType == 4) {
            int answerType = ProtocolDeviceToApp.getAnswerType(buffer);
            if (answerType != 1) {
                Logger.d(Utils.formatBleData(buffer));
                String warningInfo = "";
                if (answerType == 2) {
                    warningInfo = "错误应答，命令包的格式不正确";
                } else if (answerType == 3) {
                    warningInfo = "CRC 校验出错，数据不对";
                } else if (answerType == 4) {
                    warningInfo = "队列已满，请求命令包需等待一会再发送";
                }
                Logger.e(warningInfo);
            }
            boolean success = answerType == 1;
            // Posts the data type the device answered for, so a waiting screen can match the reply
            // to the command it sent.
            EventBus.getDefault().post(new DeviceAnswerEvent(dataType, success));
        } else if (cmdType == 1) {
            // The payload without the header; the branches below read from it, and a few also read
            // the whole frame.
            byte[] data = ProtocolDeviceToApp.getData(buffer);
            if (dataType == 2) {
                // The customer id becomes both the stored watch id and the pid that
                // ProtocolAppToDevice uses when it builds later frames.
                DeviceInfo deviceInfo = ProtocolDeviceToApp.getDeviceInfo(data);
                DeviceManager.getInstance().setWatchId(String.valueOf(deviceInfo.getCustomerId()));
                ProtocolAppToDevice.setPid(deviceInfo.getCustomerId());
                EventBus.getDefault().post(new DeviceInfoEvent(deviceInfo));
            } else if (dataType == 3) {
                int battery = ProtocolDeviceToApp.getBatteryElectricity(data);
                EventBus.getDefault().post(new BatteryElectricityEvent(battery));
                Logger.d("收到电量：" + battery);
            } else {
                // All rows stored below are keyed to the device id that DeviceManager holds now.
                long deviceId = DeviceManager.getInstance().getDeviceId();
                // Data types 4 and 5 are stored the same way, but only type 4 posts a refresh
                // event, and only when parsing returned a list.
                if (dataType == 4 || dataType == 5) {
                    List<SportRecord> sportRecords = ProtocolDeviceToApp.getSportData(data);
                    if (sportRecords != null) {
                        SportData.getInstance().insertSportRecord(deviceId, sportRecords);
                        Logger.d("收到运动数据:" + sportRecords);
                        if (dataType == 4) {
                            EventBus.getDefault().post(new HealthDataEvent(0));
                        }
                    }
                } else if (dataType == 7 || dataType == 8) {
                    // Data types 7 and 8 share this parser. The insert runs before the null and
                    // empty check, and the event carries the newest record, which is the last one
                    // in the list.
                    List<HeartRateInfo> heartRateInfos = ProtocolDeviceToApp.getHeartRateData(data);
                    Logger.d("收到心率数据:" + heartRateInfos);
                    HeartRateData.getInstance().insertHeartRateData(deviceId, heartRateInfos);
                    if (heartRateInfos != null && !heartRateInfos.isEmpty()) {
                        EventBus.getDefault().post(new HealthDataEvent(heartRateInfos.get(heartRateInfos.size() - 1)));
                    }
                } else if (dataType == 6) {
                    // An untyped list; it is stored as it is and posted only when not null.
                    List sleepInfos = ProtocolDeviceToApp.getSleepData(data);
                    SleepData.getInstance().insertSleepData(deviceId, sleepInfos);
                    Logger.d("收到睡眠数据:" + sleepInfos);
                    if (sleepInfos != null) {
                        EventBus.getDefault().post(new HealthDataEvent(sleepInfos));
                    }
                } else if (dataType == 9) {
                    // Data type 9 bundles several settings entries, each handled by
                    // analyzeDeviceSyncData under its own data type.
                    analyzeDeviceSyncData(ProtocolDeviceToApp.getDeviceSyncData(data));
                } else if (dataType == 10) {
                    // saveGPSFile runs before the insert because it writes each matched track path
                    // into the records; calling it after storage would leave the saved rows
                    // without tracks.
                    List<SportModeInfo> sportModeInfos = ProtocolDeviceToApp.getSportModeData(data);
                    Logger.d("收到运动模式数据：" + sportModeInfos);
                    if (sportModeInfos != null) {
                        saveGPSFile(sportModeInfos);
                        SportData.getInstance().insertSportMode(deviceId, sportModeInfos);
                        EventBus.getDefault().post(new HealthDataEvent(1));
                    }
                } else if (dataType == 17) {
                    // Data type 17 uses only the first record, posted as a live sport heart rate.
                    // The list is not checked for null before size is called.
                    List<HeartRateInfo> heartRateInfos = ProtocolDeviceToApp.getHeartRateData(data);
                    if (heartRateInfos.size() > 0) {
                        HeartRateInfo info = heartRateInfos.get(0);
                        EventBus.getDefault().post(new SportHeartRateEvent(info));
                    }
                } else if (dataType == 11) {
                    // State 1 starts ringing and vibrating; any other value stops both.
                    int findPhoneState = ProtocolDeviceToApp.getFindPhoneState(data);
                    if (findPhoneState == 1) {//开始
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // The pattern starts at once, vibrates 1000 ms, pauses 100 ms and vibrates
                        // 1000 ms. Repeat index 1 loops from the first 1000 ms step until cancel
                        // is called.
                        vibrator.vibrate(new long[]{0, 1000, 100, 1000}, 1);
                        if (ringtone == null) {
                            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        }
                        // Clearing pending callbacks first leaves only one ring loop running when
                        // a new start arrives during a ring.
                        handler.removeCallbacksAndMessages(null);
                        // The RingtoneRunnable constructor starts the ringtone at once; its run
                        // method keeps it playing for about 10 s.
                        handler.postDelayed(new RingtoneRunnable(vibrator), 100);
                    } else {//停止
                        // Stopping removes the pending loop before the ringtone stops, so the loop
                        // cannot start it again.
                        handler.removeCallbacksAndMessages(null);
                        if (ringtone != null && ringtone.isPlaying()) {
                            ringtone.stop();
                        }
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    }
                } else if (dataType == 14) {
                    // Codes 8 and 9 step the phone volume, 10 replies with the current volume
                    // level and 7 replies with the stored song name. The player control below runs
                    // for every code, with the key code that MusicControl maps it to.
                    int musicControlType = ProtocolDeviceToApp.getMusicControlType(data);
                    if (musicControlType == 8) {//音量加
                        volumeChangeObserver.adjustVolume(1);
                    } else if (musicControlType == 9) {//音量减
                        volumeChangeObserver.adjustVolume(-1);
                    } else if (musicControlType == 10) {//当前音量
                        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
                        int volumeNum = VolumeChangeObserver.getVolumeNum(currentMusicVolume);
                        // The raw stream volume is turned into the device's level by getVolumeNum
                        // and sent as text.
                        byte[] musicVolume = ProtocolAppToDevice.musicContent(1, 10, String.valueOf(volumeNum));
                        sendData(bluetoothDevice, musicVolume);
                    } else if (musicControlType == 7) {//歌曲名称
                        byte[] songname = ProtocolAppToDevice.musicContent(1, 7, MusicControl.musicName);
                        sendData(bluetoothDevice, songname);
                    }
                    // The preferred player package comes from preferences and defaults to an empty
                    // string, so equals is never called on null here.
                    String defaultPlayer = PrefUtil.getStringValue(getApplicationContext(), "MUSIC_DEFAULT", "");
                    int keyCode = MusicControl.getKeyCodeByCmd(musicControlType);
                    // For the two packages listed, the key is sent as a broadcast; for any other
                    // package the key is applied through the active media sessions below.
                    if (defaultPlayer.equals("com.tencent.qqmusic") || defaultPlayer.equals("com.tencent.ibg.joox")) {
                        MusicControl.sendMusicControlBroadcastFortest(getApplicationContext(), keyCode);
                    } else {
                        // Pause, play and play/pause all go to playOrPause, which chooses the
                        // action from the player's playback state.
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            playOrPause(defaultPlayer);
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                            playNext(defaultPlayer);
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                            playPrevious(defaultPlayer);
                        }
                        /*
                         * 延迟查询歌曲名称
                         */
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Reads the song name 2 s later so the player has time to change
                                // track; the static service field is null when the listener
                                // service is not running.
                                if (NewsNotificationListenerService.newsNotificationListenerService != null) {
                                    NewsNotificationListenerService.newsNotificationListenerService.musicNameWithMediaSessionManager();
                                }
                            }
                        };
                        // The song name is read 2 s later through the listener service, and
                        // nothing happens if that service is absent.
                        new Handler(Looper.getMainLooper()).postDelayed(timerTask, 2000);
                    }
                } else if (dataType == 15) {//来电控制
                    // Type 1 accepts the incoming call and type 2 rejects it; other values do
                    // nothing.
                    int callControlType = ProtocolDeviceToApp.getCallControlType(data);
                    if (callControlType == 1) {
                        CallManager.acceptCall(this);
                    } else if (callControlType == 2) {
                        CallManager.rejectCall(this);
                    }
                } else if (dataType == 18) {
                    // Data types 18, 20, 19, 27 and 29 follow one pattern: parse, and when the
                    // list is neither null nor empty, store it and post the last entry as the
                    // newest reading.
                    List<BloodPressureInfo> pressureInfoList = ProtocolDeviceToApp.getBloodPressureData(data);
                    Logger.d("收到血压数据:" + pressureInfoList);
                    if (pressureInfoList != null && !pressureInfoList.isEmpty()) {
                        BloodPressureData.getInstance().insertBloodPressureData(deviceId, pressureInfoList);
                        EventBus.getDefault().post(new HealthDataEvent(pressureInfoList.get(pressureInfoList.size() - 1)));
                    }
                } else if (dataType == 20) {
                    List<BloodOxygenInfo> bloodOxygenInfos = ProtocolDeviceToApp.getBloodOxygenData(data);
                    Logger.d("收到血氧数据:" + bloodOxygenInfos);
                    if (bloodOxygenInfos != null && !bloodOxygenInfos.isEmpty()) {
                        BloodOxygenData.getInstance().insertBloodOxygenData(deviceId, bloodOxygenInfos);
                        EventBus.getDefault().post(new HealthDataEvent(bloodOxygenInfos.get(bloodOxygenInfos.size() - 1)));
                    }
                } else if (dataType == 19) {
                    List<EcgInfo> ecgInfos = ProtocolDeviceToApp.getEcgData(data);
                    Logger.d("收到心电数据:" + ecgInfos);
                    if (ecgInfos != null && !ecgInfos.isEmpty()) {
                        EcgData.getInstance().insertEcgData(deviceId, ecgInfos);
                        EventBus.getDefault().post(new HealthDataEvent(ecgInfos.get(ecgInfos.size() - 1)));
                    }
                } else if (dataType == 21) {
                    int status = ProtocolDeviceToApp.getSensorDataControlSwitch(data);
                    int type = ProtocolDeviceToApp.getSensorDataControlType(data);
                    EventBus.getDefault().post(new SensorDataControlEvent(status, type));
                } else if (dataType == 22) {
                    // The first word is a bit set of supported features, logged as 16 binary
                    // digits and stored for later checks such as the 4096 bit used by data types
                    // 24 and 26.
                    int functionControl = ProtocolDeviceToApp.getFunctionControl(data);
                    DeviceManager.getInstance().setFunctionControl(functionControl);
                    Logger.d("设备支持的功能：" + functionControl + "---" + DataConvertUtils.toBinary(functionControl, 16));
                    // A payload longer than 4 bytes also carries the word of disabled features.
                    // The length comes from the frame header here, while the batch path in
                    // analyzeDeviceSyncData uses the payload length.
                    int dataLength = ProtocolDeviceToApp.getDataLength(buffer);
                    if (dataLength > 4) {
                        int functionControlClose = ProtocolDeviceToApp.getFunctionControlClose(data);
                        DeviceManager.getInstance().setFunctionControlClose(functionControlClose);
                        Logger.d("设备不支持的功能：" + functionControlClose + "---" + DataConvertUtils.toBinary(functionControlClose, 16));
                        EventBus.getDefault().post(new FunctionControlEvent(functionControl, functionControlClose));
                    } else {
                        EventBus.getDefault().post(new FunctionControlEvent(functionControl));
                    }
                } else if (dataType == 23) {
                    // The device reports the MAC of its audio Bluetooth side; it is saved and a
                    // connection to it is started at once.
                    String mac = ProtocolDeviceToApp.getAudioBluetoothMac(data);
                    Logger.d(mac);
                    DeviceManager.getInstance().setAudioMac(mac);
                    audioBluetoothManager.connect(mac);
                } else if (dataType == 24 || dataType == 26) {
                    // Bit 4096 of the stored feature word selects the PPG temperature layout. It
                    // depends on a data type 22 frame having been handled earlier; otherwise the
                    // stored feature word decides.
                    boolean isPPGData = false;
                    int functionControl = DeviceManager.getInstance().getFunctionControl();
                    if (ProtocolUtils.isFunctionControlSwitch(functionControl, 4096)) {
                        isPPGData = true;
                    }
                    Logger.d("皮肤体温:" + isPPGData);
                    List<TempInfo> tempInfos = ProtocolDeviceToApp.getTempData(data, isPPGData);
                    Logger.d("收到体温数据:" + tempInfos);
                    if (tempInfos != null && !tempInfos.isEmpty()) {
                        TempData.getInstance().insertTempData(deviceId, tempInfos);
                        EventBus.getDefault().post(new HealthDataEvent(tempInfos.get(tempInfos.size() - 1)));
                    }
                } else if (dataType == 25) {
                    // Data type 25 wipes this device's local data through deleteDeviceAllData and
                    // then is acknowledged like any other frame.
                    deleteDeviceAllData();
                } else if (dataType == 27) {
                    List<BloodSugarInfo> bloodSugarInfos = ProtocolDeviceToApp.getBloodSugarData(data);
                    Logger.d("收到血糖数据:" + bloodSugarInfos);
                    if (bloodSugarInfos != null && !bloodSugarInfos.isEmpty()) {
                        BloodSugarData.getInstance().insertBloodSugarData(deviceId, bloodSugarInfos);
                        EventBus.getDefault().post(new HealthDataEvent(bloodSugarInfos.get(bloodSugarInfos.size() - 1)));
                    }
                } else if (dataType == 29) {
                    List<UricAcidInfo> uricAcidInfos = ProtocolDeviceToApp.getUricAcidData(data);
                    Logger.d("收到尿酸数据:" + uricAcidInfos);
                    if (uricAcidInfos != null && !uricAcidInfos.isEmpty()) {
                        UricAcidData.getInstance().insertUricAcidData(deviceId, uricAcidInfos);
                        EventBus.getDefault().post(new HealthDataEvent(uricAcidInfos.get(uricAcidInfos.size() - 1)));
                    }
                } else if (dataType == 30) {
                    List<BloodLipidsInfo> bloodLipidsInfos = ProtocolDeviceToApp.getBloodLipidsData(data);
                    Logger.d("收到血脂数据:" + bloodLipidsInfos);
                    if (bloodLipidsInfos != null && !bloodLipidsInfos.isEmpty()) {
                        BloodLipidsData.getInstance().insertBloodLipidsData(deviceId, bloodLipidsInfos);
                        // The list is stored whenever it is not empty, but the event is posted
                        // only when the first record has cholesterol and triglycerides above 0; it
                        // then carries the last record.
                        if (bloodLipidsInfos.get(0).getBloodCholesterol() > 0 && bloodLipidsInfos.get(0).getBloodTriglycerides() > 0) {
                            EventBus.getDefault().post(new HealthDataEvent(bloodLipidsInfos.get(bloodLipidsInfos.size() - 1)));
                        }
                    }
                } else if (dataType == 104) {
                    //同步时间
                    byte[] syncTime = ProtocolAppToDevice.syncTime(1, 0);
                    // Data type 104 is answered with a time sync instead of the usual
                    // acknowledgement, and the return skips the generic answer at the end.
                    sendData(bluetoothDevice, syncTime);
                    return;
                } else if (dataType == 106) {
                    // Every alarm from the device is stamped with the current device id before
                    // syncAlarmClock compares it with local rows.
                    AlarmInfoDao alarmInfoDao = daoSession.getAlarmInfoDao();
                    List<AlarmInfo> alarmInfos = ProtocolDeviceToApp.getAlarmInfo(data);
                    for (AlarmInfo alarmInfo : alarmInfos) {
                        alarmInfo.setDeviceId(deviceId);
                    }
                    syncAlarmClock(daoSession, alarmInfoDao, alarmInfos);
                } else if (dataType == 114) {
                    SedentaryRemindDao sedentaryRemindDao = daoSession.getSedentaryRemindDao();
                    // Data types 114, 115, 126 and 127 all load this device's single row, create
                    // an in-memory default with the device id when none exists, copy the device
                    // values in and write it back with insertOrReplace.
                    SedentaryRemind sedentaryRemind = sedentaryRemindDao.queryBuilder().where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).unique();
                    if (sedentaryRemind == null) {
                        sedentaryRemind = new SedentaryRemind();
                        sedentaryRemind.setDeviceId(deviceId);
                    }
                    int state = ProtocolDeviceToApp.getSedentaryRemindSwitch(data);
                    int siestaState = ProtocolDeviceToApp.getSedentaryRemindSiestaSwitch(data);
                    int weekRepeat = ProtocolDeviceToApp.getSedentaryRemindWeekRepeat(data);
                    TimePeriod timePeriod = ProtocolDeviceToApp.getSedentaryRemindTime(data);
                    sedentaryRemind.setState(state);
                    sedentaryRemind.setSiestaState(siestaState);
                    sedentaryRemind.setWeekRepeat(weekRepeat);
                    sedentaryRemind.setStartHour(timePeriod.getStartHour());
                    sedentaryRemind.setStartMinute(timePeriod.getStartMinute());
                    sedentaryRemind.setEndHour(timePeriod.getEndHour());
                    sedentaryRemind.setEndMinute(timePeriod.getEndMinute());
                    sedentaryRemindDao.insertOrReplace(sedentaryRemind);
                    EventBus.getDefault().post(new DeviceSettingEvent());
                } else if (dataType == 115) {
                    DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
                    DeviceSetting deviceSetting = deviceSettingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
                    if (deviceSetting == null) {
                        deviceSetting = new DeviceSetting();
                        deviceSetting.setDeviceId(deviceId);
                    }
                    int state = ProtocolDeviceToApp.getNotDisturbModeSwitch(data);
                    List<TimePeriod> timePeriodList = ProtocolDeviceToApp.getNotDisturbModeTime(data);
                    deviceSetting.setNotDisturbSwitch(state);
                    // Only the first period is stored; an empty list changes the switch but leaves
                    // the stored time as it was.
                    if (timePeriodList.size() > 0) {
                        TimePeriod timePeriod = timePeriodList.get(0);
                        //组装定时格式
                        String time = (timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" + (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" + (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" + (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute();
                        // The time is kept as "HH:mm-HH:mm", each field padded to two digits; for
                        // example start 22:0 and end 7:30 give "22:00-07:30".
                        deviceSetting.setNotDisturbTime(time);
                    }
                    deviceSettingDao.insertOrReplace(deviceSetting);
                    EventBus.getDefault().post(new DeviceSettingEvent());
                } else if (dataType == 116) {
                    int status = ProtocolDeviceToApp.getPhotographState(data);
                    EventBus.getDefault().post(new PhotographStateEvent(status));
                } else if (dataType == 130) {
                    int state = ProtocolDeviceToApp.getSportState(data);
                    EventBus.getDefault().post(new SportStateEvent(state));
                } else if (dataType == 126) {
                    DrinkRemindDao drinkRemindDao = daoSession.getDrinkRemindDao();
                    DrinkRemind drinkRemind = drinkRemindDao.queryBuilder().where(DrinkRemindDao.Properties.DeviceId.eq(deviceId)).unique();
                    if (drinkRemind == null) {
                        drinkRemind = new DrinkRemind();
                        drinkRemind.setDeviceId(deviceId);
                    }
                    drinkRemind.setState(ProtocolDeviceToApp.getDrinkRemindSwitch(data));
                    TimePeriod timePeriod = ProtocolDeviceToApp.getDrinkRemindTime(data);
                    drinkRemind.setStartHour(timePeriod.getStartHour());
                    drinkRemind.setStartMinute(timePeriod.getStartMinute());
                    drinkRemind.setEndHour(timePeriod.getEndHour());
                    drinkRemind.setEndMinute(timePeriod.getEndMinute());
                    drinkRemindDao.insertOrReplace(drinkRemind);
                    EventBus.getDefault().post(new DrinkRemindEvent());
                } else if (dataType == 127) {
                    DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
                    DeviceSetting deviceSetting = deviceSettingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
                    if (deviceSetting == null) {
                        deviceSetting = new DeviceSetting();
                        deviceSetting.setDeviceId(deviceId);
                    }
                    deviceSetting.setHandRiseSwitch(ProtocolDeviceToApp.getHandRiseSwitch(data));
                    TimePeriod timePeriod = ProtocolDeviceToApp.getHandRiseTime(data);
                    //组装定时格式
                    String time = (timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" + (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" + (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" + (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute();
                    deviceSetting.setHandRiseTime(time);
                    deviceSettingDao.insertOrReplace(deviceSetting);
                    EventBus.getDefault().post(new DeviceSettingEvent());
                } else if (dataType == 140) {
                    // Data type 140 only fills listSportGPSInfo; nothing is stored or posted until
                    // data type 10 records arrive to claim the points.
                    List<SportGPSInfo> sportGPSInfoList = ProtocolDeviceToApp.getSportGPSData(data);
                    if (sportGPSInfoList != null) {
                        for (SportGPSInfo sportGPSInfo : sportGPSInfoList) {
                            // contains relies on SportGPSInfo.equals, so a point resent with equal
                            // fields is kept only once.
                            if (!listSportGPSInfo.contains(sportGPSInfo)) {
                                listSportGPSInfo.add(sportGPSInfo);
                            }
                        }
                    }
                } else if (dataType == 149) {
                    // Data types 149 and 150 parse from both the whole frame and the payload and
                    // write one row each with insertOrReplace, without posting an event.
                    PrivateBloodPressure privateBloodPressure = ProtocolDeviceToApp.getPrivateBloodPressure(buffer, data);
                    privateBloodPressure.setDeviceId(deviceId);
                    Logger.d("收到私人血压：" + privateBloodPressure);
                    PrivateBloodPressureDao privateBloodPressureDao = daoSession.getPrivateBloodPressureDao();
                    privateBloodPressureDao.insertOrReplace(privateBloodPressure);
                } else if (dataType == 150) {
                    PrivateBloodSugar privateBloodSugar = ProtocolDeviceToApp.getPrivateBloodSugar(buffer, data);
                    privateBloodSugar.setDeviceId(deviceId);
                    Logger.d("收到私人血糖：" + privateBloodSugar);
                    PrivateBloodSugarDao privateBloodSugarDao = daoSession.getPrivateBloodSugarDao();
                    privateBloodSugarDao.insertOrReplace(privateBloodSugar);
                } else if (dataType == 221) {
                    // Data type 221 arrives in numbered pieces: piece 1 starts a new buffer, later
                    // pieces are appended, and the piece whose number equals the total count
                    // finishes the sequence.
                    int pkgSize = ProtocolDeviceToApp.getTotalPmPkgSize(buffer);
                    int pmPkgIndex = ProtocolDeviceToApp.getCurrentPmPkgIndex(buffer);
                    int pmDataLen = ProtocolDeviceToApp.getPmOrWaveDataLength(buffer);
                    byte[] chunk = ProtocolDeviceToApp.getData(buffer);
                    // The first payload byte is not copied, so the declared length minus 1 is
                    // taken from offset 1. A piece whose bytes would run past its payload or past
                    // the buffer is dropped silently.
                    int copyLen = pmDataLen - 1;
                    if (chunk == null || copyLen < 0 || copyLen > chunk.length - 1) return;
                    if (pmPkgIndex == 1) {
                        pmCachedData = new byte[640];
                        if (copyLen > pmCachedData.length) return;
                        System.arraycopy(chunk, 1, pmCachedData, 0, copyLen);
                        currentFillIndex = copyLen;
                    } else {
                        // A later piece is dropped when no piece 1 was seen or when it would
                        // overflow the 640-byte buffer.
                        if (pmCachedData == null || currentFillIndex < 0 || copyLen > pmCachedData.length - currentFillIndex) return;
                        System.arraycopy(chunk, 1, pmCachedData, currentFillIndex, copyLen);
                        currentFillIndex += copyLen;
                    }
                    // Only the filled part is converted. For example three pieces declaring 201
                    // bytes each add 200 bytes apiece, so 600 bytes are posted as a 1200-character
                    // hex string with length 600.
                    if (pkgSize == pmPkgIndex) {
                        byte[] fullPMChunk = new byte[currentFillIndex];
                        System.arraycopy(pmCachedData, 0, fullPMChunk, 0, currentFillIndex);
                        String pmData = DataConvertUtils.bytesToHexString(fullPMChunk);
                        EventBus.getDefault().post(new CalibratePmEvent(pmData, currentFillIndex));
                    }
                } else if (dataType == 241) {
                    // The serial number is the first 12 payload bytes, decoded with the platform
                    // default charset.
                    byte[] snBytes = new byte[12];
                    System.arraycopy(data, 0, snBytes, 0, snBytes.length);
                    String sn = new String(snBytes);
                    EventBus.getDefault().post(new DeviceSnEvent(sn));
                } else if (dataType == 242) {
                    // Masking with 0xFF reads the byte as unsigned, so 0xB4 becomes 180 instead of
                    // -76.
                    int heartRate = data[0] & 0xFF;
                    EventBus.getDefault().post(new EcgHeartRateEvent(heartRate));
                }
            }
            // Data type 221 pieces get no acknowledgement; all other data types in this command
            // reach this point, except 104, which returned after the time sync.
            if (dataType != 221) {
                byte[] answer = ProtocolAppToDevice.answerData(serialNumber, dataType, 1);
                sendData(bluetoothDevice, answer);
            }
        } else if (cmdType == 2) {
            // Command type 2 payloads are read directly by each branch; data types 222, 243 and
            // 244 use only the first byte.
            byte[] forFFData = ProtocolDeviceToApp.getData(buffer);
            if (dataType == 223) {
                int dataLength = ProtocolDeviceToApp.getPmOrWaveDataLength(buffer);
                // The wave is cut to the length declared in the header, and only when that length
                // fits in the payload.
                if (forFFData != null && dataLength >= 0 && dataLength <= forFFData.length) {
                    byte[] waveData = new byte[dataLength];
                    System.arraycopy(forFFData, 0, waveData, 0, dataLength);
                    EventBus.getDefault().post(new CalibrateWaveEvent(waveData));
                }
            } else if (dataType == 222) {
                // The byte is taken as unsigned. For example, 0x1A gives the code "1a".
                int firstByte = forFFData[0] & 0xFF;
                // toHexString gives no leading zero, so 0x05 becomes "5" rather than "05".
                String statusCode = Integer.toHexString(firstByte);
                EventBus.getDefault().post(new CalibrateStatusEvent(statusCode));
            } else if (dataType == 240) {
                // ECG wave frames return before the acknowledgement, so the stream is not answered
                // packet by packet.
                List<Integer> ecgWaveData = ProtocolDeviceToApp.getEcgOrWaveData(forFFData);
                EventBus.getDefault().post(new EcgWaveEvent(ecgWaveData));
                return;
            } else if (dataType == 243) {
                int type = forFFData[0] & 0xFF;
                EventBus.getDefault().post(new EcgTypeEvent(type));
            } else if (dataType == 244) {
                int state = forFFData[0] & 0xFF;
                EventBus.getDefault().post(new EcgStateEvent(state));
            }
            // Every other command type 2 frame is acknowledged, including types with no branch
            // above.
            byte[] answer = ProtocolAppToDevice.answerData(serialNumber, dataType, 1);
            sendData(bluetoothDevice, answer);
            // Volume steps for data type 14 on this channel run after the acknowledgement has been
            // sent.
            if (dataType == 14) {
                int musicControlType = ProtocolDeviceToApp.getMusicControlType(forFFData);
                if (musicControlType == 8) {//音量加
                    volumeChangeObserver.adjustVolume(1);
                } else if (musicControlType == 9) {//音量减
                    volumeChangeObserver.adjustVolume(-1);
                }
            }
        }
    }

    /**
     * Gives each sport record the GPS points whose time lies between its start and end. The points
     * are written to a file named from the end time and the file path is set as the record's
     * track. Returns at once when no points are pending, which leaves every record without a
     * track.
     */
    private void saveGPSFile(List<SportModeInfo> sportModeInfos) {
        if (listSportGPSInfo == null || listSportGPSInfo.isEmpty()) {
            Logger.d("没有GPS数据");
            return;
        }
        //按照时间排序
        Collections.sort(listSportGPSInfo, (p1, p2) -> Integer.compare(p1.getTime(), p2.getTime()));
        // Both lists are sorted by time, so records are served in start order and the points in
        // each file are in time order.
        Collections.sort(sportModeInfos, (p1, p2) -> Integer.compare(p1.getStartTime(), p2.getStartTime()));
        for (int i = 0; i < sportModeInfos.size(); i++) {
            SportModeInfo sportModeInfo = sportModeInfos.get(i);
            //运动记录开始时间
            int startTime = sportModeInfo.getStartTime();
            //运动记录结束时间
            int endTime = sportModeInfo.getEndTime();
            //筛选运动记录的GPS点
            List<SportGPSInfo> selectSportGPSInfo = new ArrayList<>();
            // removeList gathers the points outside this record; they become the new pending pool,
            // so later records cannot take points already used.
            List<SportGPSInfo> removeList = new ArrayList<>();
            for (int j = 0; j < listSportGPSInfo.size(); j++) {
                SportGPSInfo sportGPSInfo = listSportGPSInfo.get(j);
                int time = sportGPSInfo.getTime();
                // Both ends are inclusive. For example records 100–200 and 300–400 with points at
                // 150, 250 and 350: the first takes 150 and leaves 250 and 350, the second takes
                // 350 and leaves 250 for later records.
                if (time >= startTime && time <= endTime) {
                    selectSportGPSInfo.add(sportGPSInfo);
                } else {
                    removeList.add(sportGPSInfo);
                }
            }
            if (!selectSportGPSInfo.isEmpty()) {
                // End time is in seconds and is turned into milliseconds for the file name, which
                // has the form yyyyMMddHHmmss.json.
                String fileName = DateUtils.stampToString(endTime * 1000L, "yyyyMMddHHmmss") + ".json";
                File gpsFile = saveGPSFile(selectSportGPSInfo, fileName);
                // A failed write stores a null track, but the points are still taken out of the
                // pool on the next line.
                sportModeInfo.setTrack(gpsFile == null ? null : gpsFile.getPath());
                sportModeInfos.set(i, sportModeInfo);
                // The pool is replaced only when this record matched something; a record with no
                // points leaves it unchanged.
                listSportGPSInfo = removeList;
            }
        }
    }

    /**
     * Writes [{"locus":[{"latitude":..,"longitude":..}, ...]}] into the gps folder of the app's
     * external files; null when the file cannot be made or written.
     */
    private File saveGPSFile(List<SportGPSInfo> sportGPSInfos, String fileName) {
        Context context = HaiFitApplication.getAppInstance().getApplicationContext();
        // A null file means the gps folder or file could not be created, and no data is written.
        File file = FileUtil.createExternalFiles(context, "gps", fileName);
        if (file == null) {
            return null;
        }
        FileOutputStream fos = null;
        JsonWriter writer;
        try {
            fos = new FileOutputStream(file);
            // JsonWriter writes UTF-8 through the stream; closing the writer also closes fos, and
            // the close in finally then runs on a closed stream.
            writer = new JsonWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8));
            writer.beginArray();
            {
                writer.beginObject().name("locus");
                writer.beginArray();
                {
                    for (SportGPSInfo sportGPSInfo : sportGPSInfos) {
                        writer.beginObject();
                        {
                            // Coordinates are stored as integers in millionths of a degree; for
                            // example 22543096 becomes 22.543096.
                            double latitude = sportGPSInfo.getLatitude() / 1E06;
                            double longitude = sportGPSInfo.getLongitude() / 1E06;
                            // Each point is converted from GPS (WGS84) to the map library's
                            // coordinate system; when the conversion throws, the unconverted
                            // values are written and only a log line marks it.
                            try {
                                //将WGS84坐标转换为高德坐标系
                                CoordinateConverter converter = new CoordinateConverter(context);
                                //CoordType.GPS 待转换坐标类型
                                converter.from(CoordinateConverter.CoordType.GPS);
                                //定位等拿到的坐标需要转换到高德地图的坐标
                                converter.coord(new DPoint(latitude, longitude));
                                // 执行转换操作
                                DPoint dPoint = converter.convert();
                                latitude = dPoint.getLatitude();
                                longitude = dPoint.getLongitude();
                            } catch (Exception e) {
                                Logger.d(latitude + "," + longitude + "坐标转换失败");
                            }
                            writer.name("latitude").value(latitude);
                            writer.name("longitude").value(longitude);
                        }
                        writer.endObject();
                    }
                }
                writer.endArray();
            }
            writer.endObject();
            writer.endArray();
            // Closing flushes the buffered text; without it the file could be left empty or cut
            // short.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted so that no track points to broken JSON, and the
            // caller gets null.
            file.delete();
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 解析批量同步的设备配置数据
     */
    private void analyzeDeviceSyncData(Map<Integer, byte[]> deviceSyncData) {
        // Each entry is handled on its own: rows are loaded again for each one, so a value written
        // for an earlier entry is seen by the next. Entries are processed in the map's iteration
        // order.
        for (Integer dataType : deviceSyncData.keySet()) {
            byte[] data = deviceSyncData.get(dataType);
            // An entry without bytes is skipped before any row is read or written.
            if (data == null) continue;
            Logger.d(Integer.toHexString(dataType) + "---" + Utils.formatBleData(data));
            // All five setting rows of the current device are loaded each time, and missing ones
            // are created in memory with the device id, whichever data type the entry has.
            DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
            DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
            AlarmInfoDao alarmInfoDao = daoSession.getAlarmInfoDao();
            SedentaryRemindDao sedentaryRemindDao = daoSession.getSedentaryRemindDao();
            UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
            MessageNoticeDao messageNoticeDao = daoSession.getMessageNoticeDao();
            DrinkRemindDao drinkRemindDao = daoSession.getDrinkRemindDao();
            long deviceId = DeviceManager.getInstance().getDeviceId();
            DeviceSetting deviceSetting = deviceSettingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
            if (deviceSetting == null) {
                deviceSetting = new DeviceSetting();
                deviceSetting.setDeviceId(deviceId);
            }
            SedentaryRemind sedentaryRemind = sedentaryRemindDao.queryBuilder().where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).unique();
            if (sedentaryRemind == null) {
                sedentaryRemind = new SedentaryRemind();
                sedentaryRemind.setDeviceId(deviceId);
            }
            UnitSetting unitSetting = unitSettingDao.queryBuilder().where(UnitSettingDao.Properties.DeviceId.eq(deviceId)).unique();
            if (unitSetting == null) {
                unitSetting = new UnitSetting();
                unitSetting.setDeviceId(deviceId);
            }
            MessageNotice messageNotice = messageNoticeDao.queryBuilder().where(MessageNoticeDao.Properties.DeviceId.eq(deviceId)).unique();
            if (messageNotice == null) {
                messageNotice = new MessageNotice();
                messageNotice.setDeviceId(deviceId);
            }
            DrinkRemind drinkRemind = drinkRemindDao.queryBuilder().where(DrinkRemindDao.Properties.DeviceId.eq(deviceId)).unique();
            if (drinkRemind == null) {
                drinkRemind = new DrinkRemind();
                drinkRemind.setDeviceId(deviceId);
            }
            // Data types 2, 3 and 22 repeat the single-frame handling in analyzeData, but here
            // data type 22 checks the payload length instead of the header length.
            if (dataType == 2) {
                DeviceInfo deviceInfo = ProtocolDeviceToApp.getDeviceInfo(data);
                DeviceManager.getInstance().setWatchId(String.valueOf(deviceInfo.getCustomerId()));
                ProtocolAppToDevice.setPid(deviceInfo.getCustomerId());
                EventBus.getDefault().post(new DeviceInfoEvent(deviceInfo));
            } else if (dataType == 3) {
                int battery = ProtocolDeviceToApp.getBatteryElectricity(data);
                EventBus.getDefault().post(new BatteryElectricityEvent(battery));
                Logger.d("收到电量：" + battery);
            } else if (dataType == 22) {
                int functionControl = ProtocolDeviceToApp.getFunctionControl(data);
                DeviceManager.getInstance().setFunctionControl(functionControl);
                Logger.d("设备支持的功能：" + functionControl + "---" + DataConvertUtils.toBinary(functionControl, 16));
                if (data.length > 4) {
                    int functionControlClose = ProtocolDeviceToApp.getFunctionControlClose(data);
                    DeviceManager.getInstance().setFunctionControlClose(functionControlClose);
                    Logger.d("设备不支持的功能：" + functionControlClose + "---" + DataConvertUtils.toBinary(functionControlClose, 16));
                    EventBus.getDefault().post(new FunctionControlEvent(functionControl, functionControlClose));
                } else {
                    EventBus.getDefault().post(new FunctionControlEvent(functionControl));
                }
            } else if (dataType == 104) {
                // In a batch, data type 104 carries the time format, which is stored, while a
                // single data type 104 frame instead gets a time sync reply.
                int timeFormat = ProtocolDeviceToApp.getTimeFormat(data);
                deviceSetting.setTimeFormat(timeFormat);
            } else if (dataType == 106) {
                // Alarms are stamped with the device id and merged the same way as for a single
                // data type 106 frame.
                List<AlarmInfo> alarmInfos = ProtocolDeviceToApp.getAlarmInfo(data);
                for (AlarmInfo alarmInfo : alarmInfos) {
                    alarmInfo.setDeviceId(deviceId);
                }
                syncAlarmClock(daoSession, alarmInfoDao, alarmInfos);
            } else if (dataType == 114) {
                // The sedentary, drink and unit rows are written inside their own branches; the
                // others are only set here and written by the lines at the end of the loop.
                int state = ProtocolDeviceToApp.getSedentaryRemindSwitch(data);
                int siestaState = ProtocolDeviceToApp.getSedentaryRemindSiestaSwitch(data);
                int weekRepeat = ProtocolDeviceToApp.getSedentaryRemindWeekRepeat(data);
                TimePeriod timePeriod = ProtocolDeviceToApp.getSedentaryRemindTime(data);
                sedentaryRemind.setState(state);
                sedentaryRemind.setSiestaState(siestaState);
                sedentaryRemind.setWeekRepeat(weekRepeat);
                sedentaryRemind.setStartHour(timePeriod.getStartHour());
                sedentaryRemind.setStartMinute(timePeriod.getStartMinute());
                sedentaryRemind.setEndHour(timePeriod.getEndHour());
                sedentaryRemind.setEndMinute(timePeriod.getEndMinute());
                sedentaryRemindDao.insertOrReplace(sedentaryRemind);
            } else if (dataType == 115) {
                int state = ProtocolDeviceToApp.getNotDisturbModeSwitch(data);
                List<TimePeriod> timePeriodList = ProtocolDeviceToApp.getNotDisturbModeTime(data);
                deviceSetting.setNotDisturbSwitch(state);
                // Uses the same "HH:mm-HH:mm" form as the single-frame path; only the first period
                // is kept.
                if (timePeriodList.size() > 0) {
                    TimePeriod timePeriod = timePeriodList.get(0);
                    //组装定时格式
                    String time = (timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" + (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" + (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" + (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute();
                    deviceSetting.setNotDisturbTime(time);
                }
            } else if (dataType == 121) {
                // Weight, distance, temperature and the three health-measurement units are copied
                // together from one entry.
                unitSetting.setWeightUnit(ProtocolDeviceToApp.getWeightUnit(data));
                unitSetting.setDistanceUnit(ProtocolDeviceToApp.getDistanceUnit(data));
                unitSetting.setTempUnit(ProtocolDeviceToApp.getTempUnit(data));
                unitSetting.setGluUnit(ProtocolDeviceToApp.getGluUnit(data));
                unitSetting.setTcUnit(ProtocolDeviceToApp.getTcUnit(data));
                unitSetting.setUaUnit(ProtocolDeviceToApp.getUaUnit(data));
                unitSettingDao.insertOrReplace(unitSetting);
                Logger.d("单位设置：" + unitSetting);
            } else if (dataType == 122) {
                boolean isOpen = ProtocolDeviceToApp.getCallRemind(data);
                messageNotice.setCallRemind(isOpen);
            } else if (dataType == 123) {
                boolean isOpen = ProtocolDeviceToApp.getSmsRemind(data);
                messageNotice.setSmsRemind(isOpen);
            } else if (dataType == 124) {
                // The general message switch and the per-app switch value are stored together from
                // one entry.
                boolean isOpen = ProtocolDeviceToApp.getMessageSwitchState(data);
                messageNotice.setMessageRemind(isOpen);
                messageNotice.setMessageSwitch(ProtocolDeviceToApp.getMessageSwitch(data));
            } else if (dataType == 125) {
                boolean isOpen = ProtocolDeviceToApp.getTargetRemind(data);
                deviceSetting.setTargetRemind(isOpen);
            } else if (dataType == 126) {
                drinkRemind.setState(ProtocolDeviceToApp.getDrinkRemindSwitch(data));
                TimePeriod timePeriod = ProtocolDeviceToApp.getDrinkRemindTime(data);
                drinkRemind.setStartHour(timePeriod.getStartHour());
                drinkRemind.setStartMinute(timePeriod.getStartMinute());
                drinkRemind.setEndHour(timePeriod.getEndHour());
                drinkRemind.setEndMinute(timePeriod.getEndMinute());
                drinkRemindDao.insertOrReplace(drinkRemind);
            } else if (dataType == 127) {
                deviceSetting.setHandRiseSwitch(ProtocolDeviceToApp.getHandRiseSwitch(data));
                TimePeriod timePeriod = ProtocolDeviceToApp.getHandRiseTime(data);
                //组装定时格式
                String time = (timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" + (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" + (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" + (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute();
                deviceSetting.setHandRiseTime(time);
            } else if (dataType == 128) {
                boolean state = ProtocolDeviceToApp.getHeartAutoSwitch(data);
                deviceSetting.setHeartAutoSwitch(state);
            } else if (dataType == 136) {
                // The temperature switch and its interval arrive in the same entry.
                boolean state = ProtocolDeviceToApp.getTempSettingSwitch(data);
                deviceSetting.setTempSwitch(state);
                int time = ProtocolDeviceToApp.getTempSettingTime(data);
                deviceSetting.setTempTimeInterval(time);
            } else if (dataType == 137) {
                // The SOS switch and number are stored together; the number is saved as it is
                // parsed.
                boolean state = ProtocolDeviceToApp.getSosNumberSwitch(data);
                deviceSetting.setSosSwitch(state);
                String phone = ProtocolDeviceToApp.getSosNumber(data);
                deviceSetting.setSosPhone(phone);
            }
            // deviceSetting and messageNotice are written after every entry, even when the entry
            // changed neither. The sedentary, unit and drink rows are written inside their own branches.
            deviceSettingDao.insertOrReplace(deviceSetting);
            messageNoticeDao.insertOrReplace(messageNotice);
        }
    }

    /**
     * Deletes local data for the current device: today's sport record with its details, schedules,
     * SMS modules, alarms and the settings rows. Past sport and health records are left.
     */
    private void deleteDeviceAllData() {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // Details are deleted before the record so that no detail rows are left without their
        // record.
        SportRecord todaySport = SportData.getInstance().getTodaySport(deviceId);
        if (todaySport != null) {
            List<SportDetails> listSportDetails = todaySport.getListSportDetails();
            if (listSportDetails != null) {
                SportDetailsDao sportDetailsDao = daoSession.getSportDetailsDao();
                sportDetailsDao.deleteInTx(listSportDetails);
            }
            todaySport.delete();
        }
        // Schedules, SMS modules and alarms are found by a device id column, while the rows below
        // are deleted with deleteByKey, which matches the primary key against the device id.
        ScheduleData.getInstance().deleteScheduleDataByDeviceId(deviceId);
        SMSModuleData.getInstance().deleteSMSModuleDataByDeviceId(deviceId);
        AlarmInfoDao alarmInfoDao = daoSession.getAlarmInfoDao();
        List<AlarmInfo> alarmInfoList = alarmInfoDao.queryBuilder().where(AlarmInfoDao.Properties.DeviceId.eq(deviceId)).list();
        alarmInfoDao.deleteInTx(alarmInfoList);
        DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
        deviceSettingDao.deleteByKey(deviceId);
        DialInfoDao dialInfoDao = daoSession.getDialInfoDao();
        dialInfoDao.deleteByKey(deviceId);
        DrinkRemindDao drinkRemindDao = daoSession.getDrinkRemindDao();
        drinkRemindDao.deleteByKey(deviceId);
        MessageNoticeDao messageNoticeDao = daoSession.getMessageNoticeDao();
        messageNoticeDao.deleteByKey(deviceId);
        SedentaryRemindDao sedentaryRemindDao = daoSession.getSedentaryRemindDao();
        sedentaryRemindDao.deleteByKey(deviceId);
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        unitSettingDao.deleteByKey(deviceId);
    }

    /**
     * Keeps the find-phone ringtone going for about 10 seconds. Each run adds 100 ms and posts
     * itself again 100 ms later, and the ringtone restarts whenever it has finished in between.
     */
    private class RingtoneRunnable implements Runnable {

        private final Vibrator vibrator;
        /**
         * Milliseconds counted so far; steps of 100 reach 10,000 exactly, so the equality test
         * below is met after 100 runs.
         */
        int time = 0;

        /**
         * Starts the ringtone at once so sound begins with the vibration, not only at the first
         * run 100 ms later. ringtone must already be set.
         */
        RingtoneRunnable(Vibrator vibrator) {
            this.vibrator = vibrator;
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        }

        @Override
        public void run() {
            time += 100;
            // At 10 s the loop ends and stops both sound and vibration; a stop frame earlier ends
            // it by removing the callbacks instead.
            if (time == 10 * 1000) {
                handler.removeCallbacks(this);
                if (ringtone.isPlaying()) {
                    ringtone.stop();
                }
                vibrator.cancel();
            } else {
                // Notification sounds are short, so it is restarted each time it stops until the
                // 10 s are over.
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                }
                handler.postDelayed(this, 100);
            }
        }
    }

    /**
     * 同步闹钟
     */
    private void syncAlarmClock(DaoSession daoSession, AlarmInfoDao alarmInfoDao, List<AlarmInfo> alarmInfos) {
        // Clearing the session cache makes the query below read current rows from the database
        // instead of entities held in memory.
        daoSession.clear();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        List<AlarmInfo> localAlertList = alarmInfoDao.queryBuilder().where(AlarmInfoDao.Properties.DeviceId.eq(deviceId)).list();
        Fragment visibleFragment = FragmentUtil.getVisibleFragment(ActivityManager.getInstance().getActivity());
        // While the alarm screen is shown, only the on/off state of local alarms that match
        // incoming ones is updated, so the list being edited keeps its rows.
        if (visibleFragment instanceof AlarmClockFragment) {
            for (AlarmInfo localAlertInfo : localAlertList) {
                // Matching uses AlarmInfo.equals; local alarms with no match keep their state, and
                // incoming alarms with no match are not added.
                int index = alarmInfos.indexOf(localAlertInfo);
                if (index != -1) {
                    AlarmInfo cloneAlarmInfo = alarmInfos.get(index);
                    localAlertInfo.setState(cloneAlarmInfo.getState());
                    alarmInfoDao.update(localAlertInfo);
                }
            }
            EventBus.getDefault().post(new AlarmInfoEvent());
        } else {
            // Away from the alarm screen, the device list replaces the local list. An empty list
            // from the device changes nothing and posts no event, so the local alarms remain.
            if (!alarmInfos.isEmpty()) {
                for (int i = 0; i < alarmInfos.size(); i++) {
                    AlarmInfo cloneAlarmInfo = alarmInfos.get(i);
                    // Matching alarms take over the local id, so insertOrReplace keeps the same
                    // primary key rather than creating a new one.
                    int index = localAlertList.indexOf(cloneAlarmInfo);
                    if (index != -1) {
                        AlarmInfo info = localAlertList.get(index);
                        cloneAlarmInfo.setId(info.getId());
                    }
                }
                // All local alarms are deleted before the incoming list is inserted, so local
                // alarms missing from the device are removed.
                alarmInfoDao.deleteInTx(localAlertList);
                alarmInfoDao.insertOrReplaceInTx(alarmInfos);
                EventBus.getDefault().post(new AlarmInfoEvent());
            }
        }
    }

    /**
     * Deletes User/Avatar/head.png in the app's external files and logs whether the delete worked;
     * nothing happens when the file is absent.
     */
    public void deleteAvatarImage() {
        String fileName = "head.png";
        String subDirName = "User/Avatar";
        if (fileName.isEmpty() || subDirName.isEmpty()) return;
        File file = FileUtil.getExternalFiles(HaiFitApplication.getAppInstance().getApplicationContext(), subDirName, fileName);
        if (file != null && file.exists()) {
            if (file.delete()) {
                Logger.i("删除头像图片文件成功");
            } else {
                Logger.i("删除头像图片文件失败");
            }
        }
    }

    //播放或暂停播放
    private void playOrPause(String defaultPlayer) {
        MediaSessionManager mediaSessionManager;
        // getActiveSessions is given the app's notification listener component; the system returns
        // sessions only when that listener is enabled.
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, NewsNotificationListenerService.class);
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
        Logger.e("onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Logger.e("MediaController = " + mediaController.getPackageName());
            if (mediaController.getPackageName().equals(defaultPlayer)) {
                // A player with no playback state gets play, and the loop goes on to later
                // controllers of the same package.
                if (mediaController.getPlaybackState() == null) {
                    mediaController.getTransportControls().play();
                    continue;
                }
                int state = mediaController.getPlaybackState().getState();
                //判断是否在播放
                if (state == PlaybackState.STATE_PLAYING) {
                    // A playing player is paused and any other state gets play, then the loop
                    // stops at this first matching controller.
                    mediaController.getTransportControls().pause();
                } else {
                    mediaController.getTransportControls().play();
                }
                break;
            }
        }
    }

    /**
     * 下一首
     */
    private void playNext(final String defaultPlayer) {
        // Unlike playOrPause, this does not stop at the first match: every active session of the
        // preferred package skips to the next track.
        ComponentName componentName = new ComponentName(this, NewsNotificationListenerService.class);
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
        Logger.e("onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Logger.e("MediaController:" + mediaController.getPackageName());
            if (mediaController.getPackageName().equals(defaultPlayer)) {
                mediaController.getTransportControls().skipToNext();
            }
        }
    }

    //上一首
    private void playPrevious(final String defaultPlayer) {
        MediaSessionManager mediaSessionManager;
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, NewsNotificationListenerService.class);
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
        Logger.e("onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Logger.e("MediaController = " + mediaController.getPackageName());
            // As with playNext, every active session of the preferred package skips back.
            if (mediaController.getPackageName().equals(defaultPlayer)) {
                mediaController.getTransportControls().skipToPrevious();
            }
        }
    }

    /**
     * JL devices go through the JL Bluetooth helper's custom command, and all others go to
     * BleManager for the given device.
     */
    private void sendData(BluetoothDevice bluetoothDevice, byte[] data) {
        if (isJLDevice()) {
            BluetoothHelper.getInstance().sendCustomCommand(data);
        } else {
            bleManager.sendData(bluetoothDevice, data);
        }
    }

    /**
     * With a customer id of 0 in skip-login mode, the answer comes from the stored scan record,
     * and a missing record or empty name gives false. Otherwise the stored customer id is compared
     * with one fixed value.
     */
    public boolean isJLDevice() {
        long customerId = DeviceManager.getInstance().getCustomerId();
        /*-----------------跳过登录，customerId=0-----------------*/
        if (customerId == 0 && UserManager.getInstance().getIsSkipLogin()) {
            ScanDeviceInfo skipDevice = DeviceManager.getInstance().getSkipDevice();
            // An empty or null name counts as no usable scan record, so the check falls back to
            // false.
            if (skipDevice != null && !TextUtils.isEmpty(skipDevice.getName())) {
                return skipDevice.isJLDevice();
            }
            return false;
        }
        /*---------------------登录，获取customerId---------------------*/
        return customerId == 1458310837726126082L;
    }

    private void initUMConfigure() {
    }
}
