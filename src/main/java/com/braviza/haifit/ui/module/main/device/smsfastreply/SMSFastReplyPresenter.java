/*
 * Presenter that forwards the fragment's list, save and delete requests to the model and turns the
 * model's results into view updates. After each save or delete it first sends the stored list to
 * the device and then reloads it for the screen. The device's answer comes in later through
 * onSettingResult.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;

import java.util.List;

public class SMSFastReplyPresenter extends BluetoothPresenter<SMSFastReplyContract.IsmsFastReplyView, SMSFastReplyModel> implements SMSFastReplyContract.IsmsFastReplyPresenter {
    /**
     * Entry limit: with this many entries or more the add button is hidden. Example: 2 entries
     * keep it, 3 hide it.
     */
    public final int MAXSMSNUMBER = 3;

    public SMSFastReplyPresenter(SMSFastReplyContract.IsmsFastReplyView view) {
        super(view);
    }

    @Override
    protected SMSFastReplyModel initModel() {
        return new SMSFastReplyModel(this);
    }

    @Override
    public void getSMSModuleList() {
        getModel().queryAllSMSModuleData();
    }

    @Override
    public void saveSMSModule(SMSModule smsModule) {
        getModel().addOrUpdateSMSModule(smsModule);
    }

    @Override
    public void deleteSMSModule(SMSModule smsModule) {
        getModel().deleteSMSModule(smsModule);
    }

    @Override
    public void onSMSModuleList(List<SMSModule> smsModuleList) {
        getView().showSMSModuleList(smsModuleList);
        if (smsModuleList.size() >= MAXSMSNUMBER) {
            getView().showAddView(false);
        } else {
            getView().showAddView(true);
        }
    }

    @Override
    public void onSaveSuccess() {
        //保存成功 提交设备
        getModel().sendCmdSMSModule();
        getModel().queryAllSMSModuleData();
    }

    @Override
    public void onDeleteSuccess() {
        //删除成功 提交设备
        getModel().sendCmdSMSModule();
        getModel().queryAllSMSModuleData();
    }

    @Override
    public void onSettingResult(boolean isSuccess) {
        // Only success shows a toast; a failed answer shows nothing.
        if (isSuccess) {
            getView().showShortToast(R.string.toast_setting_success);
        }
    }
}
