/*
 * Drives the "mine" screen: chooses between the cached profile and a network fetch, picks the
 * avatar path to show, starts the app-version check and passes model results to the view. When no
 * local avatar exists, the view first gets the remote URL, then gets a second getPersonInfoSuccess
 * call with the local path once the model saves the image.
 */
package com.braviza.haifit.ui.module.main.mine;

import android.content.Context;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.entity.health.pressure.PrivateBloodPressure;
import com.braviza.haifit.entity.health.sugar.PrivateBloodSugar;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.FileUtil;
import com.braviza.haifit.utils.Utils;

import java.io.File;

public class MinePresenter extends BluetoothPresenter<MineContract.IMineView, MineModel> implements MineContract.IMinePresenter {

    private PrivateBloodPressure privateBloodPressure;
    private PrivateBloodSugar privateBloodSugar;
    /**
     * These must match MineModel's folder and file name, or the saved avatar is never found and is
     * fetched again on every load.
     */
    private final String headFolderName = "User/Avatar";
    private final String headFileName = "head.png";

    MinePresenter(MineContract.IMineView view) {
        super(view);
    }

    @Override
    protected MineModel initModel() {
        return new MineModel(this);
    }

    /**
     * Without a refresh, the server is asked only when no row is cached for the current user.
     */
    void getUserInfo(boolean isOnRefresh) {
        //如果需要刷新或者缓存没有数据，则网络请求，否则就读取缓存
        if (isOnRefresh) {
            getModel().getPersonInfo();
        } else {
            UserInfo userInfo = getModel().queryUserInfo();
            if (userInfo == null) {
                getModel().getPersonInfo();
            } else {
                onGetPersonInfoResult(userInfo);
            }
        }
    }

    @Override
    public void onGetPersonInfoResult(final UserInfo data) {
        // Null comes from a failed fetch with no cached row, and the view is left as it is.
        if (data == null) {
            return;
        }
        String headPath = null;
        File file = FileUtil.getExternalFiles(HaiFitApplication.getAppInstance().getApplicationContext(), headFolderName, headFileName);
        // While the avatar is missing, the remote URL is shown at once, and getHeadData later
        // sends the local path.
        if (file == null || !file.exists()) {
            getModel().getHeadData(data);
            headPath = data.getHeadPath();
        } else {
            headPath = file.getPath();
        }
        getView().getPersonInfoSuccess(data.getName(), headPath);
    }

    void checkAppVersion(Context context) {
        String versionType = context.getString(R.string.app_name);
        String versionNum = Utils.getVersionName(context);
        getModel().checkAppVersion(versionType, versionNum);
    }

    @Override
    public void onAppVersionInfoResult(AppVersionInfo data) {
        // The loading indicator is dismissed before the version info is shown.
        getView().dismissLoading();
        getView().showAppVersionInfo(data);
    }

    @Override
    public void getPersonInfoSuccess(String name, String headPath) {
        getView().getPersonInfoSuccess(name, headPath);
    }

}
