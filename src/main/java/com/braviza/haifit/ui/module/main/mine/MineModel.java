/*
 * Loads the signed-in user's profile, avatar and app-version info from the server for the "mine"
 * screen and passes results to the presenter. getPersonInfo fetches the profile, tidies the name
 * and height, merges it with the local row when login was skipped, stores it with greenDAO and
 * reports it. The presenter then may call getHeadData, which either decodes a Base64 image or
 * falls back to saveHeadPath, which downloads the avatar URL into User/Avatar/head.png. The flags
 * isOnGetHeadData and isDownload stop a second avatar request or download from starting while one
 * is running.
 */
package com.braviza.haifit.ui.module.main.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.data.greendao.PrivateBloodPressureDao;
import com.braviza.haifit.data.greendao.PrivateBloodSugarDao;
import com.braviza.haifit.data.greendao.TargetInfoDao;
import com.braviza.haifit.data.greendao.UserInfoDao;
import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.FileUtil;
import com.braviza.haifit.utils.ImageUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Database access goes through the daoSession inherited from BluetoothModel, and network calls go
 * through its baseApi.
 */
public class MineModel extends BluetoothModel<MineContract.IMinePresenter> implements MineContract.IMineModel {

    /**
     * The folder and file name must match the ones in MinePresenter, so the presenter finds the
     * avatar this model writes.
     */
    private final String headFolderName = "User/Avatar";
    private final String headFileName = "head.png";
    private UserInfoDao userInfoDao;
    private TargetInfoDao targetInfoDao;
    private PrivateBloodPressureDao  privateBloodPressureDao;
    private PrivateBloodSugarDao privateBloodSugarDao;
    /**
     * Set while an avatar download is in flight; saveHeadPath ignores calls until the download
     * ends.
     */
    private boolean isDownload;
    /**
     * Set while the avatar lookup or its fallback download runs; the download clears it when it
     * ends, not when getHeadData's response arrives.
     */
    private boolean isOnGetHeadData;
    /**
     * Name used when the server returns an empty nickname.
     */
    private String useName;

    MineModel(MineContract.IMinePresenter presenter) {
        super(presenter);
        userInfoDao = daoSession.getUserInfoDao();
        targetInfoDao = daoSession.getTargetInfoDao();
        privateBloodPressureDao = daoSession.getPrivateBloodPressureDao();
        privateBloodSugarDao = daoSession.getPrivateBloodSugarDao();
        useName = HaiFitApplication.getAppInstance().getApplicationContext().getString(R.string.app_name);
    }

    @Override
    public void getPersonInfo() {
        // The request runs on a new thread and its result is observed on the main thread, so
        // saveResult and errorCode may touch the presenter directly.
        baseApi.getUserInfo(UserManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(this) {
                    @Override
                    protected void saveResult(UserInfo data) {
                        if (TextUtils.isEmpty(data.getName())) {
                            data.setName(useName);
                        }
                        // Only the whole part of the height is kept, for example "172.5" becomes
                        // "172".
                        String height = data.getHeight();
                        if (height.contains(".")) {
                            data.setHeight(height.substring(0, height.indexOf(".")));
                        }
                        //如果是跳过登录，查询数据库并更新。否则覆盖
                        if (UserManager.getInstance().getIsSkipLogin()) {
                            // A local row replaces the server data completely; from the server it
                            // takes only the target steps, and only when the local value is empty.
                            UserInfo userInfo = queryUserInfo();
                            if (userInfo != null) {
                                if (TextUtils.isEmpty(userInfo.getTargetSteps())) {
                                    userInfo.setTargetSteps(data.getTargetSteps());
                                }
                                data = userInfo;
                            }
                        }
                        // insertOrReplace overwrites any stored row that has the same key, so a
                        // repeated fetch updates the row instead of adding one.
                        userInfoDao.insertOrReplace(data);
                        // A logged-in user's step goal is copied into TargetInfo; for example the
                        // string "8000" is stored as 8000.
                        if (!UserManager.getInstance().getIsSkipLogin()) {
                            updateTargetStep(Integer.parseInt(data.getTargetSteps()));
                        }
                        getPresenter().onGetPersonInfoResult(data);
                    }

                    @Override
                    protected void errorCode(int errorCode) {
                        super.errorCode(errorCode);
                        // On failure the cached row is reported instead; it can be null, and the
                        // presenter then does nothing.
                        UserInfo userInfo = queryUserInfo();
                        getPresenter().onGetPersonInfoResult(userInfo);
                    }
                });
    }

    @Override
    public void checkAppVersion(String versionType, String versionNum) {

        // The server expects the version with a "V" prefix, for example "1.2.3" becomes "V1.2.3".
        versionNum = "V" + versionNum;
        baseApi.checkAppVersion(UserManager.getInstance().getAccessToken(), versionType, versionNum, 2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AppVersionInfo>(this) {
                    @Override
                    protected void saveResult(AppVersionInfo data) {
                        getPresenter().onAppVersionInfoResult(data);
                    }

                    @Override
                    protected void errorCode(int errorCode) {
                        // The failure goes straight to the presenter, so it can end the loading
                        // state it started.
                        getPresenter().onRequestFail(errorCode, false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
    }

    /**
     * 下载用户头像并保存到本地文件
     *
     * @param name     用户昵称
     * @param headPath 用户头像的下载路径
     */
    @Override
    public void saveHeadPath(final String name, final String headPath, final String folderName, final String fileName) {
        // A second call while a download runs is dropped, not queued.
        if (!isDownload) {
            isDownload = true;
            Call<ResponseBody> responseBodyCall = baseApi.downloadFile(headPath);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    ResponseBody body = response.body();
                    // Retrofit leaves the body null for an unsuccessful response, so nothing is
                    // written and both flags are reset.
                    if (body == null) {
                        Logger.d(headPath + "下载失败");
                        isDownload = false;
                        isOnGetHeadData = false;
                        return;
                    }
                    File file = FileUtil.createExternalFiles(HaiFitApplication.getAppInstance().getApplicationContext(),
                            folderName, fileName);
                    InputStream inputStream = body.byteStream();
                    DataOutputStream output = FileUtil.getDataOutputStream(file);
                    if (output == null) {
                        isDownload = false;
                        isOnGetHeadData = false;
                        body.close();
                        Logger.d(headPath + "未在本地创建文件");
                        return;
                    }
                    try {
                        // The body is copied in 1 KB chunks until read returns -1 at the end of
                        // the stream.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, len);
                        }
                    } catch (IOException e) {
                        // The finally block still runs after this; once the file is deleted,
                        // file.exists is false and the presenter is not called.
                        isDownload = false;
                        isOnGetHeadData = false;
                        // a partial file would be taken for the avatar and never fetched again
                        file.delete();
                        Logger.d(headPath + "保存失败");
                        e.printStackTrace();
                    } finally {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        body.close();
                        isDownload = false;
                        isOnGetHeadData = false;
                        // The presenter hears only about a file that is on disk; a failed or empty
                        // download stays silent.
                        if (file.exists()) {
                            Logger.d(headPath + "下载完成");
                            // this runs on an OkHttp thread; the view is touched on the main thread only
                            String path = file.getPath();
                            AndroidSchedulers.mainThread().scheduleDirect(
                                    () -> getPresenter().getPersonInfoSuccess(name, path));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A network failure only resets the flags and logs; the view keeps whatever
                    // path it already shows.
                    isDownload = false;
                    isOnGetHeadData = false;
                    Logger.d(headPath + "下载失败");
                }
            });
        }
    }

    @Override
    public void getHeadData(UserInfo userInfo) {
        // A repeated call while a lookup or its fallback download is running does nothing.
        if (!isOnGetHeadData) {
            isOnGetHeadData = true;
            baseApi.getHeadData(UserManager.getInstance().getAccessToken())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<String>(this) {
                        @Override
                        protected void saveResult(String data) {
                            // An empty answer means the server has no stored image, so the
                            // profile's headPath URL is downloaded instead; isOnGetHeadData stays
                            // set until that download ends.
                            if (data == null || TextUtils.isEmpty(data)) {
                                saveHeadPath(userInfo.getName(), userInfo.getHeadPath(), headFolderName, headFileName);
                            } else {
                                // The decoded image is written to the same folder and file as a
                                // download, so the presenter finds it locally the next time.
                                Bitmap bitmap = ImageUtil.base64toBitmap(data);
                                File file = ImageUtil.saveImageOnFile(HaiFitApplication.getAppInstance().getApplicationContext(),
                                        headFolderName, headFileName, bitmap);
                                if (file != null && file.exists()) {
                                    getPresenter().getPersonInfoSuccess(userInfo.getName(), file.getPath());
                                }
                                // The flag is cleared whether or not the save worked, so a later
                                // call may try again.
                                isOnGetHeadData = false;
                            }
                        }

                        @Override
                        protected void errorCode(int errorCode) {
                            super.errorCode(errorCode);
                            isOnGetHeadData = false;
                        }
                    });
        }
    }

    /**
     * 更新目标步数到数据库
     *
     * @param stepGoal 新的目标步数
     */
    private void updateTargetStep(int stepGoal) {
        long currentUserId = UserManager.getInstance().getUserId();
        WhereCondition whereCondition = TargetInfoDao.Properties.UserId.eq(currentUserId);
        TargetInfo targetInfo = targetInfoDao.queryBuilder().where(whereCondition).unique();
        if (targetInfo == null) {
            targetInfo = new TargetInfo();
            targetInfo.setUserId(currentUserId);
        }
        targetInfo.setStepNumber(stepGoal);
        targetInfoDao.insertOrReplace(targetInfo);
    }

    /**
     * Package-private because MinePresenter reads the cache through it directly.
     */
    UserInfo queryUserInfo() {
        // Clearing the session's entity cache makes the query read the row from the database
        // instead of returning an object already held in memory.
        daoSession.clear();
        long currentUserId = UserManager.getInstance().getUserId();
        WhereCondition whereCondition = UserInfoDao.Properties.UserId.eq(currentUserId);
        return userInfoDao.queryBuilder().where(whereCondition).unique();
    }

}
