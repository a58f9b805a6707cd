/*
 * Runs the whole application under Robolectric against a Watch and a BackendServer, and checks
 * what the app does with watch frames. That covers decoding, storing in the greenDAO tables and
 * data singletons, posting EventBus events, and writing answer frames back. Before each test the
 * device MAC and id are set, the watch is started, and the test waits for the connected state. A
 * subscriber on Object records every posted event into events, which event() searches. Frames
 * either go through the watch's send or through feed, which posts 20-byte slices directly;
 * answer() then waits for the app's reply to a data type.
 */
package com.braviza.haifit.ui.module.application;

import com.braviza.haifit.AppTestSupport;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.data.BloodPressureData;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.data.SleepData;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.data.TempData;
import com.braviza.haifit.data.greendao.AlarmInfoDao;
import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceInfo;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.MessageNotice;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.heart.HeartRateRecord;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.eventbus.AlarmInfoEvent;
import com.braviza.haifit.eventbus.BatteryElectricityEvent;
import com.braviza.haifit.eventbus.BluetoothConnectStateEvent;
import com.braviza.haifit.eventbus.BluetoothReadDataEvent;
import com.braviza.haifit.eventbus.CalibratePmEvent;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.eventbus.DeviceInfoEvent;
import com.braviza.haifit.eventbus.DeviceSnEvent;
import com.braviza.haifit.eventbus.EcgStateEvent;
import com.braviza.haifit.eventbus.EcgWaveEvent;
import com.braviza.haifit.eventbus.FunctionControlEvent;
import com.braviza.haifit.eventbus.HealthDataEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.backend.BackendServer;
import stubs.watch.Watch;

import static com.braviza.haifit.AppTestSupport.closeApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * HaiFitApplication as the program runs it: started from the manifest, connected to the watch
 * stand-in at start, then the watch's frames (20-byte notifications through BleManager, or posted
 * as BleManager posts them) are reassembled, acknowledged to the watch and dispatched into the
 * database and events. WatchLinkTest covers the SOS answer, live heart rate, find phone, volume and
 * the audio MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class HaiFitApplicationTest {

    private static final long DEVICE = 4242;
    /** 2024-03-05 10:00 local time, in seconds; the sleep night starts 2024-03-04 23:00. */
    private static final int T = (int) (new GregorianCalendar(2024, 2, 5, 10, 0).getTimeInMillis() / 1000);
    private static final String DAY = "2024-03-05";
    private static BackendServer server;

    private final HaiFitApplication app = (HaiFitApplication) RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because EventBus may add events from other threads while a test iterates the
     * list. JUnit makes a new instance, and so a fresh list, for each test.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Watch watch;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void connectWatch() {
        EventBus.getDefault().register(this);
        // Set before the watch starts, so the connection and the stored rows use this MAC and id.
        DeviceManager.getInstance().setDeviceMac(Watch.MAC);
        DeviceManager.getInstance().setDeviceId(DEVICE);
        watch = new Watch().start();
        event(BluetoothConnectStateEvent.class, e -> e.getBleConnectState() == BleManager.STATE_CONNECTED);
    }

    @After
    public void tearDown() {
        closeApp();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void startsFromManifestWithManagersDatabaseAndStandInBackend() {
        assertSame(app, HaiFitApplication.getAppInstance());
        // The application is created from the manifest with the BackendServer's URL as its
        // Retrofit base URL.
        assertEquals(server.getBaseUrl(), app.getRetrofit().baseUrl().toString());
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertEquals("+86", app.getCountryCode().getCode());
        assertTrue(UserManager.getInstance().getIsFirst());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao().count());
    }

    @Test
    public void deviceInfoBatteryFunctionsAndTimeRequest() {
        watch.send(2, b().u32(0x12345678).text("V1.2.3").get());
        DeviceInfo info = event(DeviceInfoEvent.class, e -> true).getDeviceInfo();
        assertEquals(0x12345678, info.getCustomerId());
        assertEquals("V1.2.3", info.getVersion());
        // The watch id is the customer id in decimal: 0x12345678 = 305419896.
        assertEquals("305419896", DeviceManager.getInstance().getWatchId());
        // the answer already carries the pid taken from the customer id
        assertEquals(0x78, answer(2)[1]);

        // 4096 | 1 = 4097 is the function-control mask, and the second u32, 2, is the close mask.
        watch.send(22, b().u32(4096 | 1).u32(2).get());
        FunctionControlEvent functions = event(FunctionControlEvent.class, e -> true);
        assertEquals(4097, functions.getFunctionControl());
        assertEquals(2, functions.getFunctionControlClose());
        assertEquals(4097, DeviceManager.getInstance().getFunctionControl());
        assertEquals(2, DeviceManager.getInstance().getFunctionControlClose());

        // a time request is answered with a time sync, not with an answer frame
        watch.send(104, new byte[0]);
        watch.send(3, new byte[]{87});
        assertEquals(87, event(BatteryElectricityEvent.class, e -> true).getElectricity());
        // The test waits for the battery answer first. The checks on the earlier time request then
        // rely on frames being handled in the order they were sent.
        answer(3);
        assertNotNull(watch.lastFrame(Watch.CMD_DATA, 0x68));
        assertNull(watch.lastFrame(Watch.CMD_ANSWER, 104));
    }

    @Test
    public void bulkSettingsSyncFillsTheSettingsTables() throws Exception {
        // A header of u16 total 0 and count 11, then eleven entries. With the 3 header bytes the
        // payload is 108 bytes, and after the head's 10 bytes that needs ceil(98 / 19) = 6
        // continuations.
        byte[] sync = b().u16(0).u8(11)
                .entry(104, b().u32(T).u32(28800).u8(1))
                .entry(115, b().u8(1, 127, 22, 0, 7, 30))
                .entry(127, b().u8(1, 8, 5, 21, 0))
                .entry(121, b().u8(18, 1, 1, 0, 1))
                .entry(122, b().u8(1))
                .entry(124, b().u8(1).u32(0x105))
                .entry(128, b().u8(1, 30))
                .entry(136, b().u8(1).u16(60))
                .entry(137, b().u8(1).text("13800138000").u8(0, 0, 0, 0, 0))
                .entry(114, b().u8(1, 9, 15, 18, 30, 60, 31, 1))
                .entry(106, b().u8(2, 0, 127, 7, 30, 1, 1, 62, 12, 0, 0))
                .get();
        // a 7-packet frame with its own serial number, fed packet by packet as BleManager delivers it
        feed(watch.frame(0x5A, Watch.CMD_DATA, 9, sync));
        // The answer echoes the frame's serial number 0x5A at byte 3.
        assertEquals(0x5A, answer(9)[3]);
        // The alarm entry comes last in the sync, so its event is what the test waits on before
        // reading the tables.
        event(AlarmInfoEvent.class, e -> true);

        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // Clears greenDAO's identity scope, so the loads below read rows from the database instead
        // of returning cached entities.
        session.clear();
        DeviceSetting setting = session.getDeviceSettingDao().load(DEVICE);
        assertEquals(1, setting.getTimeFormat());
        assertEquals(1, setting.getNotDisturbSwitch());
        // Entry 115's bytes 1, 127, 22, 0, 7, 30 become switch 1 and the text 22:00-07:30.
        assertEquals("22:00-07:30", setting.getNotDisturbTime());
        assertEquals("08:05-21:00", setting.getHandRiseTime());
        assertTrue(setting.getHeartAutoSwitch());
        assertEquals(60, setting.getTempTimeInterval());
        assertEquals(1, setting.getSosSwitch());
        assertEquals("13800138000", setting.getSosPhone());
        UnitSetting unit = session.getUnitSettingDao().load(DEVICE);
        // The first unit byte, 18 = 16 + 2, yields both distance unit 16 and weight unit 2.
        assertArrayEquals(new int[]{16, 2, 1, 1, 1, 0}, new int[]{unit.getDistanceUnit(), unit.getWeightUnit(),
                unit.getTempUnit(), unit.getGluUnit(), unit.getTcUnit(), unit.getUaUnit()});
        MessageNotice notice = session.getMessageNoticeDao().load(DEVICE);
        assertTrue(notice.getCallRemind() && notice.getMessageRemind());
        assertEquals(0x105, notice.getMessageSwitch());
        SedentaryRemind sedentary = session.getSedentaryRemindDao().load(DEVICE);
        assertArrayEquals(new int[]{1, 9, 15, 18, 30, 31, 1}, new int[]{sedentary.getState(), sedentary.getStartHour(),
                sedentary.getStartMinute(), sedentary.getEndHour(), sedentary.getEndMinute(), sedentary.getWeekRepeat(),
                sedentary.getSiestaState()});
        List<AlarmInfo> alarms = session.getAlarmInfoDao().queryBuilder()
                .where(AlarmInfoDao.Properties.DeviceId.eq(DEVICE)).orderAsc(AlarmInfoDao.Properties.Hour).list();
        // Ordered by hour, the 07:30 alarm comes before the 12:00 one.
        assertEquals(2, alarms.size());
        assertEquals(30, alarms.get(0).getMinute());
        assertEquals(62, alarms.get(1).getWeekRepeat());
    }

    @Test
    public void healthListsAreStoredAnsweredAndPosted() {
        // heart-rate history over two packets
        watch.send(8, list(3).u32(T).u8(70).u32(T + 300).u8(71).u32(T + 600).u8(73).get());
        // event() returns the earliest match, so the first HeartRateInfo posted must already carry
        // the list's last value, 73.
        HeartRateInfo last = (HeartRateInfo) event(HealthDataEvent.class, e -> e.getData() instanceof HeartRateInfo).getData();
        assertEquals(73, last.getHeartRate());
        HeartRateRecord heart = HeartRateData.getInstance().getHeartRateRecord(DEVICE, DAY);
        // The average (70 + 71 + 73) / 3 = 71.33 comes out as 71, with minimum 70 and maximum 73.
        assertEquals(Arrays.asList(71, 70, 73), Arrays.asList(heart.getAvgHeartRate(), heart.getMinHeartRate(), heart.getMaxHeartRate()));
        answer(8);

        // deep sleep from 23:00, light from 01:00, awake at 06:00: one night, counted for the next day
        watch.send(6, list(3).u32(T - 11 * 3600).u8(2).u32(T - 9 * 3600).u8(1).u32(T - 4 * 3600).u8(4).get());
        assertEquals(3, ((List<?>) event(HealthDataEvent.class, e -> e.getData() instanceof List).getData()).size());
        SleepRecord sleep = SleepData.getInstance().getSleepRecord(DEVICE, DAY);
        // Deep sleep from 23:00 to 01:00 is 7200 s, light sleep from 01:00 to 06:00 is 18000 s,
        // and together they make 25200 s.
        assertEquals(Arrays.asList(7200, 18000, 25200), Arrays.asList(sleep.getDeepSleepTime(), sleep.getLightSleepTime(), sleep.getSleepTime()));
        answer(6);

        watch.send(18, list(1).u32(T).u8(128, 84).get());
        BloodPressureInfo pressure = (BloodPressureInfo) event(HealthDataEvent.class, e -> e.getData() instanceof BloodPressureInfo).getData();
        assertEquals(128, pressure.getSystolic());
        assertEquals(84, BloodPressureData.getInstance().getBloodPressureRecord(DEVICE, DAY).getListBloodPressure().get(0).getDiastolic());

        // the PPG function bit (type 22) switches temperature items to [time][skin][body]
        watch.send(22, b().u32(4096).get());
        watch.send(24, list(1).u32(T).u16(3420).u16(3650).get());
        answer(24);
        assertEquals(3650, TempData.getInstance().getTempRecord(DEVICE, DAY).getListTemp().get(0).getBodyTemp());
    }

    @Test
    public void gpsTrackJoinsItsWorkoutAndResetDeletesTodaysData() throws Exception {
        int start = T, end = T + 1800;
        // two points of the workout (one sent twice) and one of a later workout, 1e-6 degrees
        watch.send(140, list(4).u32(start + 60).u32(31230416).u32(121473701).u32(start + 60).u32(31230416).u32(121473701)
                .u32(start + 120).u32(31231000).u32(121474000).u32(end + 600).u32(31240000).u32(121480000).get());
        // Workout item: type byte 1, start and end time, distance 5000, then two further values.
        // The distance is read back as 5.
        watch.send(10, list(1).u8(1).u32(start).u32(end).u32(5000).u32(300000).u16(360).get());
        assertEquals(1, event(HealthDataEvent.class, e -> e.getType() == 1).getType());
        SportModeInfo workout = SportData.getInstance().getSportModeInfo(DEVICE).get(0);
        assertEquals(5f, workout.getDistance(), 0f);
        File track = new File(workout.getTrack());
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").format(end * 1000L) + ".json", track.getName());
        JSONArray locus = new JSONArray(new String(Files.readAllBytes(track.toPath()), StandardCharsets.UTF_8))
                .getJSONObject(0).getJSONArray("locus");
        // Two points remain: the duplicate at start + 60 is kept once, and the point at end + 600
        // falls outside this workout.
        assertEquals(2, locus.length());
        // converted to AMap's GCJ-02: a few hundred metres off in Shanghai
        JSONObject first = locus.getJSONObject(0);
        // Within 0.01 of the raw latitude but more than 0.0001 away from it, so the points were
        // converted rather than copied.
        assertEquals(31.2304, first.getDouble("latitude"), 0.01);
        assertNotEquals(31.230416, first.getDouble("latitude"), 0.0001);
        assertNotEquals(121.473701, first.getDouble("longitude"), 0.0001);

        // Taken from the clock so that this sport item counts as today's data.
        int now = (int) (System.currentTimeMillis() / 1000);
        watch.send(4, list(1).u32(now).u32(1234).u32(900).u32(45000).u16(1200).u8(1).u32(now).u16(100).u16(70).u16(4000).get());
        event(HealthDataEvent.class, e -> e.getType() == 0);
        assertEquals(1234, SportData.getInstance().getTodaySport(DEVICE).getTotalSteps());
        assertEquals(1200, SportData.getInstance().getTodaySport(DEVICE).getTotalTime());

        // the watch was reset: today's sport and this device's settings go, another device's stay
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // A row with default values sits beside the DEVICE row, to show that the reset deletes
        // only this device's settings.
        session.getDeviceSettingDao().insert(new DeviceSetting());
        session.getDeviceSettingDao().insert(new DeviceSetting(DEVICE, 1, 0, null, 0, null, false, false, false, 0, 0, null));
        watch.send(25, new byte[0]);
        answer(25);
        assertNull(SportData.getInstance().getTodaySport(DEVICE));
        session.clear();
        assertNull(session.getDeviceSettingDao().load(DEVICE));
        assertNotNull(session.getDeviceSettingDao().load(0L));
    }

    @Test
    public void answersCalibrationAndEcgFrames() {
        // a failed answer of the watch reaches the command's model as state false, and is not answered
        feed(watch.frame(7, Watch.CMD_ANSWER, 0x79, new byte[]{3}));
        DeviceAnswerEvent answer = event(DeviceAnswerEvent.class, e -> e.getDataType() == 0x79);
        assertFalse(answer.isState());

        // PM calibration in two numbered packages: byte 0 of each is skipped; not answered
        byte[] first = watch.frame(8, Watch.CMD_DATA, 221, new byte[]{0, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC});
        byte[] second = watch.frame(9, Watch.CMD_DATA, 221, new byte[]{0, (byte) 0xDD, (byte) 0xEE});
        // Byte 6 is the number of packages and byte 7 the package number, set by hand on both
        // frames.
        first[6] = second[6] = 2;
        first[7] = 1;
        second[7] = 2;
        feed(first);
        feed(second);
        CalibratePmEvent pm = event(CalibratePmEvent.class, e -> true);
        // Byte 0 of each payload is dropped: AA BB CC and DD EE join into five bytes, hex-encoded
        // in lower case.
        assertEquals("aabbccddee", pm.getPmData());
        assertEquals(5, pm.getLength());

        // ECG wave (cmd 2) is posted but not answered; the ECG state is answered
        feed(watch.frame(10, Watch.CMD_DATA_FF, 240, b().u16(100).u16(-100 & 0xFFFF).get()));
        assertEquals(Arrays.asList(100, -100), event(EcgWaveEvent.class, e -> true).getWaveData());
        feed(watch.frame(11, Watch.CMD_DATA_FF, 244, new byte[]{1}));
        assertEquals(1, event(EcgStateEvent.class, e -> true).getState());
        watch.send(241, "HF2024000123".getBytes(StandardCharsets.US_ASCII));
        assertEquals("HF2024000123", event(DeviceSnEvent.class, e -> true).getSn());
        answer(241);
        // The ECG state answer echoes that frame's serial number, 11.
        assertEquals(11, answer(244)[3]);
        // Checked only after later frames have been answered.
        assertNull(watch.lastFrame(Watch.CMD_ANSWER, 240));
        assertNull(watch.lastFrame(Watch.CMD_ANSWER, 221));
        assertNull(watch.lastFrame(Watch.CMD_ANSWER, 0x79));
    }

    @Test
    public void jlWatchFramesTravelWhole() {
        // The customer id selects the whole-frame handling checked here, and the watch is switched
        // to send whole frames too.
        DeviceManager.getInstance().setCustomerId(1458310837726126082L);
        watch.setWholeFrames(true);
        watch.send(18, list(2).u32(T).u8(120, 80).u32(T + 60).u8(118, 79).get());
        answer(18);
        assertEquals(2, BloodPressureData.getInstance().getBloodPressureRecord(DEVICE, DAY).getListBloodPressure().size());
        // the app's 4-packet volume reply goes out in one write
        watch.sendMusicControl(10);
        waitFor(() -> watch.lastFrame(Watch.CMD_DATA, 0x71) != null);
        assertTrue(watch.getWrites().stream().anyMatch(w -> w.length == 80));
    }

    // ---------------------------------------------------------------------------------------------

    /** Posts a frame as BleManager does: one BluetoothReadDataEvent per 20-byte notification. */
    private void feed(byte[] frame) {
        // Slices the frame into 20-byte notifications; copyOfRange pads a short last slice with
        // zeros.
        for (int i = 0; i < frame.length; i += 20) {
            EventBus.getDefault().post(new BluetoothReadDataEvent(BleManager.getInstance().getBluetoothDevice(Watch.MAC),
                    Arrays.copyOfRange(frame, i, i + 20)));
        }
    }

    /** The app's answer frame to the watch's frame of this data type, checked for result 1. */
    private byte[] answer(int dataType) {
        waitFor(() -> watch.lastFrame(Watch.CMD_ANSWER, dataType) != null);
        byte[] frame = watch.lastFrame(Watch.CMD_ANSWER, dataType);
        // Byte 0 of the answer payload is the result, which must be 1.
        assertEquals(1, Watch.payloadOf(frame)[0]);
        return frame;
    }

    private <T> T event(Class<T> type, Predicate<T> match) {
        waitFor(() -> find(type, match) != null);
        // find runs again after the wait and returns the earliest matching event recorded since
        // this test registered.
        return find(type, match);
    }

    private <T> T find(Class<T> type, Predicate<T> match) {
        for (Object event : events) {
            if (type.isInstance(event) && match.test(type.cast(event))) {
                return type.cast(event);
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        AppTestSupport.waitFor(5000, condition);
    }

    /** Little-endian payload builder. */
    private static Bytes b() {
        return new Bytes();
    }

    /** Head of a health list: [total u16][count]. */
    private static Bytes list(int count) {
        return b().u16(count).u8(count);
    }

    private static final class Bytes {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Bytes u8(int... values) {
            // ByteArrayOutputStream.write keeps only the low 8 bits of each value.
            for (int value : values) out.write(value);
            return this;
        }

        Bytes u16(int value) {
            return u8(value & 0xFF, (value >> 8) & 0xFF);
        }

        Bytes u32(int value) {
            // The unsigned shift takes the high half of a negative value without sign extension;
            // u16 masks it anyway.
            return u16(value).u16(value >>> 16);
        }

        Bytes text(String text) {
            // Writes each char's low byte, which gives the text's bytes only for ASCII.
            return u8(text.chars().toArray());
        }

        /** A type-9 entry: [length u16 = 3 + payload][data type][payload]. */
        Bytes entry(int dataType, Bytes payload) {
            byte[] bytes = payload.get();
            u16(3 + bytes.length).u8(dataType);
            out.write(bytes, 0, bytes.length);
            return this;
        }

        byte[] get() {
            return out.toByteArray();
        }
    }
}
