/*
 * Sends the account requests of the verification screen: password login, phone or email
 * registration followed by an automatic login, and a two-step verification-code request. Each
 * method builds a JSON body from a map, calls baseApi on a new thread and observes on the Android
 * main thread, so the ApiObserver callbacks can reach the presenter and UserManager. Passwords are
 * MD5-hashed first, and that same hash is what the register and login requests send and what gets
 * stored. Codes passed to errorCode are forwarded to the presenter's onRequestFail.
 */
package com.braviza.haifit.ui.module.account.verify;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.user.AccessInfo;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BaseModel;
import com.braviza.haifit.utils.JsonUtils;
import com.braviza.haifit.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeModel extends BaseModel<VerifyCodeContract.IVerifyCodePresenter> implements VerifyCodeContract.IVerifyCodeModel {

    public VerifyCodeModel(VerifyCodeContract.IVerifyCodePresenter presenter) {
        super(presenter);
    }

    @Override
    public void login(String account, String password) {
        // Only the MD5 hash goes into the body; the plain password is never put in the map.
        String psw = MD5Utils.stringToMD5(password);
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        // appId and clientType carry the same fixed values in every login payload of this class,
        // including the ones built after registration.
        map.put("appId", 2L);
        map.put("password", psw);
        map.put("clientType", "2");
        String json = JsonUtils.mapToJson(map);
        // On success only the access token is written to UserManager; account, user id and
        // password are not touched by this call.
        baseApi.login(getBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo result) {
                        UserManager.getInstance().setAccessToken(result.getToken());
                    }

                    @Override
                    protected void errorCode(int code) {
                        getPresenter().onRequestFail(code, true);
                    }
                });

    }

    @Override
    public void bindOrRegisterPhone(String appDeviceId, String area, String areaCode, String code, String password, String phone) {
        String psw = MD5Utils.stringToMD5(password);
        Map<String, Object> map = new HashMap<>();
        map.put("appDeviceId", appDeviceId);
        map.put("appId", 2L);
        map.put("area", area);
        map.put("areaCode", areaCode);
        map.put("code", code);
        map.put("password", psw);
        map.put("phone", phone);
        String json = JsonUtils.mapToJson(map);
        // Registration and login are chained: concatMap waits for the register response and, for
        // code 0, sends a login with the phone as account and the same hashed password, so the
        // user ends up signed in after one action.
        baseApi.registerByPhone(getBody(json))
                .concatMap(content -> {
                    if (content.getCode() == 0) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("account", phone);
                        map1.put("appId", 2L);
                        map1.put("password", psw);
                        map1.put("clientType", "2");
                        String json1 = JsonUtils.mapToJson(map1);
                        return baseApi.login(getBody(json1));
                    }
                    // A non-zero register code is rewrapped as ResponseContent<AccessInfo> with
                    // its code and message, because concatMap must emit the login's type; no login
                    // is sent and the observer receives the original code and message.
                    return Observable.just(new ResponseContent<AccessInfo>(content.getCode(), content.getMsg()));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo result) {
                        //封装AccessToken和UserID
                        UserManager.getInstance().setAccount(phone);
                        // Account, token, user id and hashed password are stored before the
                        // presenter is told, so bindSuccess on the view already finds them in
                        // UserManager.
                        UserManager.getInstance().setAccessToken(result.getToken());
                        UserManager.getInstance().setUserId(result.getUserId());
                        UserManager.getInstance().setPassword(psw);
                        getPresenter().onBindSuccessResult();
                    }

                    @Override
                    protected void errorCode(int code) {
                        getPresenter().onRequestFail(code, true);
                    }
                });
    }

    @Override
    public void bindOrRegisterEmail(String appDeviceId, String code, String email, String password) {
        String psw = MD5Utils.stringToMD5(password);
        Map<String, Object> map = new HashMap<>();
        map.put("appDeviceId", appDeviceId);
        map.put("appId", 2L);
        map.put("email", email);
        map.put("password", psw);
        map.put("code", code);
        String json = JsonUtils.mapToJson(map);
        baseApi.registerByEmail(getBody(json))
                .concatMap(content -> {
                    if (content.getCode() == 0) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("account", email);
                        map1.put("appId", 2L);
                        map1.put("password", psw);
                        map1.put("clientType", "2");
                        String json1 = JsonUtils.mapToJson(map1);
                        return baseApi.login(getBody(json1));
                    }
                    return Observable.just(new ResponseContent<AccessInfo>(content.getCode(), content.getMsg()));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo result) {
                        //封装AccessToken和UserID
                        UserManager.getInstance().setAccount(email);
                        // Here the email, not a phone number, is saved as the account.
                        UserManager.getInstance().setAccessToken(result.getToken());
                        UserManager.getInstance().setUserId(result.getUserId());
                        UserManager.getInstance().setPassword(psw);
                        getPresenter().onBindSuccessResult();
                    }

                    @Override
                    protected void errorCode(int code) {
                        getPresenter().onRequestFail(code, true);
                    }
                });
    }


    @Override
    public void getValidateCode(String account, int accountType, String areaCode, int type) {
        // The plus sign is stripped before sending, so "+86" goes out as "86".
        areaCode = areaCode.replace("+", "");
        // Only a public key is loaded (the private key is null), read from the
        // haifit.captcha_public_key system property or the built-in default; it is used only to
        // decrypt the first response.
        RSA rsa = new RSA(null, System.getProperty("haifit.captcha_public_key", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVSEbFe3KT+VTgCWUGD5I9iSa7rYVqU8tTKFYDPpW4v/n1gjZJeivvSN8W2azvc7yu+sUgKhByE7xCVpHT2rM9x+HIlURdaRk47L4ETTFqS+RRqlppm09UwlUuAhmSH9GnUwR58yVw2kMuA/o4k4HPG09gzf5UgiPYbgHVmf1kNwIDAQAB"));
        // areaCode is reassigned above, so this effectively final copy is what the lambda
        // captures.
        String finalAreaCode = areaCode;
        baseApi.getVerify(account, accountType, "2", finalAreaCode, type)
                .flatMap(content -> {
                    if (content.getCode() == 0) {
                        // The first response's data is decrypted with the public key and its MD5
                        // becomes the sign for the second request, which asks for the code itself;
                        // a non-zero first code skips that request.
                        String captcha = rsa.decryptStr(content.getData(), KeyType.PublicKey);
                        String sign = MD5Utils.stringToMD5(captcha);
                        return baseApi.getVerifyCode(account, accountType, "2", finalAreaCode, type, sign);
                    }
                    return Observable.just(new ResponseContent<Object>(content.getCode(), content.getMsg()));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    protected void saveResult(Object result) {
                        getPresenter().getValidateCodeSuccess(accountType);
                    }

                    @Override
                    protected void errorCode(int code) {
                        // A failure both reports the code and stops the countdown, which switches
                        // the view back to its verify state.
                        getPresenter().onRequestFail(code, true);
                        getPresenter().getValidateCodeFailed();
                    }
                });
    }
}
