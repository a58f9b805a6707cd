/*
 * Drives the account screens under Robolectric, starting from SplashActivity. It covers the
 * first-start agreement dialog, email login, tourist login with profile filling, registration with
 * an issued code, WeChat login, and the forced return to the splash screen when the access token
 * is replaced. A BackendServer and a WeChatApp are started once for the class and shared by all
 * tests, so accounts get random names to keep tests apart. Each test calls launch, which sets the
 * first-start flag and builds the activity. The type and click helpers run pending main-looper
 * work after each action, and tearDown destroys the activity and resets the RxJava hooks.
 */
package com.braviza.haifit.ui.module.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.utils.Utils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.wechat.WeChatApp;

import static com.braviza.haifit.AppTestSupport.idle;
import static com.braviza.haifit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the launcher, through the real screens, against the backend and WeChat
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static BackendServer server;
    private static WeChatApp weChat;
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private ActivityController<SplashActivity> controller;

    @BeforeClass
    public static void startStandIns() {
        server = BackendServer.start();
        weChat = WeChatApp.start();
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler hook that the agreement test installs, so later tests
        // run on real schedulers.
        RxJavaPlugins.reset();
        // detaches the fragments, so they leave EventBus before the next test
        controller.pause().stop().destroy();
    }

    @Test
    public void firstStartShowsAgreementAndAgreeLeavesLoginForm() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request now returns this TestScheduler, so the agreement
        // countdown moves only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        launch(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.tv_dialog_agreement_right);
        assertFalse(agree.isEnabled());
        // Advancing 11 seconds releases the countdown, and idle() lets the main looper apply the
        // resulting UI update before the check.
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        idle();
        assertTrue(agree.isEnabled());
        agree.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(UserManager.getInstance().getIsFirst());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mbtn_login).getVisibility());
    }

    @Test
    public void loginWithRegisteredAccount() {
        // A random local part keeps each run's account new on the shared server.
        String account = "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        server.addAccount(account, "secret123");
        launch(false);
        type(R.id.et_account_email, account);
        assertFalse("empty password keeps the button disabled", view(R.id.mbtn_login).isEnabled());
        type(R.id.medt_input_psw, "wrongpass1");
        click(R.id.mbtn_login);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A wrong password must surface as the error-code-1001 message, and the activity stays
        // open for another try.
        assertEquals(app.getString(R.string.error_code_1001), ShadowToast.getTextOfLatestToast());
        type(R.id.medt_input_psw, "secret123");
        click(R.id.mbtn_login);
        waitFor(() -> splash.isFinishing());
        assertStarted(MainActivity.class);
        // The logged-in user id must be the one the server assigned to this account.
        assertEquals(server.getAccount(account).userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void touristWithoutProfileFillsProfile() {
        // Granted before the tourist login; the server's tourist record is later looked up by
        // Utils.getDeviceId.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch(false);
        click(R.id.tv_login_skip);
        // Waits for both the fragment and a non-empty name field, which shows the tourist's
        // profile has been loaded into the form.
        waitFor(() -> personInfo() != null && ((EditText) view(R.id.et_person_name)).length() > 0);
        long userId = server.getTourist(Utils.getDeviceId(app)).userId;
        type(R.id.et_person_name, "Tess");
        type(R.id.et_person_birth_year, "1995");
        type(R.id.et_person_height, "172");
        type(R.id.et_person_weight, "58");
        type(R.id.et_person_target_steps, "9000");
        click(R.id.btn_person_save);
        waitFor(() -> splash.isFinishing());
        assertStarted(MainActivity.class);
        assertEquals("Tess", server.getProfile(userId).get("name").getAsString());
        UserInfo stored = GreenDaoManager.getInstance().getDaoSession().getUserInfoDao().load(userId);
        // Target steps are stored as a string in the local UserInfo row.
        assertEquals("9000", stored.getTargetSteps());
    }

    @Test
    public void touristSavingANewStepTargetWithANewAvatarKeepsTheTarget() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch(false);
        click(R.id.tv_login_skip);
        waitFor(() -> personInfo() != null && ((EditText) view(R.id.et_person_name)).length() > 0);
        long userId = server.getTourist(Utils.getDeviceId(app)).userId;
        File picture = new File(app.getCacheDir(), "album.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        click(R.id.iv_person_head);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit_user_head_photo_album).performClick();
        // Answers the album picker the app just started with RESULT_OK and the file's URI, as the
        // chosen picture.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // saved before the upload has answered: the profile still holds the picture's local path
        ((EditText) view(R.id.et_person_target_steps)).setText("9000");
        // Uses setText and performClick without the idle() that type and click add, so the save
        // goes out before queued upload work can run.
        view(R.id.btn_person_save).performClick();
        // Waits until the server's headPath is a URL under files/portrait/, meaning the picture
        // was uploaded, then checks that the target steps set before it were not lost.
        waitFor(() -> server.getProfile(userId) != null && server.getProfile(userId).get("headPath").getAsString()
                .startsWith(server.getBaseUrl() + "files/portrait/"));
        assertEquals("9000", server.getProfile(userId).get("targetSteps").getAsString());
        UserInfo stored = GreenDaoManager.getInstance().getDaoSession().getUserInfoDao().load(userId);
        assertEquals("9000", stored.getTargetSteps());
    }

    @Test
    public void registerWithIssuedCode() {
        String account = "new" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        launch(false);
        click(R.id.tv_login_register);
        waitFor(() -> splash.findViewById(R.id.tv_verify_get_code) != null);
        type(R.id.et_verify_account, account);
        click(R.id.tv_verify_get_code);
        // Waits until the server has recorded a code for the account and the loading state has
        // ended.
        waitFor(() -> server.getSentCode(account) != null && !splash.isLoading());
        String code = server.getSentCode(account);
        // Picks whichever of two fixed codes differs from the issued one, so this attempt is
        // always wrong.
        type(R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(R.id.et_verify_password, "secret123");
        click(R.id.mbtn_verify_register);
        waitFor(() -> app.getString(R.string.error_code_1003).equals(ShadowToast.getTextOfLatestToast()));
        // The rejected code must not create the account.
        assertEquals(null, server.getAccount(account));
        type(R.id.et_verify_code, code);
        click(R.id.mbtn_verify_register);
        waitFor(() -> splash.isFinishing());
        assertStarted(MainActivity.class);
        assertEquals(server.getAccount(account).userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void weChatLogin() throws Exception {
        weChat.registerApp("WECHAT_APP_ID", "WECHAT_APP_SECRET");
        weChat.install(app);
        launch(false);
        click(R.id.iv_wechat_login);
        weChat.answerAuthRequests(app);
        waitFor(() -> splash.isFinishing());
        // logged in as the WeChat user (openid as the account's device id)
        assertEquals(server.getTourist(weChat.getUserOpenId()).userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void tokenReplacedElsewhereReturnsToSplash() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch(false);
        click(R.id.tv_login_skip);
        waitFor(() -> personInfo() != null && ((EditText) view(R.id.et_person_name)).length() > 0);
        // the same user logs in on another phone: this phone's token is no longer valid (502)
        String body = "{\"appDeviceId\":\"" + Utils.getDeviceId(app) + "\",\"appId\":2}";
        // Sent directly with OkHttp and closed at once, since only the server-side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "app/app-user/touristLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
        click(R.id.btn_person_save);
        Intent login = null;
        // Polls for up to 5 seconds, draining started intents and skipping any that are not for
        // SplashActivity.
        for (long end = System.currentTimeMillis() + 5000; login == null && System.currentTimeMillis() < end; ) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && SplashActivity.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        assertNotNull(login);
        assertTrue(login.getBooleanExtra("force_quit", false));
        // The forced quit clears the stored access token to the empty string.
        assertEquals("", UserManager.getInstance().getAccessToken());
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, login).setup().get();
        idle();
        // Started with the force_quit intent, the splash stays open on the login form instead of
        // moving on.
        assertFalse(again.isFinishing());
        assertNotNull(again.findViewById(R.id.mbtn_login));
    }

    // ---------------------------------------------------------------- helpers

    private void launch(boolean firstStart) {
        // Set before the activity is built, so setup already sees whether this is a first start.
        UserManager.getInstance().setIsFirst(firstStart);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tearDown can destroy it.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        idle();
    }

    private Fragment personInfo() {
        return splash.getSupportFragmentManager().findFragmentByTag(PersonInfoFragment.class.getSimpleName());
    }

    private View view(int id) {
        return splash.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        // Lets the main looper run what the text change triggered, such as enabling the login
        // button.
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void assertStarted(Class<?> activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity start in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }
}
