/*
 * Supplies the health page's presenter from three sources: the local greenDAO database, the
 * connected watch and the weather backend. queryHealthData does the main read on the calling
 * thread. It sends the unit setting first, then the function flags, the step goal with today's
 * sport, the latest workout and the newest row of each measurement. syncData and sendWeatherData
 * only write to the watch and do nothing while it is disconnected. The EventBus handlers at the
 * end rerun the read or the flag mapping on the main thread when new data or masks have been
 * stored.
 */
package com.braviza.haifit.ui.module.main.health;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.data.SleepData;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.data.greendao.BloodLipidsInfoDao;
import com.braviza.haifit.data.greendao.BloodOxygenInfoDao;
import com.braviza.haifit.data.greendao.BloodPressureInfoDao;
import com.braviza.haifit.data.greendao.BloodSugarInfoDao;
import com.braviza.haifit.data.greendao.EcgInfoDao;
import com.braviza.haifit.data.greendao.SportModeInfoDao;
import com.braviza.haifit.data.greendao.TargetInfoDao;
import com.braviza.haifit.data.greendao.TempInfoDao;
import com.braviza.haifit.data.greendao.UnitSettingDao;
import com.braviza.haifit.data.greendao.UricAcidInfoDao;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.device.WeatherInfo;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.WeatherDetails;
import com.braviza.haifit.eventbus.FunctionControlEvent;
import com.braviza.haifit.eventbus.HealthDataEvent;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.base.model.BluetoothModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Model of the health page: the newest stored value of each measurement, today's steps, the
 * weather of the current place (backend) and its copy on the watch.
 */
public class HealthModel extends BluetoothModel<HealthContract.IHealthPresenter> implements HealthContract.IHealthModel {

    /**
     * Bits of the watch's supported-function mask (data type 22). Sleep is the one bit of the
     * second mask (functions the watch does not have).
     */
    static final int FUNCTION_BLOOD_PRESSURE = 1;
    static final int FUNCTION_BLOOD_OXYGEN = 1 << 1;
    static final int FUNCTION_ECG = 1 << 2;
    static final int FUNCTION_BLOOD_SUGAR = 1 << 3;
    static final int FUNCTION_BLOOD_LIPIDS = 1 << 4;
    static final int FUNCTION_URIC_ACID = 1 << 5;
    static final int FUNCTION_TEMPERATURE = 1 << 6;
    /**
     * Tested only against the close mask in onFunctionControl(int, int), never against the open
     * one.
     */
    static final int FUNCTION_CLOSE_SLEEP = 1 << 7;

    /**
     * The watch keeps three days of weather.
     */
    private static final int WEATHER_DAYS = 3;

    /**
     * Package-private, so only code in this package creates the model; the presenter given here
     * receives every result.
     */
    HealthModel(HealthContract.IHealthPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryHealthData() {
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // Clears greenDAO's identity cache so the queries below return rows as they are stored
        // now, including rows written since the last call, rather than entity objects cached by
        // earlier reads.
        daoSession.clear();
        // Units first: the presenter formats every value below with them.
        getPresenter().onUnitSetting(daoSession.getUnitSettingDao().queryBuilder()
                .where(UnitSettingDao.Properties.DeviceId.eq(deviceId)).unique());
        onFunctionControl(DeviceManager.getInstance().getFunctionControl(),
                DeviceManager.getInstance().getFunctionControlClose());

        // The step goal is stored per user rather than per device, so it is looked up by user id;
        // when no goal is stored the presenter gets 0.
        TargetInfo targetInfo = daoSession.getTargetInfoDao().queryBuilder()
                .where(TargetInfoDao.Properties.UserId.eq(UserManager.getInstance().getUserId())).unique();
        getPresenter().setStepNumber(targetInfo == null ? 0 : targetInfo.getStepNumber(),
                SportData.getInstance().getTodaySport(deviceId));
        // Descending start time with limit 1 picks the most recent workout, and unique() returns
        // null when the device has none. The same pattern below gives null for any measurement
        // that was never taken.
        getPresenter().setSport(daoSession.getSportModeInfoDao().queryBuilder()
                .where(SportModeInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(SportModeInfoDao.Properties.StartTime).limit(1).unique());
        // Heart rate and sleep come from their data helpers rather than from direct queries.
        getPresenter().setHeartRate(HeartRateData.getInstance().getLastTimeHeartRate(deviceId));
        getPresenter().setSleep(SleepData.getInstance().getLastTimeSleep(deviceId));
        getPresenter().setBloodPressure(daoSession.getBloodPressureInfoDao().queryBuilder()
                .where(BloodPressureInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(BloodPressureInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setBloodOxygen(daoSession.getBloodOxygenInfoDao().queryBuilder()
                .where(BloodOxygenInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(BloodOxygenInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setBloodSugar(daoSession.getBloodSugarInfoDao().queryBuilder()
                .where(BloodSugarInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(BloodSugarInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setBloodLipids(daoSession.getBloodLipidsInfoDao().queryBuilder()
                .where(BloodLipidsInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(BloodLipidsInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setUricAcid(daoSession.getUricAcidInfoDao().queryBuilder()
                .where(UricAcidInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(UricAcidInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setTemp(daoSession.getTempInfoDao().queryBuilder()
                .where(TempInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempInfoDao.Properties.Time).limit(1).unique());
        getPresenter().setEcg(daoSession.getEcgInfoDao().queryBuilder()
                .where(EcgInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(EcgInfoDao.Properties.Time).limit(1).unique());
    }

    /**
     * Turns the two masks into eight booleans in the order the presenter's parameters expect:
     * seven measurement flags from open, then the sleep flag from close. All eight parameters are
     * plain booleans, so reordering them here silently changes what the presenter is told.
     */
    private void onFunctionControl(int open, int close) {
        getPresenter().onFunctionControl(
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_BLOOD_PRESSURE),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_BLOOD_OXYGEN),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_ECG),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_BLOOD_SUGAR),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_BLOOD_LIPIDS),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_URIC_ACID),
                ProtocolUtils.isFunctionControlSwitch(open, FUNCTION_TEMPERATURE),
                ProtocolUtils.isFunctionControlSwitch(close, FUNCTION_CLOSE_SLEEP));
    }

    /**
     * Asks the watch for the health data it has not sent yet; what arrives is stored by App, whose
     * HealthDataEvent refreshes the page.
     */
    @Override
    public void syncData() {
        // Without a connection the request is dropped, not queued, and the page keeps whatever is
        // already stored.
        if (isConnectDevice()) {
            sendData(ProtocolAppToDevice.syncHealthyData());
        }
    }

    @Override
    public void getWeatherInfo(Map<String, String> codeMap, String cityCode, String country, String province,
                               String city, String longitude, String latitude) {
        // The city's weather id from an earlier answer spares the server the place lookup.
        String cid = codeMap.get(city);
        // Only the language part of the default locale is sent, for example "en" from en_US.
        String language = Locale.getDefault().getLanguage();
        // The request runs on a new thread and its result is delivered on the main thread, so the
        // presenter callbacks below can update views.
        baseApi.getWeatherInfo(UserManager.getInstance().getAccessToken(), language, latitude, longitude,
                cid, city, country, province)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WeatherBean>(this) {
                    @Override
                    protected void saveResult(WeatherBean data) {
                        // A successful call with no body counts as a failure, so the presenter
                        // receives either a result or an error for each request.
                        if (data == null) {
                            getPresenter().onWeatherInfoError();
                            return;
                        }
                        // The city name from the request is passed back with the answer; nothing
                        // from the answer names the city.
                        getPresenter().onWeatherInfoResult(city, data);
                    }

                    @Override
                    protected void errorCode(int errorCode) {
                        // The error code is only logged; the presenter gets the same error call as
                        // for an empty body.
                        Logger.d("获取天气失败：" + errorCode);
                        getPresenter().onWeatherInfoError();
                    }
                });
    }

    /**
     * Sends up to three forecast days (condition, low, high in ℃) to the watch. The answer only
     * gives the current condition, so every day carries it.
     */
    @Override
    public void sendWeatherData(WeatherBean weatherBean) {
        if (!isConnectDevice()) {
            return;
        }
        // Parsed once, outside the loop, because every day carries the same condition.
        int condition = getWeatherType(weatherBean.getCondCode());
        List<WeatherInfo> list = new ArrayList<>();
        for (WeatherDetails details : weatherBean.getDayList()) {
            // Checked before each add, so at most three days are sent. A shorter day list sends
            // fewer days, and an empty one sends an empty list.
            if (list.size() == WEATHER_DAYS) {
                break;
            }
            // Temperatures arrive as strings and are rounded half up: "23.5" gives 24 and "-3.5"
            // gives -3. A string that is not a number makes Double.valueOf throw
            // NumberFormatException out of this method.
            list.add(new WeatherInfo(condition, (int) Math.round(Double.valueOf(details.getMin())),
                    (int) Math.round(Double.valueOf(details.getMax()))));
        }
        // The send time goes to the watch in whole seconds since the epoch, cast to an int.
        int time = (int) (System.currentTimeMillis() / 1000);
        sendData(ProtocolAppToDevice.weatherInfo(time, list));
    }

    /**
     * Turns the backend's condition code into the number sent to the watch: "101" gives 101, while
     * null, "" or a non-number such as "10a" give 0.
     */
    private int getWeatherType(String condCode) {
        if (TextUtils.isEmpty(condCode)) {
            return 0;
        }
        try {
            return Integer.parseInt(condCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A new reading stored by App: the page shows it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent event) {
        // Rereads everything rather than only the changed measurement, so every card on the page
        // matches the database.
        queryHealthData();
    }

    /**
     * The watch sent its function masks; App has stored them (the second one only when sent).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionControl(FunctionControlEvent event) {
        // The event's contents are not read; the masks are taken from DeviceManager, where they
        // have already been stored.
        onFunctionControl(DeviceManager.getInstance().getFunctionControl(),
                DeviceManager.getInstance().getFunctionControlClose());
    }
}
