/*
 * Runs the login network calls and stores their results in UserManager, then reports to the
 * presenter. Each request builds a parameter map and converts it to JSON. It posts the JSON on a
 * new thread and handles the reply on the main thread through an ApiObserver, whose saveResult or
 * errorCode calls back into LoginPresenter. A guest (skip) login may also move locally stored
 * target and user rows onto the returned id through greenDAO. The presenter reads those rows back
 * with getUserInfo.
 */
package com.braviza.haifit.ui.module.account.login;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.data.greendao.TargetInfoDao;
import com.braviza.haifit.data.greendao.UserInfoDao;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.user.AccessInfo;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BaseModel;
import com.braviza.haifit.utils.JsonUtils;
import com.braviza.haifit.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class LoginModel extends BaseModel<LoginContract.ILoginPresenter> implements LoginContract.ILoginModel {

    LoginModel(LoginContract.ILoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public void login(String account, String password) {
        // The password is hashed once and the same hash is both sent to the server and saved in
        // UserManager, so the plain password is never stored.
        final String psw = MD5Utils.stringToMD5(password);
        Map<String, Object> params = new HashMap<>();//填入接口中所需参数
        params.put("account", account);
        params.put("appId", 2L);
        params.put("password", psw);
        params.put("clientType", "2");

        String jsonStr = JsonUtils.mapToJson(params);
        // Subscribing on a new thread keeps the request off the UI thread; observing on the main
        // thread lets the callbacks below call the presenter and view directly.
        baseApi.login(getBody(jsonStr))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo accessInfo) {
                        // The session values are saved before loginSuccessResult so the
                        // presenter's navigation runs with them already set.
                        UserManager.getInstance().setAccessToken(accessInfo.getToken());
                        UserManager.getInstance().setUserId(accessInfo.getUserId());
                        UserManager.getInstance().setAccount(account);
                        UserManager.getInstance().setPassword(psw);
                        getPresenter().loginSuccessResult();
                    }

                    @Override
                    protected void errorCode(int code) {
                        getPresenter().onRequestFail(code, true);
                    }
                });
    }

    @Override
    public void skipLogin(String deviceId) {
        Map<String, Object> params = new HashMap<>();//填入接口中所需参数
        params.put("appDeviceId", deviceId);
        params.put("appId", 2L);

        String jsonStr = JsonUtils.mapToJson(params);
        baseApi.skipLogin(getBody(jsonStr))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo accessInfo) {
                        // This must run before setTouristId below, because updateUserAllData reads
                        // the tourist id stored before this login.
                        updateUserAllData(accessInfo.getUserId());
                        UserManager.getInstance().setIsSkipLogin(true);
                        UserManager.getInstance().setAccessToken(accessInfo.getToken());
                        UserManager.getInstance().setTouristId(accessInfo.getUserId());
                        getPresenter().skipLoginSuccessResult();
                    }

                    @Override
                    protected void errorCode(int code) {
                        // A failed skip login still marks the session as skipped, and the
                        // presenter then continues in offline guest mode.
                        UserManager.getInstance().setIsSkipLogin(true);
                        getPresenter().skipLoginFailedResult();
                    }
                });
    }

    @Override
    public void otherLogin(String deviceId) {
        Map<String, Object> params = new HashMap<>();//填入接口中所需参数
        params.put("appDeviceId", deviceId);
        params.put("appId", 2L);

        String jsonStr = JsonUtils.mapToJson(params);
        // Uses the same endpoint and parameters as skipLogin, but stores the returned id as the
        // user id, not the tourist id, and leaves the skip flag unchanged.
        baseApi.skipLogin(getBody(jsonStr))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    protected void saveResult(AccessInfo accessInfo) {
                        UserManager.getInstance().setUserId(accessInfo.getUserId());
                        UserManager.getInstance().setAccessToken(accessInfo.getToken());
                        getPresenter().otherLoginSuccessResult();
                    }

                    @Override
                    protected void errorCode(int code) {
                        // Failure reports the error code and then the failure result, in that
                        // order.
                        getPresenter().onRequestFail(code, true);
                        getPresenter().otherLoginFailedResult();
                    }
                });
    }

    /**
     * Moves the target and user rows from the stored tourist id to userId. It proceeds only when
     * the stored tourist id is 0, so the queries match rows whose userId is 0; for example, with
     * new id 57 a target row with userId 0 is saved with userId 57.
     */
    private void updateUserAllData(long userId){
        long touristId = UserManager.getInstance().getTouristId();
        if(touristId != 0){
            return;
        }
        //目标数据
        TargetInfoDao targetInfoDao = daoSession.getTargetInfoDao();
        WhereCondition targetCondition = TargetInfoDao.Properties.UserId.eq(touristId);
        TargetInfo targetInfo = targetInfoDao.queryBuilder().where(targetCondition).unique();
        if(targetInfo != null){
            targetInfo.setUserId(userId);
            targetInfoDao.insertOrReplace(targetInfo);
            // Clearing the session's entity cache makes the next query read the database rather
            // than return the cached entity whose id was just changed, so the delete removes what
            // is still stored under the old id.
            daoSession.clear(); //清除实体类的缓存
            targetInfoDao.delete(targetInfoDao.queryBuilder().where(targetCondition).unique());
        }

        //用户数据
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        WhereCondition userCondition = UserInfoDao.Properties.UserId.eq(touristId);
        UserInfo userInfo = userInfoDao.queryBuilder().where(userCondition).unique();
        if(userInfo != null){
            userInfo.setUserId(userId);
            userInfoDao.insertOrReplace(userInfo);
            daoSession.clear(); //清除实体类的缓存
            userInfoDao.delete(userInfoDao.queryBuilder().where(userCondition).unique());
        }
    }

    /**
     * Returns null when no row has this userId; greenDAO's unique() throws if more than one row
     * matches.
     */
    public UserInfo getUserInfo(long userId){

        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        WhereCondition where = UserInfoDao.Properties.UserId.eq(userId);
        return userInfoDao.queryBuilder().where(where).unique();

    }
}
