package com.braviza.haifit.ui.module.main;

import android.text.TextUtils;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.eventbus.DeviceInfoEvent;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Model of MainActivity: the automatic checks for a newer app version (when the main screen
 * starts) and for a newer firmware (once the connected watch has told its version).
 */
public class MainModel extends BluetoothModel<MainPresenter> {

    MainModel(MainPresenter presenter) {
        super(presenter);
    }

    /**
     * The same request as the Me tab's manual check (MineModel.checkAppVersion).
     */
    void checkAppVersion(String versionType, String versionNum) {
        check(baseApi.checkAppVersion(UserManager.getInstance().getAccessToken(), versionType, "V" + versionNum, 2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), getPresenter()::onAppVersionInfoResult);
    }

    /**
     * The firmware check of the device page (HardwareUpdateModel) for a watch running this version.
     */
    void checkForUpdate(String version) {
        Observable<ResponseContent<HardwareVersion>> request = checkFirmware(version);
        if (request != null && !TextUtils.isEmpty(version)) {
            check(request, getPresenter()::onHardwareVersionResult);
        }
    }

    private interface OnResult<T> {
        void onResult(T data);
    }

    /**
     * An automatic check: the answer goes to the presenter, a failure shows no toast.
     */
    private <T> void check(Observable<ResponseContent<T>> request, OnResult<T> onResult) {
        request.subscribe(new ApiObserver<T>(this) {
            @Override
            protected void saveResult(T data) {
                onResult.onResult(data);
            }

            @Override
            protected void errorCode(int errorCode) {
                getPresenter().onRequestFail(errorCode, false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfo(DeviceInfoEvent event) {
        checkForUpdate(event.getDeviceInfo().getVersion());
    }
}
