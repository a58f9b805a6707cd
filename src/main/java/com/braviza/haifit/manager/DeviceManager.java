package com.braviza.haifit.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.entity.device.ScanDeviceInfo;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The bound watch and its state, kept in SharedPreferences. deviceId/customerId/deviceMac are
 * the server's ids of the bound device (0 / "" when none); watchId is the customer id the watch
 * itself reports (data type 2).
 */
public class DeviceManager {

    private static final String PREF_NAME = "device_info";
    private static final String DEVICE_ID = "device_id";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String WATCH_ID = "watch_id";
    private static final String DEVICE_MAC = "device_mac";
    private static final String FUNCTION_CONTROL = "function_control";
    private static final String FUNCTION_CONTROL_CLOSE = "function_control_close";
    private static final String AUDIO_MAC = "audio_mac";
    private static final String SKIP_DEVICE = "skip_device";
    private static final String DEVICE_VERSION = "device_version";
    private static final String WEATHER = "weather";
    private static final String SPORT_TYPE = "sport_type";
    private static final String ACTIVE_STATE = "active_state";
    private static final String SPORT_AUTO_PAUSE = "sport_auto_pause";
    private static final String SPORT_VOICE = "sport_voice";
    private static final String SCREEN_LIGHT = "screen_light";

    private SharedPreferences preferences;

    private static class LazyHolder {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private DeviceManager() {
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public long getDeviceId() {
        return preferences.getLong(DEVICE_ID, 0);
    }

    public void setDeviceId(long deviceId) {
        preferences.edit().putLong(DEVICE_ID, deviceId).apply();
    }

    public long getCustomerId() {
        return preferences.getLong(CUSTOMER_ID, 0);
    }

    public void setCustomerId(long customerId) {
        preferences.edit().putLong(CUSTOMER_ID, customerId).apply();
    }

    public String getWatchId() {
        return preferences.getString(WATCH_ID, "");
    }

    public void setWatchId(String watchId) {
        preferences.edit().putString(WATCH_ID, watchId).apply();
    }

    public String getDeviceMac() {
        return preferences.getString(DEVICE_MAC, "");
    }

    public void setDeviceMac(String deviceMac) {
        preferences.edit().putString(DEVICE_MAC, deviceMac).apply();
    }

    /**
     * Bit mask of the functions the watch supports (data type 22).
     */
    public int getFunctionControl() {
        return preferences.getInt(FUNCTION_CONTROL, 0);
    }

    public void setFunctionControl(int functionControl) {
        preferences.edit().putInt(FUNCTION_CONTROL, functionControl).apply();
    }

    /**
     * Bit mask of the functions the watch has switched off.
     */
    public int getFunctionControlClose() {
        return preferences.getInt(FUNCTION_CONTROL_CLOSE, 0);
    }

    public void setFunctionControlClose(int functionControlClose) {
        preferences.edit().putInt(FUNCTION_CONTROL_CLOSE, functionControlClose).apply();
    }

    /**
     * MAC of the watch's classic Bluetooth (audio) part.
     */
    public String getAudioMac() {
        return preferences.getString(AUDIO_MAC, "");
    }

    public void setAudioMac(String audioMac) {
        preferences.edit().putString(AUDIO_MAC, audioMac).apply();
    }

    /**
     * The watch chosen from the scan while not logged in, or null.
     */
    public ScanDeviceInfo getSkipDevice() {
        String json = preferences.getString(SKIP_DEVICE, "");
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, ScanDeviceInfo.class);
    }

    public void setSkipDevice(ScanDeviceInfo skipDevice) {
        preferences.edit().putString(SKIP_DEVICE, skipDevice == null ? "" : new Gson().toJson(skipDevice)).apply();
    }

    public String getDeviceVersion() {
        return preferences.getString(DEVICE_VERSION, "");
    }

    public void setDeviceVersion(String deviceVersion) {
        preferences.edit().putString(DEVICE_VERSION, deviceVersion).apply();
    }

    /**
     * Last weather sent to the watch, as WeatherBean JSON.
     */
    public String getWeather() {
        return preferences.getString(WEATHER, "");
    }

    public void setWeather(String weather) {
        preferences.edit().putString(WEATHER, weather).apply();
    }

    /**
     * Sport types the watch offers: a string of '0'/'1' whose rightmost character is type 1.
     */
    public String getSportType() {
        return preferences.getString(SPORT_TYPE, "");
    }

    public void setSportType(String sportType) {
        preferences.edit().putString(SPORT_TYPE, sportType).apply();
    }

    /**
     * Whether the bound device has been activated on the server.
     */
    public boolean getActiveState() {
        return preferences.getBoolean(ACTIVE_STATE, false);
    }

    public void setActiveState(boolean activeState) {
        preferences.edit().putBoolean(ACTIVE_STATE, activeState).apply();
    }

    /** 1 on, 0 off */
    public int getSportAutoPause() {
        return preferences.getInt(SPORT_AUTO_PAUSE, 0);
    }

    public void setSportAutoPause(int sportAutoPause) {
        preferences.edit().putInt(SPORT_AUTO_PAUSE, sportAutoPause).apply();
    }

    /** 1 on, 0 off */
    public int getSportVoice() {
        return preferences.getInt(SPORT_VOICE, 0);
    }

    public void setSportVoice(int sportVoice) {
        preferences.edit().putInt(SPORT_VOICE, sportVoice).apply();
    }

    /** 1 on, 0 off */
    public int getScreenLight() {
        return preferences.getInt(SCREEN_LIGHT, 0);
    }

    public void setScreenLight(int screenLight) {
        preferences.edit().putInt(SCREEN_LIGHT, screenLight).apply();
    }

    /**
     * Deletes every stored row of the current device id, in every table that has a deviceId
     * column (health records, sport, settings, alarms, schedules, SMS replies ...).
     */
    public void deleteDeviceAllData() {
        long deviceId = getDeviceId();
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        for (AbstractDao<?, ?> dao : daoSession.getAllDaos()) {
            for (Property property : dao.getProperties()) {
                if ("deviceId".equals(property.name)) {
                    dao.queryBuilder().where(property.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    break;
                }
            }
        }
        daoSession.clear();
        Logger.d("删除设备数据：" + deviceId);
    }

    /**
     * Forgets the bound device. The sport settings stay.
     */
    public void unbindDevice() {
        preferences.edit()
                .remove(DEVICE_ID)
                .remove(CUSTOMER_ID)
                .remove(WATCH_ID)
                .remove(DEVICE_MAC)
                .remove(FUNCTION_CONTROL)
                .remove(FUNCTION_CONTROL_CLOSE)
                .remove(AUDIO_MAC)
                .remove(SKIP_DEVICE)
                .remove(DEVICE_VERSION)
                .remove(SPORT_TYPE)
                .remove(ACTIVE_STATE)
                .apply();
    }
}
