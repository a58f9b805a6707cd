package com.braviza.haifit.ui.module.main.health;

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
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.Map;

/**
 * @描述: 首页契约
 */
public interface HealthContract {
    /**
     * 视图
     */
    public interface IHealthView extends BaseContract.IBaseView {
        /**
         * 步数显示
         */
        void showStepNumber(int goalStep, int totalStep, int calories, String distance, int totalTime);

        /**
         * 运动显示
         */
        void showSport(String time, int sportType, String distance, String sportTime, String sportPace, int kcal);

        /**
         * 心率显示
         */
        void showHeartRate(String heartTime, int heartRate);

        /**
         * 睡眠显示
         */
        void showSleep(String sleepTime, int hour, int minu);

        /**
         * 血压显示
         */
        void showBloodPressure(String time, String bloodPressure);

        /**
         * 血氧显示
         */
        void showBloodOxygen(String bloodOxygenTime, int bloodOxygen);

        /**
         * 血糖显示
         */
        void showBloodSugar(String bloodSugarTime, int bloodSugar);

        /**
         * 血脂显示
         */
        void showBloodLipids(String bloodLipidsTime, int bloodLipids);

        /**
         * 尿酸显示
         */
        void showUricAcid(String uricAcidTime, int uricAcid);

        /**
         * 体温显示
         */
        void showTemp(String tempTime, String temp);

        /**
         * 心电显示
         */
        void showEcg(String ecgTime, int ecgValue);

        /**
         * 设置功能健康列表
         */
        void setFunctionList(boolean isBloodPressure, boolean isBloodOxygen, boolean isECG, boolean isBloodSugar,
                             boolean isBloodLipids, boolean isUricAcid, boolean isTemperature, boolean isSleep);

        /**
         * 天气信息更新成功
         */
        void showWeatherInfoSuccess(WeatherBean weatherBean);
    }

    /**
     * 中间件
     */
    public interface IHealthPresenter extends BaseContract.IBasePresenter {
        /**
         * 功能控制
         */
        void onFunctionControl(boolean isBloodPressure, boolean isBloodOxygen, boolean isECG, boolean isBloodSugar,
                               boolean isBloodLipids, boolean isUricAcid, boolean isTemperature, boolean isSleep);

        /**
         * 获取天气信息成功
         */
        void onWeatherInfoResult(String city, WeatherBean weatherBean);

        /**
         * 获取天气信息失败
         */
        void onWeatherInfoError();

        /**
         * 单位设置
         */
        void onUnitSetting(UnitSetting setting);

        /**
         * 步数、热量、卡路里显示
         */
        void setStepNumber(int goalStep, SportRecord sportRecord);

        /**
         * 每种运动模式的统计、每次上传数据设置后显示
         */
        void setSport(SportModeInfo info);

        /**
         * 心率显示
         */
        void setHeartRate(HeartRateInfo heartRateInfo);

        /**
         * 睡眠显示
         */
        void setSleep(SleepRecord sleepRecord);

        /**
         * 血压显示
         */
        void setBloodPressure(BloodPressureInfo bloodPressureInfo);

        /**
         * 血氧显示
         */
        void setBloodOxygen(BloodOxygenInfo bloodOxygenInfo);

        /**
         * 血糖显示
         */
        void setBloodSugar(BloodSugarInfo bloodSugarInfo);

        /**
         * 血脂显示
         */
        void setBloodLipids(BloodLipidsInfo bloodLipidsInfo);

        /**
         * 尿酸显示
         */
        void setUricAcid(UricAcidInfo uricAcidInfo);

        /**
         * 体温显示
         */
        void setTemp(TempInfo tempInfo);

        /**
         * 心电显示
         */
        void setEcg(EcgInfo ecgInfo);
    }

    /**
     * 模型
     */
    public interface IHealthModel {
        /**
         * 获取天气信息
         */
        void getWeatherInfo(Map<String, String> codeMap, String cityCode, String country, String province,
                            String city, String longitude, String latitude);

        /**
         * 查询各种项目的最后一条数据
         */
        void queryHealthData();

        /**
         * 进行数据的同步
         */
        void syncData();

        /**
         * 同步到手表
         */
        void sendWeatherData(WeatherBean weatherBean);
    }
}
