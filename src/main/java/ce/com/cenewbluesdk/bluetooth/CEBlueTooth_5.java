package ce.com.cenewbluesdk.bluetooth;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.hfp.HfpAndA2dpManager;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CEBlueTooth_5 extends CEBlueToothBase {

    private BluetoothGatt mBluetoothGatt;
    public int curWriteCharasIndex = 1;
    private BluetoothAdapter adapter;
    private boolean mConnected = false;// 已经连接
    private List<BluetoothGattService> mBluetoothGattServices = null;
    private List<BluetoothGattCharacteristic> writeCharas = new ArrayList<>();
    private List<BluetoothGattCharacteristic> readCharas = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs this object, which must therefore have
     * one.
     */
    private Handler handler = new Handler();// 处理查找服务超时的Handler
    private static final int CONNECT_TIMEOUT = 35 * 1000;// 连接超时时间
    private FaidRun faidRun = new FaidRun();
    private static final int FIND_SERVICE_TIMEOUT = 15 * 1000;// 查找服务超时时间
    private Context mContext;
    private byte[] sScanRecord;
    private static int MTU = 23;


    /**
     * 开始handler
     */
    private void startHandler() {
        handler.removeCallbacks(faidRun);
        handler.postDelayed(faidRun, FIND_SERVICE_TIMEOUT);
    }

    /**
     * 清空Handler，取消查找服务超时检测
     */
    private void clearHandler() {
        handler.removeCallbacks(faidRun);
    }

    /**
     * 查找服务超时runnble
     *
     */
    private class FaidRun implements Runnable {
        @Override
        public void run() {
            Lg.e("Ce blue_4", "Found service timeout");
            internalDisConnect();
        }
    }


    private String Uuid;

    /**
     * Implements callback methods for GATT events that the app cares about. For
     * example,connection change and services discovered.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        // 连接改变
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            Lg.e( "Ao 外部：" + String.format("%s != %s", gatt == null ? "null" : gatt.getDevice(), mBluetoothGatt == null ? "null" : mBluetoothGatt.getDevice()));
            // Callbacks from an earlier connection's BluetoothGatt are dropped here, so only the
            // object currently held in mBluetoothGatt can change state. Each connect replaces that
            // object after internalDisConnect.
            if (gatt != mBluetoothGatt) {
                Lg.e( String.format("%s != %s", gatt == null ? "null" : gatt.getDevice(), mBluetoothGatt == null ? "null" : mBluetoothGatt.getDevice()));
                Lg.e("New_First!!!");
                return;
            }
            try {
                Lg.e("onConnectionStateChange： newState = " + newState + " status " +status );
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Status 129 or 133 arriving with STATE_CONNECTED is treated as a failed
                    // connection.
                    if (status == 129 || status == 133){
                        mConnected = false;
                        blueToothConnectStateChange(0);
                        return;
                    }
                    mConnected = true;
                    try {
                        // Setup runs in a fixed order: MTU request, then onMtuChanged starts
                        // service discovery, then onServicesDiscovered enables notifications, then
                        // onDescriptorWrite reports state 1. If requestMtu throws, discovery is
                        // started directly so the chain still continues.
                        mBluetoothGatt.requestMtu(500);
                    }catch (Exception e) {
                        Lg.e("blue_5","requestMtu Exception");
                        startServicesDiscovery();
                    }catch (Error e) {
                        Lg.e("blue_5","requestMtu Error");
                        startServicesDiscovery();
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Lg.e("Ao", "bluetooth disconnected");
                    blueToothConnectStateChange(0);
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
            Lg.e("blue_5", "onServicesDiscovered status=" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 此回调代表GATT的发现服务已经完毕
                // 获取服务列表
                getSupportedServices();
                // 查找读写特征
                processOldRWCharacteristic(mBluetoothGattServices);

            }else{
                // Only for status 129 or 133 is the discovery timeout cleared before
                // disconnecting.
                if (status == 129 || status == 133){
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
                getCharacteristicValue(characteristic);
            }
        }

        @Override
        // 将数据写入到远端设备的GATT属性中,返回是否成功
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.d(this.getClass().getSimpleName(), "发送的数据：" + Arrays.toString(currentBtyes));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 发送成功回调
                dataSendSucceed(currentBtyes);
            } else {
                // 发送失败回调
                dataSendFailed(currentBtyes);
            }
        }


        @Override
        // 收到MCU数据
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            getCharacteristicValue(characteristic);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e("qob", "onDescriptorWrite " + status);

            //收到数据的通道已经打开了，这个时候再取消掉超时检测
            clearHandler();
            blueToothConnectStateChange(1);

            if (sScanRecord != null) {
                String address = gatt.getDevice().getAddress();
                int high = sScanRecord[13] & 0xF0;
                int low = sScanRecord[13] & 0x0F;
                Lg.e("AO", "connect success mac : " + address);
                // A2DP setup runs only when byte 13 of the scan record has a high nibble of 0 and
                // a low nibble of 2.
                if (high == 0x00 && 2 == low) {
                    HfpAndA2dpManager.getInstance(mContext).setA2dpAddress(ByteUtil.makeMac(ByteUtil.upsideDownByte(address.split(":"))));
                    HfpAndA2dpManager.getInstance(mContext).init();
                }
            }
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
                CEProtocolB.mtu = 20;
                Log.e("qob", "onMtuChanged CEProtocolB.mtu=" + CEProtocolB.mtu);
            } else {
                Log.e("qob", "onMtuChanged fail" + mtu);
            }
            // Discovery starts whether or not the MTU exchange succeeded.
            startServicesDiscovery();
        }
    };

    public CEBlueTooth_5(Context context, String uuid) {
        Uuid = uuid;
        this.mContext = context;
        // With a null context the adapter stays null, and every connect call returns without
        // connecting.
        if (null == context) {
            return;
        }
        adapter = ((BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Override
    public void connectWithRecord(BluetoothDevice bluetoothDevice, byte[] scanRecord ){
        super.connectWithRecord(bluetoothDevice,scanRecord);
        sScanRecord = scanRecord;
        // State 2 is set when a connect starts and state 1 once notifications are enabled. A
        // request in either state is ignored.
        if (bluetoothDevice == null
                || connectState == 1
                || connectState == 2) {
            Lg.e("This connection will not be executed, the current connection status："
                    + connectState + "  The address of the connection Device address ："
                    + bluetoothDevice);
            return;
        }
        Lg.e("BluetoothDevice connect:" + bluetoothDevice);
        // Any previous GATT handle is closed first, so at most one connection is alive.
        internalDisConnect();
        if (adapter == null) {
            Lg.e("YAN_NULL_M", "adapter_NULL can not connect!!");
            return;
        }
        blueToothConnectStateChange(2);
        //监控连接超时是否连接上
        outTime();
        if (Build.VERSION.SDK_INT >= 23) {
            mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false,
                    mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false,
                    mGattCallback);
        }
    }
    @Override
    public void connect(BluetoothDevice bluetoothDevice) {
        super.connect(bluetoothDevice);
        if (bluetoothDevice == null
                || connectState == 1
                || connectState == 2) {
            Lg.e("This connection will not be executed, the current connection status："
                    + connectState + "  The address of the connection Device address ："
                    + bluetoothDevice);
            return;
        }
        Lg.e("BluetoothDevice connect:" + bluetoothDevice);
        internalDisConnect();
        if (adapter == null) {
            Lg.e("YAN_NULL_M", "adapter_NULL can not connect!!");
            return;
        }
        blueToothConnectStateChange(2);
        //监控连接超时是否连接上
        outTime();
        if (Build.VERSION.SDK_INT >= 23) {
            mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false,
                    mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false,
                    mGattCallback);
        }
    }

    @Override
    public void connect(String mac) {
        Lg.e("connect mac:" + mac);
        if (mac == null || connectState == 1
                || connectState == 2) {
            Lg.e("This connection will not be executed, the current connection status："
                    + connectState + "  mac:" + mac);
            return;
        }
        internalDisConnect();
        Lg.e("liu", "Start the connection");
        if (adapter != null && mac != null) {
            // State 2 is reported before the device lookup and is reset to 0 if no device is
            // returned.
            blueToothConnectStateChange(2);
            //监控连接超时是否连接上
            outTime();
            Lg.e("YAN_GATT", "GATT第一次连接！！！");
            final BluetoothDevice mBluetoothDevice = adapter
                    .getRemoteDevice(mac);

            if (mBluetoothDevice == null) {
                blueToothConnectStateChange(0);
                Lg.e("YAN_GATT", " mBluetoothDevice is null ");
                return;
            }
            // Unlike the BluetoothDevice overloads, no transport is passed here on any SDK level.
            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false,
                    mGattCallback);
            Lg.e("YAN_GATT", "connectGatt！！！");
            if (mBluetoothGatt == null) {
                Lg.e("YAN_GATT", "mBluetoothGatt是空的！！！");
            }
        } else {
            Lg.e("YAN_NULL_M", "adapter_NULL or mac_NULL");
        }
    }

    /**
     * 监控 连接超时
     */
    private void outTime() {
        Intent intent = new Intent(CONNECT_OUT_TIME);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // With request code 0 and the same action, each call yields the same PendingIntent, so a
        // new alarm replaces any pending one instead of adding another.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        if (Build.VERSION.SDK_INT < 19) {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + CONNECT_TIMEOUT, sender);
        } else {
            //Android 4.4之后可用精确闹钟
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + CONNECT_TIMEOUT, sender);
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CONNECT_OUT_TIME);
            mContext.registerReceiver(this, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final static String CONNECT_OUT_TIME = "connect_out_time";

    /**
     * 连接超时广播接收器
     *
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Lg.e("onReceive 连接超时 " + !mConnected);
        // mConnected turns true as soon as the GATT link is up, before notifications are enabled.
        // After that point this alarm no longer resets the state.
        if (!mConnected) {
            blueToothConnectStateChange(0);
        }
    }


    @Override
    public void disConnect() {
        Lg.e("liu", "Disconnect");
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            close();
        }
        // 断开连接
        blueToothConnectStateChange(0);
    }

    /**
     * 内部使用
     */
    public void internalDisConnect() {
        Lg.e("liu", "internalDisConnect");
        // mConnected is cleared and state 0 reported before the handle is closed, so a late alarm
        // or callback sees the disconnected state.
        mConnected = false;
        blueToothConnectStateChange(0);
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

    @Override
    public void sendData(byte[] bs) {
        // Round-robin over the write characteristics, with the index advanced before use. With
        // three characteristics the first call uses index 2 and the next uses 0. With two, the
        // index wraps from 2 straight to 0.
        curWriteCharasIndex++;
        if (curWriteCharasIndex >= writeCharas.size()) {
            curWriteCharasIndex = 0;
        }
        sendData(curWriteCharasIndex, bs);
    }

    @Override
    public void sendData(int valueIndex, byte[] bs) {
        if (mConnected && writeCharas.size() != 0) {
            // An out-of-range index falls back to round-robin. That always yields a valid index
            // while writeCharas is non-empty, so the recursion ends after one step.
            if (valueIndex < 0 || valueIndex >= writeCharas.size()) {
                sendData(bs);
                return;
            }
            BluetoothGattCharacteristic characteristic = writeCharas
                    .get(valueIndex);

            characteristic.setValue(bs);
            currentBtyes = bs;
            Lg.e("Sent data5：" + CEBC.byte2hex(currentBtyes));
            if (currentBtyes.length > 0) {
                // 发送数据
                writeDataToCharacteristic(characteristic, bs);
            }
        } else {
            Lg.e("CEBlueTooth4 SendFailed mConnected ="+mConnected +" writeCharas.size() =" +writeCharas.size() + " index =" + valueIndex + " bytes="+ Arrays.toString(bs));
            dataSendFailed(bs);
        }
    }

    /**
     * Only the last buffer passed to sendData is kept. onCharacteristicWrite reports success or
     * failure for this buffer, so a second send before that callback makes the report refer to the
     * newer data.
     */
    private byte[] currentBtyes;
    private String receivedData;

    @SuppressWarnings("unused")
    private void setMtu(int mtu) {
    }

    public void close() {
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
    public void startServicesDiscovery() {
        Lg.e("liu", "Began to find services");
        if (mBluetoothGatt != null) {
            startHandler();
            mBluetoothGatt.discoverServices();
        }else{
            internalDisConnect();
        }
    }

    public void getSupportedServices() {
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

    public void getCharacteristicValue(
            BluetoothGattCharacteristic characteristic) {
        if (adapter == null || mBluetoothGatt == null || characteristic == null) {
            return;
        }
        final byte[] dataBytes = characteristic.getValue();
        UUID uuid = characteristic.getUuid();

        // 打印字符串数据
        receivedData = CEBC.byte2hex(dataBytes);
        Lg.e("Received data5: " + receivedData);

        // 收到数据
        blueToothReceiptDate(dataBytes);
        try {
            // Packets shorter than six bytes throw here, and the exception is swallowed. Packets
            // whose byte 5 is 0x83 are not written to the file log.
            int cmdInt = (dataBytes[5] & 0XFF);
            if(cmdInt != 0X83) {
                FileLogPrint.printSendData(CEBC.byte2hex(dataBytes));
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    public void writeDataToCharacteristic(
            BluetoothGattCharacteristic characteristic, byte[] dataBytes) {
        if (adapter == null || mBluetoothGatt == null || characteristic == null) {
            return;
        }
        characteristic.setValue(dataBytes);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * 设置特征服务通知
     * @param characteristic 指定特征
     * @param enabled 是否推送通知
     */
    public void setNotificationForCharacteristic(BluetoothGattCharacteristic characteristic, boolean enabled) {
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
        // Only the write list is reset on each discovery. Duplicates are skipped when adding to
        // it.
        writeCharas.clear();
        if (supportedGattServices == null) {
            return;
        }

        for (BluetoothGattService gattService : supportedGattServices) {
            Log.i("YAN_UID",gattService.getUuid().toString());
            String serviceUUID =  gattService.getUuid().toString().toUpperCase();
            // Uuid must parse as a UUID string, or UUID.fromString throws. Service UUIDs are
            // compared case-insensitively.
            if (serviceUUID.equals(UUID.fromString(Uuid).toString().toUpperCase())) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService
                        .getCharacteristics();
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

                    int charaProp = gattCharacteristic.getProperties();
                    Lg.e("charaProp = " + charaProp);
                    // Only a property value exactly equal to PROPERTY_NOTIFY counts as a read
                    // characteristic. Any combined property set, such as notify plus read, goes to
                    // the write list.
                    if (charaProp == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                        setNotificationForCharacteristic(gattCharacteristic,true);
                        readCharas.add(gattCharacteristic);
                        Lg.e("发现的读特特征："
                                + gattCharacteristic.getUuid().toString());
                    } else {
                        if (writeCharas.contains(gattCharacteristic)) {
                            continue;
                        }
                        writeCharas.add(gattCharacteristic);
                        Lg.e("发现的写特征："
                                + gattCharacteristic.getUuid().toString());
                    }
                }

            }
        }
    }

}
