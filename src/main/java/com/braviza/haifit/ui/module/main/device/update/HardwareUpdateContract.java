/*
 * Declares the three roles of the firmware update screen. The presenter calls the model to check,
 * download and send firmware. The model reports each step back through the presenter's callbacks.
 * The presenter turns those callbacks into view calls for versions, progress and the final result.
 */
package com.braviza.haifit.ui.module.main.device.update;

import androidx.annotation.StringRes;

import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.ui.base.contract.BaseContract;

/**
 * @desc 固件升级
 */
public interface HardwareUpdateContract {
    interface IHardwareUpdateView extends BaseContract.IBaseView {
        void showCurrentVersion(String version);

        //可升级的版本，null 为已是最新
        void showNewVersion(String version);

        //进度 0..100 与状态文字（带 %d 的格式）
        void showProgress(int progress, @StringRes int stateText);

        /**
         * message is a string resource shown as it is, with no progress number filled in.
         */
        void onUpdateFinish(boolean isSuccess, @StringRes int message);
    }

    interface IHardwareUpdatePresenter extends BaseContract.IBasePresenter {
        void onCheckResult(HardwareVersion hardwareVersion);

        void onDownloadProgress(int progress);

        //下载的固件，失败为 null
        void onDownloadResult(byte[] firmware);

        void onOtaProgress(int sent, int total);

        //isValid 为 false：固件文件校验不通过
        void onOtaFinish(boolean isSuccess, boolean isValid);
    }

    interface IHardwareUpdateModel {
        void checkForUpdate();

        void download(String url);

        //逐包下发 0xca，每包等手表应答
        void startOta(byte[] firmware);
    }
}
