/*
 * Runs the firmware update for the fragment. checkVersion shows the watch's version and asks the
 * model for a newer one. startUpdate downloads the offered firmware and, once it is in memory,
 * hands it to the model to send. hardwareVersion holds the offered version from the check until a
 * successful update. isUpdating stays true from the start of the download until the download fails
 * or the transfer ends.
 */
package com.braviza.haifit.ui.module.main.device.update;

import android.text.TextUtils;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;

public class HardwareUpdatePresenter extends BluetoothPresenter<HardwareUpdateContract.IHardwareUpdateView, HardwareUpdateModel> implements HardwareUpdateContract.IHardwareUpdatePresenter {
    private HardwareVersion hardwareVersion;
    private boolean isUpdating;

    HardwareUpdatePresenter(HardwareUpdateContract.IHardwareUpdateView view) {
        super(view);
    }

    @Override
    protected HardwareUpdateModel initModel() {
        return new HardwareUpdateModel(this);
    }

    void checkVersion() {
        getView().showCurrentVersion(DeviceManager.getInstance().getDeviceVersion());
        getView().showLoading(R.string.loading);
        getModel().checkForUpdate();
    }

    boolean isUpdating() {
        return isUpdating;
    }

    /**
     * Download, then send to the watch.
     */
    void startUpdate() {
        // Nothing is offered, or an update is already running; the second check stops a repeated
        // click from starting another download.
        if (hardwareVersion == null || isUpdating) {
            return;
        }
        if (!isConnectDevice()) {
            getView().showShortToast(R.string.toast_not_connected_hint);
            return;
        }
        isUpdating = true;
        getView().showProgress(0, R.string.hardware_update_downloading);
        getModel().download(hardwareVersion.getUrl());
    }

    @Override
    public void onCheckResult(HardwareVersion hardwareVersion) {
        getView().dismissLoading();
        String version = hardwareVersion == null ? null : hardwareVersion.getVersion();
        // nothing offered, or the watch already runs it
        if (TextUtils.isEmpty(version) || version.equals(DeviceManager.getInstance().getDeviceVersion())) {
            this.hardwareVersion = null;
            getView().showNewVersion(null);
        } else {
            this.hardwareVersion = hardwareVersion;
            getView().showNewVersion(version);
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        getView().showProgress(progress, R.string.hardware_update_downloading);
    }

    @Override
    public void onDownloadResult(byte[] firmware) {
        if (firmware == null) {
            // A failed download clears isUpdating here, because the transfer that would clear it
            // never starts.
            isUpdating = false;
            getView().onUpdateFinish(false, R.string.hardware_update_download_fail);
            return;
        }
        getModel().startOta(firmware);
    }

    @Override
    public void onOtaProgress(int sent, int total) {
        // Percent of packets answered, with integer division: 5 of 20 gives 5 * 100 / 20 = 25.
        getView().showProgress(sent * 100 / total, R.string.hardware_updating);
    }

    @Override
    public void onOtaFinish(boolean isSuccess, boolean isValid) {
        isUpdating = false;
        if (isSuccess) {
            // The watch now runs the offered version, so it is stored as the device version and
            // the offer is cleared.
            DeviceManager.getInstance().setDeviceVersion(hardwareVersion.getVersion());
            getView().showCurrentVersion(hardwareVersion.getVersion());
            hardwareVersion = null;
            getView().onUpdateFinish(true, R.string.hardware_update_success);
        } else {
            // isValid false means the firmware could not be split into packets, so it is shown as
            // a file error and not as a transfer failure.
            getView().onUpdateFinish(false, isValid ? R.string.hardware_update_fail : R.string.hardware_update_file_error);
        }
    }
}
