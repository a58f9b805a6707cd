/*
 * Sends the password-reset request and stores the session it returns; code requests come from the
 * inherited VerifyCodeModel. resetPassword hashes the password with MD5 and posts account, code,
 * hash and auth type as JSON. On a response it saves account, token, user id and the hash to
 * UserManager, then tells the presenter.
 */
package com.braviza.haifit.ui.module.account.password;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.user.AccessInfo;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.module.account.verify.VerifyCodeModel;
import com.braviza.haifit.utils.JsonUtils;
import com.braviza.haifit.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The code request comes from VerifyCodeModel; forgetPassword sets the new password and answers
 * with a session.
 */
public class FindPasswordModel extends VerifyCodeModel implements FindPasswordContract.IFindPasswordModel {

    FindPasswordModel(FindPasswordContract.IFindPasswordPresenter presenter) {
        super(presenter);
    }

    @Override
    public void resetPassword(String account, String code, String password, int authType) {
        // Only the MD5 hash is sent and stored; the plain password is never put in the request or
        // in UserManager.
        String psw = MD5Utils.stringToMD5(password);
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("appId", 2L);
        map.put("code", code);
        map.put("password", psw);
        map.put("authType", authType);
        // The request runs on a new thread and the response is observed on the main thread, where
        // the UserManager writes and the presenter callback then happen.
        baseApi.forgetPassword(getBody(JsonUtils.mapToJson(map)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo result) {
                        // The session is saved before onResetPasswordResult, so it is already in
                        // place when the view moves on after the reset.
                        UserManager.getInstance().setAccount(account);
                        UserManager.getInstance().setAccessToken(result.getToken());
                        UserManager.getInstance().setUserId(result.getUserId());
                        UserManager.getInstance().setPassword(psw);
                        ((FindPasswordContract.IFindPasswordPresenter) getPresenter()).onResetPasswordResult();
                    }
                });
    }
}
