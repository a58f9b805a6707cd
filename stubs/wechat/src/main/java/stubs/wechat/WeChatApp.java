package stubs.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the WeChat app and WeChat's OAuth API (neither exists here): a sign-in service.
 * install() puts a "com.tencent.mm" package with WeChat's certificate into Robolectric's package
 * manager (so the real WeChat SDK finds it installed) and points the app's setting
 * "haifit.wechat_api_url" at this OAuth server on loopback. answerAuthRequests() takes the SendAuth
 * requests the SDK sent to WeChat, lets the signed-in WeChat user approve them and answers through
 * the requesting app's own callback activity (<package>.wxapi.WXEntryActivity), the way WeChat
 * does; the app then exchanges the auth code at sns/oauth2/access_token for the user's openid.
 */
public class WeChatApp {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static WeChatApp instance;

    private final HttpServer server;
    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    // auth code -> appid + openid; a code is good for one exchange
    private final Map<String, String[]> authCodes = new ConcurrentHashMap<>();
    private volatile String userOpenId = "wx_openid_" + UUID.randomUUID().toString().substring(0, 8);

    public static synchronized WeChatApp start() {
        if (instance == null) {
            try {
                instance = new WeChatApp();
            } catch (IOException e) {
                throw new IllegalStateException("WeChat stand-in did not start", e);
            }
        }
        System.setProperty("haifit.wechat_api_url", "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/");
        return instance;
    }

    private WeChatApp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sns/oauth2/access_token", this::accessToken);
        server.start();
    }

    /** The app as registered on WeChat's open platform. */
    public void registerApp(String appId, String appSecret) {
        appSecrets.put(appId, appSecret);
    }

    /** The WeChat user signed in on this phone. */
    public String getUserOpenId() {
        return userOpenId;
    }

    /** Makes WeChat "installed" on the Robolectric device, signed with WeChat's certificate. */
    public void install(Application application) {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT_PACKAGE;
        info.signatures = new Signature[]{new Signature(wechatCertificate())};
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    /**
     * Answers the auth requests sent to WeChat since the last call; returns the other started
     * activities' intents (taken from the same queue) for the caller.
     */
    public List<Intent> answerAuthRequests(Application application) throws Exception {
        List<Intent> others = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && WECHAT_PACKAGE.equals(intent.getComponent().getPackageName())) {
                answer(intent);
            } else {
                others.add(intent);
            }
        }
        return others;
    }

    private void answer(Intent request) throws Exception {
        String content = request.getStringExtra("_mmessage_content");
        int sdkVersion = request.getIntExtra("_mmessage_sdkVersion", 0);
        String appPackage = request.getStringExtra("_mmessage_appPackage");
        byte[] checksum = com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage);
        if (content == null || !java.util.Arrays.equals(checksum, request.getByteArrayExtra("_mmessage_checksum"))) {
            return; // not a message of the SDK
        }
        String appId = content.substring(content.indexOf("appid=") + "appid=".length());
        if (request.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.state;
        if (appSecrets.containsKey(appId)) {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            authCodes.put(resp.code, new String[]{appId, userOpenId});
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String replyContent = "weixin://sendresp?appid=" + appId;
        Intent reply = new Intent();
        reply.setClassName(appPackage, appPackage + ".wxapi.WXEntryActivity");
        reply.putExtras(extras);
        reply.putExtra("_mmessage_sdkVersion", sdkVersion);
        reply.putExtra("_mmessage_appPackage", WECHAT_PACKAGE);
        reply.putExtra("_mmessage_content", replyContent);
        reply.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(replyContent, sdkVersion, WECHAT_PACKAGE));
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        reply.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(appPackage + ".wxapi.WXEntryActivity");
        Robolectric.buildActivity(entry, reply).setup();
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        String[] grant = authCodes.remove(String.valueOf(query.get("code")));
        String appId = query.get("appid");
        if (grant == null || !grant[0].equals(appId)) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        } else if (!String.valueOf(appSecrets.get(appId)).equals(query.get("secret"))) {
            answer.addProperty("errcode", 40125);
            answer.addProperty("errmsg", "invalid appsecret");
        } else {
            answer.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            answer.addProperty("openid", grant[1]);
            answer.addProperty("scope", "snsapi_userinfo");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    // the certificate the SDK checks WeChat's package against (published inside the SDK)
    private static String wechatCertificate() {
        try {
            Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
