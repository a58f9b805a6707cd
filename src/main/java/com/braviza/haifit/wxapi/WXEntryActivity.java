/*
 * Hands each incoming intent to the WeChat API object, which calls back onReq or onResp. onResp
 * turns a successful sign-in response into an openid through an HTTP exchange on an io thread. The
 * activity finishes right away, so the WXLoginEvent carrying success with the openid, or failure,
 * is posted after the screen is gone. Listeners learn the outcome only through that event. The
 * only state is the API object created in onCreate and reused by onNewIntent.
 */
package com.braviza.haifit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braviza.haifit.eventbus.WXLoginEvent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback after the SendAuth request of the login page: the auth code is exchanged for
 * the user's openid at WeChat's OAuth API, and the result is posted as WXLoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Used twice: to create the API object in onCreate and as the appid query parameter of the
     * code exchange.
     */
    private static final String APP_ID = "WECHAT_APP_ID";
    private static final String APP_SECRET = "WECHAT_APP_SECRET";
    /**
     * Default base URL for the code exchange; it ends in a slash so the relative path in getOpenId
     * resolves beneath it.
     */
    private static final String WECHAT_API_URL = "https://api.weixin.qq.com/";

    /**
     * Set in onCreate; onNewIntent relies on that having run first.
     */
    private IWXAPI mWeixinAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeixinAPI = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // handleIntent returns false when the intent is not one the SDK can dispatch; with nothing
        // to wait for, the activity closes at once.
        if (!mWeixinAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the activity.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests from WeChat are not acted on; the window just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK carries a usable code; any other error code or
        // response type goes to the failure branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // The exchange does blocking network I/O, so it runs on the io scheduler; with no
            // observeOn, both callbacks and the EventBus posts also run on that io thread.
            Observable.fromCallable(() -> getOpenId(code))
                    .subscribeOn(Schedulers.io())
                    .subscribe(openId -> EventBus.getDefault().post(new WXLoginEvent(true, openId)),
                            throwable -> {
                                Logger.w("WeChat login failed:" + throwable.getMessage());
                                // Any exception from getOpenId, including a missing openid, ends
                                // here as a failed login.
                                EventBus.getDefault().post(new WXLoginEvent(false, null));
                            });
        } else {
            Logger.w("WeChat auth refused:" + resp.errCode);
            EventBus.getDefault().post(new WXLoginEvent(false, null));
        }
        // Runs before the exchange completes; the subscription keeps running after the activity is
        // gone.
        finish();
    }

    // 用授权码换取 openid
    private static String getOpenId(String code) throws Exception {
        // the setting "haifit.wechat_api_url" points a run at another host
        String apiUrl = System.getProperty("haifit.wechat_api_url", WECHAT_API_URL);
        HttpUrl url = HttpUrl.get(apiUrl).newBuilder("sns/oauth2/access_token")
                .addQueryParameter("appid", APP_ID)
                .addQueryParameter("secret", APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        // Only the connect timeout is set to 5 seconds; read and write timeouts keep OkHttp's
        // defaults.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
        // try-with-resources closes the response and its body on every path, including the throw
        // below.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A null body parses as an empty object, which then fails with "no openid"; a body
            // that is not a JSON object throws from getAsJsonObject.
            JsonObject json = new JsonParser().parse(body == null ? "{}" : body.string()).getAsJsonObject();
            if (!json.has("openid")) {
                // WeChat's errmsg, when present, becomes the exception message that onResp logs.
                throw new IllegalStateException(json.has("errmsg") ? json.get("errmsg").getAsString() : "no openid");
            }
            return json.get("openid").getAsString();
        }
    }
}
