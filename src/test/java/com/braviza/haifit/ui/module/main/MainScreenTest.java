/*
 * Runs MainActivity, and the MineActivity pages it opens, under Robolectric against a backend
 * server and, in some tests, a watch connected over BLE. The tests cover tabs, health figures,
 * weather, update offers, avatar upload and download, token expiry, unit settings and the back
 * key. Every test logs in through login() and opens the screen through launch(), which stores the
 * controller and activity in fields that click(), text() and the other helpers read. Asynchronous
 * results are polled with waitFor instead of being asserted right after an action. tearDown closes
 * both activity controllers and resets RxJava hooks, so no scheduler override reaches the next
 * test.
 */
package com.braviza.haifit.ui.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.data.greendao.UnitSettingDao;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.module.main.mine.MineActivity;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.watch.Watch;

import static com.braviza.haifit.AppTestSupport.closeApp;
import static com.braviza.haifit.AppTestSupport.findText;
import static com.braviza.haifit.AppTestSupport.idle;
import static com.braviza.haifit.AppTestSupport.login;
import static com.braviza.haifit.AppTestSupport.post;
import static com.braviza.haifit.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs through the real MainActivity and its tabs, against the backend and watch
 * stand-ins, for a user logged in at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One backend for the whole class, started before the first test and shared by all of them.
     */
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests that destroy an activity themselves set the field to null before tearDown hands it to
     * closeApp.
     */
    private ActivityController<MainActivity> controller;
    private ActivityController<MineActivity> mineController;
    private MainActivity main;
    private Watch watch;
    /**
     * Counts the unit answers that onAnswer sees while this test object is registered;
     * unitAnswersTaken compares it with the unit commands written to the watch.
     */
    private final AtomicInteger unitAnswers = new AtomicInteger();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    // Robolectric's native graphics runtime fills its JNI class table on the first call that needs it, and two
    // threads doing that at once abort the JVM ("JniConstants: Class not found"): it is filled here, on the main
    // thread, before any app thread decodes a picture.
    @Before
    public void fillNativeGraphicsTableOnMainThread() throws IOException {
        // Only tests annotated with the native graphics mode (the three avatar tests) get the
        // early decode; all others return here.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        File picture = redPicture();
        // Decoding a real PNG on this thread is what fills the table before any app thread can
        // race to do it.
        Bitmap decoded = BitmapFactory.decodeFile(picture.getPath());
        // a java.nio buffer reads the same table, should decodeFile ever stop needing it
        decoded.copyPixelsToBuffer(ByteBuffer.allocate(decoded.getByteCount()));
        // The file is removed so later calls to redPicture write a fresh one, and setup fails if
        // it cannot be deleted.
        assertTrue(picture.delete());
    }

    @After
    public void tearDown() {
        // Undoes the new-thread scheduler handler set in the early-pick avatar test, even when
        // that test fails before its own reset.
        RxJavaPlugins.reset();
        closeApp(mineController, controller);
    }

    @Test
    public void fourTabsAndSwitching() throws IOException {
        login();
        launch();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.rb_main_mine, R.id.rb_main_device, R.id.rb_main_sport, R.id.rb_main_health};
        // Pages run in the reverse order of the tabs, e.g. the Me tab is page 3; ending on the
        // health tab means the final check of page 0 follows a real switch rather than the page
        // the pager opened on.
        int[] pages = {3, 2, 1, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void healthTabShowsTodayFromDatabase() throws IOException {
        login();
        // The records are stored before launch so the health tab reads them when it is created.
        SportRecord today = new SportRecord();
        today.setTime(DateUtils.getCurrentDate("yyyy-MM-dd"));
        today.setTotalSteps(4321);
        // 58 * 60 = 3480 seconds, which the tab shows as a second line ending in 58min.
        today.setTotalTime(58 * 60);
        today.setListSportDetails(new ArrayList<>());
        SportData.getInstance().insertSportRecord(0, Collections.singletonList(today));
        // Heart rate 72 stamped with the current time in seconds, so it counts as today's reading.
        HeartRateInfo heart = new HeartRateInfo(null, 0, 0, (int) (System.currentTimeMillis() / 1000), 72);
        HeartRateData.getInstance().insertHeartRateData(0, Collections.singletonList(heart));
        // an indoor workout of ten minutes: no distance, no pace from the watch
        int now = (int) (System.currentTimeMillis() / 1000);
        GreenDaoManager.getInstance().getDaoSession().getSportModeInfoDao()
                .insert(new SportModeInfo(null, 0, 1, now - 600, now, 0, 0, 0, ""));
        launch();
        assertEquals("4321", text(R.id.tv_steps));
        assertEquals("--", text(R.id.tv_sport_pace));
        // Only the end of the text is checked; the first line of that view is not pinned.
        assertTrue(text(R.id.tv_health_time).endsWith("\n58min"));
        RecyclerView cards = main.findViewById(R.id.rv_status_list);
        // The heart rate card is the first child of the status list, which is already laid out
        // because launch idles the looper.
        assertEquals("72", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_result1)).getText().toString());
    }

    @Test
    public void weatherArrivesAfterLocationFixAndGoesToWatch() throws IOException {
        login();
        // The watch is bound before the location fix so the weather frame has somewhere to go.
        bindWatch();
        LocationManager locations = sportTabWithNetworkLocation();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Both conditions are needed: the screen text alone could be set before the frame reaches
        // the watch.
        waitFor(() -> text(R.id.tv_weather).contains("~") && watch.lastFrame(1, 0x69) != null);
        // Bytes 5 and 6 of the frame are printed as signed ints, so a below-zero temperature would
        // read the same way on both sides.
        byte[] payload = Watch.payloadOf(watch.lastFrame(1, 0x69));
        // today's low and high on the watch are the ones on the screen
        assertEquals(payload[5] + "℃~" + payload[6] + "℃", text(R.id.tv_weather));
    }

    @Test
    public void sportTabClosedBeforeAFixEndsItsLocationUpdates() throws IOException {
        login();
        LocationManager locations = sportTabWithNetworkLocation();
        // Showing the sport tab without a fix leaves a listener registered on the location
        // manager.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        // Cleared so tearDown does not close an activity that is already destroyed.
        controller = null;
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void meTabShowsProfileNameAndNewerVersionOpensUpdateDialog() throws IOException {
        String token = login();
        // The profile name is stored on the server before launch, so the Me tab loads it from
        // there.
        post("app/app-user-info/userInfo", token, "{\"name\":\"Mia\"}");
        server.publishAppVersion(app.getString(R.string.app_name), "9.9.9", 3, "Faster sync", new byte[64]);
        launch();
        click(R.id.rb_main_mine);
        waitFor(() -> "Mia".equals(text(R.id.tv_mine_name)));
        click(R.id.ll_mine_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogShows(ShadowDialog.getLatestDialog(), "9.9.9"));
        // update: the apk is streamed from the server and handed to the installer
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_base_confirm).performClick();
        // peek leaves the intent queued; getNextStartedActivity below then takes the same intent
        // to check its MIME type.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // The downloaded file holds exactly the 64 bytes the server published.
        assertEquals(64, FileUtil.getExternalFiles(app, "Download", "HaiFit.apk").length());
    }

    @Test
    public void newerVersionIsOfferedAtStartUnlessCancelledToday() throws Exception {
        login();
        String name = app.getString(R.string.app_name);
        server.publishAppVersion(name, "9.9.9", 2, "Faster sync", new byte[64]);
        launch();
        // updateDialogs counts every offer shown in this test, so the number only grows: 1 after
        // the first launch, 2 after the forced one.
        waitFor(() -> updateDialogs() == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_base_cancel).performClick();
        // a forced version is offered again after the cancel
        server.publishAppVersion(name, "9.9.9", 1, "Faster sync", new byte[64]);
        // No null is needed here because launch overwrites the controller field.
        controller.pause().stop().destroy();
        launch();
        waitFor(() -> updateDialogs() == 2);
        // flag 2, cancelled today: a restart offers nothing
        server.publishAppVersion(name, "9.9.9", 2, "Faster sync", new byte[64]);
        controller.pause().stop().destroy();
        launch();
        // Sleeping and idling give the startup check time to run; a third offer would raise the
        // count to 3.
        Thread.sleep(1000);
        idle();
        assertEquals(2, updateDialogs());
    }

    /**
     * Counts dialogs shown during the test, dismissed ones included, whose views contain the
     * published version text.
     */
    private int updateDialogs() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += dialogShows(dialog, "9.9.9") ? 1 : 0;
        }
        return shown;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromAlbumIsUploadedSavedAndShownAfterRestart() throws IOException {
        login();
        // Read after login so the server's stored profile can be looked up by this user.
        long userId = UserManager.getInstance().getUserId();
        File picture = redPicture();
        launch();
        click(R.id.rb_main_mine);
        MineActivity profile = openProfile();
        pickFromAlbum(profile, picture);
        // uploaded, and the profile re-sent with the avatar's URL
        waitFor(() -> server.getProfile(userId) != null && server.getProfile(userId).get("headPath").getAsString().startsWith(server.getBaseUrl()));
        // A red top-left pixel proves the picked file itself is displayed, not a placeholder.
        assertTrue(showsPicture(profile, R.id.iv_person_head));
        ((EditText) profile.findViewById(R.id.et_person_name)).setText("Ava");
        profile.findViewById(R.id.btn_person_save).performClick();
        waitFor(profile::isFinishing);
        String url = server.getProfile(userId).get("headPath").getAsString();
        assertEquals("Ava", server.getProfile(userId).get("name").getAsString());
        // The avatar fetched from its URL with a new HTTP client must equal the picked file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // Pausing and resuming the main screen makes the Me tab load the avatar again.
        controller.pause().resume();
        waitFor(() -> showsPicture(main, R.id.iv_mine_head));
        // restart: the Me tab and the profile page show it, and the profile saves again
        closeApp(mineController, controller);
        launch();
        click(R.id.rb_main_mine);
        waitFor(() -> showsPicture(main, R.id.iv_mine_head));
        profile = openProfile();
        waitFor(() -> showsPicture(mineController.get(), R.id.iv_person_head));
        profile.findViewById(R.id.btn_person_save).performClick();
        waitFor(profile::isFinishing);
        // Saving again without a new pick keeps the same avatar URL on the server.
        assertEquals(url, server.getProfile(userId).get("headPath").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedBeforeTheProfileLoadsReplacesTheOldOne() throws IOException {
        String token = login();
        long userId = UserManager.getInstance().getUserId();
        // The old avatar is a 16-byte file of zeros stored on the server before launch.
        post("app/app-user-info/userInfo", token, "{\"headPath\":\"" + server.putFile("old.png", new byte[16]) + "\"}");
        launch();
        click(R.id.rb_main_mine);
        // the profile page's requests wait until the picture is picked
        TestScheduler held = new TestScheduler();
        // Every new-thread scheduler becomes the held TestScheduler, so work scheduled on it waits
        // until triggerActions.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> held);
        click(R.id.ll_mine_person_info);
        // Robolectric records the started intent without creating the activity, so the test builds
        // it from that intent.
        mineController = Robolectric.buildActivity(MineActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        pickFromAlbum(mineController.get(), redPicture());
        // Reset before triggering so work scheduled after this point runs on real threads again.
        RxJavaPlugins.reset();
        // Runs the held requests, including the profile load, only after the new picture is
        // picked.
        held.triggerActions();
        // The wait ends only when the server's headPath contains a /portrait/ segment.
        waitFor(() -> server.getProfile(userId).get("headPath").getAsString().contains("/portrait/"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarDownloadCutShortIsFetchedAgain() throws IOException {
        byte[] png = Files.readAllBytes(redPicture().toPath());
        // the avatar's host drops the first download after a few bytes, then serves it whole
        ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            for (int served = 0; !host.isClosed(); served++) {
                try (Socket connection = host.accept()) {
                    // One read consumes the request; it is never parsed.
                    connection.getInputStream().read(new byte[8192]);
                    OutputStream out = connection.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
                    // The first answer declares the full length but sends only 16 bytes and
                    // closes, so that body arrives short; every later answer is whole.
                    out.write(png, 0, served == 0 ? 16 : png.length);
                } catch (IOException e) {
                    // closed at the end of the test
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if the test ends without closing the socket.
        serving.setDaemon(true);
        serving.start();
        String token = login();
        // The avatar URL points at the local socket above rather than the backend.
        post("app/app-user-info/userInfo", token, "{\"headPath\":\"http://127.0.0.1:" + host.getLocalPort() + "/head.png\"}");
        launch();
        click(R.id.rb_main_mine);
        // the Me tab looks for the avatar again each time it shows
        waitFor(() -> {
            // Each poll shows the Me tab again, which starts a new download attempt.
            controller.pause().resume();
            return showsPicture(main, R.id.iv_mine_head);
        });
        // Closing the socket makes accept throw and the loop stop on its isClosed check.
        host.close();
    }

    @Test
    public void failedReloginAfterExpiredTokenLeavesTheAppRunning() throws Exception {
        AtomicInteger relogins = new AtomicInteger();
        // the user of login() has no password, so the app logs in again as the phone's tourist; the
        // server fails that (no other case here logs in as a tourist)
        server.route("POST", "app/app-user/touristLogin", call -> {
            relogins.incrementAndGet();
            // The route fails every tourist login and counts each try.
            throw new IllegalStateException("server error");
        });
        // Lifetime 0 makes the login token already expired; tokens issued afterwards last 2 * 60 *
        // 60 * 1000 = 7,200,000 ms.
        server.setTokenLifetime(0);
        login();
        server.setTokenLifetime(2 * 60 * 60 * 1000L);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // An exception reaching this thread's handler is recorded instead of ending the test; the
        // old handler comes back in the finally block.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            launch();
            waitFor(() -> relogins.get() > 0);
            // The pause and idle let the failed relogin finish its handling before the checks.
            Thread.sleep(500);
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash.get());
        // After the failed relogin the stored access token is empty.
        assertEquals("", UserManager.getInstance().getAccessToken());
    }

    @Test
    public void unitChangeIsSentToWatchAndReportedBackAlike() throws IOException {
        // Registers onAnswer to count unit answers; it stays registered until the refused change
        // is taken.
        EventBus.getDefault().register(this);
        login();
        bindWatch();
        launch();
        click(R.id.rb_main_mine);
        click(R.id.ll_mine_unit_setting);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, as Robolectric does not start the activity itself.
        mineController = Robolectric.buildActivity(MineActivity.class, intent).setup();
        MineActivity units = mineController.get();
        idle();
        for (int id : new int[]{R.id.rb_miles, R.id.rb_pounds, R.id.rb_fahrenheit, R.id.rb_unit_setting_blood_sugar_mg,
                R.id.rb_unit_setting_blood_lipids_mg}) {
            units.findViewById(id).performClick();
            // Idling after each click lets each change go to the watch as its own command before
            // the next one.
            idle();
        }
        unitAnswersTaken();
        // miles (16) + pounds (1), Fahrenheit, mg/dL sugar, umol/L uric acid, mg/dL lipids
        assertArrayEquals(new byte[]{17, 1, 1, 0, 1}, Arrays.copyOf(Watch.payloadOf(watch.lastFrame(1, 0x79)), 5));
        UnitSettingDao stored = GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao();
        // The database keeps distance 16 and weight 1 apart, while the watch's first byte holds
        // their sum, 17; the rest, 1, 1, 0, 1, match bytes 1 to 4.
        int[] set = {16, 1, 1, 1, 0, 1};
        assertArrayEquals(set, units(stored.load(0L)));
        // the watch refuses a change: the stored units stay and come back on the page
        watch.setAnswer(0x79, Watch.ANSWER_QUEUE_FULL);
        // The km change is refused by the watch, which now answers that its queue is full.
        units.findViewById(R.id.rb_km).performClick();
        unitAnswersTaken();
        // Unregistered before the settings sync, so the count stays at the unit commands checked
        // above.
        EventBus.getDefault().unregister(this);
        assertArrayEquals(set, units(stored.load(0L)));
        assertTrue(((RadioButton) units.findViewById(R.id.rb_miles)).isChecked());
        // the page is left, the row is gone (as on a new phone) and the watch reports its units in its settings sync
        mineController.pause().stop().destroy();
        mineController = null;
        stored.deleteAll();
        // The sync is what writes the deleted row again, with the same six values.
        watch.sendSettings(121);
        waitFor(() -> stored.load(0L) != null);
        assertArrayEquals(set, units(stored.load(0L)));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws IOException {
        login();
        bindWatch();
        launch();
        // Both presses happen with no clock advance between them, so they fall within two seconds.
        main.onBackPressed();
        idle();
        assertEquals(app.getString(R.string.toast_app_quit), ShadowToast.getTextOfLatestToast());
        // The first press only shows the quit toast; the watch stays connected.
        assertTrue(watch.isConnected());
        main.onBackPressed();
        idle();
        assertFalse(watch.isConnected());
        assertFalse(main.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    // after the unit page's model, which takes each answer first
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void onAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 0x79) {
            unitAnswers.incrementAndGet();
        }
    }

    // the app has taken the watch's answer to each unit command that it has sent
    private void unitAnswersTaken() {
        // Bytes 4 and 5 of each written frame select unit commands, the same pair given to
        // lastFrame(1, 0x79).
        waitFor(() -> unitAnswers.get() == watch.getWrites().stream().filter(w -> w[4] == 1 && w[5] == 0x79).count());
    }

    private LocationManager sportTabWithNetworkLocation() {
        // Permissions and the network provider are set before launch so the sport tab can request
        // updates from that provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        launch();
        click(R.id.rb_main_sport);
        return locations;
    }

    private void bindWatch() {
        watch = new Watch().start();
        // The watch's address is set before BleManager.init so the manager connects to it; idling
        // lets the connection finish.
        DeviceManager.getInstance().setDeviceMac(Watch.MAC);
        BleManager.getInstance().init(app);
        idle();
        assertTrue(watch.isConnected());
    }

    private void launch() {
        // The is_login extra is set to true on every launch.
        Intent intent = new Intent(app, MainActivity.class).putExtra("is_login", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // the four pages are added 100 ms apart
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        idle();
    }

    /**
     * Order matches the expected arrays: distance, weight, temperature, sugar, uric acid, lipids.
     */
    private static int[] units(UnitSetting unit) {
        return new int[]{unit.getDistanceUnit(), unit.getWeightUnit(), unit.getTempUnit(), unit.getGluUnit(),
                unit.getUaUnit(), unit.getTcUnit()};
    }

    private MineActivity openProfile() {
        click(R.id.ll_mine_person_info);
        mineController = Robolectric.buildActivity(MineActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MineActivity profile = mineController.get();
        // The page is returned only once its save button is enabled.
        waitFor(() -> profile.findViewById(R.id.btn_person_save).isEnabled());
        return profile;
    }

    private File redPicture() throws IOException {
        // The same name in the cache dir each call, so a later call overwrites the earlier
        // picture.
        File picture = new File(app.getCacheDir(), "album.png");
        // An 8x8 all-red PNG, which showsPicture recognises by its top-left pixel.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    private void pickFromAlbum(MineActivity profile, File picture) {
        profile.findViewById(R.id.iv_person_head).performClick();
        // Choosing the album entry in the popup makes the page start a picker activity.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit_user_head_photo_album).performClick();
        // That picker intent is answered with RESULT_OK and the picture's file Uri.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    private static boolean showsPicture(Activity activity, int id) {
        Drawable shown = ((ImageView) activity.findViewById(id)).getDrawable();
        // a file that does not decode is shown as a drawable without a bitmap
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null
                && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == Color.RED;
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        // Searches the dialog's whole view tree for any shown text containing the given string.
        return findText(dialog.getWindow().getDecorView(), shown -> shown.contains(text));
    }

    private String text(int id) {
        // Reads views of the main activity only, never of the MineActivity pages.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idles after each click so the tab switch or started activity is settled before the next
        // check.
        idle();
    }
}
