/*
 * Turns the health records handed to it through the contract callbacks into display strings for
 * the health page view, and decides when a new phone location should trigger a weather request.
 * Each set method maps a null record to placeholder values; otherwise it formats times, units and
 * derived figures before calling the matching view method. The unit setting is shared state read
 * by the distance and temperature formatting, so a new setting affects only values formatted after
 * it arrives. Weather goes from onLocationChanged to the model and returns through
 * onWeatherInfoResult or onWeatherInfoError. Those two update the location, timestamp and
 * city-code state that the next location check reads.
 */
package com.braviza.haifit.ui.module.main.health;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.orhanobut.logger.Logger;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.JsonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description
 * <p>健康页面Presenter</p>
 * <p>管理健康页面相关数据</p>
 */
public class HealthPresenter extends BluetoothPresenter<HealthContract.IHealthView, HealthModel>
        implements HealthContract.IHealthPresenter {

    /**
     * Maps a city name to its weather cid; it is filled on each weather success and handed to the
     * model with every later request.
     */
    private Map<String, String> codeMap;
    /**
     * Location of the last weather request. onLocationChanged compares each new fix with it, and a
     * failed request clears it so the next fix fetches again once a device is connected.
     */
    private AMapLocation aMapLocation;
    /**
     * Time of the last successful weather fetch, in milliseconds as the three-hour comparison
     * implies. It stays 0 until the first success, and that reads as an epoch date that never
     * matches today.
     */
    private long weatherTimeStamp;
    /**
     * Never null: the constructor sets a default and onUnitSetting replaces null with a fresh
     * default, so the unit getters below need no check.
     */
    private UnitSetting unitSetting;

    HealthPresenter(HealthContract.IHealthView view) {
        super(view);
        this.unitSetting = new UnitSetting();
        this.codeMap = new HashMap<>();
    }

    @Override
    protected HealthModel initModel() {
        return new HealthModel(this);
    }

    void getHealthData() {
        getModel().queryHealthData();
    }

    void syncData(){
        getModel().syncData();
    }

    /**
     * Passes the eight feature flags through in the same order, so the view alone decides which
     * cards appear.
     */
    @Override
    public void onFunctionControl(boolean isBloodPressure, boolean isBloodOxygen, boolean isECG, boolean isBloodSugar,
            boolean isBloodLipids, boolean isUricAcid, boolean isTemperature, boolean isSleep) {
        getView().setFunctionList(isBloodPressure, isBloodOxygen, isECG, isBloodSugar, isBloodLipids, isUricAcid, isTemperature, isSleep);
    }

    @Override
    public void onUnitSetting(UnitSetting unitSetting) {
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
    }

    int getDistanceUnit() {
        return unitSetting.getDistanceUnit();
    }

    int getTempUnit() {
        return unitSetting.getTempUnit();
    }

    int getGluUnit(){
        return unitSetting.getGluUnit();
    }

    int getTcUnit(){
        return unitSetting.getTcUnit();
    }

    int getUaUnit(){
        return unitSetting.getUaUnit();
    }

    @Override
    public void setStepNumber(int goalStep, SportRecord sportRecord) {
        if (null == sportRecord) {
            getView().showStepNumber(goalStep, 0, 0, "", 0);
            return;
        }
        // ProtocolUtils converts the total distance into the unit chosen in the current unit
        // setting.
        String distance = ProtocolUtils.getDistance(sportRecord.getTotalDistance(), unitSetting.getDistanceUnit());
        getView().showStepNumber(goalStep, sportRecord.getTotalSteps(), sportRecord.getTotalCalories(),
                distance, sportRecord.getTotalTime());
    }

    @Override
    public void setSport(SportModeInfo sportModeInfo) {
        // Without a record the card gets empty strings and a '--' duration, which is the same
        // placeholder a zero period produces below.
        if (null == sportModeInfo) {
            getView().showSport("", 0, "", "--", "", 0);
            return;
        }
        int distanceUnit = unitSetting.getDistanceUnit();
        String time = getTime(sportModeInfo.getStartTime(), "MM/dd");
        String distance = ProtocolUtils.getDistance(sportModeInfo.getDistance(), distanceUnit);
        // Start and end times are in seconds (getTime scales such values by 1000), so period is
        // the session length in seconds.
        int period = sportModeInfo.getEndTime() - sportModeInfo.getStartTime();
        // Locale.CHINA fixes '.' as the decimal separator whatever the device locale is. The
        // '#.##' pattern drops trailing zeros.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        df.applyPattern("#.##");
        // Shown in minutes: a whole number of minutes prints without decimals, otherwise up to
        // two. So 1800 gives 30, 1950 gives 32.5 and 0 gives '--'.
        String duration = period == 0 ? "--" : period % 60 == 0 ? "" + period / 60 : df.format(period / 60d);
        // Integer division by 1000, so 25400 becomes 25 and anything under 1000 shows 0.
        int calorie = sportModeInfo.getCalories() / 1000;
        int avePace = sportModeInfo.getAvgPace();
        String avgPace;
        // With no pace from the device, pace is derived from period and distance. For example,
        // period 1950 and distance 5 give v = 6.5, shown as 6'30''. Without a distance there is no
        // pace, and the card shows its placeholder.
        if (avePace == 0 && sportModeInfo.getDistance() == 0) {
            avgPace = "";
        } else if (avePace == 0) {
            // Float arithmetic: seconds become hours, are divided by the distance, then multiplied
            // by 60 to give minutes per distance unit.
            double v = (period / 60f / 60f / sportModeInfo.getDistance()) * 60.0;
            int paceMinutes = (int) v;
            // The fraction is truncated, not rounded, so v = 6.99 prints as 6'59''.
            int paceSeconds = (int) ((v - paceMinutes) * 60);
            avgPace = paceMinutes + "\'" + paceSeconds + "\'\'";
        } else {
            // A pace supplied by the device is formatted by ProtocolUtils and skips the
            // calculation above.
            avgPace = ProtocolUtils.getPace(avePace, 0);
        }
        getView().showSport(time, sportModeInfo.getSportType(), distance, duration, avgPace, calorie);
    }

    @Override
    public void setHeartRate(HeartRateInfo heartRateInfo) {
        if (null == heartRateInfo) {
            getView().showHeartRate("", 0);
            return;
        }
        String time = getTime(heartRateInfo.getTime(), "MM/dd HH:mm");
        getView().showHeartRate(time, heartRateInfo.getHeartRate());
    }

    @Override
    public void setSleep(SleepRecord sleepRecord) {
        if (null == sleepRecord) {
            getView().showSleep("", 0, 0);
            return;
        }
        // The sleep time is a 'yyyy-MM-dd' string rather than a timestamp, so its year is compared
        // after splitting on '-'. A record from the current year shows 'MM/dd' and an older one
        // 'yyyy/MM/dd'.
        String nowDate = DateUtils.getCurrentDate("yyyy");
        String time = sleepRecord.getTime();
        String[] split = time.split("-");
        String timeDate;
        if (split[0].equals(nowDate)) {
            timeDate = split[1] + "/" + split[2];
        } else {
            timeDate = split[0] + "/" + split[1] + "/" + split[2];
        }
        int sleepTime = sleepRecord.getSleepTime();
        // Seconds are split into whole hours and leftover minutes, dropping the remaining seconds;
        // 27000 gives 7 and 30.
        getView().showSleep(timeDate, sleepTime / 3600, sleepTime % 3600 / 60);
    }

    @Override
    public void setBloodPressure(BloodPressureInfo bloodPressureInfo) {
        if (null == bloodPressureInfo) {
            getView().showBloodPressure("", "");
            return;
        }
        String time = getTime(bloodPressureInfo.getTime(), "MM/dd HH:mm");
        // Shown as 'systolic/diastolic', so 120 and 80 give '120/80'.
        String bloodPressure = bloodPressureInfo.getSystolic() + "/" + bloodPressureInfo.getDiastolic();
        getView().showBloodPressure(time, bloodPressure);
    }

    @Override
    public void setBloodOxygen(BloodOxygenInfo bloodOxygenInfo) {
        if (null == bloodOxygenInfo) {
            getView().showBloodOxygen("", 0);
            return;
        }
        String time = getTime(bloodOxygenInfo.getTime(), "MM/dd HH:mm");
        getView().showBloodOxygen(time, bloodOxygenInfo.getBloodOxygen());
    }

    @Override
    public void setBloodSugar(BloodSugarInfo bloodSugarInfo) {
        if (null == bloodSugarInfo) {
            getView().showBloodSugar("", 0);
            return;
        }
        String time = getTime(bloodSugarInfo.getTime(), "MM/dd HH:mm");
        getView().showBloodSugar(time, bloodSugarInfo.getBloodSugar());
    }

    @Override
    public void setBloodLipids(BloodLipidsInfo bloodLipids) {
        if (null == bloodLipids) {
            getView().showBloodLipids("", 0);
            return;
        }
        String time = getTime(bloodLipids.getTime(), "MM/dd HH:mm");
        getView().showBloodLipids(time, bloodLipids.getBloodCholesterol());
    }

    @Override
    public void setUricAcid(UricAcidInfo uricAcidInfo) {
        if (null == uricAcidInfo) {
            getView().showUricAcid("", 0);
            return;
        }
        String time = getTime(uricAcidInfo.getTime(), "MM/dd HH:mm");
        getView().showUricAcid(time, uricAcidInfo.getUricAcid());
    }

    @Override
    public void setEcg(EcgInfo ecgInfo) {
        if (null == ecgInfo) {
            getView().showEcg("", 0);
            return;
        }
        String time = getTime(ecgInfo.getTime(), "MM/dd HH:mm");
        getView().showEcg(time, ecgInfo.getEcg());
    }

    @Override
    public void setTemp(TempInfo tempInfo) {
        if (null == tempInfo) {
            getView().showTemp("", "");
            return;
        }
        String time = getTime(tempInfo.getTime(), "MM/dd HH:mm");
        // Body temperature arrives in hundredths of a degree, so 3650 becomes 36.5 before
        // ProtocolUtils applies the chosen unit.
        double temperature = ProtocolUtils.getTemperature(tempInfo.getBodyTemp() / 100d, unitSetting.getTempUnit());
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        // One decimal place with '.' as the separator, so 36.54 shows as 36.5.
        df.applyPattern("#.#");
        String temp = df.format(temperature);
        getView().showTemp(time, temp);
    }

    /**
     * Timestamps are in seconds and are scaled to milliseconds for DateUtils. A time outside the
     * current year gets its year prefixed, so the pattern 'MM/dd' effectively becomes
     * 'yyyy/MM/dd'.
     */
    private String getTime(long time, String pattern) {
        String nowDate = DateUtils.getCurrentDate("yyyy");
        String time_year = DateUtils.stampToString(time * 1000, "yyyy");
        String time_date = DateUtils.stampToString(time * 1000, pattern);
        if (!nowDate.equals(time_year)) {
            time_date = time_year + "/" + time_date;
        }
        return time_date;
    }

    AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    /**
     * 地图位置改变时执行
     *
     * @param location 地图位置model
     */
    void onLocationChanged(AMapLocation location) {

        // No weather is requested while no device is connected. Because aMapLocation is left
        // unchanged, the first fix after connecting is judged against the old state.
        if (!isConnectDevice()) {
            Logger.i("不获取天气，未连接设备");
            return;
        }

        long nowTime = DateUtils.getCurrentTimeStamp();
        String lastWeatherDate = DateUtils.stampToString(weatherTimeStamp, "yyyy-MM-dd");
        String nowDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        // The skip checks apply only when a previous request location exists and the last
        // successful fetch was today; otherwise the request goes out.
        if (aMapLocation != null && nowTime != 0 && lastWeatherDate.equals(nowDate)) {
            // When both cities are known, a different city refetches. Within the same city, a
            // matching non-empty district or two empty districts skip, and any other district
            // change skips only within three hours of the last fetch.
            if (!aMapLocation.getCity().isEmpty() && !location.getCity().isEmpty()) {
                if (aMapLocation.getCity().equals(location.getCity())) {
                    if (!TextUtils.isEmpty(aMapLocation.getDistrict()) && !TextUtils.isEmpty(location.getDistrict()) && aMapLocation.getDistrict().equals(location.getDistrict())) {
                        Logger.i("不获取天气，同一地区");
                        return;
                    } else if (TextUtils.isEmpty(aMapLocation.getDistrict()) && TextUtils.isEmpty(location.getDistrict())) {
                        Logger.i("不获取天气，地区为空");
                        return;
                    } else if (nowTime - weatherTimeStamp <= 3 * 60 * 60 * 1000) {
                        Logger.i("不获取天气，距离上次获取天气3个小时内");
                        return;
                    }
                }
            } else {
                // When either side lacks a city, a fix is skipped only if it comes within three
                // hours and lies under 50 km from the last request location. calculateDistance
                // measures that distance in metres.
                if (nowTime - weatherTimeStamp <= 3 * 60 * 60 * 1000) {
                    double distance = calculateDistance(aMapLocation.getLongitude(),
                            aMapLocation.getLatitude(), location.getLongitude(), location.getLatitude());
                    if (distance < 50000D) {
                        Logger.i("不获取天气，3个小时内定位距离不超过50000米");
                        return;
                    }
                }
            }
        }

        // Stored before the request returns, so quick successive fixes are compared with this
        // location; onWeatherInfoError clears it again.
        aMapLocation = location;
        String cityCode = location.getCityCode();// 城市编码
        String country = location.getCountry();// 国家信息
        String province = location.getProvince();// 省信息
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());

        String city = location.getCity();// 城市信息
        getModel().getWeatherInfo(codeMap, cityCode, country, province, city, longitude, latitude);
    }

    /**
     * 获取天气信息结果回调
     *
     * @param city 城市
     * @param info 天气数据
     */
    @Override
    public void onWeatherInfoResult(String city, WeatherBean info) {
        // Only a success updates the timestamp, so the same-day and three-hour checks count from
        // the last successful fetch.
        weatherTimeStamp = DateUtils.getCurrentTimeStamp();
        // Caches the returned cid under the requesting city, so the next getWeatherInfo call
        // receives it through codeMap.
        codeMap.put(city, info.getCid());
        // The weather is stored as JSON on DeviceManager, shown in the view and then passed to the
        // model to send, in that order.
        DeviceManager.getInstance().setWeather(JsonUtils.classToJson(info));
        getView().showWeatherInfoSuccess(info);
        getModel().sendWeatherData(info);
    }

    /**
     * 获取天气失败
     */
    @Override
    public void onWeatherInfoError() {
        aMapLocation = null;
    }

    /**
     * Computes great-circle distance by the haversine formula from inputs in degrees. The central
     * angle times 6378137, the equatorial earth radius in metres, gives metres, rounded to four
     * decimal places. One degree of longitude along the equator comes to about 111319.49 m.
     */
    private double calculateDistance(double startLng, double startLat, double endLng, double endLat) {
        double radLat1 = rad(startLat);
        double radLat2 = rad(endLat);
        double difference = radLat1 - radLat2;
        double lngDifference = rad(startLng) - rad(endLng);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDifference / 2), 2)));
        distance = distance * 6378137.0;
        distance = Math.round(distance * 10000) / 10000.0;
        return distance;
    }

    /**
     * Converts degrees to radians, so 180 gives π.
     */
    private double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
