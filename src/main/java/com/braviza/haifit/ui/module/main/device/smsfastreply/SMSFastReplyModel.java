/*
 * Model of the quick-reply screen: it reads, saves and deletes entries for the current device in
 * local storage and sends the full list to the device over Bluetooth. Each storage call reports
 * back to the presenter, which then calls sendCmdSMSModule and queryAllSMSModuleData. Device
 * answers arrive as events on the main thread, and only type 34 is passed on as a setting result.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import com.braviza.haifit.data.SMSModuleData;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 快速回复
 */
public class SMSFastReplyModel extends BluetoothModel<SMSFastReplyContract.IsmsFastReplyPresenter> implements SMSFastReplyContract.IsmsFastReplyModel {
    private final SMSModuleData smsModuleData = SMSModuleData.getInstance();
    /**
     * Read once when the model is built, so every query and insert in this model's life uses that
     * device.
     */
    private final long deviceId = DeviceManager.getInstance().getDeviceId();

    public SMSFastReplyModel(SMSFastReplyContract.IsmsFastReplyPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryAllSMSModuleData() {
        List<SMSModule> smsModuleList = smsModuleData.getSMSModule(deviceId);
        getPresenter().onSMSModuleList(smsModuleList);
    }

    @Override
    public void addOrUpdateSMSModule(SMSModule smsModule) {
        //存储 列表
        smsModuleData.insertSMSModule(deviceId, smsModule);
        getPresenter().onSaveSuccess();
    }

    @Override
    public void deleteSMSModule(SMSModule smsModule) {
        // The delete is keyed by the entry alone, not by deviceId.
        smsModuleData.deleteSMSModuleData(smsModule);
        getPresenter().onDeleteSuccess();
    }

    public void sendCmdSMSModule() {
        // Reads the list from storage again, so the packet holds every entry of the device as it
        // stands after the latest save or delete.
        sendData(ProtocolAppToDevice.smsModule(smsModuleData.getSMSModule(deviceId)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        // 34: 短信快速回复设置应答
        if (event.getDataType() == 34) {
            getPresenter().onSettingResult(event.isState());
        }
    }
}
