package com.braviza.haifit.ble;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import com.braviza.haifit.AppTestSupport;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.eventbus.BluetoothConnectStateEvent;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.service.NewsNotificationListenerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.watch.Watch;

import static com.braviza.haifit.AppTestSupport.closeApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch link through HaiFitApplication and BleManager, with the watch stand-in: the app connects
 * at start to the stored watch, then commands, answers and the watch's data frames flow.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events may be posted from Bluetooth callback threads while the test thread reads, hence the
     * copy-on-write lists.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final List<DeviceAnswerEvent> answers = new CopyOnWriteArrayList<>();
    private Watch watch;

    @Subscribe
    public void onState(BluetoothConnectStateEvent event) {
        states.add(event.getBleConnectState());
    }

    @Subscribe
    public void onAnswer(DeviceAnswerEvent event) {
        answers.add(event);
    }

    @Before
    public void startWithStoredWatch() {
        // Registered before the watch starts so the connecting state is not missed.
        EventBus.getDefault().register(this);
        // stored before the connect that the app's start has posted runs
        DeviceManager.getInstance().setDeviceMac(Watch.MAC);
        watch = new Watch().start();
        waitFor(() -> states.contains(BleManager.STATE_CONNECTED));
        // Exactly connecting then connected: any extra state, such as a disconnect, fails setup.
        assertEquals(Arrays.asList(BleManager.STATE_CONNECTING, BleManager.STATE_CONNECTED), states);
        assertTrue(watch.isConnected());
    }

    @After
    public void tearDown() {
        // the audio part's receiver belongs to this test's app
        AudioBluetoothManager.getInstance().unBondDevice(Watch.AUDIO_MAC);
        // No screens to close here; only the watch link and application registration are dropped.
        closeApp();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void commandGoesOutIn20BytePacketsAndIsAnsweredThenDisconnect() {
        BleManager ble = BleManager.getInstance();
        // The expected answer type 0x89 and the frame read back below both use this same type
        // code.
        byte[] sos = ProtocolAppToDevice.sosNumberSetting(1, "13800138000");
        ble.sendData(ble.getBluetoothDevice(Watch.MAC), sos);
        waitFor(() -> !answers.isEmpty());
        assertEquals(0x89, answers.get(0).getDataType());
        assertTrue(answers.get(0).isState());
        // Two 20-byte writes means the frame was longer than one packet and padded to two full
        // ones; lastFrame reassembles them for the byte-for-byte comparison.
        assertEquals(2, watch.getWrites().size());
        for (byte[] packet : watch.getWrites()) {
            assertEquals(20, packet.length);
        }
        assertArrayEquals(sos, watch.lastFrame(Watch.CMD_DATA, 0x89));

        ble.disconnect(ble.getBluetoothDevice(Watch.MAC));
        // Checked without waiting, so disconnect must report its state before returning.
        assertEquals(BleManager.STATE_DISCONNECTED, (int) states.get(states.size() - 1));
        assertFalse(watch.isConnected());
    }

    @Test
    public void heartRateFromWatchEndsInDatabase() {
        long time = System.currentTimeMillis() / 1000;
        watch.sendHeartRate(time, 72);
        // the app answers once the reading is stored
        waitFor(() -> watch.lastFrame(Watch.CMD_ANSWER, 7) != null);
        assertEquals(72, HeartRateData.getInstance().getLastTimeHeartRate(0).getHeartRate());
    }

    @Test
    public void findPhoneRingsAndStops() {
        // the phone has a notification sound and its ringer on
        DataSource sound = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Registers a 1000 ms sound with no preparation delay for the notification URI, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Captures each MediaPlayer the app creates, so the test can follow the one it uses.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        watch.sendFindPhone(1);
        waitFor(() -> !players.isEmpty() && players.get(0).isPlaying());
        assertTrue(vibrator.isVibrating());
        watch.sendFindPhone(0);
        // END is the state a released player reaches, so stopping must release the player, not
        // just pause it.
        waitFor(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.END);
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void musicVolumeKeysAndVolumeQuery() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        watch.sendMusicControl(8);
        waitFor(() -> watch.lastFrame(Watch.CMD_ANSWER, 14) != null);
        // One volume-up key press takes the music stream from 5 to 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        watch.sendMusicControl(10);
        waitFor(() -> watch.lastFrame(Watch.CMD_DATA, 0x71) != null);
        // 6 of 15 steps is 40 of the watch's 100
        assertArrayEquals(new byte[]{10, 1, 40}, Arrays.copyOf(Watch.payloadOf(watch.lastFrame(Watch.CMD_DATA, 0x71)), 3));
    }

    @Test
    public void audioMacStartsPairing() {
        watch.sendAudioMac();
        waitFor(watch::isAudioBonded);
        // The bond alone is not enough; the audio MAC must also be stored in DeviceManager.
        assertEquals(Watch.AUDIO_MAC, DeviceManager.getInstance().getAudioMac());
    }

    @Test
    public void watchAudioPartAskingToPairGetsThePin() {
        watch.sendAudioMac();
        waitFor(watch::isAudioBonded);
        // the system asks for the PIN in an ordered broadcast
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Watch.AUDIO_MAC);
        // The null permission lets any receiver get it; the idle that follows delivers it on the
        // main looper.
        app.sendOrderedBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, audio)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN), null);
        AppTestSupport.idle();
        // The app's receiver must answer with the PIN 3288 as its UTF-8 bytes.
        assertArrayEquals("3288".getBytes(StandardCharsets.UTF_8), shadowOf(audio).getPin());
    }

    @Test
    public void headsetPairedDuringTheSearchLeavesTheWatchAudioPartSought() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice audio = adapter.getRemoteDevice(Watch.AUDIO_MAC);
        // the audio part is out of reach at first, so the app searches for it
        shadowOf(audio).setCreatedBond(false);
        watch.sendAudioMac();
        waitFor(adapter::isDiscovering);
        // meanwhile the user pairs and connects a headset
        BluetoothDevice headset = adapter.getRemoteDevice("00:1A:7D:00:00:09");
        // Bonding then bonded, in that order, as the system reports a pairing.
        for (int bond : new int[]{BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, headset).putExtra(BluetoothDevice.EXTRA_BOND_STATE, bond));
        }
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        AppTestSupport.idle();
        // then the audio part comes in reach and is found
        shadowOf(audio).setCreatedBond(true);
        // The class is built from a parcel holding the headset value; setDataPosition(0) rewinds
        // so createFromParcel reads what was just written.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET);
        parcel.setDataPosition(0);
        shadowOf(audio).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, audio));
        // Passes only if the found device still starts the watch's audio bond after the headset
        // events, so the search stayed open for it.
        waitFor(watch::isAudioBonded);
    }

    @Test
    public void linkLostDuringServiceDiscoveryDoesNotEndTheNextConnect() {
        BleManager ble = BleManager.getInstance();
        // Drops the link made in setup so the connects below start from disconnected.
        ble.disconnect(null);
        // the watch takes the link, but its services never turn up; then the link drops
        List<BluetoothGatt> links = new CopyOnWriteArrayList<>();
        // Every GATT object the app opens for the watch is collected in order, giving index 0 for
        // the first connect and 1 for the second.
        shadowOf(ble.getBluetoothDevice(Watch.MAC)).setGattConnectionInterceptor(links::add);
        ble.connect(Watch.MAC);
        // links.get(0) right after connect means connect opens its GATT on this thread before
        // returning.
        shadowOf(links.get(0)).notifyConnection(Watch.MAC);
        shadowOf(links.get(0)).notifyDisconnection(Watch.MAC);
        assertEquals(BleManager.STATE_DISCONNECTED, (int) states.get(states.size() - 1));
        // connecting again: the watch is slow to answer
        ble.connect(Watch.MAC);
        // Advances the main looper's clock by 20 seconds, running every task scheduled in that
        // span, such as a timeout left over from the lost first link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(BleManager.STATE_CONNECTING, (int) states.get(states.size() - 1));
        // The second link must still be open, not closed by work belonging to the first attempt.
        assertFalse(shadowOf(links.get(1)).isClosed());
    }

    @Test
    public void postedNotificationsReachTheWatchWhileItsMessageReminderIsOn() {
        // setupService creates the listener service, and the test calls its callback directly as
        // the system would.
        NewsNotificationListenerService listener = Robolectric.setupService(NewsNotificationListenerService.class);
        // the watch reports its message reminder off, then on, in its settings sync
        watch.setSetting(124, new byte[]{0, 0, 0, 0, 0});
        watch.sendSettings(124);
        // Waits for the app's answer to the settings sync, so the muted notification is posted
        // while the reminder is off.
        waitFor(() -> watch.lastFrame(Watch.CMD_ANSWER, 9) != null);
        listener.onNotificationPosted(notification("Muted", "not for the watch"));
        watch.setSetting(124, new byte[]{1, 0, 0, 0, 0});
        watch.sendSettings(124);
        // Answer 9 already exists from the first sync, so the wait is on the stored reminder flag
        // in message-notice row 0 instead.
        waitFor(() -> GreenDaoManager.getInstance().getDaoSession().getMessageNoticeDao().load(0L).getMessageRemind());
        listener.onNotificationPosted(notification("Anna", "See you at 8"));
        listener.onNotificationPosted(notification("Ben", "Running late, start without me"));
        waitFor(() -> watch.getNotices().size() >= 2);
        // Exactly these two, in posting order: the notification posted while the reminder was off
        // must not appear.
        assertEquals(Arrays.asList(Arrays.asList("Anna", "See you at 8"), Arrays.asList("Ben", "Running late, start without me")),
                watch.getNotices());
    }

    private StatusBarNotification notification(String title, String text) {
        // The notification is built on channel "chat" and posted under a fixed package name, with
        // the current time as post time.
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification("com.example.chat", "com.example.chat", 1, null, 0, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Tighter budget here, 5 seconds instead of the shared 8.
        AppTestSupport.waitFor(5000, condition);
    }
}
