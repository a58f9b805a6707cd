package com.braviza.haifit.ui.module.main.device.alarmclock;

import android.text.TextUtils;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.data.greendao.AlarmInfoDao;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.eventbus.AlarmInfoEvent;
import com.braviza.haifit.eventbus.DeviceAnswerEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.base.model.BluetoothModel;
import com.braviza.haifit.utils.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Alarms of the current device: the local table, the account's copy on the server (when logged
 * in; the local row then takes the server's id) and the watch, which always gets the whole list.
 */
public class AlarmClockModel extends BluetoothModel<AlarmClockContract.IAlarmClockPresenter> implements AlarmClockContract.IAlarmClockModel {
    private final AlarmInfoDao alarmInfoDao = daoSession.getAlarmInfoDao();
    private final long deviceId = DeviceManager.getInstance().getDeviceId();

    AlarmClockModel(AlarmClockContract.IAlarmClockPresenter presenter) {
        super(presenter);
    }

    /**
     * The server's token, or null without an account or for a device kept only on this phone.
     */
    private String getToken() {
        String token = UserManager.getInstance().getAccessToken();
        if (UserManager.getInstance().getIsSkipLogin() || TextUtils.isEmpty(token) || deviceId == 0) {
            return null;
        }
        return token;
    }

    private List<AlarmInfo> getAlarmList() {
        return alarmInfoDao.queryBuilder().where(AlarmInfoDao.Properties.DeviceId.eq(deviceId)).list();
    }

    @Override
    public void queryAlarmList() {
        getPresenter().onAlarmList(getAlarmList());
    }

    @Override
    public void getServerAlarms() {
        String token = getToken();
        if (token == null) {
            return;
        }
        request(baseApi.getAlarmClock(token, deviceId), alarmList -> {
            List<AlarmInfo> localList = getAlarmList();
            if (alarmList != null && !alarmList.isEmpty() && localList.isEmpty()) {
                for (AlarmInfo alarmInfo : alarmList) {
                    alarmInfo.setDeviceId(deviceId);
                }
                alarmInfoDao.insertOrReplaceInTx(alarmList);
                queryAlarmList();
            }
            // the local list is the watch's: the account's alarms that it no longer holds are
            // deleted there, and the alarms that the watch reported (local ids only) are added
            List<AlarmInfo> newAlarms = new ArrayList<>();
            for (AlarmInfo localAlarm : localList) {
                if (alarmList == null || !holdsSame(alarmList, localAlarm)) {
                    newAlarms.add(localAlarm);
                }
            }
            if (alarmList != null && !localList.isEmpty()) {
                for (AlarmInfo serverAlarm : alarmList) {
                    if (!holdsSame(localList, serverAlarm)) {
                        request(baseApi.deleteAlarmClock(token, serverAlarm.getId()), data -> {
                        });
                    }
                }
            }
            addToServer(token, newAlarms, this::queryAlarmList);
        });
    }

    private static boolean holdsSame(List<AlarmInfo> list, AlarmInfo alarm) {
        for (AlarmInfo listed : list) {
            if (alarm.getId().equals(listed.getId()) && alarm.equals(listed)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addAlarm(AlarmInfo alarmInfo) {
        alarmInfo.setDeviceId(deviceId);
        String token = getToken();
        if (token == null) {
            alarmInfoDao.insert(alarmInfo);
            getPresenter().onSaveSuccess();
            return;
        }
        addToServer(token, Collections.singletonList(alarmInfo), getPresenter()::onSaveSuccess);
    }

    /**
     * Adds the alarms to the account's copy. Once all are answered, their local rows (if any) are
     * replaced by rows under the server's ids in one go, so that only their own rows are replaced
     * whatever order the answers come in: a server id may be another of these rows' local id.
     */
    private void addToServer(String token, List<AlarmInfo> alarms, Runnable onStored) {
        List<Long> localIds = new ArrayList<>();
        Long[] serverIds = new Long[alarms.size()];
        int[] unanswered = {alarms.size()};
        for (int i = 0; i < alarms.size(); i++) {
            int index = i;
            AlarmInfo alarmInfo = alarms.get(i);
            if (alarmInfo.getId() != null) {
                localIds.add(alarmInfo.getId());
            }
            request(baseApi.addAlarmClock(token, getBody(JsonUtils.classToJson(alarmInfo))), serverAlarm -> {
                serverIds[index] = serverAlarm == null ? null : serverAlarm.getId();
                if (--unanswered[0] == 0) {
                    alarmInfoDao.deleteByKeyInTx(localIds);
                    for (int j = 0; j < alarms.size(); j++) {
                        alarms.get(j).setId(serverIds[j]);
                    }
                    alarmInfoDao.insertOrReplaceInTx(alarms);
                    onStored.run();
                }
            });
        }
    }

    @Override
    public void updateAlarm(AlarmInfo alarmInfo) {
        String token = getToken();
        if (token == null) {
            alarmInfoDao.update(alarmInfo);
            getPresenter().onSaveSuccess();
            return;
        }
        request(baseApi.updateAlarmClock(token, getBody(JsonUtils.classToJson(alarmInfo))), data -> {
            alarmInfoDao.update(alarmInfo);
            getPresenter().onSaveSuccess();
        });
    }

    @Override
    public void deleteAlarm(AlarmInfo alarmInfo) {
        String token = getToken();
        if (token == null) {
            alarmInfoDao.delete(alarmInfo);
            getPresenter().onSaveSuccess();
            return;
        }
        request(baseApi.deleteAlarmClock(token, alarmInfo.getId()), data -> {
            alarmInfoDao.delete(alarmInfo);
            getPresenter().onSaveSuccess();
        });
    }

    @Override
    public void sendCmdAlarms() {
        sendData(ProtocolAppToDevice.alarmInfo(getAlarmList()));
    }

    private interface OnResult<T> {
        void onResult(T data);
    }

    private <T> void request(Observable<ResponseContent<T>> observable, OnResult<T> onResult) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(this) {
                    @Override
                    protected void saveResult(T data) {
                        onResult.onResult(data);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // 0x6a: 闹钟设置应答
        if (event.getDataType() == 0x6a) {
            getPresenter().onRequestSuccess();
            getPresenter().onSettingResult(event.isState());
        }
    }

    /**
     * The watch switched alarms on or off while this page is shown (HaiFitApplication updated the
     * rows): show them and keep the server's states in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmInfo(AlarmInfoEvent event) {
        List<AlarmInfo> alarmList = getAlarmList();
        getPresenter().onAlarmList(alarmList);
        String token = getToken();
        if (token != null && !alarmList.isEmpty()) {
            request(baseApi.syncAlarmClock(token, getBody(JsonUtils.classToJson(alarmList))), data -> {
            });
        }
    }
}
