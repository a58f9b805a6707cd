/*
 * Declares the view, presenter and model roles of the Me tab. The view shows the name, the avatar
 * and the update check result. The presenter's onGetPersonInfoResult and onAppVersionInfoResult
 * take the UserInfo and AppVersionInfo results, and its getPersonInfoSuccess hands a name and
 * avatar path on to the view. The model fetches the profile, checks the app version and stores the
 * avatar file.
 */
package com.braviza.haifit.ui.module.main.mine;

import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.ui.base.contract.BaseContract;

/**
 * 我的页面契约
 */
public interface MineContract {

    interface IMineView extends BaseContract.IBaseView {
        /**
         * 显示昵称和头像（本地文件路径或服务器路径）
         */
        void getPersonInfoSuccess(String name, String headPath);

        /**
         * 版本检查结果，null 表示已是最新版本
         */
        void showAppVersionInfo(AppVersionInfo appVersionInfo);
    }

    interface IMinePresenter extends BaseContract.IBasePresenter {
        void onGetPersonInfoResult(UserInfo data);

        void onAppVersionInfoResult(AppVersionInfo data);

        void getPersonInfoSuccess(String name, String headPath);
    }

    interface IMineModel {
        void getPersonInfo();

        void checkAppVersion(String versionType, String versionNum);

        void saveHeadPath(String name, String headPath, String folderName, String fileName);

        void getHeadData(UserInfo userInfo);
    }
}
