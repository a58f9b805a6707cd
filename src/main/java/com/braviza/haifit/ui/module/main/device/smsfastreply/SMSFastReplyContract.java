/*
 * Groups the three interfaces of the quick-reply screen: the view shows the list and toggles the
 * add button, the presenter takes view requests and model callbacks, and the model reads, writes
 * and deletes stored entries. Requests go from view to presenter to model, and results come back
 * from model to presenter to view through the on-prefixed callbacks.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * @desc 快速回复
 */
public class SMSFastReplyContract {
    interface IsmsFastReplyView extends BaseContract.IBaseView {

        //显示短信列表界面
        void showSMSModuleList(List<SMSModule> smsModuleList);

        //保存成功
        void onSaveSuccess();

        //删除成功
        void onDeleteSuccess();

        //显示是否可以添加短信提醒
        void showAddView(boolean state);
    }

    interface IsmsFastReplyPresenter extends BaseContract.IBasePresenter {

        //获取短信消息
        void getSMSModuleList();

        //保存短信提醒
        void saveSMSModule(SMSModule smsModule);

        //删除短信提醒
        void deleteSMSModule(SMSModule smsModule);

        //短信信息获取成功
        void onSMSModuleList(List<SMSModule> smsModuleList);

        //保存成功
        void onSaveSuccess();

        //删除成功
        void onDeleteSuccess();

        //设置成功
        void onSettingResult(boolean isSuccess);
    }

    /**
     * Each method reports its outcome by calling back into the presenter rather than by returning
     * a value.
     */
    interface IsmsFastReplyModel {

        //查询所以SMSModuleData
        void queryAllSMSModuleData();

        //添加or修改
        void addOrUpdateSMSModule(SMSModule smsModule);

        //删除
        void deleteSMSModule(SMSModule smsModule);
    }
}
