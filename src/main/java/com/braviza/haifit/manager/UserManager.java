/*
 * Stores the login session and app-level flags in one private SharedPreferences file, with a
 * getter and setter per key. init must run before any other method, because every method uses the
 * preferences field it sets. Setters use apply, so getters see the new value at once while the
 * disk write happens in the background. A missing key reads as "", 0 or false, except the
 * first-run flag, which reads as true.
 */
package com.braviza.haifit.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and session, kept in SharedPreferences.
 */
public class UserManager {

    /**
     * This file name and these keys are what lies on disk. Renaming one makes values saved under
     * the old name unreadable.
     */
    private static final String PREF_NAME = "user_info";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String USER_ID = "user_id";
    private static final String TOURIST_ID = "tourist_id";
    private static final String IS_SKIP_LOGIN = "is_skip_login";
    private static final String IS_FIRST = "is_first";
    private static final String APP_VERSION = "app_version";

    /**
     * Null until init runs, so any earlier call throws a NullPointerException.
     */
    private SharedPreferences preferences;

    private static class LazyHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private UserManager() {
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        // An empty string means no token is stored, as before the first login or after logout.
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccount() {
        return preferences.getString(ACCOUNT, "");
    }

    public void setAccount(String account) {
        preferences.edit().putString(ACCOUNT, account).apply();
    }

    /**
     * The MD5 of the password, as sent at login.
     */
    public String getPassword() {
        return preferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        preferences.edit().putString(PASSWORD, password).apply();
    }

    public long getUserId() {
        // Reads 0 when no user is stored, including after logout removes the key.
        return preferences.getLong(USER_ID, 0);
    }

    public void setUserId(long userId) {
        preferences.edit().putLong(USER_ID, userId).apply();
    }

    public long getTouristId() {
        return preferences.getLong(TOURIST_ID, 0);
    }

    public void setTouristId(long touristId) {
        preferences.edit().putLong(TOURIST_ID, touristId).apply();
    }

    public boolean getIsSkipLogin() {
        return preferences.getBoolean(IS_SKIP_LOGIN, false);
    }

    public void setIsSkipLogin(boolean isSkipLogin) {
        preferences.edit().putBoolean(IS_SKIP_LOGIN, isSkipLogin).apply();
    }

    /**
     * True until the user agreement has been accepted once.
     */
    public boolean getIsFirst() {
        // Defaults to true so a fresh install, which has no key yet, counts as a first run.
        return preferences.getBoolean(IS_FIRST, true);
    }

    public void setIsFirst(boolean isFirst) {
        preferences.edit().putBoolean(IS_FIRST, isFirst).apply();
    }

    /**
     * "version yyyy-MM-dd" of the last app update the user dismissed.
     */
    public String getAppVersion() {
        return preferences.getString(APP_VERSION, "");
    }

    public void setAppVersion(String appVersion) {
        preferences.edit().putString(APP_VERSION, appVersion).apply();
    }

    /**
     * Ends the session: token, password, user id and tourist mode are cleared. The account (shown
     * again at login), the tourist id and the first-run flag stay.
     */
    public void logout() {
        // All removals go through one editor and one apply, so the keys disappear together.
        // Afterwards the token reads "", the user id 0 and the skip-login flag false.
        preferences.edit()
                .remove(ACCESS_TOKEN)
                .remove(PASSWORD)
                .remove(USER_ID)
                .remove(IS_SKIP_LOGIN)
                .apply();
    }
}
