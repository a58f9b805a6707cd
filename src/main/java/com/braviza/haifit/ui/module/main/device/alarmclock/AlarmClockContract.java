/*
 * Defines the alarm page's view, presenter and model. Calls run from the view to the presenter to
 * the model, and the model answers through the presenter callbacks, which then update the view.
 */
package com.braviza.haifit.ui.module.main.device.alarmclock;

import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * @desc 闹钟
 */
public interface AlarmClockContract {
    interface IAlarmClockView extends BaseContract.IBaseView {
        //闹钟列表（关闭编辑框）
        void showAlarmList(List<AlarmInfo> alarmList);

        //打开编辑框，id 为空时为新闹钟
        void showAlarm(AlarmInfo alarmInfo);
    }

    interface IAlarmClockPresenter extends BaseContract.IBasePresenter {
        void onAlarmList(List<AlarmInfo> alarmList);

        //保存/删除成功：下发到手表
        void onSaveSuccess();

        /**
         * Carries the watch's answer to the alarm command; true means the watch accepted it.
         */
        void onSettingResult(boolean isSuccess);
    }

    interface IAlarmClockModel {
        //查询本机闹钟表
        void queryAlarmList();

        //本机无闹钟时取服务器上的闹钟，服务器没有的本机闹钟（手表报来的）加到服务器（已登录）
        void getServerAlarms();

        void addAlarm(AlarmInfo alarmInfo);

        void updateAlarm(AlarmInfo alarmInfo);

        void deleteAlarm(AlarmInfo alarmInfo);

        //下发全部闹钟
        void sendCmdAlarms();
    }
}
