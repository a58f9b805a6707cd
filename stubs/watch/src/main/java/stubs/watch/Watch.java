package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN FOR THE WATCH (HaiFit's smartwatch), used by the tests and the start command. It is a
 * BLE peripheral on Robolectric's Bluetooth shadows: it advertises NAME at MAC, accepts a GATT
 * link (a discoverable serial service with a write and a notify characteristic), reassembles the
 * frames the app writes (the layout of ProtocolAppToDevice.instruction: a 20-byte head packet and
 * 19-byte continuation packets), answers every command frame with an answer frame (cmd type 4,
 * same serial and data type, result 1, or 2 for a malformed frame, or the result set for its data
 * type), and sends data frames built from the values given to it. It keeps the payload of the
 * phone's last accepted command of each data type as its setting of that type and reports its
 * settings in that layout in the bulk sync (type 9). It reads the notices the phone pushes
 * (type 107). Its classic-Bluetooth audio part (AUDIO_MAC) accepts bonding.
 */
public class Watch {

    public static final String NAME = "HaiFit Watch";
    public static final String MAC = "C0:4A:11:00:00:01";
    public static final String AUDIO_MAC = "C0:4A:11:00:00:02";

    /**
     * The watch's GATT table: the phone writes to RX and the watch notifies on TX.
     */
    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Command types (head packet byte 4) and answer results.
     */
    public static final int CMD_DATA = 1;
    public static final int CMD_DATA_FF = 2;
    public static final int CMD_ANSWER = 4;
    public static final int ANSWER_OK = 1;
    public static final int ANSWER_BAD_FORMAT = 2;
    public static final int ANSWER_QUEUE_FULL = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic rx;
    private final BluetoothGattCharacteristic tx;
    private final BluetoothGattService service;
    private final BluetoothGattDescriptor cccd;

    /**
     * The phone's GATT client while the link is up, and the app's callback on it.
     */
    private BluetoothGatt link;
    private BluetoothGattCallback app;
    private boolean on;
    private boolean wholeFrames;
    private int pid;
    private int serial;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final List<byte[]> writes = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final Map<Integer, Integer> answers = new HashMap<>();
    private volatile java.util.function.Consumer<byte[]> onCommand;

    public Watch() {
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        cccd = new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        tx.addDescriptor(cccd);
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
    }

    /**
     * Switches the watch on next to the phone (whose Bluetooth is turned on): it advertises, takes
     * GATT links at MAC, and its audio part accepts bonding.
     */
    public Watch start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(NAME);
        shadow.setGattConnectionInterceptor(this::onNewLink);
        ShadowBluetoothDevice audio = shadowOf(adapter.getRemoteDevice(AUDIO_MAC));
        audio.setName(NAME + " Audio");
        audio.setCreatedBond(true);
        on = true;
        advertise(adapter, device);
        return this;
    }

    /**
     * Advertising as a scan result: flags, the complete name and the serial service.
     */
    private void advertise(BluetoothAdapter adapter, BluetoothDevice device) {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        ByteBuffer ad = ByteBuffer.allocate(3 + 2 + name.length + 18).order(ByteOrder.LITTLE_ENDIAN);
        ad.put(new byte[]{2, 0x01, 0x06});
        ad.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        ad.put((byte) 17).put((byte) 0x07)
                .putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        ScanRecord record = ScanRecord.parseFromBytes(ad.array());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, System.nanoTime()));
    }

    /**
     * Switches the watch off: a link in place drops, and new links are not taken.
     */
    public void stop() {
        on = false;
        BluetoothGatt gatt = link;
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(MAC);
        }
    }

    /**
     * A JL watch takes and sends whole frames, not 20-byte packets.
     */
    public void setWholeFrames(boolean wholeFrames) {
        this.wholeFrames = wholeFrames;
    }

    /**
     * The head packet's byte 1 (the app sets its own from the device info's customer id).
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isConnected() {
        return link != null;
    }

    public boolean isAudioBonded() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(AUDIO_MAC).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Every write the phone made, as received.
     */
    public synchronized List<byte[]> getWrites() {
        return new ArrayList<>(writes);
    }

    /**
     * The last complete frame of this command type and data type, or null.
     */
    public synchronized byte[] lastFrame(int cmdType, int dataType) {
        for (int i = frames.size() - 1; i >= 0; i--) {
            byte[] frame = frames.get(i);
            if ((frame[4] & 0xFF) == cmdType && (frame[5] & 0xFF) == dataType) {
                return frame;
            }
        }
        return null;
    }

    /**
     * The phone opens a GATT link: the service becomes discoverable, the TX notifications
     * allowed, and the link comes up once connectGatt has returned.
     */
    private void onNewLink(BluetoothGatt gatt) {
        if (!on) {
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        shadow.setGattCallback(new Relay(gatt, shadow.getGattCallback()));
        main.post(() -> shadow.notifyConnection(MAC));
    }

    /**
     * Bytes written to RX. A write that starts with packet index 0 starts a frame; the frame is
     * complete when its head packet's count of continuation packets has arrived.
     */
    private synchronized void receive(byte[] bytes) {
        writes.add(bytes.clone());
        if (bytes.length == 0 || (bytes[0] != 0 && pending.size() == 0)) {
            return;
        }
        if (bytes[0] == 0) {
            pending.reset();
        }
        pending.write(bytes, 0, bytes.length);
        byte[] buffer = pending.toByteArray();
        int size = 20 * ((buffer[2] & 0xFF) + 1);
        if (buffer.length < size) {
            return;
        }
        pending.reset();
        onFrame(Arrays.copyOf(buffer, size));
    }

    private void onFrame(byte[] frame) {
        frames.add(frame);
        // An answer of the phone to a data frame of the watch needs no answer.
        if ((frame[4] & 0xFF) == CMD_ANSWER) {
            return;
        }
        byte[] payload = payloadOf(frame);
        int result = payload == null ? ANSWER_BAD_FORMAT : answers.getOrDefault(frame[5] & 0xFF, ANSWER_OK);
        notifyPhone(frame(frame[3] & 0xFF, CMD_ANSWER, frame[5] & 0xFF, new byte[]{(byte) result}));
        if (result == ANSWER_OK && (frame[4] & 0xFF) == CMD_DATA) {
            settings.put(frame[5] & 0xFF, payload);
        }
        if (onCommand != null) {
            onCommand.accept(frame);
        }
    }

    /**
     * From now on the phone's commands of this data type are answered with this result; only
     * ANSWER_OK makes a command the watch's setting.
     */
    public synchronized void setAnswer(int dataType, int result) {
        answers.put(dataType, result);
    }

    /**
     * Sees each command frame of the phone once it is answered (WatchSensors runs measurements).
     */
    public void setOnCommand(java.util.function.Consumer<byte[]> onCommand) {
        this.onCommand = onCommand;
    }

    /**
     * Sends a data frame (cmd type 1) with this payload.
     */
    public void send(int dataType, byte[] payload) {
        int number;
        synchronized (this) {
            number = serial = (serial + 1) & 0xFF;
        }
        notifyPhone(frame(number, CMD_DATA, dataType, payload));
    }

    /**
     * A setting made on the watch itself, in the layout of the phone's command of that data type.
     */
    public synchronized void setSetting(int dataType, byte[] payload) {
        settings.put(dataType, payload.clone());
    }

    /**
     * Type 9: the bulk sync of the watch's settings of these data types, [total length u16][count],
     * then [entry length u16][data type][payload] each; a type without a setting is left out.
     */
    public void sendSettings(int... dataTypes) {
        ByteArrayOutputStream sync = new ByteArrayOutputStream();
        int count = 0;
        synchronized (this) {
            for (int dataType : dataTypes) {
                byte[] payload = settings.get(dataType);
                if (payload != null) {
                    sync.write(payload.length + 3);
                    sync.write((payload.length + 3) >> 8);
                    sync.write(dataType);
                    sync.write(payload, 0, payload.length);
                    count++;
                }
            }
        }
        byte[] entries = sync.toByteArray();
        send(9, ByteBuffer.allocate(3 + entries.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) (entries.length + 1)).put((byte) count).put(entries).array());
    }

    /**
     * The notices the phone pushed (type 107, [time u32][offset][count], then [attribute][length]
     * [text] each), as the texts of each notice in the order received.
     */
    public synchronized List<List<String>> getNotices() {
        List<List<String>> notices = new ArrayList<>();
        for (byte[] frame : frames) {
            byte[] payload = payloadOf(frame);
            if ((frame[4] & 0xFF) != CMD_DATA || (frame[5] & 0xFF) != 107 || payload == null || payload.length < 6) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            int at = 6;
            for (int i = 0; i < (payload[5] & 0xFF) && at + 2 <= payload.length; i++) {
                int length = Math.min(payload[at + 1] & 0xFF, payload.length - at - 2);
                texts.add(new String(payload, at + 2, length, StandardCharsets.UTF_8));
                at += 2 + length;
            }
            notices.add(texts);
        }
        return notices;
    }

    /**
     * Type 2: the watch's customer id (u32 LE), which is also its pid byte from now on.
     */
    public void sendDeviceInfo(int customerId) {
        pid = customerId & 0xFF;
        send(2, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(customerId).array());
    }

    /**
     * Type 3: battery percent.
     */
    public void sendBattery(int percent) {
        send(3, new byte[]{(byte) percent});
    }

    /**
     * Type 7: one heart-rate reading as a health list ([total u16][count], then [time u32][bpm]).
     */
    public void sendHeartRate(long timeSeconds, int bpm) {
        send(7, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 1).put((byte) 1).putInt((int) timeSeconds).put((byte) bpm).array());
    }

    /**
     * Type 11: find the phone, 1 start and 0 stop.
     */
    public void sendFindPhone(int state) {
        send(11, new byte[]{(byte) state});
    }

    /**
     * Type 14: a music control code (7 song name, 8/9 volume up/down, 10 volume...).
     */
    public void sendMusicControl(int control) {
        send(14, new byte[]{(byte) control});
    }

    /**
     * Type 15: incoming call, 1 accept and 2 reject.
     */
    public void sendCallControl(int control) {
        send(15, new byte[]{(byte) control});
    }

    /**
     * Type 23: the MAC of the audio part, 6 bytes in written order.
     */
    public void sendAudioMac() {
        byte[] mac = new byte[6];
        String[] parts = AUDIO_MAC.split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        send(23, mac);
    }

    /**
     * Notifies TX with the frame, packet by packet (whole for a JL watch), once the phone has
     * switched notifications on.
     */
    private void notifyPhone(byte[] frame) {
        main.post(() -> {
            BluetoothGatt gatt = link;
            if (gatt == null || !Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return;
            }
            int step = wholeFrames ? frame.length : 20;
            for (int i = 0; i < frame.length; i += step) {
                byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + step));
                tx.setValue(packet);
                app.onCharacteristicChanged(gatt, tx, packet);
            }
        });
    }

    /**
     * A frame in the layout of ProtocolAppToDevice.instruction: head packet [0]=0, [1]=pid,
     * [2]=continuation count, [3]=serial, [4]=cmd type, [5]=data type, [8,9]=payload length LE,
     * [10..19]=payload; continuation packet i: [0]=i, 19 payload bytes.
     */
    public byte[] frame(int serialNumber, int cmdType, int dataType, byte[] payload) {
        int more = payload.length <= 10 ? 0 : (payload.length - 10 + 18) / 19;
        byte[] frame = new byte[20 * (more + 1)];
        frame[1] = (byte) pid;
        frame[2] = (byte) more;
        frame[3] = (byte) serialNumber;
        frame[4] = (byte) cmdType;
        frame[5] = (byte) dataType;
        frame[8] = (byte) payload.length;
        frame[9] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 10, Math.min(10, payload.length));
        for (int i = 1; i <= more; i++) {
            int from = 10 + 19 * (i - 1);
            frame[20 * i] = (byte) i;
            System.arraycopy(payload, from, frame, 20 * i + 1, Math.min(19, payload.length - from));
        }
        return frame;
    }

    /**
     * The payload of a frame, or null when the frame is malformed (a length beyond its packets,
     * continuation packets out of order).
     */
    public static byte[] payloadOf(byte[] frame) {
        int more = frame[2] & 0xFF;
        int length = (frame[8] & 0xFF) | (frame[9] & 0xFF) << 8;
        if (length > 10 + 19 * more) {
            return null;
        }
        byte[] payload = new byte[length];
        System.arraycopy(frame, 10, payload, 0, Math.min(10, length));
        for (int i = 1; i <= more; i++) {
            if ((frame[20 * i] & 0xFF) != (i & 0xFF)) {
                return null;
            }
            int from = 10 + 19 * (i - 1);
            if (from < length) {
                System.arraycopy(frame, 20 * i + 1, payload, from, Math.min(19, length - from));
            }
        }
        return payload;
    }

    /**
     * Sits between the phone's GATT client and the app's callback: the watch sees each write to
     * RX and the end of the link, then the app gets the callback as usual.
     */
    private class Relay extends BluetoothGattCallback {

        private final BluetoothGatt gatt;
        private final BluetoothGattCallback target;

        Relay(BluetoothGatt gatt, BluetoothGattCallback target) {
            this.gatt = gatt;
            this.target = target;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            synchronized (Watch.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    link = gatt;
                    app = target;
                } else if (link == gatt) {
                    link = null;
                    pending.reset();
                    cccd.setValue(null);
                }
            }
            target.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(RX) && status == BluetoothGatt.GATT_SUCCESS) {
                receive(characteristic.getValue());
            }
            target.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            target.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            target.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            target.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            target.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            target.onCharacteristicChanged(g, characteristic, value);
        }
    }
}
