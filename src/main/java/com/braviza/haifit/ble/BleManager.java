package com.braviza.haifit.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.braviza.haifit.eventbus.BluetoothConnectStateEvent;
import com.braviza.haifit.eventbus.BluetoothReadDataEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The GATT link to the watch (one at a time). Frames go out as queued 20-byte writes to the write
 * characteristic; every notification is posted as a BluetoothReadDataEvent and every change of
 * the link as a BluetoothConnectStateEvent.
 */
public class BleManager {

    /**
     * The watch's serial service: the app writes to WRITE_UUID, the watch notifies on NOTIFY_UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Link states posted as BluetoothConnectStateEvent. CONNECTED means notifications are on, so
     * frames can flow; DISCONNECTED closes the device screens (HaiFitApplication).
     */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 5;

    /**
     * ProtocolAppToDevice builds frames of 20-byte packets.
     */
    private static final int PACKET_SIZE = 20;

    private static BleManager instance;

    private int connectState = STATE_DISCONNECTED;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothAdapter adapter;
    private boolean mConnected = false;// 已经连接
    private List<BluetoothGattService> mBluetoothGattServices = null;
    private BluetoothGattCharacteristic writeChara;
    /**
     * Packets waiting to be written; the head is written when the previous write has completed.
     */
    private final LinkedList<byte[]> writeQueue = new LinkedList<>();
    private boolean writing;
    private final Handler handler = new Handler(Looper.getMainLooper());// 处理查找服务超时的Handler
    private static final int CONNECT_TIMEOUT = 35 * 1000;// 连接超时时间
    private FindServiceTimeout findServiceTimeout = new FindServiceTimeout();
    private final Runnable connectTimeout = this::onConnectTimeout;
    private static final int FIND_SERVICE_TIMEOUT = 15 * 1000;// 查找服务超时时间
    private Context mContext;
    private static int MTU = 23;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    private BleManager() {
    }

    /**
     * Gets the adapter and connects to the watch that DeviceManager has stored.
     */
    public void init(Context context) {
        this.mContext = context.getApplicationContext();
        adapter = ((BluetoothManager) mContext
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The app starts without a link.
        close();
        mConnected = false;
        connectState = STATE_DISCONNECTED;
        clearQueue();
        // HaiFitApplication initialises DeviceManager after this call, so the stored watch is read
        // once the start-up has finished.
        handler.post(() -> connect(DeviceManager.getInstance().getDeviceMac()));
    }

    /**
     * 开始handler
     */
    private void startHandler() {
        handler.removeCallbacks(findServiceTimeout);
        handler.postDelayed(findServiceTimeout, FIND_SERVICE_TIMEOUT);
    }

    /**
     * 清空Handler，取消查找服务超时检测
     */
    private void clearHandler() {
        handler.removeCallbacks(findServiceTimeout);
    }

    /**
     * 查找服务超时runnble
     *
     */
    private class FindServiceTimeout implements Runnable {
        @Override
        public void run() {
            Logger.e("Found service timeout");
            internalDisConnect();
        }
    }

    /**
     * Implements callback methods for GATT events that the app cares about. For
     * example,connection change and services discovered.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        // 连接改变
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            // Callbacks from an earlier connection's BluetoothGatt are dropped here, so only the
            // object currently held in mBluetoothGatt can change state. Each connect replaces that
            // object after internalDisConnect.
            if (gatt != mBluetoothGatt) {
                Logger.e(String.format("%s != %s", gatt == null ? "null" : gatt.getDevice(), mBluetoothGatt == null ? "null" : mBluetoothGatt.getDevice()));
                return;
            }
            try {
                Logger.e("onConnectionStateChange： newState = " + newState + " status " + status);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Status 129 or 133 arriving with STATE_CONNECTED is treated as a failed
                    // connection.
                    if (status == 129 || status == 133) {
                        mConnected = false;
                        blueToothConnectStateChange(STATE_DISCONNECTED);
                        return;
                    }
                    mConnected = true;
                    try {
                        // Setup runs in a fixed order: MTU request, then onMtuChanged starts
                        // service discovery, then onServicesDiscovered enables notifications, then
                        // onDescriptorWrite reports STATE_CONNECTED. If requestMtu throws,
                        // discovery is started directly so the chain still continues.
                        mBluetoothGatt.requestMtu(500);
                    } catch (Exception e) {
                        Logger.e("requestMtu Exception");
                        startServicesDiscovery();
                    } catch (Error e) {
                        Logger.e("requestMtu Error");
                        startServicesDiscovery();
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Logger.e("bluetooth disconnected");
                    clearQueue();
                    blueToothConnectStateChange(STATE_DISCONNECTED);
                    mConnected = false;
                    // The handle is closed only for a non-zero status. A clean disconnect with
                    // status 0 keeps mBluetoothGatt.
                    if (status > 0 && mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                } else {
                    mConnected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        // 发现New services
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Logger.e("onServicesDiscovered status=" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 此回调代表GATT的发现服务已经完毕
                // 获取服务列表
                getSupportedServices();
                // 查找读写特征
                processOldRWCharacteristic(mBluetoothGattServices);

            } else {
                // For status 129 or 133 the discovery timeout is cleared here; internalDisConnect
                // clears it for any status.
                if (status == 129 || status == 133) {
                    clearHandler();
                }
                internalDisConnect();
            }
        }

        @Override
        // 读取远程设备的GATT属性,返回是否成功
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // 将读到的属性进行处理
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 读
                getCharacteristicValue(characteristic.getValue());
            }
        }

        @Override
        // 将数据写入到远端设备的GATT属性中,返回是否成功
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.d(this.getClass().getSimpleName(), "发送的数据：" + Arrays.toString(characteristic.getValue()));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 发送成功：写下一包
                writeNext();
            } else {
                // 发送失败：a frame without this packet is useless, so the rest is dropped.
                Logger.e("Send failed, status " + status);
                clearQueue();
            }
        }


        @Override
        // 收到MCU数据 (before Android 13)
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            getCharacteristicValue(characteristic.getValue());
        }

        @Override
        // 收到MCU数据 (Android 13 and later)
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt,
                                            @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            getCharacteristicValue(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e("qob", "onDescriptorWrite " + status);

            //收到数据的通道已经打开了，这个时候再取消掉超时检测
            clearHandler();
            handler.removeCallbacks(connectTimeout);
            blueToothConnectStateChange(STATE_CONNECTED);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.e("qob", "onMtuChanged " + mtu);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("qob", "onMtuChanged SUCCESS" + mtu);
                // Three bytes of the ATT MTU are header. The rest is rounded down to a multiple of
                // 20, with a floor of 20. For example, 500 gives 497 and then 480, and 23 gives
                // 20.
                MTU = mtu - 3;
                MTU = (MTU / 20) * 20;
                if (MTU < 20) {
                    MTU = 20;
                }
            } else {
                Log.e("qob", "onMtuChanged fail" + mtu);
            }
            // Discovery starts whether or not the MTU exchange succeeded.
            startServicesDiscovery();
        }
    };

    /**
     * Connects to the watch with this MAC unless a connection is under way or up.
     */
    public void connect(String mac) {
        Logger.e("connect mac:" + mac);
        mac = mac == null ? null : mac.toUpperCase();
        // No watch stored (or no valid MAC): nothing to connect to.
        if (!BluetoothAdapter.checkBluetoothAddress(mac) || connectState != STATE_DISCONNECTED) {
            Logger.e("This connection will not be executed, the current connection status："
                    + connectState + "  mac:" + mac);
            return;
        }
        internalDisConnect();
        Logger.e("Start the connection");
        if (adapter != null) {
            // STATE_CONNECTING is reported before the device lookup and is reset if no device is
            // returned.
            blueToothConnectStateChange(STATE_CONNECTING);
            //监控连接超时是否连接上
            outTime();
            final BluetoothDevice mBluetoothDevice = adapter
                    .getRemoteDevice(mac);

            if (mBluetoothDevice == null) {
                blueToothConnectStateChange(STATE_DISCONNECTED);
                Logger.e(" mBluetoothDevice is null ");
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false,
                        mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false,
                        mGattCallback);
            }
            Logger.e("connectGatt！！！");
            if (mBluetoothGatt == null) {
                Logger.e("mBluetoothGatt是空的！！！");
            }
        } else {
            Logger.e("adapter_NULL");
        }
    }

    /**
     * 监控 连接超时
     */
    private void outTime() {
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
    }

    /**
     * 连接超时
     */
    private void onConnectTimeout() {
        Logger.e("连接超时 " + !mConnected);
        // mConnected turns true as soon as the GATT link is up, before notifications are enabled.
        // After that point the discovery timeout takes over.
        if (!mConnected) {
            internalDisConnect();
        }
    }

    /**
     * The app holds one link, so the link is closed whichever device is named.
     */
    public void disconnect(BluetoothDevice device) {
        Logger.e("Disconnect " + device);
        handler.removeCallbacks(connectTimeout);
        clearHandler();
        clearQueue();
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            close();
        }
        // 断开连接
        blueToothConnectStateChange(STATE_DISCONNECTED);
    }

    /**
     * 内部使用
     */
    private void internalDisConnect() {
        Logger.e("internalDisConnect");
        // mConnected is cleared and the state reported before the handle is closed, so a late
        // timeout or callback sees the disconnected state. The discovery timeout belongs to the
        // link being closed, so it goes with it (connect closes the old link this way too).
        clearHandler();
        mConnected = false;
        clearQueue();
        blueToothConnectStateChange(STATE_DISCONNECTED);
        if (adapter != null && mBluetoothGatt != null) {
            try {
                mBluetoothGatt.disconnect();
                close();
            } catch (Exception e) {
                e.printStackTrace();
                mBluetoothGatt = null;
            }
        }
    }

    /**
     * True while the link to this device is up with notifications on.
     */
    public boolean isConnected(BluetoothDevice device) {
        BluetoothGatt gatt = mBluetoothGatt;
        return connectState == STATE_CONNECTED && gatt != null && device != null
                && device.getAddress().equals(gatt.getDevice().getAddress());
    }

    /**
     * The device with this MAC, or null when the MAC is not a valid address (e.g. none stored).
     */
    public BluetoothDevice getBluetoothDevice(String mac) {
        mac = mac == null ? null : mac.toUpperCase();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    /**
     * Writes a frame as 20-byte packets, one write after the other; frames sent back to back are
     * queued in order. The app holds one link, so the frame goes to it whichever device is named.
     */
    public void sendData(BluetoothDevice device, byte[] bs) {
        enqueue(bs, PACKET_SIZE);
    }

    /**
     * Writes a frame in one write (JL watches take frames unsplit).
     */
    public void sendWholeFrame(byte[] bs) {
        enqueue(bs, bs.length);
    }

    private void enqueue(byte[] bs, int packetSize) {
        synchronized (writeQueue) {
            if (!mConnected || writeChara == null || bs.length == 0) {
                Logger.e("SendFailed mConnected =" + mConnected + " bytes=" + Arrays.toString(bs));
                return;
            }
            Logger.e("Sent data5：" + ProtocolAppToDevice.bytes2hex(bs));
            for (int i = 0; i < bs.length; i += packetSize) {
                writeQueue.add(Arrays.copyOfRange(bs, i, Math.min(bs.length, i + packetSize)));
            }
            if (writing) {
                return;
            }
            writing = true;
        }
        writeNext();
    }

    /**
     * Writes the head of the queue; onCharacteristicWrite calls it again for the next packet.
     */
    private void writeNext() {
        byte[] packet;
        synchronized (writeQueue) {
            packet = writeQueue.poll();
            if (packet == null) {
                writing = false;
                return;
            }
        }
        if (!writeDataToCharacteristic(writeChara, packet)) {
            Logger.e("Write refused: " + ProtocolAppToDevice.bytes2hex(packet));
            clearQueue();
        }
    }

    private void clearQueue() {
        synchronized (writeQueue) {
            writeQueue.clear();
            writing = false;
        }
    }

    private void close() {
        Log.d("liu", "close(), mBluetoothGatt = " + mBluetoothGatt);
        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
            }
            // The field is cleared even when close throws, so a failed close is never retried on
            // the same object.
            mBluetoothGatt = null;
        } catch (Exception e) {
            e.printStackTrace();
            mBluetoothGatt = null;
        }
    }

    // 开始查找服务
    private void startServicesDiscovery() {
        Logger.e("Began to find services");
        if (mBluetoothGatt != null) {
            startHandler();
            mBluetoothGatt.discoverServices();
        } else {
            internalDisConnect();
        }
    }

    private void getSupportedServices() {
        if (mBluetoothGattServices != null
                && mBluetoothGattServices.size() > 0) {
            // The previous list is emptied before it is replaced. If the GATT handle is null, the
            // field keeps the emptied list.
            mBluetoothGattServices.clear();
        }
        if (mBluetoothGatt != null) {
            mBluetoothGattServices = mBluetoothGatt.getServices();
        }
    }

    private void getCharacteristicValue(byte[] dataBytes) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (adapter == null || gatt == null || dataBytes == null) {
            return;
        }
        // 打印字符串数据
        Logger.e("Received data5: " + ProtocolAppToDevice.bytes2hex(dataBytes));

        // 收到数据
        EventBus.getDefault().post(new BluetoothReadDataEvent(gatt.getDevice(), dataBytes));
    }

    private boolean writeDataToCharacteristic(
            BluetoothGattCharacteristic characteristic, byte[] dataBytes) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (adapter == null || gatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(dataBytes);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Posts the state when it changes.
     */
    private void blueToothConnectStateChange(int state) {
        if (connectState == state) {
            return;
        }
        connectState = state;
        EventBus.getDefault().post(new BluetoothConnectStateEvent(state));
    }

    /**
     * 设置特征服务通知
     * @param characteristic 指定特征
     * @param enabled 是否推送通知
     */
    private void setNotificationForCharacteristic(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (adapter == null || mBluetoothGatt == null) {
            return;
        }
        boolean success = mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (!success) {
            Log.e("------", "Setting proper notification status for characteristic failed!");
        }
        // Write the client characteristic configuration descriptor to enable/disable notifications
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {
            byte[] val = enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            descriptor.setValue(val);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    private void processOldRWCharacteristic(
            List<BluetoothGattService> supportedGattServices) {
        writeChara = null;
        if (supportedGattServices == null) {
            return;
        }

        for (BluetoothGattService gattService : supportedGattServices) {
            Log.i("YAN_UID", gattService.getUuid().toString());
            // Only the watch's serial service is used: one write and one notify characteristic.
            // Without them the discovery timeout closes the link.
            if (SERVICE_UUID.equals(gattService.getUuid())) {
                writeChara = gattService.getCharacteristic(WRITE_UUID);
                BluetoothGattCharacteristic notifyChara = gattService.getCharacteristic(NOTIFY_UUID);
                if (notifyChara != null) {
                    setNotificationForCharacteristic(notifyChara, true);
                    Logger.e("发现的读特特征：" + notifyChara.getUuid());
                }
                Logger.e("发现的写特征：" + writeChara);
            }
        }
    }

}
