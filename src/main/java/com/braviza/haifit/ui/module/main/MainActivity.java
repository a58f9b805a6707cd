/*
 * Hosts the four main tabs (health, sport, device, mine) in a view pager and keeps the tab radio
 * buttons and each page's hidden state in step; the pages are handed to the adapter one every 100
 * ms. On start it reads the login flag and then runs a permission chain: notification access, then
 * phone, call log, contact and SMS permissions, then location permission and GPS, which ends by
 * asking each SportFragment in the adapter to start locating. Each step can show an explaining
 * hint dialog first. The dialog and permission callbacks re-enter the same check, so the chain
 * picks up where it stopped. Through the presenter it also shows app and device update dialogs.
 * The app dialog dismisses a showing device dialog, the device dialog is skipped while either is
 * up, and onDestroy dismisses all dialogs and clears pending handler work.
 */
package com.braviza.haifit.ui.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.dialog.BaseDialog;
import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.service.NewsNotificationListenerService;
import com.braviza.haifit.ui.base.view.BaseFragment;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;
import com.braviza.haifit.ui.module.main.device.DeviceFragment;
import com.braviza.haifit.ui.module.main.device.update.HardwareUpdateFragment;
import com.braviza.haifit.ui.module.main.health.HealthFragment;
import com.braviza.haifit.ui.module.main.mine.MineFragment;
import com.braviza.haifit.ui.module.main.sport.SportFragment;
import com.braviza.haifit.ui.module.main.sport.SportGaoDeFragment;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.PermissionsUtil;
import com.braviza.haifit.utils.Utils;
import com.braviza.haifit.views.MyViewPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseImmersiveActivity<MainPresenter> {

    @BindView(R.id.vp_main)
    MyViewPage vp_main;
    @BindView(R.id.rb_main_health)
    RadioButton rbMainHealth;

    /**
     * Filled gradually by the runnable in initUI, so getListFragment() grows from 0 to 4 entries;
     * onClick and onResume check its size before indexing.
     */
    private MainFragmentPageAdapter fragmentPageAdapter;
    /**
     * Time of the last back press that showed the quit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long firstPressedTime = 0;
    /**
     * Read from the "is_login" intent extra in initData and changeable through setLogin; stays
     * false when the intent has no extras.
     */
    private boolean isLogin;
    /**
     * True between onResume and onPause; isShow reports no fragment as visible while it is false.
     */
    private boolean isActivityShow;
    /**
     * Shared by the notification, location-hint, permission-hint and GPS dialogs; openGPS
     * dismisses a showing one before replacing it, and onDestroy dismisses whatever it holds last.
     */
    private Dialog dialog;
    private Dialog appUploadDialog;
    private Dialog deviceUploadDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the posted runnables can touch the adapter and views.
     */
    private Handler handler = new Handler();

    /**
     * Set once the user confirms the phone-permission hint, so re-entering checkPhone goes
     * straight to the permission requests instead of showing the hint again.
     */
    private boolean isPhonePermission;
    private boolean isNeedRequestPhonePermission;
    /** Whether the location permission hint has already been confirmed */
    private boolean isGpsPermission;



    @NonNull
    @Override
    protected String getActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void initUI() {
        super.initUI();
        SportGaoDeFragment sportGaoDeFragment = new SportGaoDeFragment();
        // The order fixes the pager positions (0 health, 1 sport, 2 device, 3 mine) that onClick
        // and onLocationChanged rely on. Copying into an ArrayList is needed because the
        // fixed-size list from Arrays.asList would throw UnsupportedOperationException on
        // remove(0).
        List<BaseImmersiveFragment> listTmp = new ArrayList<>(Arrays.asList(
                new HealthFragment(),
                sportGaoDeFragment,
                new DeviceFragment(),
                new MineFragment()));

        fragmentPageAdapter = new MainFragmentPageAdapter(getSupportFragmentManager());
        // A limit of 4 pages on each side keeps all four pages created while the user switches
        // tabs.
        vp_main.setOffscreenPageLimit(4);
        vp_main.setAdapter(fragmentPageAdapter);

        // add the fragments one by one, 100 ms apart
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Adds one fragment per run and re-posts itself. Example: adds happen at about 0,
                // 100, 200 and 300 ms, and the run at about 400 ms finds the list empty and stops.
                if (listTmp.isEmpty()) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    fragmentPageAdapter.addFragment(listTmp.get(0));
                    listTmp.remove(0);
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are null when the activity starts without a bundle; isLogin then keeps its false
        // default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isLogin = extras.getBoolean("is_login");
        }

        // Starts the permission chain; it returns at once when no device MAC is stored.
        checkNotification();
        getPresenter().checkNewVersions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityShow = true;
        List<Fragment> listFragment = fragmentPageAdapter.getListFragment();
        // onResume can run before the first posted add, when the adapter is still empty.
        if (!listFragment.isEmpty()) {
            // Calls onHiddenChanged(false) by hand on the current page, so it is told it is
            // visible again when the activity returns.
            listFragment.get(vp_main.getCurrentItem()).onHiddenChanged(false);
        }
    }

    @OnClick({R.id.rb_main_health,
            R.id.rb_main_device,
            R.id.rb_main_sport,
            R.id.rb_main_mine
    })
    public void onClick(View view) {
        //records current Fragment`s position
        int currentItem = vp_main.getCurrentItem();
        List<Fragment> listFragment = fragmentPageAdapter.getListFragment();
        // Marks the page being left as hidden before switching. If the tap leaves the pager on the
        // same page, the last line marks it visible again.
        listFragment.get(currentItem).onHiddenChanged(true);
        switch (view.getId()) {
            case R.id.rb_main_health:
                vp_main.setCurrentItem(0);
                break;

            case R.id.rb_main_sport:
                // Tab n needs n+1 fragments in the adapter. Example: tapping sport 50 ms after
                // start finds size 1 < 2, so health is re-checked and the method returns without
                // switching.
                if (listFragment.size() < 2) {
                    rbMainHealth.setChecked(true);
                    return;
                }
                // Runs the location check on every tap of the sport tab; it may open a hint dialog
                // or a permission request, and the page switch still happens right after.
                checkGPS();

                vp_main.setCurrentItem(1);
                break;
            case R.id.rb_main_device:
                if (listFragment.size() < 3) {
                    rbMainHealth.setChecked(true);
                    return;
                }
                vp_main.setCurrentItem(2);
                break;
            case R.id.rb_main_mine:
                if (listFragment.size() < 4) {
                    rbMainHealth.setChecked(true);
                    return;
                }
                vp_main.setCurrentItem(3);
                break;

            default:
                break;
        }
        // Marks the page now shown as visible; it pairs with the hide call at the top.
        listFragment.get(vp_main.getCurrentItem()).onHiddenChanged(false);
    }

    /**
     * Pressing back twice within two seconds disconnects the device and moves the app to the background.
     */
    @Override
    public void onBackPressed() {
        // Example: the first press at time t shows the toast and records t; a second press at
        // t+1500 (<2000) disconnects and backgrounds the app, and one at t+2500 shows the toast
        // again.
        if (System.currentTimeMillis() - firstPressedTime < 2000L) {
            BluetoothDevice device = getDevice();
            if (device != null) {
                // Devices for which isJLDevice() is true are disconnected through BluetoothHelper,
                // and all others through BleManager.
                if (isJLDevice()) {
                    BluetoothHelper.getInstance().disconnectDevice(device);
                } else {
                    BleManager.getInstance().disconnect(device);
                }
            }
            // With false, moveTaskToBack only moves the task when this activity is its root. The
            // activity is not finished, so its state survives.
            moveTaskToBack(false);
        } else {
            showShortToast(R.string.toast_app_quit);
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * Compares by identity with the pager's current page, and returns false whenever the activity
     * is paused.
     */
    public boolean isShow(BaseImmersiveFragment baseFragment) {
        if (!isActivityShow) {
            return false;
        }
        int currentItem = vp_main.getCurrentItem();
        Fragment currentFragment = fragmentPageAdapter.getListFragment().get(currentItem);
        return baseFragment == currentFragment;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void showDeviceNewVersionDialog(HardwareVersion hardwareVersion) {
        if (appUploadDialog != null && appUploadDialog.isShowing()) {
            return;
        }

        if (deviceUploadDialog != null && deviceUploadDialog.isShowing()) {
            return;
        }

        // The dialog is also skipped when either update dialog is already showing, so two update
        // prompts never stack from this method.
        if (!getPresenter().isConnectDevice()) {
            return;
        }

        String version = hardwareVersion.getVersion();
        String deviceVersion = DeviceManager.getInstance().getDeviceVersion();
        // Returns when the offered version equals the stored device version. Cancelling stores the
        // offered version as the device version, so this check then suppresses the same offer next
        // time.
        if (version.equals(deviceVersion)) {
            return;
        }
        deviceUploadDialog = BaseDialog.showDeviceUpdateDialog(this, version, new BaseDialog.OnUpdateListener() {
            @Override
            public void onCancel() {
                DeviceManager.getInstance().setDeviceVersion(version);
            }

            @Override
            public void onUpdate() {
                Bundle bundle = new Bundle();
                // DeviceActivity receives the fragment's simple class name under "fragment_name"
                // to pick the page it opens.
                bundle.putString("fragment_name", HardwareUpdateFragment.class.getSimpleName());
                readyGo(DeviceActivity.class, bundle);
            }
        });
    }

    public void showAppNewVersionDialog(AppVersionInfo appVersionInfo, boolean manual) {
        // Flag 1 makes the dialog forced. Without manual, flags 2 and 3 are filtered against the
        // record saved by onCancel; a manual call skips that filtering.
        int flag = appVersionInfo.getFlag();
        if (!manual) {
            if (flag != 1) {
                String cacheVersion = UserManager.getInstance().getAppVersion();
                String saveVersion = null;
                String saveDate = null;
                if (!TextUtils.isEmpty(cacheVersion)) {
                    // The cached value has the form "<version> <yyyy-MM-dd>" as onCancel writes
                    // it; index 0 is the version and index 1 the day of cancelling.
                    String[] versionAndDate = cacheVersion.split(" ");
                    saveVersion = versionAndDate[0];
                    saveDate = versionAndDate[1];
                }

                // Flag 3 stays silent once this version was cancelled on any day, and flag 2 only
                // on the same day; on the next day a flag-2 offer shows again.
                if (flag == 3 && appVersionInfo.getVersion().equals(saveVersion)) {
                    return;
                }
                if (flag == 2 && appVersionInfo.getVersion().equals(saveVersion) && DateUtils.getCurrentDate("yyyy-MM-dd").equals(saveDate)) {
                    return;
                }
            }
        }

        boolean isForce = flag == 1;

        // A pending app update takes precedence, so a showing device update dialog is closed
        // first.
        if (deviceUploadDialog != null && deviceUploadDialog.isShowing()) {
            deviceUploadDialog.dismiss();
        }
        appUploadDialog = BaseDialog.showAppUpdateDialog(this, appVersionInfo.getVersion(), appVersionInfo.getDescribe(), isForce, new BaseDialog.OnUpdateListener() {
            @Override
            public void onCancel() {
                StringBuilder builder = new StringBuilder();
                builder.append(appVersionInfo.getVersion()).append(" ");
                String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                builder.append(currentDate);
                UserManager.getInstance().setAppVersion(builder.toString());
            }

            @Override
            public void onUpdate() {
                // Android 8.0+ needs the permission to install apps from unknown sources
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8.0+ without install permission it opens the unknown-sources
                    // settings with request code 7 and returns without downloading. The dialog
                    // stays open, so the user taps update again after granting.
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 7);
                        return;
                    }
                }
                // A non-forced dialog closes before the download starts; a forced one (flag 1)
                // stays on screen.
                if (flag != 1) {
                    appUploadDialog.dismiss();
                }
                getPresenter().startDownLoad(appVersionInfo.getInstallLocation());
            }
        });
    }


    public void checkNotification() {
        String deviceMac = DeviceManager.getInstance().getDeviceMac();
        // Without a stored device MAC the whole chain is skipped, so no notification, phone or
        // location prompt appears.
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        // When listener access is missing, confirming opens the access settings and ends the chain
        // there, while cancelling continues to checkPhone. When access is granted, the listener
        // service is toggled and the chain continues.
        if (!Utils.isNotificationListenersEnabled(this)) {
            dialog = BaseDialog.secondLevelConfirmDialog(this, getString(R.string.dialog_notification_title),
                    getString(R.string.dialog_notification_message), R.string.confirm,
                    R.string.cancel,
                    (dialogInterface, which) -> Utils.readyGoNotificationAccessSetting(this),
                    (dialogInterface, which) -> checkPhone());
        } else {
            Utils.toggleNotificationListenerService(this, NewsNotificationListenerService.class);
            checkPhone();
        }

    }


    /**
     * Checks the phone, call log, contacts and SMS permissions, then continues with the GPS check.
     */
    private void checkPhone() {
        // Continues when the user already confirmed the hint or the call log and SMS permissions
        // are all held; otherwise the hint dialog comes first.
        if (isPhonePermission || PermissionsUtil.isPermissions(this, Manifest.permission.READ_CALL_LOG, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)) {
            // Requests missing groups in order: phone state, call log and contacts; then
            // answer-calls on Android 8.0+; then SMS; and finally checkGPS. Each grant re-enters
            // checkPhone to reach the next missing group.
            if (PermissionsUtil.isPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (PermissionsUtil.isPermissions(this, Manifest.permission.ANSWER_PHONE_CALLS)) {
                        if (PermissionsUtil.isPermissions(this, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)) {
                            checkGPS();
                        } else {
                            PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
                        }
                    } else {
                        PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, Manifest.permission.ANSWER_PHONE_CALLS);
                    }
                } else {
                    if (PermissionsUtil.isPermissions(this, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)) {
                        checkGPS();
                    } else {
                        PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
                    }
                }
            } else {
                PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
            }
        } else {
            // explain the permissions first
            BaseDialog.secondLevelHintDialog(this, getString(R.string.dialog_location_permission_hint_title),
                    getString(R.string.dialog_phone_permission_hint_message),
                    getString(R.string.confirm),
                    (dialogInterface, which) -> {
                        isPhonePermission = true;
                        checkPhone();
                    });
        }
    }




    private PermissionsUtil.OnRequestListener onPhoneStateRequestListener = new PermissionsUtil.OnRequestListener() {

        @Override
        public void onGranted() {
            checkPhone();
        }

        @Override
        public void onRefuse() {
            // A refusal skips the remaining phone groups and moves on to the location check.
            checkGPS();
        }

        @Override
        public void onNoLongerAsk() {
            isNeedRequestPhonePermission = false;
            checkGPS();
        }
    };


    /**
     * Checks the location permissions and GPS, then starts locating in the sport fragment.
     */
    public void checkGPS() {
        // isGpsPermission is set by confirming the hint, so a user without the permissions passes
        // the gate and gets the system request.
        if (isGpsPermission || isRegisterGPSPermissions()) {
            if (!isRegisterGPSPermissions()) {
                // On grant, onGPSRequestListener re-enters checkGPS, which then reaches the GPS
                // check.
                PermissionsUtil.requestPermissions(this, onGPSRequestListener, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                });
                return;
            }
            // With GPS on, each SportFragment in the adapter initialises its map and starts
            // locating. With GPS off, the settings prompt opens, and its result (code 2) re-enters
            // checkGPS.
            if (Utils.isOpenGPS(this)) {
                List<Fragment> listFragment = fragmentPageAdapter.getListFragment();
                for (Fragment fragment : listFragment) {
                    if (fragment instanceof SportFragment) {
                        SportFragment sportFragment = (SportFragment) fragment;
                        sportFragment.initMapAfterObtainLocationPermission();
                        Logger.d("\u5f00\u59cb\u5b9a\u4f4d");
                        sportFragment.startLocation();
                    }
                }
            } else {
                openGPS();
            }
        } else {
            // explain the location permission first
            dialog = BaseDialog.secondLevelHintDialog(this, getString(R.string.dialog_location_permission_hint_title),
                    getString(R.string.dialog_location_permission_hint_message),
                    getString(R.string.confirm),
                    (dialogInterface, which) -> {
                        isGpsPermission = true;
                        checkGPS();
                    });
        }
    }

    /**
     * Checks the location, activity recognition and storage permissions and GPS, then starts locating.
     */
    public void checkGPSStorage() {
        // Unlike checkGPS, the hint is skipped only when storage, and on Android 10+ activity
        // recognition, are also held. Permission requests here use the shared listener, whose
        // grant continues with checkGPS.
        if (isGpsPermission || isRegisterGpsBodyStoragePermissions()) {
            if (!isRegisterGPSPermissions()) {
                PermissionsUtil.requestPermissions(this, onGPSRequestListener, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                });
                return;
            }
            // Activity recognition is a runtime permission only from Android 10, so older versions
            // skip this request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionsUtil.isPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                    PermissionsUtil.requestPermissions(this, onGPSRequestListener, Manifest.permission.ACTIVITY_RECOGNITION);
                    return;
                }
            }
            // Unlike checkGPS, it starts locating without first calling
            // initMapAfterObtainLocationPermission.
            if (Utils.isOpenGPS(this)) {
                List<Fragment> listFragment = fragmentPageAdapter.getListFragment();
                for (Fragment fragment : listFragment) {
                    if (fragment instanceof SportFragment) {
                        SportFragment sportFragment = (SportFragment) fragment;
                        Logger.d("\u5f00\u59cb\u5b9a\u4f4d");
                        sportFragment.startLocation();
                    }
                }
            } else {
                openGPS();
            }
        } else {
            BaseDialog.secondLevelHintDialog(this, getString(R.string.dialog_location_permission_hint_title),
                    getString(R.string.dialog_gps_permission_hint_message),
                    getString(R.string.confirm),
                    (dialogInterface, which) -> {
                        isGpsPermission = true;
                        checkGPSStorage();
                    });
        }
    }

    private PermissionsUtil.OnRequestListener onGPSRequestListener = new PermissionsUtil.OnRequestListener() {

        @Override
        public void onGranted() {
            checkGPS();
        }

        // A refusal ends the location chain without any message.
        @Override
        public void onRefuse() {

        }

        @Override
        public void onNoLongerAsk() {
            // When location is permanently denied, a hint dialog is shown in the shared dialog
            // field.
            String message = getString(R.string.permissions_gps);
            dialog = BaseDialog.showPermissionsHintDialog(MainActivity.this, message);
        }
    };


    public void onLocationChanged(AMapLocation amapLocation) {
        // Relies on position 0 holding the HealthFragment added first in initUI; any other page
        // type there would fail the cast.
        HealthFragment healthFragment = (HealthFragment) fragmentPageAdapter.getItem(0);
        healthFragment.onLocationChanged(amapLocation);
    }


    public boolean isStartLocation() {
        // All three must hold: both location permissions, activity recognition (only checked on
        // Android 10+), and GPS turned on.
        return isRegisterGPSPermissions() && isRegisterActivityRecognitionPermissions() && Utils.isOpenGPS(this);
    }

    private boolean isRegisterGPSPermissions() {
        return PermissionsUtil.isPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean isRegisterActivityRecognitionPermissions() {
        // Below Android 10 there is no runtime permission to check, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionsUtil.isPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION);
        } else {
            return true;
        }
    }


    private boolean isRegisterGpsBodyStoragePermissions() {
        // Storage and both location permissions are always required; on Android 10+ the array is
        // replaced by one that also contains activity recognition.
        String[] except = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            except = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACTIVITY_RECOGNITION,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return PermissionsUtil.isPermissions(this, except);
    }



    private boolean isRegisterGpsBodyPermissions() {
        String[] except = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            except = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACTIVITY_RECOGNITION};
        }
        return PermissionsUtil.isPermissions(this, except);
    }

    private void openGPS() {
        String message = getString(R.string.dialog_search_device_open_gps_message);
        // The shared dialog may still hold a hint or an earlier GPS prompt; it is closed so only
        // one is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The cancel listener is null, so cancelling only closes the dialog and the chain stops
        // there.
        dialog = BaseDialog.secondLevelConfirmDialog(MainActivity.this, "", message,
                R.string.open_immediately, R.string.cancel,
                (dialogInterface, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 2);
                }, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes back from the location settings and code 3 also re-runs checkGPS, so GPS is
        // checked again. Code 7 comes back from the unknown-sources settings and is only logged;
        // the download does not restart.
        switch (requestCode) {
            case 2:
                checkGPS();
                break;
            case 3:
                checkGPS();
                break;

            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d("\u5df2\u5141\u8bb8\u5b89\u88c5\u672a\u77e5\u6765\u6e90\u6743\u9650");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiRequestFail(int code, boolean isInterceptCode) {
        // On code 501 every fragment's presenter cancels its requests before the base class
        // handles the failure.
        if (code == 501) {
            for (Fragment fragment : fragmentPageAdapter.getListFragment()) {
                if (fragment instanceof BaseFragment) {
                    ((BaseImmersiveFragment) fragment).getPresenter().cancelRequest();
                }
            }
        }
        super.onApiRequestFail(code, isInterceptCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fragment-adding runnable when the activity is destroyed before all four pages
        // were added.
        handler.removeCallbacksAndMessages(null);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (appUploadDialog != null && appUploadDialog.isShowing()) {
            appUploadDialog.dismiss();
        }
        if (deviceUploadDialog != null && deviceUploadDialog.isShowing()) {
            deviceUploadDialog.dismiss();
        }
    }
}
