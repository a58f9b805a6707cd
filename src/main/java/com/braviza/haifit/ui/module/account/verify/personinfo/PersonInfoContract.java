/*
 * Declares the view, presenter and model interfaces of the personal-info screen: the model loads
 * and saves the profile and handles the head picture, reports back through the presenter's
 * callbacks, and the presenter updates the view.
 */
package com.braviza.haifit.ui.module.account.verify.personinfo;

import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.ui.base.contract.BaseContract;

public interface PersonInfoContract {
    interface IPersonInfoView extends BaseContract.IBaseView {
        //获取个人资料
        void getPersonInfoSuccess(UserInfo info);

        //保存个人资料
        void keepPersonInfoSuccess();

        void showUploadImageSuccess(String headPath);
    }

    interface IPersonInfoPresenter extends BaseContract.IBasePresenter {
        void onGetPersonInfoResult(UserInfo userInfo);

        void onKeepPersonInfoResult();

        void uploadImageResult(String imagePath);

        void onHeadData(String head);

        /**
         * Unit settings reach the presenter only; the view interface has no matching method.
         */
        void onUnitSetting(UnitSetting unitSetting);
    }

    interface IPersonInfoModel {
        // 获取个人资料
        void getPersonInfo();

        //保存个人资料
        void keepPersonInfo(UserInfo info);

        //修改头像
        void upHeadPortrait(String path);

        void getHeadData(String path);

        void downloadHead(String url, String folderName, String fileName);
    }

}
