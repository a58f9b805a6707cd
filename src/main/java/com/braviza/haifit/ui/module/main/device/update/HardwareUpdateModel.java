/*
 * Does the network and Bluetooth work of the firmware update for the presenter. checkForUpdate
 * asks the server, download fetches the file and reads it into memory, and startOta splits it into
 * packets and sends them one at a time. Each answer arrives as a main-thread DeviceAnswerEvent: a
 * good answer sends the next packet, and a bad answer or a timeout ends the transfer. A non-null
 * otaPackets marks a transfer in progress.
 */
package com.braviza.haifit.ui.module.main.device.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.FileDownloadManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

/**
 * Firmware: asks the server for a newer version, downloads it and sends it to the watch as 0xca
 * packets, the next one after the watch has accepted the previous one.
 */
public class HardwareUpdateModel extends BluetoothModel<HardwareUpdateContract.IHardwareUpdatePresenter> implements HardwareUpdateContract.IHardwareUpdateModel {
    /**
     * A packet the watch has not answered within this time ends the update.
     */
    private static final long ANSWER_TIMEOUT = 10 * 1000;

    /**
     * The handler uses the main looper, so the timeout runs on the same thread as onDeviceAnswer
     * and the two never touch otaPackets at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A timeout counts as a transfer failure, not as a file error.
     */
    private final Runnable timeout = () -> finishOta(false);
    private List<byte[]> otaPackets;
    private int otaIndex;

    HardwareUpdateModel(HardwareUpdateContract.IHardwareUpdatePresenter presenter) {
        super(presenter);
    }

    @Override
    public void checkForUpdate() {
        Observable<ResponseContent<HardwareVersion>> check = checkFirmware(DeviceManager.getInstance().getDeviceVersion());
        // the check needs an account
        if (check == null) {
            getPresenter().onCheckResult(null);
            return;
        }
        check.subscribe(new ApiObserver<HardwareVersion>(this) {
            @Override
            protected void saveResult(HardwareVersion hardwareVersion) {
                getPresenter().onCheckResult(hardwareVersion);
            }
        });
    }

    @Override
    public void download(String url) {
        // An empty url, or a download that fails to start, is reported below as a failed download;
        // otherwise the listener reports how it ends.
        boolean isStart = !TextUtils.isEmpty(url) && FileDownloadManager.getInstance().download(url, "Firmware", "firmware.bin",
                new FileDownloadManager.OnDownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        getPresenter().onDownloadProgress(progress);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The whole file is read into one array. A read error leaves firmware
                        // null, which the presenter treats as a failed download.
                        byte[] firmware = new byte[(int) file.length()];
                        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                            in.readFully(firmware);
                        } catch (IOException e) {
                            Logger.e("固件读取失败：" + e.getMessage());
                            firmware = null;
                        }
                        getPresenter().onDownloadResult(firmware);
                    }

                    @Override
                    public void onFail(String message) {
                        getPresenter().onDownloadResult(null);
                    }
                });
        if (!isStart) {
            getPresenter().onDownloadResult(null);
        }
    }

    @Override
    public void startOta(byte[] firmware) {
        otaPackets = ProtocolAppToDevice.otaUpgrade(firmware);
        // A null packet list means the firmware could not be split, so it is reported as an
        // invalid file (isValid false).
        if (otaPackets == null) {
            getPresenter().onOtaFinish(false, false);
            return;
        }
        otaIndex = 0;
        sendPacket();
    }

    private void sendPacket() {
        getPresenter().onOtaProgress(otaIndex, otaPackets.size());
        // A timeout is set for each packet and removed when its answer arrives, so only one is
        // ever pending.
        handler.postDelayed(timeout, ANSWER_TIMEOUT);
        sendData(otaPackets.get(otaIndex));
    }

    private void finishOta(boolean isSuccess) {
        handler.removeCallbacks(timeout);
        // Clearing the list makes onDeviceAnswer ignore any answers that come late.
        otaPackets = null;
        getPresenter().onOtaFinish(isSuccess, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // 0xca: 固件包应答
        if (event.getDataType() != 0xca || otaPackets == null) {
            return;
        }
        handler.removeCallbacks(timeout);
        if (!event.isState()) {
            finishOta(false);
            return;
        }
        // For 3 packets, the answers to packets 0 and 1 send packets 1 and 2. The answer to packet
        // 2 makes otaIndex 3, reports 3 of 3 (100%) and ends with success.
        otaIndex++;
        if (otaIndex == otaPackets.size()) {
            getPresenter().onOtaProgress(otaIndex, otaPackets.size());
            finishOta(true);
        } else {
            sendPacket();
        }
    }

    @Override
    public void close() {
        // Closing stops the pending timeout and drops the transfer, so neither the timeout nor a
        // late answer reaches the presenter.
        handler.removeCallbacks(timeout);
        otaPackets = null;
        super.close();
    }
}
