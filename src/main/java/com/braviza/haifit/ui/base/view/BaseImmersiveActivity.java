/*
 * Lays content under a transparent status bar, pushes the toolbar down by the status bar height
 * and offers setters for the toolbar title, left icon and right slot, which shows either an icon
 * or text but not both. Toolbar taps go to the currently visible BaseImmersiveFragment. API
 * failures are handled centrally: code 501 logs in again in the background and stores the new
 * token, and code 502 tears down the device and user session and restarts at SplashActivity. Other
 * codes show a toast unless suppressed. initUI resets the toolbar to an empty state before
 * applying the status bar layout.
 */
package com.braviza.haifit.ui.base.view;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.api.BaseApi;
import com.braviza.haifit.ble.AudioBluetoothManager;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.entity.user.AccessInfo;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.utils.FragmentUtil;
import com.braviza.haifit.utils.JsonUtils;
import com.braviza.haifit.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseImmersiveActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * ButterKnife requires these ids in the bound layout; a missing id makes binding fail.
     */
    @BindView(R.id.toolbar_base)
    protected Toolbar toolbar;
    @BindView(R.id.iv_toolbar_left)
    protected ImageView iv_toolbar_left;
    @BindView(R.id.fl_toolbar_left)
    protected FrameLayout fl_toolbar_left;
    @BindView(R.id.tv_toolbar_title)
    protected TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_right)
    protected ImageView iv_toolbar_right;
    @BindView(R.id.fl_toolbar_right)
    protected FrameLayout fl_toolbar_right;
    @BindView(R.id.tv_toolbar_right)
    protected TextView tv_toolbar_right;
    /**
     * Stored by setFragmentId and read back by getFragmentId; nothing else in this class uses it.
     */
    private int fragmentId;

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(@IdRes int fragmentId) {
        this.fragmentId = fragmentId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        // Order matters: setToolbarRightIcon(0) shows the empty icon, then setToolbarRightText("")
        // hides it again. The right slot ends as empty, unclickable text, and the left icon ends
        // cleared and unclickable.
        setToolbarLeftIcon(0);
        setToolbarRightIcon(0);
        setToolbarRightText("", 0, false);
        initToolbar();
        setStatusBarColor(true);
    }

    public void initToolbar() {
        // Below Lollipop nothing changes. From Lollipop on, content is laid out under the status
        // bar, the bar turns transparent and the toolbar gets a top margin equal to the bar height
        // so it sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            Utils.setMargins(toolbar, 0, Utils.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Same as initToolbar() but offsets the given view, for layouts whose top element is not the
     * base toolbar.
     */
    public void initToolbar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            Utils.setMargins(view, 0, Utils.getStatusBarHeight(this), 0, 0);
        }
    }

    public void setToolbarTitle(String s) {
        tv_toolbar_title.setText(s);
    }

    public void setToolbarTitle(@StringRes int stringId) {
        // An id of 0 leaves the current title unchanged.
        if (stringId == 0) {
            return;
        }
        tv_toolbar_title.setText(stringId);
    }

    public void setToolbarTitleColor(@ColorInt int color) {
        // 0 is treated as no change, so fully transparent black cannot be set through this method.
        if (color == 0) {
            return;
        }
        tv_toolbar_title.setTextColor(color);
    }

    public void setToolbarTitleSize(int id) {
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        tv_toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(id));
    }

    public void setToolbarLeftIcon(@DrawableRes int resId) {
        // An id of 0 clears the image and makes both the icon and its frame unclickable; any other
        // id makes both clickable.
        if (resId == 0) {
            iv_toolbar_left.setClickable(false);
            fl_toolbar_left.setClickable(false);
        } else {
            iv_toolbar_left.setClickable(true);
            fl_toolbar_left.setClickable(true);
        }
        iv_toolbar_left.setImageResource(resId);
    }

    public void setToolbarRightIcon(@DrawableRes int resId) {
        // Showing the icon always hides the right text, and an id of 0 is handled as for the left
        // icon.
        tv_toolbar_right.setVisibility(View.GONE);
        iv_toolbar_right.setVisibility(View.VISIBLE);
        if (resId == 0) {
            iv_toolbar_right.setClickable(false);
            fl_toolbar_right.setClickable(false);
        } else {
            iv_toolbar_right.setClickable(true);
            fl_toolbar_right.setClickable(true);
        }
        iv_toolbar_right.setImageResource(resId);
    }

    public void setToolbarRightText(@StringRes int stringId, @ColorInt int textColor, boolean isClickable) {
        tv_toolbar_right.setVisibility(View.VISIBLE);
        iv_toolbar_right.setVisibility(View.GONE);
        // An id of 0 blanks the text and disables clicks without touching the color; otherwise the
        // color and clickability are applied to the text and its frame.
        if (stringId == 0) {
            tv_toolbar_right.setText("");
            tv_toolbar_right.setClickable(false);
            fl_toolbar_right.setClickable(false);
            return;
        }
        tv_toolbar_right.setText(stringId);
        tv_toolbar_right.setTextColor(textColor);
        tv_toolbar_right.setClickable(isClickable);
        fl_toolbar_right.setClickable(isClickable);
    }

    public void setToolbarRightText(@NonNull String s, @ColorInt int textColor, boolean isClickable) {
        tv_toolbar_right.setVisibility(View.VISIBLE);
        iv_toolbar_right.setVisibility(View.GONE);
        // Null or empty text behaves like id 0 in the other overload.
        if (TextUtils.isEmpty(s)) {
            tv_toolbar_right.setText("");
            tv_toolbar_right.setClickable(false);
            fl_toolbar_right.setClickable(false);
            return;
        }
        tv_toolbar_right.setText(s);
        tv_toolbar_right.setTextColor(textColor);
        tv_toolbar_right.setClickable(isClickable);
        fl_toolbar_right.setClickable(isClickable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(value = {
            R.id.fl_toolbar_left, R.id.iv_toolbar_left, R.id.fl_toolbar_right, R.id.iv_toolbar_right, R.id.tv_toolbar_right
    })
    public void onClickToolbar(View view) {
        // The icon, the frame and, on the right, the text share one handler, so any of these tap
        // areas counts.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
            case R.id.fl_toolbar_left:
                onClickToolbarLeft(view);
                break;
            case R.id.iv_toolbar_right:
            case R.id.fl_toolbar_right:
            case R.id.tv_toolbar_right:
                onClickToolbarRight(view);
                break;
        }
    }

    //工具栏左边按钮点击
    protected void onClickToolbarLeft(View view) {
        // The visible fragment is cast to BaseImmersiveFragment, so a visible fragment of another
        // type throws ClassCastException; with none visible the tap is ignored.
        BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getVisibleFragment(BaseImmersiveActivity.this);
        if (fragment != null) {
            fragment.onClickToolbarLeft(view);
        }
    }

    //工具栏右边按钮点击
    protected void onClickToolbarRight(View view) {
        BaseImmersiveFragment fragment = (BaseImmersiveFragment) FragmentUtil.getVisibleFragment(BaseImmersiveActivity.this);
        if (fragment != null) {
            fragment.onClickToolbarRight(view);
        }
    }

    @Override
    public void onApiRequestSuccess() {
        dismissLoading();
    }

    @Override
    public void onApiRequestFail(int errorCode, boolean showToast) {
        // 501 and 502 return before the toast logic, so they never toast, and -2 or a skip-login
        // user silence the toast. Example: code 7 with showToast true, a logged-in user and a null
        // from Utils.getErrorValue shows request_fail.
        dismissLoading();
        if (errorCode == 501) {
            login();
            return;
        }
        if (errorCode == 502) {
            readyGoLogin(true);
            return;
        }
        boolean isSkipLogin = UserManager.getInstance().getIsSkipLogin();
        if (errorCode == -2 || isSkipLogin) {
            showToast = false;
        }
        if (showToast) {
            String errorValue = Utils.getErrorValue(BaseImmersiveActivity.this, errorCode);
            if (errorValue == null) {
                errorValue = getString(R.string.request_fail);
            }
            // Shown through the application's ToastHelper rather than through this activity's
            // toast methods.
            HaiFitApplication.getAppInstance().getToastHelper().showShortToast(errorValue);
        }
    }

    /**
     * Clears the stored token, then requests a new one: skipLogin with the device id when no
     * password is saved, otherwise login with account and password. Only a response code of 0
     * stores the token. On any other code or error the token stays empty, and errors are only
     * logged.
     */
    private void login() {
        String password = UserManager.getInstance().getPassword();
        UserManager.getInstance().setAccessToken("");
        // Uses the application's current Retrofit, so the call goes to whatever baseUrl that
        // client was built with.
        BaseApi api = HaiFitApplication.getAppInstance().getRetrofit().create(BaseApi.class);
        MediaType mediaType = MediaType.parse("application/json");
        // The request runs on a new thread, and its response is handled on the main thread.
        Observable.just(TextUtils.isEmpty(password))
                .flatMap(isSkip -> {
                    Map<String, Object> param = new HashMap<>();
                    if (TextUtils.isEmpty(password)) {
                        param.put("appDeviceId", Utils.getDeviceId(BaseImmersiveActivity.this));
                        param.put("appId", 2L);
                        return api.skipLogin(RequestBody.create(mediaType, JsonUtils.mapToJson(param)));
                    } else {
                        param.put("account", UserManager.getInstance().getAccount());
                        param.put("appId", 2L);
                        param.put("password", password);
                        param.put("clientType", "2");
                        return api.login(RequestBody.create(mediaType, JsonUtils.mapToJson(param)));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        AccessInfo info = response.getData();
                        UserManager.getInstance().setAccessToken(info.getToken());
                    }
                }, throwable -> Logger.d(throwable.getMessage()));
    }

    /**
     * Tears down in order: disconnects the device through BluetoothHelper or BleManager depending
     * on isJLDevice, deletes the avatar unless in skip-login mode, and logs out. It then unbonds
     * the audio device, deletes all device data when the device id is 0 and unbinds. Last, it
     * opens SplashActivity with login true and force_quit set to isForceQuit.
     */
    public void readyGoLogin(boolean isForceQuit) {
        if (isJLDevice()) {
            BluetoothHelper.getInstance().disconnectDevice(getDevice());
        } else {
            BleManager.getInstance().disconnect(getDevice());
        }
        boolean isSkipLogin = UserManager.getInstance().getIsSkipLogin();
        if (!isSkipLogin) {
            HaiFitApplication.getAppInstance().deleteAvatarImage();
        }
        UserManager.getInstance().logout();
        String audioMac = DeviceManager.getInstance().getAudioMac();
        AudioBluetoothManager.getInstance().unBondDevice(audioMac);
        if (DeviceManager.getInstance().getDeviceId() == 0) {
            DeviceManager.getInstance().deleteDeviceAllData();
        }
        DeviceManager.getInstance().unbindDevice();
        Intent intent = new Intent(HaiFitApplication.getAppInstance(), SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", true);
        bundle.putBoolean("force_quit", isForceQuit);
        intent.putExtras(bundle);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity. CLEAR_TASK drops the existing activities so SplashActivity becomes the root of
        // its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        HaiFitApplication.getAppInstance().startActivity(intent);
    }

    /**
     * Looks the device up by the MAC stored in DeviceManager; both disconnect branches in
     * readyGoLogin use it.
     */
    protected BluetoothDevice getDevice() {
        String mac = DeviceManager.getInstance().getDeviceMac();
        return BleManager.getInstance().getBluetoothDevice(mac);
    }

    protected boolean isJLDevice() {
        return HaiFitApplication.getAppInstance().isJLDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
