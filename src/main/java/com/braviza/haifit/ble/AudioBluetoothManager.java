/*
 * Pairs the classic-Bluetooth audio side of a device and connects its HFP and A2DP profiles. init
 * must run first: it stores the application context and adapter and asks for the two profile
 * proxies, which ProfileListener receives later. connect registers BluetoothReceiver and calls
 * setA2dpAddress, which either finds the device already bonded (checkBondDevice then connects both
 * profiles) or starts a bond and a two-minute discovery window. From then on, broadcasts steer the
 * work: ACTION_FOUND and ScanRunnable retry the bond, and a finished bond or an A2DP connection
 * stops discovery. The receiver and sHandler both run on the main thread and share macAddress,
 * sIsConnecting, bondSize and timeMillim.
 */
package com.braviza.haifit.ble;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Set;

/**
 * HFP、A2DP广播接收处理,同时管理HFP对象
 * Pairs the watch's classic-Bluetooth audio part (MAC from data type 23) and connects HFP and A2DP.
 */
public class AudioBluetoothManager {
    /**
     * Used by the android.util.Log calls; most other messages go through Logger.
     */
    public static final String TAG = "Hfp";//蓝牙模块TAG
    /**
     * 停止搜索状态
     */
    public final static int STOP_DISCOVERY = 0X02;
    /**
     * 开始搜索状态
     */
    public final static int START_DISCOVERY = 0X01;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AudioBluetoothManager INSTANCE;

    /**
     * Holds what getProfileProxy returned, so it means the proxy request was accepted, not that a
     * profile is connected.
     */
    private boolean enableHfp = false;

    private boolean enablea2dp = false;

    private BluetoothAdapter mBluetoothAdapter;

    public boolean isEnableHfp() {
        return enableHfp;
    }

    public boolean isEnablea2dp() {
        return enablea2dp;
    }

    /**
     * Both stay null until ProfileListener.onServiceConnected runs, so hfpConnect, a2dpConnect and
     * getHfpState(device) do nothing or return false right after init.
     */
    private BluetoothProfile hfpProfile;
    private BluetoothProfile a2dpProfile;
    /**
     * The application context, so the receiver registered here is not tied to any one screen.
     */
    private Context sContext;
    /**
     * 是否正在配对出
     */
    private boolean sIsConnecting;

    /**
     * 蓝牙广播接收器
     *
     */
    BluetoothReceiver receiver;

    private AudioBluetoothManager() {
    }

    /**
     * synchronized, so two threads calling at once still get the same single instance.
     */
    public synchronized static AudioBluetoothManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AudioBluetoothManager();
        }
        return INSTANCE;
    }

    /**
     * Gets the adapter and the two profile proxies. The receiver is registered by connect.
     */
    public void init(Context context) {
        this.sContext = context.getApplicationContext();
        // Reset here so a leftover bonding flag cannot block ACTION_FOUND and ScanRunnable after a
        // new init.
        sIsConnecting = false;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth there is nothing to pair.
        if (mBluetoothAdapter == null) {
            return;
        }
        // getProfileProxy only starts the request; the proxy is delivered to the ProfileListener
        // asynchronously.
        enableHfp = mBluetoothAdapter.getProfileProxy(sContext, new ProfileListener(),
                BluetoothProfile.HEADSET);
        enablea2dp = mBluetoothAdapter.getProfileProxy(sContext, new ProfileListener(),
                BluetoothProfile.A2DP);
    }

    /**
     * Bonds the watch's audio part (MAC from data type 23) and connects HFP and A2DP to it.
     */
    public void connect(String mac) {
        // checkBluetoothAddress accepts only upper-case hex, so the MAC is upper-cased for the
        // check, e.g. "aa:bb:cc:dd:ee:ff" passes. A null adapter means init was not run or there
        // is no Bluetooth.
        if (mBluetoothAdapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            Logger.e("audio mac not valid: " + mac);
            return;
        }
        // The receiver is registered once and stays until unregisterReceiver clears the field, so
        // repeated connect calls do not register it twice.
        if (receiver == null) {
            registerReceiver();
        }
        // The MAC is upper-cased again inside setA2dpAddress, so the original string can be
        // passed.
        setA2dpAddress(mac);
    }

    /**
     * Stops pairing and removes the bond of the watch's audio part (on logout).
     */
    public void unBondDevice(String mac) {
        if (mBluetoothAdapter == null || TextUtils.isEmpty(mac)) {
            return;
        }
        // Clears the pending STOP_DISCOVERY timeout and any queued ScanRunnable, so neither runs
        // after the bond is removed.
        sHandler.removeCallbacksAndMessages(null);
        unregisterReceiver();
        // Matched ignoring case, because the stored MAC may not be upper case. Each reflective
        // removeBond failure is logged and the loop goes on.
        for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
            if (device.getAddress().equalsIgnoreCase(mac)) {
                try {
                    device.getClass().getMethod("removeBond").invoke(device);
                } catch (Exception e) {
                    Log.e(TAG, "removeBond error:" + e);
                }
            }
        }
    }

    /**
     * Main-looper handler, so it shares a thread with the receiver. START_DISCOVERY restarts
     * discovery only within 120000 ms of timeMillim. STOP_DISCOVERY always cancels discovery and,
     * once that window is over, also drops all pending work and the receiver.
     */
    private Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case AudioBluetoothManager.START_DISCOVERY: {
                    // Example: timeMillim is t, so a message at t+90000 restarts discovery and one
                    // at t+130000 is ignored.
                    if(System.currentTimeMillis() - timeMillim<120000){
                        mBluetoothAdapter.startDiscovery();
                    }
                    break;
                }
                case AudioBluetoothManager.STOP_DISCOVERY: {
                    mBluetoothAdapter.cancelDiscovery();
                    // A STOP sent early by a broadcast only cancels discovery. The delayed STOP
                    // from findBluetoothDevice falls due 120000 ms after timeMillim, so it
                    // normally passes this check and ends the session.
                    if(System.currentTimeMillis() - timeMillim>=120000){
                       sHandler.removeCallbacksAndMessages(null);
                        unregisterReceiver();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Always stored upper case; the receiver compares it with equals against the device addresses.
     */
    private String macAddress;//蓝牙地址
    /**
     * Counts ScanRunnable runs since the last setA2dpAddress; only runs 1 to 3 do any work.
     */
    private int bondSize = 0;
    /**
     * A single instance, so that removeCallbacks(sRunnable) can cancel any retry that is still
     * pending.
     */
    private ScanRunnable sRunnable = new ScanRunnable();

    /**
     * 设置蓝牙地址
     *
     * @param address 蓝牙地址
     */
    public void setA2dpAddress(final String address) {
        // Starts a fresh retry count and drops retries left over from a previous address. A
        // search still running keeps its stop timeout: findBluetoothDevice posts none then.
        bondSize = 0;
        if (sHandler != null) {
            sHandler.removeCallbacks(sRunnable);
        }
        Logger.e("setA2dp Address : " + address);
        // Upper case is needed because checkBondDevice and the receiver compare with a
        // case-sensitive equals.
        macAddress = address.toUpperCase();
        // When the device is already bonded, checkBondDevice has already started the HFP and A2DP
        // connects, and no discovery is run.
        if (!checkBondDevice(macAddress)) {
            BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(macAddress);
            // Bonding runs asynchronously; its outcome arrives as ACTION_BOND_STATE_CHANGED.
            // Discovery runs alongside, so ACTION_FOUND can start a bond again.
            btDevice.createBond();
            findBluetoothDevice();
        }
    }

    /**
     * 获取HFP的连接状态
     *
     * @return 0 已断开，1 正在连接，2 连接成功，3 正在断开，-1 无蓝牙适配器
     */
    public int getHfpState() {
        // getProfileConnectionState reports the headset profile over all devices, not just the
        // watch.
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        }
        return -1;
    }
    private class ScanRunnable implements Runnable {

        @Override
        public void run() {
            // Incremented before the check: after three BOND_NONE retries, the fourth post returns
            // at once until setA2dpAddress resets the count.
            bondSize++;
            if (bondSize > 3) {
                return;
            }
            Log.d(getClass().getSimpleName(), "重连" + bondSize);
            // No new bond while bonding is in progress. If the device has meanwhile become bonded,
            // checkBondDevice connects the profiles instead.
            if (!checkBondDevice(macAddress) && !sIsConnecting) {
                BluetoothDevice mDevice;
                mDevice = mBluetoothAdapter.getRemoteDevice(macAddress);
                mDevice.createBond();
            }
        }
    }

    /**
     * Case-sensitive match, so callers pass the upper-cased MAC.
     */
    private boolean checkBondDevice(final String mac) {
        Logger.d("mac:" + mac);
        Set<BluetoothDevice> mDeviceSet = mBluetoothAdapter.getBondedDevices();
        for (final BluetoothDevice device : mDeviceSet) {
            if (device.getAddress().equals(mac)) {
                // Side effect of the check: connects both profiles before returning true.
                hfpConnect(device);
                a2dpConnect(device);
                return true;
            }
        }
        return false;
    }

    private void registerReceiver() {
        Logger.e("HFP register receiver");
        receiver = new BluetoothReceiver();
        final IntentFilter intentFilter = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        intentFilter
                .addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter
                .addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter
                .addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Registered without a handler, so onReceive runs on the main thread alongside sHandler.
        sContext.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        // The null check makes repeat calls harmless; unregistering a receiver that is not
        // registered would throw IllegalArgumentException.
        if (receiver != null) {
            sContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    /**
     * Start of the current discovery window; 0 until the first search starts.
     */
    private long timeMillim = 0;
    /**
     * 搜索蓝牙设备
     */
    public void findBluetoothDevice() {
        // If discovery is already running, nothing is done, so the old timestamp and the old STOP
        // timeout stay in force.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && !mBluetoothAdapter.isDiscovering()) {
             timeMillim = System.currentTimeMillis();
            mBluetoothAdapter.startDiscovery();
            Logger.i("=======已成功启动寻找新设备的异步线程=======");
            // 60 * 1000 * 2 = 120000 ms, the same window the handler checks.
            sHandler.sendEmptyMessageDelayed(STOP_DISCOVERY, 60 * 1000 * 2);
        }
    }

    /**
     * 处理ServiceListener接口返回的Bluetooth Profile实例
     *
     */
    public class ProfileListener implements BluetoothProfile.ServiceListener {

        @Override
        public void onServiceConnected(final int profile, final BluetoothProfile proxy) {
            // Only the two profiles requested in init are stored. onServiceDisconnected leaves the
            // stored proxy as it is.
            if (profile == BluetoothProfile.HEADSET) {
                hfpProfile = proxy;
            } else if (profile == BluetoothProfile.A2DP) {
                a2dpProfile = proxy;
            }
        }

        @Override
        public void onServiceDisconnected(final int profile) {
            Log.i(TAG, "onServiceDisconnected=" + profile);
        }

    }

    /**
     * 蓝牙广播接收器
     *
     */
    private class BluetoothReceiver extends BroadcastReceiver {
        public BluetoothReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Logger.i("=========蓝牙接收处理广播========" + intent.getAction());
            switch (intent.getAction()) {
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED: {
                    // A missing extra gives -1, which matches no case.
                    final int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothProfile.STATE_CONNECTING:
                            Logger.i("device: "
                                    + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName()
                                    + " connecting");
                            break;
                        case BluetoothProfile.STATE_CONNECTED:
                            Logger.i("device: "
                                    +
                                    ((BluetoothDevice)
                                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName()
                                    + " connected");
                            // Another A2DP device connecting leaves the search for the audio part on.
                            if (!((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                                    .getAddress().equals(macAddress)) {
                                break;
                            }
                            // Cancels discovery. Before the window ends, the receiver is kept by
                            // the handler, and the next line removes it.
                            sHandler.sendEmptyMessage(STOP_DISCOVERY);
                            // After the audio part's A2DP connection the receiver is removed, so
                            // later bond or connection broadcasts are not seen until connect runs again.
                            unregisterReceiver();
                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            Logger.i("device: "
                                    + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName()
                                    + " disconnecting");
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            Logger.i("device: "
                                    +
                                    ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName()
                                    + " disconnected");
                            // Clearing the flag lets ACTION_FOUND or ScanRunnable start a bond
                            // again.
                            sIsConnecting = false;
                            break;
                        default:
                    }
                    break;
                }
                case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED: {
                    final int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothA2dp.STATE_PLAYING:
                            Logger.i("state: playing.");
                            break;
                        case BluetoothA2dp.STATE_NOT_PLAYING:
                            Logger.i("state: not playing");
                            break;
                        default:
                            Logger.i("state: unkown");
                            break;
                    }
                    break;
                }
                case BluetoothDevice.ACTION_FOUND: {
                    final BluetoothDevice btd = intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE);
                    final int deviceClass = btd.getBluetoothClass().getDeviceClass();

                    // Found devices are ignored until setA2dpAddress has set a target.
                    if (!TextUtils.isEmpty(macAddress)) {
                        // The device must also report the wearable-headset class; one that reports
                        // another class is not bonded from discovery.
                        if (btd.getAddress().equals(macAddress)
                                && deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET && !sIsConnecting) {
                            // Set before createBond so that repeated ACTION_FOUND broadcasts for
                            // the same device do not start a second bond.
                            sIsConnecting = true;
                            Logger.i("connect device a2dp : " + macAddress);
                            btd.createBond();
                            // A bond is now under way, so any queued retry is dropped.
                            sHandler.removeCallbacks(sRunnable);
                        }
                    }
                    break;
                }
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                            BluetoothDevice.BOND_NONE);
                    final BluetoothDevice btd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only the audio part's bond steers the search; other devices pair on their own.
                    if (!btd.getAddress().equals(macAddress)) {
                        break;
                    }
                    switch (state) {
                        case BluetoothDevice.BOND_NONE:
                            // A failed or removed bond posts a retry at once; ScanRunnable limits
                            // it to three tries.
                            sIsConnecting = false;
                            Logger.i("Device:" + btd.getName() + " not bonded.");
                            sHandler.post(sRunnable);
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            // Blocks both ACTION_FOUND and ScanRunnable from starting another bond
                            // while this one runs.
                            sIsConnecting = true;
                            Logger.i("Device:" + btd.getName() + " bonding.");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Logger.i("Device:" + btd.getName() + " bonded.");
                            sHandler.sendEmptyMessage(STOP_DISCOVERY);//停止搜索
                            sHandler.removeCallbacks(sRunnable);
                            break;
                        default:
                    }
                    break;
                }
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // Only the audio part gets the PIN; other devices pair through the system.
                    if (!device.getAddress().equals(macAddress)) {
                        break;
                    }
                    // Missing extras give -1; the key and variant are only logged.
                    int pairingKey = intent
                            .getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY,
                                    -1);
                    int pairingVariant = intent
                            .getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT,
                                    -1);
                    Logger.e("paring : " + pairingKey);
                    Logger.e("paring_key : " + pairingVariant);
                    try {
                        Log.i("order...",  "isOrderedBroadcast:" + isOrderedBroadcast() + ","
                                + "isInitialStickyBroadcast:" + isInitialStickyBroadcast());
                        // Any exception from these calls is printed and the case ends. The PIN
                        // bytes are encoded with an explicit UTF-8 charset.
                        abortBroadcast();
                        device.setPin("3288".getBytes(Charset.forName("utf-8")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
        }


    }

    /**
     * False until the headset proxy has arrived, even if the device is connected.
     */
    public boolean getHfpState(final BluetoothDevice device) {
        return hfpProfile != null && hfpProfile.getConnectionState(device)
                == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean getA2dpState(final BluetoothDevice device) {
        return a2dpProfile != null && a2dpProfile.getConnectionState(device)
                == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * connect on the A2DP proxy is reached by reflection; getMethod finds only public methods, and
     * any failure is just logged.
     */
    public void a2dpConnect(final BluetoothDevice device) {
        if (a2dpProfile != null) {
            final BluetoothA2dp instance = (BluetoothA2dp) a2dpProfile;
            final Class<? extends BluetoothA2dp> aClass = instance.getClass();
            try {
                Log.i(TAG, "use reflect to connect a2dp");
                final Method connect = aClass.getMethod("connect", BluetoothDevice.class);
                connect.invoke(instance, device);
            } catch (Exception e) {
                Log.e(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * Same reflective connect as a2dpConnect, on the headset proxy.
     */
    public void hfpConnect(final BluetoothDevice device) {
        if (hfpProfile != null) {
            final BluetoothHeadset instance = (BluetoothHeadset) hfpProfile;
            final Class<? extends BluetoothHeadset> aClass = instance.getClass();
            try {
                Log.i(TAG, "use reflect to connect hfp");
                final Method connect = aClass.getMethod("connect", BluetoothDevice.class);
                connect.invoke(instance, device);
            } catch (Exception e) {
                Log.e(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * getDeclaredMethod searches only btClass itself, not its superclasses. All reflection
     * exceptions pass to the caller.
     */
    public static void setPairingConfirmation(final Class<?> btClass, final BluetoothDevice device, final boolean isConfirm)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method m = btClass.getDeclaredMethod("setPairingConfirmation",
                new Class[]{boolean.class});
        m.invoke(device, new Object[]{isConfirm});
    }

    /**
     * Errors are only printed; true only when setPin was reached and accepted the PIN.
     */
    public static boolean setPin(final Class<? extends BluetoothDevice> btClass,
            final BluetoothDevice btDevice, final String str) {
        try {
            final Method setPinMethod = btClass.getDeclaredMethod("setPin",
                    new Class[]{byte[].class});
            // str.getBytes() uses the platform default charset here, unlike the receiver's
            // explicit UTF-8.
            final Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
                    new Object[]{str.getBytes()});
            Log.e("returnValue", "" + returnValue);
            // Boolean.TRUE.equals also turns a null result into false.
            return Boolean.TRUE.equals(returnValue);
        } catch (final SecurityException e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
