/*
 * Links the profile view with PersonInfoModel: it shows the loading state, starts model requests
 * and turns the model's callbacks into view updates. It keeps the last loaded user record, the
 * unit settings and the image path the user chose. getDistanceUnit and getWeightUnit depend on
 * getPersonInfo having called onUnitSetting first. Avatar lookups use the file in
 * User/Avatar/head.png when it exists.
 */
package com.braviza.haifit.ui.module.account.verify.personinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseApplication;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.FileUtil;
import com.braviza.haifit.utils.ImageUtil;

import java.io.File;

/**
 * PersonInfoPresenter.class
 * 用户详细信息P层
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.IPersonInfoView, PersonInfoModel> implements PersonInfoContract.IPersonInfoPresenter {
    /**
     * Null until the first onGetPersonInfoResult; getHeadPath and onHeadData read it, so they need
     * the profile to be loaded first.
     */
    private UserInfo userInfo;//用户信息
    private UnitSetting unitSetting;//单位偏好设置
    private final String headFolderName = "User/Avatar";//用户头像路径
    private final String headFileName = "head.png";//头像文件名
    /**
     * Kept so that an image picked before the profile has loaded can be uploaded once it arrives.
     */
    private String headPath;//选择的图片路径

    PersonInfoPresenter(PersonInfoContract.IPersonInfoView iMvpView) {
        super(iMvpView);
    }

    @Override
    protected PersonInfoModel initModel() {
        return new PersonInfoModel(this);
    }

    /**
     * 获取用户信息请求
     */
    void getUserInfo() {
        getView().showLoading(R.string.loading);
        getModel().getPersonInfo();
    }

    /**
     * 获取本地图像存储地址
     */
    public String getHeadPath() {
        // If the cached avatar file exists its path is returned; otherwise a background fetch
        // starts and the stored head path is returned meanwhile.
        File file = FileUtil.getExternalFiles(HaiFitApplication.getAppInstance().getApplicationContext(), headFolderName, headFileName);
        if (file != null && file.exists()) return file.getPath();
        getModel().getHeadData(userInfo.getHeadPath());
        return userInfo.getHeadPath();
    }

    /**
     * 用户信息获取成功
     */
    @Override
    public void onGetPersonInfoResult(UserInfo userInfo) {
        getView().dismissLoading();
        // An image picked before the profile loaded is uploaded now, with the first record that
        // arrives.
        if (this.userInfo == null && !TextUtils.isEmpty(headPath))
            getModel().upHeadPortrait(headPath);
        this.userInfo = userInfo;
        getView().getPersonInfoSuccess(userInfo);
    }


    /**
     * 获取头像文件数据
     *
     * @param head 文件数据
     */
    @Override
    public void onHeadData(String head) {
        if (head == null || TextUtils.isEmpty(head)) {
            // An empty answer means no inline image, so the file is downloaded from the stored
            // head path; otherwise the Base64 data is decoded and saved as the avatar file.
            getModel().downloadHead(userInfo.getHeadPath(), headFolderName, headFileName);

        } else {
            Bitmap bitmap = ImageUtil.base64toBitmap(head);
            Context context = HaiFitApplication.getAppInstance().getApplicationContext();
            ImageUtil.saveImageOnFile(context, headFolderName, headFileName, bitmap);
        }
    }

    /**
     * 设置用户头像
     *
     * @param imgPath 存储路径
     */
    void uploadHead(String imgPath) {
        headPath = imgPath;
        // With no profile yet the profile is loaded first, and onGetPersonInfoResult then uploads
        // headPath.
        if (userInfo == null) {
            getModel().getPersonInfo();
            return;
        }
        getModel().upHeadPortrait(headPath);
    }

    /**
     * 图片上传请求成功
     *
     * @param imagePath 图片路径
     */
    @Override
    public void uploadImageResult(String imagePath) {
        if (imagePath != null) {
            // http is upgraded to https first, so the server-prefix check on the next line also
            // matches addresses that began as plain http.
            if (imagePath.startsWith("http://"))
                imagePath = imagePath.replace("http://", "https://");
            if (imagePath.startsWith("https://app-server.example/"))
                imagePath = imagePath.replace("https://app-server.example/", BaseApplication.getBaseUrl());
        }
        // The cached avatar is removed first; a local path (not starting with "http") is then
        // copied in as the new avatar, while a remote one is fetched later through getHeadPath.
        HaiFitApplication.getAppInstance().deleteAvatarImage();
        if (imagePath != null && !imagePath.startsWith("http"))
            getModel().saveHeadImage(imagePath, headFolderName, headFileName);
        getView().showUploadImageSuccess(imagePath);
    }

    /**
     * 用户信息保存
     *
     * @param userInfo 用户信息实体
     */
    void keepPersonInfo(UserInfo userInfo) {
        getView().showLoading(R.string.loading);
        getModel().keepPersonInfo(userInfo);
    }

    /**
     * 用户信息保存成功
     */
    @Override
    public void onKeepPersonInfoResult() {
        getView().dismissLoading();
        getView().keepPersonInfoSuccess();
    }

    /**
     * 获取单位偏好设置信息
     */
    @Override
    public void onUnitSetting(UnitSetting unitSetting) {
        // A missing setting becomes a default object, so the unit getters never meet null once
        // this has run.
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
    }

    /**
     * 获取距离单位
     */
    int getDistanceUnit() {
        // Throws NullPointerException if called before onUnitSetting has run.
        return unitSetting.getDistanceUnit();
    }

    /**
     * 获取重量单位
     */
    int getWeightUnit() {
        return unitSetting.getWeightUnit();
    }
}
