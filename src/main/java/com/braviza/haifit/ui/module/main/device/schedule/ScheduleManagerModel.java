/*
 * Serves schedule data for one device to the presenter: each query or edit goes to the
 * ScheduleData store, and the result comes back through a presenter callback such as
 * onScheduleList, onSaveSuccess or onDeleteSuccess. sendCmdSchedules pushes the device's full
 * stored list through the base class's sendData. The device's reply arrives as a
 * DeviceAnswerEvent, handled on the main thread.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import com.braviza.haifit.data.ScheduleData;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleManagerModel extends BluetoothModel<ScheduleManagerContract.IScheduleManagerPresenter>
        implements ScheduleManagerContract.IScheduleManagerModel {
    private final ScheduleData scheduleData;
    /**
     * Read once in the constructor, so every query and insert uses the device id that was current
     * when this model was built.
     */
    private final long deviceId;
    private final String accessToken;

    public ScheduleManagerModel(ScheduleManagerContract.IScheduleManagerPresenter callback) {
        super(callback);
        scheduleData = ScheduleData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        accessToken = UserManager.getInstance().getAccessToken();
    }

    @Override
    public void queryWeekScheduleData(String date, String dataType) {

    }

    @Override
    public void queryDayScheduleData(int year, int month, String date, String dataType) {
        // Two reads: the schedules of the selected date fill the list, and all schedules of that
        // month become calendar day marks in the presenter.
        List<ScheduleInfo> scheduleList = scheduleData.getSchedule(deviceId, date);
        List<ScheduleInfo> dayList = scheduleData.getSchedule(deviceId, year, month);

        getPresenter().onScheduleList(scheduleList, dayList, date, dataType);
    }

    @Override
    public void queryMonthScheduleData(int year, int month, String date, String dataType) {
        List<ScheduleInfo> scheduleList = scheduleData.getSchedule(deviceId, year, month);

        // A month query passes null as the second list, because the month list itself supplies the
        // day marks.
        getPresenter().onScheduleList(scheduleList, null, date, dataType);
    }

    @Override
    public void queryAllScheduleData() {
        List<ScheduleInfo> scheduleList = scheduleData.getSchedule(deviceId);

        // An empty date and type tell the presenter to show the whole list without day marks.
        getPresenter().onScheduleList(scheduleList, null, "", "");
    }

    @Override
    public void addSchedule(ScheduleInfo scheduleInfo) {
        scheduleData.insertScheduleInfo(deviceId, scheduleInfo);
        getPresenter().onSaveSuccess();
    }

    @Override
    public void deleteSchedule(ScheduleInfo scheduleInfo) {
        scheduleData.deleteScheduleData(scheduleInfo);
        getPresenter().onDeleteSuccess();
    }

    @Override
    public void updateSchedule(ScheduleInfo scheduleInfo) {
        // Update goes through the same insertScheduleInfo call as add and reports onSaveSuccess
        // the same way.
        scheduleData.insertScheduleInfo(deviceId, scheduleInfo);
        getPresenter().onSaveSuccess();
    }

    @Override
    public void queryScheduleNumber() {
        long scheduleNum = scheduleData.getScheduleNum(deviceId);
        getPresenter().showAddSchedule(scheduleNum);
    }

    public void sendCmdSchedules() {
        List<ScheduleInfo> scheduleList = scheduleData.getSchedule(deviceId);
        // Sends every stored schedule of the device, not just the changed one, so the device gets
        // the full current list after each save or delete.
        sendData(ProtocolAppToDevice.scheduleInfo(scheduleList));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Only answers with data type 0x9a reach the presenter; a null event or any other type is
        // ignored.
        if (event != null
                && event.getDataType() == 0x9a) {
            getPresenter().onSettingResult(event.isState());
        }
    }
}
