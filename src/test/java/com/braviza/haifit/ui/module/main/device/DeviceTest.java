/*
 * Drives the Device tab of MainActivity and the pages of DeviceActivity under Robolectric, with a
 * BackendServer started once for the class and a Watch that the app reaches through its BLE layer.
 * Every test logs in and gets the watch bound, either by tapping through the scan list or through
 * bindWatch, which posts to the backend and then calls BleManager.init. Each test then clicks
 * views by id and checks up to three places: frames the watch received (lastFrame with a type and
 * a command number), rows the backend holds (DeviceRoutes), and the local greenDAO tables. The
 * controller fields let tearDown close whatever a test opened. openDevicePage must run before any
 * helper that reads the device field.
 */
package com.braviza.haifit.ui.module.main.device;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braviza.haifit.AppTestSupport;
import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.data.ScheduleData;
import com.braviza.haifit.data.greendao.AlarmInfoDao;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.utils.DateUtils;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.DeviceRoutes;
import stubs.watch.Watch;

import static com.braviza.haifit.AppTestSupport.closeApp;
import static com.braviza.haifit.AppTestSupport.findText;
import static com.braviza.haifit.AppTestSupport.idle;
import static com.braviza.haifit.AppTestSupport.login;
import static com.braviza.haifit.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Device tab and the device screens through MainActivity / DeviceActivity, against the backend
 * and watch stand-ins, for a user logged in at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the schedule list sits below a month calendar
public class DeviceTest {
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launchMain; tests that open a device page also leave a MainActivity here, and
     * tearDown hands both controllers to closeApp.
     */
    private ActivityController<MainActivity> mainController;
    private ActivityController<DeviceActivity> deviceController;
    /**
     * Set by openDevicePage; click, text and clickItem calls on it need that page open first.
     */
    private DeviceActivity device;
    /**
     * Set by bindWatch or by the first test; every lastFrame lookup reads it.
     */
    private Watch watch;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        closeApp(deviceController, mainController);
    }

    @Test
    public void bindWatchFromDeviceTabAndConnect() throws IOException {
        login();
        watch = new Watch().start();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity main = launchMain();
        click(main, R.id.tv_device_bind);
        RecyclerView scan = main.findViewById(R.id.rv_device_scan);
        // Advances the main looper clock by 50 ms so the scan results posted for rv_device_scan
        // are laid out before child 0 is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertEquals(Watch.NAME, text(scan.getChildAt(0), R.id.tv_item_device_scan_name));
        scan.getChildAt(0).performClick();
        // Waits on both the watch's link and the status label, since the label only changes once
        // the app has handled the connection.
        waitFor(() -> watch.isConnected() && app.getString(R.string.device_state_connected).equals(text(main, R.id.tv_device_state)));
        assertEquals(Watch.MAC, text(main, R.id.tv_device_mac));
        long deviceId = DeviceManager.getInstance().getDeviceId();
        assertEquals(DeviceRoutes.getDeviceId(Watch.MAC), deviceId);
        assertEquals(UserManager.getInstance().getUserId(), DeviceRoutes.getOwner(deviceId));
        watch.sendBattery(80);
        // The buffer is 10 bytes: a little-endian int 1001 and then the 6 ASCII bytes of "V1.0.3"
        // fill it exactly; only the version string is checked on screen.
        watch.send(2, ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putInt(1001).put("V1.0.3".getBytes()).array());
        waitFor(() -> app.getString(R.string.device_battery, 80).equals(text(main, R.id.tv_device_battery))
                && app.getString(R.string.device_version, "V1.0.3").equals(text(main, R.id.tv_device_version)));
    }

    @Test
    public void watchSettingIsShownAndItsSwitchSendsTheCommand() throws IOException {
        login();
        bindWatch();
        MainActivity main = launchMain();
        // the watch reports do-not-disturb on, every day 22:00-07:00
        watch.send(115, new byte[]{1, 0x7f, 22, 0, 7, 0});
        View row = main.findViewById(R.id.lrtv_device_not_disturb);
        Switch button = row.findViewById(R.id.btn_lrtv_right);
        waitFor(button::isChecked);
        assertEquals("22:00-07:00", text(row, R.id.tv_lrtv_right));
        button.performClick();
        waitFor(() -> watch.lastFrame(1, 0x73) != null);
        // Only the first byte changes from 1 to 0; 127 is the 0x7f day mask and 22, 0, 7, 0 are
        // the reported hours and minutes.
        assertEquals("[0, 127, 22, 0, 7, 0]", Arrays.toString(Watch.payloadOf(watch.lastFrame(1, 0x73))));
        assertFalse(button.isChecked());
    }

    @Test
    public void schedulesAddEditDeleteReachWatch() throws IOException {
        login();
        bindWatch();
        // a stored schedule of today whose end lies before its start
        ScheduleInfo broken = new ScheduleInfo();
        broken.setName("Broken");
        broken.setNotes("");
        broken.setStartTime((int) (System.currentTimeMillis() / 1000));
        // The end is one hour before the start, so the edit page rejects this schedule when it is
        // saved unchanged.
        broken.setEndTime(broken.getStartTime() - 3600);
        ScheduleData.getInstance().insertScheduleInfo(DeviceManager.getInstance().getDeviceId(), broken);
        openDevicePage(R.id.lrtv_device_schedule, "ScheduleManagerFragment");

        click(device, R.id.iv_schedule_manager_add);
        click(device, R.id.tv_toolbar_right);
        // With the name left empty, saving shows the name hint as a toast, and the test does not
        // check for a frame at this point.
        assertEquals(app.getString(R.string.schedule_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) device.findViewById(R.id.et_schedule_manager_name)).setText("Dentist");
        click(device, R.id.tv_toolbar_right);
        assertScheduleFrame(2, "Broken", "Dentist");

        clickItem(R.id.rv_schedule_manager, "Broken");
        click(device, R.id.tv_toolbar_right);
        assertEquals(app.getString(R.string.toast_endtime_more_than_starttime), ShadowToast.getTextOfLatestToast());
        // Back from the rejected edit page returns to the list inside DeviceActivity instead of
        // finishing the activity.
        device.onBackPressed();
        idle();
        assertFalse(device.isFinishing());

        clickItem(R.id.rv_schedule_manager, "Dentist");
        ((EditText) device.findViewById(R.id.et_schedule_manager_name)).setText("Dentist at 9");
        click(device, R.id.tv_toolbar_right);
        assertScheduleFrame(2, "Broken", "Dentist at 9");

        clickItem(R.id.rv_schedule_manager, "Dentist at 9");
        click(device, R.id.btn_delete_schedule);
        // Deleting Dentist at 9 leaves only the broken schedule, on the watch and in the database.
        assertScheduleFrame(1, "Broken");
    }

    @Test
    public void scheduleListModeOutlivesHidingAndANewScheduleStartsNow() throws IOException {
        login();
        bindWatch();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        ScheduleInfo trip = new ScheduleInfo();
        trip.setName("Trip");
        trip.setNotes("");
        trip.setStartTime((int) (System.currentTimeMillis() / 1000) + 40 * 24 * 3600);
        trip.setEndTime(trip.getStartTime() + 3600);
        ScheduleData.getInstance().insertScheduleInfo(deviceId, trip);
        TimeZone zone = TimeZone.getDefault();
        try {
            openDevicePage(R.id.lrtv_device_schedule, "ScheduleManagerFragment");
            // list mode shows every schedule, also once the page has been hidden and shown again
            click(device, R.id.iv_toolbar_right);
            Fragment page = device.getSupportFragmentManager().findFragmentById(R.id.fl_device_content);
            device.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
            device.getSupportFragmentManager().beginTransaction().show(page).commitNow();
            idle();
            RecyclerView list = device.findViewById(R.id.rv_schedule_manager);
            // The adapter count is compared with everything stored for the device, which includes
            // Trip and any schedules left from earlier tests.
            assertEquals(ScheduleData.getInstance().getSchedule(deviceId).size(), list.getAdapter().getItemCount());
            // at 10:00 on the dot a new schedule starts at 10:00
            long offset = Math.floorMod(10 * 3600 * 1000L + 1000 - System.currentTimeMillis() / 1000 * 1000, 24 * 3600 * 1000L);
            // Offsets over 12 h are folded down by a day, so 19:00:01 becomes −4:59:59; the local
            // time is the same, and the raw offset stays within ±12 h.
            TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12 * 3600 * 1000L ? offset - 24 * 3600 * 1000L : offset), "T"));
            click(device, R.id.iv_schedule_manager_add);
            assertEquals(DateUtils.getCurrentDate("yyyy-MM-dd") + " 10:00:00", text(device, R.id.tv_schedule_manager_start_time));
        } finally {
            // Restores the zone and removes Trip even when an assertion fails, so later tests
            // start with the normal zone and without this schedule.
            TimeZone.setDefault(zone);
            ScheduleData.getInstance().deleteScheduleData(trip);
        }
    }

    @Test
    public void smsRepliesAreSentAndAFourthIsNotOffered() throws IOException {
        login();
        bindWatch();
        openDevicePage(R.id.lrtv_device_sms_fast_reply, "SMSFastReplyFragment");
        for (String reply : new String[]{"On my way", "Call you later", "In a meeting"}) {
            assertTrue(device.findViewById(R.id.iv_toolbar_right).isClickable());
            click(device, R.id.iv_toolbar_right);
            confirmEditDialog(reply);
        }
        // Command 0x22 carries the whole list: byte 0 is the count, and the UTF-8 text contains
        // the replies.
        byte[] payload = Watch.payloadOf(watch.lastFrame(1, 0x22));
        assertEquals(3, payload[0]);
        assertTrue(new String(payload, StandardCharsets.UTF_8).contains("In a meeting"));
        waitFor(() -> app.getString(R.string.toast_setting_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(device.findViewById(R.id.iv_toolbar_right).isClickable());
    }

    @Test
    public void sosNumberAndSwitchGoToWatch() throws IOException {
        login();
        bindWatch();
        openDevicePage(R.id.lrtv_device_emergency_contacts, "EmergencyContactsFragment");
        device.findViewById(R.id.lrtv_sos_set).findViewById(R.id.btn_lrtv_right).performClick();
        idle();
        assertEquals(View.VISIBLE, device.findViewById(R.id.ll_emergency_contracts).getVisibility());
        device.findViewById(R.id.lrtv_emergency_contracts).findViewById(R.id.tv_lrtv_right).performClick();
        idle();
        confirmEditDialog("13800138000");
        // stored once the watch has accepted it
        waitFor(() -> GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao()
                .load(DeviceManager.getInstance().getDeviceId()) != null);
        byte[] payload = Watch.payloadOf(watch.lastFrame(1, 0x89));
        assertEquals(1, payload[0]);
        // Reads exactly 11 bytes after the switch byte, the length of the number entered.
        assertEquals("13800138000", new String(payload, 1, 11, StandardCharsets.US_ASCII));
        DeviceSetting stored = GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao()
                .load(DeviceManager.getInstance().getDeviceId());
        assertEquals(1, stored.getSosSwitch());
        assertEquals("13800138000", stored.getSosPhone());
        assertEquals("13800138000", text(device.findViewById(R.id.lrtv_emergency_contracts), R.id.tv_lrtv_right));
    }

    @Test
    public void alarmSetOnScreenReachesWatchAndAccount() throws IOException {
        login();
        bindWatch();
        openDevicePage(R.id.lrtv_device_alarm_clock, "AlarmClockFragment");
        click(device, R.id.iv_toolbar_right);
        TimePicker picker = device.findViewById(R.id.tp_alarm_clock);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        ((CheckBox) device.findViewById(R.id.cb_alarm_clock_week_1)).setChecked(true);
        click(device, R.id.tv_toolbar_right);
        waitFor(() -> watch.lastFrame(1, 0x6a) != null);
        // one alarm: type 0, Monday, 07:30, on
        assertEquals("[1, 0, 1, 7, 30, 1]", Arrays.toString(Arrays.copyOf(Watch.payloadOf(watch.lastFrame(1, 0x6a)), 6)));
        assertEquals(1, DeviceRoutes.getAlarms(DeviceManager.getInstance().getDeviceId()).size());
        RecyclerView list = device.findViewById(R.id.rv_alarm_clock);
        assertEquals("07:30", text(list.getChildAt(0), R.id.tv_item_alarm_clock_time));
    }

    @Test
    public void alarmReportedByWatchIsSwitchedOffOnScreen() throws IOException {
        login();
        bindWatch();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        AlarmInfoDao alarms = GreenDaoManager.getInstance().getDaoSession().getAlarmInfoDao();
        // the account filed Monday 06:00, kept here under its id, and Monday 09:00, which the watch
        // has dropped since: the account's next id is the local id of the watch's second new alarm
        long filed = addAlarmOnAccount(deviceId, 6);
        addAlarmOnAccount(deviceId, 9);
        alarms.insert(new AlarmInfo(filed, deviceId, 0, 1, 6, 0, 1));
        // the page is closed: the watch reports 06:00, Tuesday/Thursday 05:50 and Sunday 22:10, on
        watch.send(106, new byte[]{3, 0, 1, 6, 0, 1, 0, 10, 5, 50, 1, 0, 64, 22, 10, 1});
        // Three local rows: the filed 06:00 plus the two alarms that are new to the app.
        waitFor(() -> alarms.count() == 3);
        // the page's requests go out one after the other, so 05:50 gets the id that 22:10 has here
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        try {
            openDevicePage(R.id.lrtv_device_alarm_clock, "AlarmClockFragment");
            // the page has filed the watch's alarms under the account's ids, and the account holds no other
            waitFor(() -> DeviceRoutes.getAlarms(deviceId).size() == 3 && DeviceRoutes.getAlarms(deviceId).stream()
                    .allMatch(alarm -> alarms.load(alarm.get("id").getAsLong()) != null));
        } finally {
            RxJavaPlugins.reset();
        }
        RecyclerView list = device.findViewById(R.id.rv_alarm_clock);
        waitFor(() -> list.getChildCount() == 3);
        ((Switch) list.getChildAt(0).findViewById(R.id.sw_item_alarm_clock)).performClick();
        waitFor(() -> watch.lastFrame(1, 0x6a) != null && ShadowToast.getLatestToast() != null);
        // The same 16 bytes that the watch reported, except the sixth byte, the first alarm's
        // state, now 0.
        assertEquals("[3, 0, 1, 6, 0, 0, 0, 10, 5, 50, 1, 0, 64, 22, 10, 1]",
                Arrays.toString(Arrays.copyOf(Watch.payloadOf(watch.lastFrame(1, 0x6a)), 16)));
        // Clears the DAO session's entity cache so that load reads the row from the database
        // instead of returning the object already in memory.
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals(0, alarms.load(filed).getState());
        assertEquals(0, DeviceRoutes.getAlarms(deviceId).stream()
                .filter(alarm -> alarm.get("id").getAsLong() == filed).findFirst().get().get("state").getAsInt());
        assertFalse(((Switch) list.getChildAt(0).findViewById(R.id.sw_item_alarm_clock)).isChecked());
        assertEquals(app.getString(R.string.toast_setting_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareUpdateRunsToTheEnd() throws IOException {
        login();
        bindWatch();
        DeviceManager.getInstance().setDeviceVersion("V1.0.0");
        byte[] image = firmware(5000);
        DeviceRoutes.publishFirmware(server, "V1.1.0", image);
        openDevicePage(R.id.lrtv_device_hardware_update, "HardwareUpdateFragment");
        waitFor(() -> device.findViewById(R.id.btn_hardware_update).getVisibility() == View.VISIBLE);
        click(device, R.id.btn_hardware_update);
        waitFor(() -> app.getString(R.string.hardware_update_success).equals(text(device, R.id.tv_hardware_update_progress)));
        assertEquals("V1.1.0", DeviceManager.getInstance().getDeviceVersion());
        // 17 packets of 300 bytes; the last one carries the image's tail at offset 4800
        int heads = 0;
        for (byte[] write : watch.getWrites()) {
            // A write with 0 at index 0 and 0xca at index 5 is counted as the start of one 0xca
            // packet.
            heads += write[0] == 0 && (write[5] & 0xFF) == 0xca ? 1 : 0;
        }
        assertEquals(17, heads);
        byte[] last = Watch.payloadOf(watch.lastFrame(1, 0xca));
        // Payload bytes 6 to 9 hold the packet's offset as a little-endian int; the file data
        // starts at byte 10.
        assertEquals(4800, ByteBuffer.wrap(last, 6, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertTrue(Arrays.equals(Arrays.copyOfRange(image, 4800, image.length), Arrays.copyOfRange(last, 10, last.length)));
    }

    @Test
    public void disconnectClosesDeviceActivity() throws IOException {
        login();
        bindWatch();
        openDevicePage(R.id.lrtv_device_sms_fast_reply, "SMSFastReplyFragment");
        watch.stop();
        idle();
        assertTrue(device.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    // a firmware file as ProtocolAppToDevice.otaUpgrade checks it: [length][CRC16] + one file of size bytes
    private static byte[] firmware(int size) {
        // Body: byte 1, 12 zero bytes, the size as an int, 2 zero bytes (18 header bytes after the
        // first), then the file. For 5000 that is 1 + 18 + 5000 = 5019 bytes.
        ByteBuffer data = ByteBuffer.allocate(1 + 18 + size).order(ByteOrder.LITTLE_ENDIAN);
        data.put((byte) 1).put(new byte[12]).putInt(size).put(new byte[2]);
        for (int i = 0; i < size; i++) {
            // (byte) i wraps every 256, so the file bytes run 0 to 255 over and over and the tail
            // check compares real content.
            data.put((byte) i);
        }
        byte[] body = data.array();
        // The prefix is the total length as an int (6 + body) and the CRC16 of the body as a
        // short, both little-endian.
        return ByteBuffer.allocate(6 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(6 + body.length).putShort((short) ProtocolUtils.crc16(body)).put(body).array();
    }

    /**
     * Checks the last 0x9a frame: byte 0 must equal count, each name must occur in the payload
     * read as UTF-8, and the database must hold count schedules for the device.
     */
    private void assertScheduleFrame(int count, String... names) {
        byte[] payload = Watch.payloadOf(watch.lastFrame(1, 0x9a));
        assertEquals(count, payload[0]);
        for (String name : names) {
            assertTrue(name, new String(payload, StandardCharsets.UTF_8).contains(name));
        }
        assertEquals(count, ScheduleData.getInstance().getScheduleNum(DeviceManager.getInstance().getDeviceId()));
    }

    private void confirmEditDialog(String text) {
        // Uses the most recently shown dialog, so the caller must have just opened the edit
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText(text);
        dialog.findViewById(R.id.tv_dialog_edit_confirm).performClick();
        idle();
    }

    // a Monday alarm at hour:00 on the account, as the page adds it; its id
    private static long addAlarmOnAccount(long deviceId, int hour) throws IOException {
        // Posts with the current access token and returns data.id from the reply; weekRepeat 1 and
        // minute 0 give a Monday alarm at hour:00 that is switched on.
        return post("app/alarm-info/addAlarm", UserManager.getInstance().getAccessToken(), "{\"deviceId\":" + deviceId
                + ",\"type\":0,\"weekRepeat\":1,\"hour\":" + hour + ",\"minute\":0,\"state\":1}")
                .getAsJsonObject("data").get("id").getAsLong();
    }

    // the watch bound to the account and connected, as DeviceFragment leaves it
    private void bindWatch() throws IOException {
        watch = new Watch().start();
        JsonObject data = post("app/app-device/userBindDevice", UserManager.getInstance().getAccessToken(),
                "{\"deviceMac\":\"" + Watch.MAC + "\"}").getAsJsonObject("data");
        // The id and MAC must be set before BleManager.init, which connects to that MAC; idle lets
        // the connection finish before the assert.
        DeviceManager.getInstance().setDeviceId(data.get("deviceId").getAsLong());
        DeviceManager.getInstance().setDeviceMac(Watch.MAC);
        BleManager.getInstance().init(app);
        idle();
        assertTrue(watch.isConnected());
    }

    private MainActivity launchMain() {
        // is_login marks the launch as coming after login; setup runs the activity through its
        // creation and resume steps.
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("is_login", true)).setup();
        // the four pages are added 100 ms apart
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        MainActivity main = mainController.get();
        // Selects the Device tab, whose rows the tests then click.
        click(main, R.id.rb_main_device);
        return main;
    }

    // the Device tab's row opens DeviceActivity with the page
    private void openDevicePage(int row, String fragmentName) {
        // The click only records the start request, so the intent is read back and DeviceActivity
        // is built from it by hand, after checking the class and the fragment_name extra.
        click(launchMain(), row);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragmentName, intent.getStringExtra("fragment_name"));
        deviceController = Robolectric.buildActivity(DeviceActivity.class, intent).setup();
        device = deviceController.get();
        idle();
    }

    /**
     * Works on the open DeviceActivity only.
     */
    private void clickItem(int list, String text) {
        RecyclerView recyclerView = device.findViewById(list);
        // a frame lays out the items of the last update
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Matches by endsWith, so an item whose text carries something in front of the name
            // still matches; a name that ends another item's text matches too, and the first such
            // child wins.
            if (findText(recyclerView.getChildAt(i), shown -> shown.endsWith(text))) {
                recyclerView.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // No laid-out child showed the text.
        throw new AssertionError("no item " + text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity activity, int id) {
        // The idle after the click runs the work that the click posted, so callers can assert
        // right away.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Every wait in this class uses the same 30000 limit, to cover the BLE and network round
        // trips.
        AppTestSupport.waitFor(30000, condition);
    }
}
