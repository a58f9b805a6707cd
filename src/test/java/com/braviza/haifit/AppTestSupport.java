/*
 * Static helpers the Robolectric tests share. waitFor polls a condition while draining the main
 * looper, since work from background threads only lands when posted tasks run. login creates a
 * fresh backend account and fills UserManager the way a real login would, using post for the HTTP
 * call. closeApp is the teardown that ends screens, the watch link and the application's EventBus
 * registration so the next test starts clean.
 */
package com.braviza.haifit;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.manager.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the Robolectric tests: main looper, waiting, views, backend login, cleanup. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Runs every task queued on the main looper that is due now; tasks scheduled for later stay
     * queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        // Default budget of 8 seconds.
        waitFor(8000, condition);
    }

    // the app's requests and the watch's frames arrive through background threads and the main looper
    public static void waitFor(long millis, BooleanSupplier condition) {
        // The condition is checked right after an idle on every pass, so the final check before
        // the AssertionError still sees freshly delivered work; polling is every 10 ms.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the view or one of its descendants is a TextView whose text matches. */
    public static boolean findText(View view, Predicate<String> match) {
        // Unlike StartApp's printTexts this ignores visibility, so hidden views also match; the
        // search stops at the first match.
        if (view instanceof TextView && match.test(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), match)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A new account logged in at the backend stand-in, as LoginFragment leaves it; returns the token. */
    public static String login() throws IOException {
        // Eight characters of a random UUID keep each call's account distinct, so repeated logins
        // never collide at the backend.
        String account = "user_" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        BackendServer.start().addAccount(account, "secret123");
        // The account is stored with the plain password but the login sends its MD5, so the
        // backend must hash or compare accordingly; the token and userId are read from the "data"
        // object.
        JsonObject data = post("app/app-user/login", null, "{\"account\":\"" + account + "\",\"appId\":2,\"password\":\""
                + BackendServer.md5("secret123") + "\",\"clientType\":\"2\"}").getAsJsonObject("data");
        String token = data.get("token").getAsString();
        UserManager.getInstance().setAccount(account);
        UserManager.getInstance().setAccessToken(token);
        UserManager.getInstance().setUserId(data.get("userId").getAsLong());
        UserManager.getInstance().setIsFirst(false);
        return token;
    }

    public static JsonObject post(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(BackendServer.start().getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // A null token sends the request without the access-token header, as for login itself.
        if (token != null) {
            request.header("access-token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Assumes a non-null body holding a JSON object; anything else throws.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** @After: closes the screens and drops the watch link; the next test's App takes the watch's frames. */
    public static void closeApp(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            if (screen != null) {
                // Null entries are skipped; each screen goes pause, stop, destroy, the lifecycle's
                // own order.
                screen.pause().stop().destroy();
            }
        }
        BleManager.getInstance().disconnect(null);
        // Without this the application stays registered and would also receive the next test's
        // events.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
    }
}
