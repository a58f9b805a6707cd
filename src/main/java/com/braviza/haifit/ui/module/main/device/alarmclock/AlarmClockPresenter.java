/*
 * Runs the alarm page. It keeps the alarm being edited as a separate copy and requires a live
 * watch connection before any save, toggle or delete. It then hands the change to the model, which
 * stores it locally or on the server and calls onSaveSuccess. That callback sends the whole list
 * to the watch and reloads the list, which closes the form. The watch's answer comes back through
 * onSettingResult.
 */
package com.braviza.haifit.ui.module.main.device.alarmclock;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

public class AlarmClockPresenter extends BluetoothPresenter<AlarmClockContract.IAlarmClockView, AlarmClockModel> implements AlarmClockContract.IAlarmClockPresenter {
    /**
     * The alarm in the edit form, a copy of the stored row (or a new alarm).
     */
    private AlarmInfo alarmInfo;

    AlarmClockPresenter(AlarmClockContract.IAlarmClockView view) {
        super(view);
    }

    @Override
    protected AlarmClockModel initModel() {
        return new AlarmClockModel(this);
    }

    void getAlarmList() {
        getModel().queryAlarmList();
        // Returns early without a token, so offline users see only the local list.
        getModel().getServerAlarms();
    }

    /**
     * A new alarm: on, type 0, at the current time, ringing once.
     */
    void createAlarm() {
        // A null id sends saveAlarm to addAlarm and hides the delete button. The device id 0 is
        // replaced by the model's own device id when the alarm is added.
        alarmInfo = new AlarmInfo(null, 0, 0, 0, DateUtils.getHour(), DateUtils.getMinute(), 1);
        getView().showAlarm(alarmInfo);
    }

    void editAlarm(AlarmInfo info) {
        alarmInfo = copy(info);
        getView().showAlarm(alarmInfo);
    }

    private static AlarmInfo copy(AlarmInfo info) {
        return new AlarmInfo(info.getId(), info.getDeviceId(), info.getType(), info.getWeekRepeat(), info.getHour(),
                info.getMinute(), info.getState());
    }

    /**
     * weekRepeat: Monday 1, Tuesday 2 ... Sunday 64; 0 rings once.
     */
    void saveAlarm(int hour, int minute, int weekRepeat) {
        // When the link is down, the form stays open with its edits so the user can retry.
        if (!checkConnect()) {
            return;
        }
        alarmInfo.setHour(hour);
        alarmInfo.setMinute(minute);
        alarmInfo.setWeekRepeat(weekRepeat);
        if (alarmInfo.getId() == null) {
            getModel().addAlarm(alarmInfo);
        } else {
            getModel().updateAlarm(alarmInfo);
        }
    }

    void setAlarmState(AlarmInfo info, boolean isOpen) {
        if (!checkConnect()) {
            // The switch has already flipped on screen, so reloading the list draws it back to the
            // stored state.
            getModel().queryAlarmList();
            return;
        }
        // The change goes to a copy so the list's row stays as stored until the write succeeds and
        // the list is reloaded.
        AlarmInfo alarm = copy(info);
        alarm.setState(isOpen ? 1 : 0);
        getModel().updateAlarm(alarm);
    }

    void deleteAlarm() {
        // an alarm never saved has nothing to delete
        if (alarmInfo != null && alarmInfo.getId() != null && checkConnect()) {
            getModel().deleteAlarm(alarmInfo);
        }
    }

    /**
     * Changes go to the watch at once, so they need the connection.
     */
    private boolean checkConnect() {
        if (!isConnectDevice()) {
            getView().showShortToast(R.string.toast_not_connected_hint);
            return false;
        }
        getView().showLoading(R.string.loading_sending);
        return true;
    }

    @Override
    public void onAlarmList(List<AlarmInfo> alarmList) {
        getView().showAlarmList(alarmList);
    }

    @Override
    public void onSaveSuccess() {
        // The model calls this only after its writes, so the list read by sendCmdAlarms already
        // includes the change. The reload that follows also closes the edit form.
        getModel().sendCmdAlarms();
        getModel().queryAlarmList();
    }

    @Override
    public void onSettingResult(boolean isSuccess) {
        // A refusal from the watch shows no message here.
        if (isSuccess) {
            getView().showShortToast(R.string.toast_setting_success);
        }
    }
}
