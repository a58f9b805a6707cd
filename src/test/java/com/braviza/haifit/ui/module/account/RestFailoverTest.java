/*
 * Checks that the app's REST client moves on to the next base URL when a host resets connections.
 * Before the application exists, a local socket server that resets every connection is started.
 * The haifit.base_url system property is set to that host followed by the BackendServer's URL. The
 * test then logs in twice through SplashActivity and expects both the rejected and the accepted
 * login to be answered by the second host.
 */
package com.braviza.haifit.ui.module.account;

import android.widget.EditText;

import com.braviza.haifit.R;
import com.braviza.haifit.manager.UserManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static com.braviza.haifit.AppTestSupport.idle;
import static com.braviza.haifit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * REST host failover: the first host of the setting's list resets every connection; the app is
 * created with that list, so this job has a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class RestFailoverTest {
    private static BackendServer server;
    private static ServerSocket resettingHost;

    @BeforeClass
    public static void firstHostResets() throws IOException {
        server = BackendServer.start();
        // Port 0 lets the system pick a free port; the backlog is 50 and the socket is bound to
        // loopback only.
        resettingHost = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread host = new Thread(() -> {
            while (!resettingHost.isClosed()) {
                try (Socket connection = resettingHost.accept()) {
                    // Reads the request once. SO_LINGER with a zero timeout then makes the close
                    // at the end of the try send a TCP reset instead of a normal close.
                    connection.getInputStream().read(new byte[8192]);
                    connection.setSoLinger(true, 0);
                } catch (IOException e) {
                    // the host goes on resetting the next connection
                }
            }
        });
        // Daemon, so the endless accept loop does not keep the JVM alive after the tests.
        host.setDaemon(true);
        host.start();
        System.setProperty("haifit.base_url",
                "http://127.0.0.1:" + resettingHost.getLocalPort() + "/," + server.getBaseUrl());
    }

    @Test
    public void twoLoginsInARowReachTheNextHost() {
        String account = "failover@example.com";
        server.addAccount(account, "secret123");
        UserManager.getInstance().setIsFirst(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        ((EditText) splash.findViewById(R.id.et_account_email)).setText(account);
        ((EditText) splash.findViewById(R.id.medt_input_psw)).setText("wrongpass1");
        splash.findViewById(R.id.mbtn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_code_1001),
                ShadowToast.getTextOfLatestToast());
        ((EditText) splash.findViewById(R.id.medt_input_psw)).setText("secret123");
        splash.findViewById(R.id.mbtn_login).performClick();
        waitFor(splash::isFinishing);
        assertEquals(server.getAccount(account).userId, UserManager.getInstance().getUserId());
    }
}
