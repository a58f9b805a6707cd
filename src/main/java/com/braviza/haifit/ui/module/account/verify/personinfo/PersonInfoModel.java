/*
 * Backs the personal profile screen: it loads the user record from the server and the local
 * greenDAO tables, gets or downloads the avatar into a fixed external file, uploads a new avatar,
 * saves the profile and pushes it to a connected device. Results go back through presenter
 * callbacks such as onGetPersonInfoResult, onKeepPersonInfoResult, uploadImageResult and
 * onRequestSuccess. The flags isOnGetHeadData and isDownload stop avatar fetches and downloads
 * from overlapping, and downloadHead clears both when it ends. When login was skipped, locally
 * stored records win over server data and a failed save is still kept locally. The user and
 * step-target rows are looked up by the userId read at construction, and queryUserInfo copies the
 * stored step target into the user record.
 */
package com.braviza.haifit.ui.module.account.verify.personinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.api.ApiConsumer;
import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.data.greendao.TargetInfoDao;
import com.braviza.haifit.data.greendao.UnitSettingDao;
import com.braviza.haifit.data.greendao.UserInfoDao;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.FileUtil;
import com.braviza.haifit.utils.ImageUtil;
import com.braviza.haifit.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PersonInfoModel.class
 * 用户详细信息模型
 */
public class PersonInfoModel extends BluetoothModel<PersonInfoContract.IPersonInfoPresenter> implements PersonInfoContract.IPersonInfoModel {
    /**
     * Display name used when the server returns a user with an empty name.
     */
    private String useName;//用户名称
    private final String headFolderName = "User/Avatar";//用户头像路径
    private final String headFileName = "head.png";//头像文件名
    /**
     * Read once when the model is built; later token changes are not picked up by this instance.
     */
    private String accessToken;
    private UserInfoDao userInfoDao;
    private TargetInfoDao targetInfoDao;
    /**
     * Set while downloadHead runs, so a second call during a download returns at once.
     */
    private boolean isDownload;
    private boolean isOnGetHeadData;
    private long userId;//用户id
    private long deviceId;//设备号
    private boolean isSkipLogin;//是否跳过登录验证

    /**
     * Session values (token, user id, device id, skip-login flag) are read once here, so every
     * request from this model uses the values present at creation.
     */
    PersonInfoModel(PersonInfoContract.IPersonInfoPresenter iPresenter) {
        super(iPresenter);
        accessToken = UserManager.getInstance().getAccessToken();
        userId = UserManager.getInstance().getUserId();
        userInfoDao = daoSession.getUserInfoDao();
        targetInfoDao = daoSession.getTargetInfoDao();
        deviceId = DeviceManager.getInstance().getDeviceId();
        useName = HaiFitApplication.getAppInstance().getApplicationContext().getString(R.string.app_name);
        isSkipLogin = UserManager.getInstance().getIsSkipLogin();
    }

    @Override
    public void getPersonInfo() {
        // The unit preferences are read from the local table for the current device only, before
        // the network request; unique() gives null when no row matches, and the presenter turns
        // that into a default UnitSetting.
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        WhereCondition deviceCon = UnitSettingDao.Properties.DeviceId.eq(deviceId);
        UnitSetting unitSetting = unitSettingDao.queryBuilder().where(deviceCon).unique();
        getPresenter().onUnitSetting(unitSetting);
        // The request runs on a new thread and its callbacks run on the main thread, so DAO writes
        // and presenter calls below happen on the main thread.
        baseApi.getUserInfo(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(this) {
                    @Override
                    protected void saveResult(UserInfo userInfo) {
                        if (TextUtils.isEmpty(userInfo.getName())) {
                            userInfo.setName(useName);
                        }
                        // With login skipped, a stored local record replaces the server one; the
                        // server's step target is kept only when the local record has none.
                        if (isSkipLogin) {
                            UserInfo userInfoLocal = queryUserInfo();
                            if (userInfoLocal != null) {
                                if (TextUtils.isEmpty(userInfoLocal.getTargetSteps()))
                                    userInfoLocal.setTargetSteps(userInfo.getTargetSteps());
                                userInfo = userInfoLocal;
                            }
                        }
                        userInfoDao.insertOrReplace(userInfo);
                        TargetInfo targetInfo = queryTargetInfo();
                        // A new target row is seeded from the step string; Integer.parseInt throws
                        // NumberFormatException if that string is null or not a whole number.
                        if (targetInfo == null) {
                            targetInfo = new TargetInfo();
                            targetInfo.setStepNumber(Integer.parseInt(userInfo.getTargetSteps()));
                        }
                        // The user id is stamped on every path so that queryTargetInfo, which
                        // filters by userId, finds this row later.
                        targetInfo.setUserId(userId);
                        targetInfoDao.insertOrReplace(targetInfo);
                        getPresenter().onGetPersonInfoResult(userInfo);
                    }

                    @Override
                    protected void errorCode(int code) {
                        super.errorCode(code);
                        UserInfo userInfo = queryUserInfo();
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                            userInfo.setUserId(userId);
                            userInfoDao.insertOrReplace(userInfo);
                        }
                        getPresenter().onGetPersonInfoResult(userInfo);
                    }
                });
    }

    /**
     * 获取用户图像
     */
    @Override
    public void getHeadData(String path) {
        // Prevents overlapping avatar fetches. The flag clears on error, when a download attempt
        // ends, or once the decoded image has been saved or failed to save.
        if (isOnGetHeadData) return;
        isOnGetHeadData = true;
        // The server answers with the avatar as a Base64 string; an empty answer falls back to
        // downloading the image from path, otherwise the decoded bitmap is written to the avatar
        // file that the presenter's getHeadPath checks first.
        baseApi.getHeadData(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    protected void saveResult(String imgBase) {
                        if (imgBase == null || TextUtils.isEmpty(imgBase)) {
                            // In this branch the busy flag is cleared by downloadHead when its
                            // request ends.
                            downloadHead(path, headFolderName, headFileName);
                        } else {
                            Bitmap bitmap = ImageUtil.base64toBitmap(imgBase);
                            Context context = HaiFitApplication.getAppInstance().getApplicationContext();
                            File imageFile = ImageUtil.saveImageOnFile(context, headFolderName, headFileName, bitmap);
                            ImageUtil.saveImageOnFile(context, headFolderName, headFileName, bitmap);
                            isOnGetHeadData = false;
                        }
                    }

                    @Override
                    protected void errorCode(int code) {
                        super.errorCode(code);
                        isOnGetHeadData = false;
                    }
                });
    }

    /**
     * 查询本地用户信息
     */
    private UserInfo queryUserInfo() {
        // Clearing the session's entity cache makes the query below read the rows from the
        // database instead of returning entity objects already held in memory.
        daoSession.clear();
        WhereCondition userCon = UserInfoDao.Properties.UserId.eq(userId);
        UserInfo userInfo = userInfoDao.queryBuilder().where(userCon).unique();
        // The step target lives in its own table and is copied in as text, e.g. a stepNumber of
        // 8000 becomes targetSteps "8000"; with no target row the user record keeps its own value.
        TargetInfo targetInfo = queryTargetInfo();
        if (targetInfo != null && userInfo != null)
            userInfo.setTargetSteps(String.valueOf(targetInfo.getStepNumber()));
        return userInfo;
    }

    /**
     * 查询本地目标信息
     */
    private TargetInfo queryTargetInfo() {
        WhereCondition targetCon = TargetInfoDao.Properties.UserId.eq(userId);
        // Gives null when the user has no target row yet.
        return targetInfoDao.queryBuilder().where(targetCon).unique();
    }

    /**
     * 上传用户头像
     *
     * @param path 文件路径
     */
    @Override
    public void upHeadPortrait(String path) {
        // With login skipped, the presenter gets the local path at once and it is stored as the
        // head path before the upload is attempted; the upload below still runs.
        if (isSkipLogin) {
            getPresenter().uploadImageResult(path);
            UserInfo userInfo = queryUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUserId(userId);
            }
            userInfo.setHeadPath(path);
            userInfoDao.insertOrReplace(userInfo);
        }
        //创建File对象, 用于存储选择的照片
        File file = new File(path);
        //表单类型
        RequestBody imageBody = RequestBody.create(MediaType.parse("form-data"), file);
        //表单字段, 这里仔细看接口
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

        // Chain: doOnNext reports the returned file URL to the presenter on the main thread, then
        // flatMap on a new thread stores that URL in the user record and sends the whole profile
        // with keepUserInfo; the final observer only hears the result of that second request.
        baseApi.uploadHeaderImg(accessToken, part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ApiConsumer<Map<String, String>>() {
                    @Override
                    public void result(Map<String, String> result) {
                        String filePath = result.get("fileUrl");
                        getPresenter().uploadImageResult(filePath);
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(responseContent ->
                {
                    // Only code 0 goes on to save the profile; any other code is passed on as a
                    // ResponseContent with the same code and message and no upload of the profile.
                    if (responseContent.getCode() == 0) {
                        String filePath = responseContent.getData().get("fileUrl");
                        // mapped as uploadImageResult maps it, so keepPersonInfo knows it for uploaded
                        if (filePath != null)
                            filePath = filePath.replaceFirst("^https?://app-server\\.example/", HaiFitApplication.getBaseUrl());
                        UserInfo userInfo = queryUserInfo();
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                            userInfo.setUserId(userId);
                        }
                        String currPath = userInfo.getHeadPath();
                        // The record is written only when the head path changed, but the profile
                        // is sent to the server in both cases.
                        if (TextUtils.isEmpty(currPath) || !currPath.equals(filePath)) {
                            userInfo.setHeadPath(filePath);
                            userInfoDao.insertOrReplace(userInfo);
                        }
                        String body = JsonUtils.classToJson(userInfo);
                        return baseApi.keepUserInfo(accessToken, getBody(body));
                    }
                    return Observable.just(new ResponseContent<String>(responseContent.getCode(), responseContent.getMsg()));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    protected void saveResult(String info) {
                        // Success here means the profile save after the upload succeeded, not just
                        // the image upload.
                        getPresenter().onRequestSuccess();
                    }
                });
    }

    /**
     * 用户信息保存
     *
     * @param userInfo 用户信息
     */
    @Override
    public void keepPersonInfo(UserInfo userInfo) {
        // A non-empty head path that does not start with the base URL is taken as a local file
        // that must be uploaded first; a path under the base URL, or an empty one, is sent as it
        // is below.
        String path = userInfo.getHeadPath();
        if (!TextUtils.isEmpty(path) && !path.startsWith(HaiFitApplication.getBaseUrl())) {
            // Stored first so that the queryUserInfo inside upHeadPortrait reads the edited fields
            // rather than the old ones.
            userInfoDao.insertOrReplace(userInfo);
            // Without an access token no upload is tried, and the profile is sent with the local
            // path as it is. With one, the step target is stored too, as the upload reloads it.
            if (!TextUtils.isEmpty(accessToken)) {
                TargetInfo targetInfo = queryTargetInfo();
                if (targetInfo == null) {
                    targetInfo = new TargetInfo();
                    targetInfo.setUserId(userId);
                }
                targetInfo.setStepNumber(Integer.parseInt(userInfo.getTargetSteps()));
                targetInfoDao.insertOrReplace(targetInfo);
                // upHeadPortrait sends the profile itself after the upload, so this method returns
                // and does not send it a second time.
                upHeadPortrait(path);
                return;
            }
        }
        String body = JsonUtils.classToJson(userInfo);
        baseApi.keepUserInfo(accessToken, getBody(body))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    protected void saveResult(String info) {
                        // After the server accepts the profile, the same record and its step
                        // target are stored locally; Integer.parseInt throws if targetSteps is not
                        // a whole number.
                        getPresenter().onKeepPersonInfoResult();
                        userInfoDao.insertOrReplace(userInfo);
                        TargetInfo targetInfo = queryTargetInfo();
                        if (targetInfo == null) {
                            targetInfo = new TargetInfo();
                            targetInfo.setUserId(userId);
                        }
                        targetInfo.setStepNumber(Integer.parseInt(userInfo.getTargetSteps()));
                        targetInfoDao.insertOrReplace(targetInfo);
                        // The profile reaches the device only when one is connected at this
                        // moment; otherwise it is not sent.
                        if (isConnectDevice()) sendCmdUserInfo(userInfo);
                    }

                    @Override
                    protected void errorCode(int code) {
                        super.errorCode(code);
                        // With login skipped, the edit is kept locally and reported as saved; a
                        // logged-in user instead gets the stored record back, which restores the
                        // form to the last saved values.
                        if (isSkipLogin) {
                            userInfoDao.insertOrReplace(userInfo);
                            TargetInfo targetInfo = queryTargetInfo();
                            if (targetInfo == null) {
                                targetInfo = new TargetInfo();
                                targetInfo.setUserId(userId);
                            }
                            targetInfo.setStepNumber(Integer.parseInt(userInfo.getTargetSteps()));
                            targetInfoDao.insertOrReplace(targetInfo);

                            getPresenter().onKeepPersonInfoResult();
                        } else {
                            getPresenter().onGetPersonInfoResult(queryUserInfo());
                        }
                    }
                });
    }

    /**
     * 下载网络图片
     *
     * @param url        文件路径
     * @param folderName 存储文件夹名称
     * @param fileName   文件名称
     */
    @Override
    public void downloadHead(final String url, String folderName, String fileName) {
        // Only one download runs at a time; a call while one is in progress is ignored, not
        // queued.
        if (isDownload) return;
        isDownload = true;
        baseApi.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response, so both busy flags
                // are cleared here and nothing is written.
                if (body == null) {
                    Logger.d(url + "下载失败");
                    isDownload = false;
                    isOnGetHeadData = false;
                    return;
                }
                Context context = HaiFitApplication.getAppInstance().getApplicationContext();
                // The download is written to the same avatar folder and file name that getHeadData
                // and the presenter use.
                File file = FileUtil.createExternalFiles(context, folderName, fileName);
                InputStream inputStream = body.byteStream();
                DataOutputStream dos = FileUtil.getDataOutputStream(file);
                if (dos != null) {
                    try {
                        byte[] buffer = new byte[1024];
                        int length;
                        // The body is copied in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((length = inputStream.read(buffer)) != -1) {
                            dos.write(buffer, 0, length);
                        }
                    } catch (IOException e) {
                        isDownload = false;
                        isOnGetHeadData = false;
                        // a partial file would be taken for the avatar and never fetched again
                        file.delete();
                        Logger.d(url + "保存失败");
                        e.printStackTrace();
                    } finally {
                        try {
                            dos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //流主动关闭
                        body.close();
                        isDownload = false;
                        isOnGetHeadData = false;
                        if (file != null) Logger.d(url + "下载完成");
                    }
                } else {
                    // No output stream could be opened, so the body is closed unread and both
                    // flags are cleared.
                    isDownload = false;
                    isOnGetHeadData = false;
                    body.close();
                    Logger.d(url + "未在本地创建文件");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure clears both flags, so a later call can try again.
                isDownload = false;
                isOnGetHeadData = false;
                Logger.d(url + "下载失败");
            }
        });
    }

    /**
     * 发送用户信息
     */
    private void sendCmdUserInfo(UserInfo userInfo) {
        // The stored age field is used as a birth year and subtracted from the current year to get
        // the age sent to the device.
        int currentYear = Integer.parseInt(DateUtils.getCurrentDate("yyyy"));
        int userAge = currentYear - Integer.parseInt(userInfo.getAge());
        String height = userInfo.getHeight();
        // Height is cut at the decimal point rather than rounded, e.g. "172.8" becomes 172; weight
        // has no such step, so it must already be a whole number or parseInt throws.
        int point = height.indexOf(".");
        String curHeight = point != -1 ? height.substring(0, point) : height;
        // The long user id is cast to int, so ids beyond the int range lose their high bits; the
        // last argument is always 0.
        sendData(ProtocolAppToDevice.userInfo((int) userInfo.getUserId(),
                Integer.parseInt(userInfo.getGender()),
                userAge, Integer.parseInt(curHeight), Integer.parseInt(userInfo.getWeight()), 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // The device's answer is only logged; nothing is retried or reported to the presenter.
        int type = event.getDataType();
        // 用户信息指令的应答
        if (type == 102) {
            Logger.d("发送用户信息:" + event.isState());
        }
    }

    /**
     * Copies a picked local image into the avatar file; nothing happens when oldPath does not
     * exist.
     */
    public void saveHeadImage(String oldPath, String folderName, String fileName) {
        File oldFile = new File(oldPath);
        if (oldFile.exists()) {
            Context context = HaiFitApplication.getAppInstance().getApplicationContext();
            File file = FileUtil.createExternalFiles(context, folderName, fileName);
            DataOutputStream dos = FileUtil.getDataOutputStream(file);
            DataInputStream dat = FileUtil.getDataInputStream(oldFile);
            // Both streams must open for the copy to run; otherwise only a log line is written.
            if (dos != null && dat != null) {
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = dat.read(buffer)) != -1) {
                        dos.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    Logger.d("本地图片保存失败");
                    e.printStackTrace();
                } finally {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        dat.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file != null) Logger.d("本地图片保存完成" + file.getPath());
                }
            } else {
                Logger.d("未在本地创建本地图片文件");
            }
        }
    }
}
