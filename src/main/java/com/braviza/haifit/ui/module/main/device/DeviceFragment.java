/*
 * Shows the bound watch with its connection state, battery and version, runs scans for binding,
 * and passes the switch rows to the watch. User actions go to DevicePresenter, and results come
 * back through the show* methods, which are the only place the screen state changes. Scanning
 * stops whenever the tab is hidden, and device info is fetched again when the tab is shown. Device
 * screens open in DeviceActivity, and only while the watch is connected.
 */
package com.braviza.haifit.ui.module.main.device;

import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.dialog.BaseDialog;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.ui.base.view.BaseActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.alarmclock.AlarmClockFragment;
import com.braviza.haifit.ui.module.main.device.schedule.ScheduleManagerFragment;
import com.braviza.haifit.ui.module.main.device.smsfastreply.SMSFastReplyFragment;
import com.braviza.haifit.ui.module.main.device.sos.EmergencyContactsFragment;
import com.braviza.haifit.ui.module.main.device.update.HardwareUpdateFragment;
import com.braviza.haifit.utils.PermissionsUtil;
import com.braviza.haifit.views.LeftRightTextView;

import java.util.List;
import java.util.Locale;

/**
 * Device tab (main page 2): the bound watch, binding and unbinding, the device screens and the
 * watch settings that the watch reports.
 */
public class DeviceFragment extends BaseImmersiveFragment<DevicePresenter> implements DeviceContract.IDeviceView,
        LeftRightTextView.ChangeSwitchState {
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_mac)
    TextView mTvDeviceMac;
    @BindView(R.id.tv_device_state)
    TextView mTvDeviceState;
    @BindView(R.id.tv_device_battery)
    TextView mTvDeviceBattery;
    @BindView(R.id.tv_device_version)
    TextView mTvDeviceVersion;
    @BindView(R.id.tv_device_bind)
    TextView mTvDeviceBind;
    @BindView(R.id.tv_device_unbind)
    TextView mTvDeviceUnbind;
    @BindView(R.id.rv_device_scan)
    RecyclerView mRvDeviceScan;
    @BindView(R.id.ll_device_function)
    LinearLayout mLlDeviceFunction;
    @BindView(R.id.lrtv_device_alarm_clock)
    LeftRightTextView mLrtvAlarmClock;
    @BindView(R.id.lrtv_device_not_disturb)
    LeftRightTextView mLrtvNotDisturb;
    @BindView(R.id.lrtv_device_hand_rise)
    LeftRightTextView mLrtvHandRise;
    @BindView(R.id.lrtv_device_sedentary)
    LeftRightTextView mLrtvSedentary;
    @BindView(R.id.lrtv_device_drink)
    LeftRightTextView mLrtvDrink;

    /**
     * Holds the latest scan snapshot. Tapping a row binds that result's device.
     */
    private DeviceScanAdapter mScanAdapter;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    protected void initUI() {
        mScanAdapter = new DeviceScanAdapter(R.layout.item_device_scan);
        // The item is read from the adapter at tap time, so it comes from the most recent
        // showScanList.
        mScanAdapter.setOnItemClickListener((adapter, view, position) -> getPresenter().bindDevice(mScanAdapter.getItem(position)));
        mRvDeviceScan.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDeviceScan.setAdapter(mScanAdapter);
        // The four switch rows report to onChangeListener. The alarm clock row has no switch and
        // opens its screen through onClick.
        mLrtvNotDisturb.setChangeSwitchState(this);
        mLrtvHandRise.setChangeSwitchState(this);
        mLrtvSedentary.setChangeSwitchState(this);
        mLrtvDrink.setChangeSwitchState(this);
    }

    @Override
    protected DevicePresenter initPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    protected void initData() {
        getPresenter().getDeviceInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab ends a running scan. Showing the tab again reloads the device info.
        if (hidden) {
            getPresenter().stopScan();
        } else {
            getPresenter().getDeviceInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().close();
    }

    @OnClick({R.id.tv_device_bind, R.id.tv_device_unbind, R.id.lrtv_device_schedule, R.id.lrtv_device_sms_fast_reply,
            R.id.lrtv_device_emergency_contacts, R.id.lrtv_device_alarm_clock, R.id.lrtv_device_hardware_update})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_device_bind) {
            scan();
        } else if (id == R.id.tv_device_unbind) {
            // Unbinding happens only on confirm, because cancel passes no listener. The dialog is
            // kept in baseDialog from the base class.
            baseDialog = BaseDialog.secondLevelConfirmDialog(requireActivity(), getString(R.string.device_unbind),
                    getString(R.string.device_unbind_message), R.string.confirm, R.string.cancel,
                    (dialog, which) -> getPresenter().unbindDevice(), null);
        } else if (id == R.id.lrtv_device_schedule) {
            openDevicePage(ScheduleManagerFragment.class.getSimpleName());
        } else if (id == R.id.lrtv_device_sms_fast_reply) {
            openDevicePage(SMSFastReplyFragment.class.getSimpleName());
        } else if (id == R.id.lrtv_device_emergency_contacts) {
            openDevicePage(EmergencyContactsFragment.class.getSimpleName());
        } else if (id == R.id.lrtv_device_alarm_clock) {
            openDevicePage(AlarmClockFragment.class.getSimpleName());
        } else if (id == R.id.lrtv_device_hardware_update) {
            openDevicePage(HardwareUpdateFragment.class.getSimpleName());
        }
    }

    /**
     * Scanning needs the Bluetooth scan permission (Android 12+) or location (before).
     */
    private void scan() {
        // On Android 12 (API 31) and later, both the scan and the connect permissions are
        // requested. Before that, BLE scanning needs fine location.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
        if (PermissionsUtil.isPermissions(this, permissions)) {
            getPresenter().startScan();
            return;
        }
        // A refusal does nothing, so the user can tap bind again. After the user picks "never ask
        // again", only a hint dialog is shown, because the system will not ask any more.
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
            @Override
            public void onGranted() {
                getPresenter().startScan();
            }

            @Override
            public void onRefuse() {
            }

            @Override
            public void onNoLongerAsk() {
                baseDialog = BaseDialog.showPermissionsHintDialog(requireActivity(), getString(R.string.dialog_bluetooth_permission_hint_message));
            }
        }, permissions);
    }

    /**
     * The device screens talk to the watch, so they open only while it is connected.
     */
    private void openDevicePage(String fragmentName) {
        if (!getPresenter().isConnectDevice()) {
            showShortToast(R.string.toast_not_connected_hint);
            return;
        }
        Bundle bundle = new Bundle();
        // The screen is picked by the page fragment's simple class name, stored under the
        // "fragment_name" key.
        bundle.putString("fragment_name", fragmentName);
        ((BaseActivity) requireActivity()).readyGo(DeviceActivity.class, bundle);
    }

    @Override
    public void onChangeListener(@NonNull LeftRightTextView view, boolean checked) {
        // A checked switch maps to 1 and an unchecked one to 0. The row is matched by identity
        // against the bound fields.
        int state = checked ? 1 : 0;
        if (view == mLrtvNotDisturb) {
            getPresenter().setNotDisturb(state);
        } else if (view == mLrtvHandRise) {
            getPresenter().setHandRise(state);
        } else if (view == mLrtvSedentary) {
            getPresenter().setSedentaryRemind(state);
        } else if (view == mLrtvDrink) {
            getPresenter().setDrinkRemind(state);
        }
    }

    @Override
    public void showDevice(String name, String mac) {
        // An empty or null mac means nothing is bound, whatever the name holds.
        boolean isBound = !TextUtils.isEmpty(mac);
        mTvDeviceName.setText(isBound ? name : getString(R.string.device_not_bound));
        mTvDeviceMac.setText(mac);
        mTvDeviceBind.setVisibility(isBound ? View.GONE : View.VISIBLE);
        mTvDeviceUnbind.setVisibility(isBound ? View.VISIBLE : View.GONE);
        mLlDeviceFunction.setVisibility(isBound ? View.VISIBLE : View.GONE);
        // When a device is bound, the scan list is hidden. When none is bound, the battery and
        // version left from an earlier device are cleared.
        if (isBound) {
            mRvDeviceScan.setVisibility(View.GONE);
        } else {
            mTvDeviceBattery.setText("");
            mTvDeviceVersion.setText("");
        }
    }

    @Override
    public void showConnectState(int state) {
        // With no device bound, the state text is blank whatever the value. Any state other than
        // connected or connecting reads as disconnected.
        if (!getPresenter().isBound()) {
            mTvDeviceState.setText("");
        } else if (state == BleManager.STATE_CONNECTED) {
            mTvDeviceState.setText(R.string.device_state_connected);
        } else if (state == BleManager.STATE_CONNECTING) {
            mTvDeviceState.setText(R.string.device_state_connecting);
        } else {
            mTvDeviceState.setText(R.string.device_state_disconnected);
        }
    }

    @Override
    public void showBattery(int battery) {
        mTvDeviceBattery.setText(getString(R.string.device_battery, battery));
    }

    @Override
    public void showVersion(String version) {
        // An empty version leaves the field blank rather than showing a label with no value.
        mTvDeviceVersion.setText(TextUtils.isEmpty(version) ? "" : getString(R.string.device_version, version));
    }

    @Override
    public void showScanList(List<ScanResult> scanList, boolean isScanning) {
        mScanAdapter.setNewInstance(scanList);
        // The list stays visible while scanning, even with no result yet. After the scan it stays
        // only if something was found, so a finished scan with zero results hides it.
        mRvDeviceScan.setVisibility(isScanning || !scanList.isEmpty() ? View.VISIBLE : View.GONE);
        // The bind text doubles as the scan indicator.
        mTvDeviceBind.setText(isScanning ? R.string.device_scanning : R.string.device_bind);
    }

    @Override
    public void showDeviceSetting(DeviceSetting deviceSetting, SedentaryRemind sedentaryRemind, DrinkRemind drinkRemind, int alarmNumber) {
        // alarmNumber is the count of stored alarms for the device.
        mLrtvAlarmClock.setRightText(String.valueOf(alarmNumber));
        mLrtvNotDisturb.setBtnRightCheckState(deviceSetting.getNotDisturbSwitch());
        mLrtvNotDisturb.setRightText(deviceSetting.getNotDisturbTime());
        mLrtvHandRise.setBtnRightCheckState(deviceSetting.getHandRiseSwitch());
        mLrtvHandRise.setRightText(deviceSetting.getHandRiseTime());
        mLrtvSedentary.setBtnRightCheckState(sedentaryRemind.getState());
        // Sedentary and drink reminders keep hours and minutes as separate fields, so their text
        // is built here. Do-not-disturb and hand-rise already keep an "HH:mm-HH:mm" string.
        mLrtvSedentary.setRightText(getTime(sedentaryRemind.getStartHour(), sedentaryRemind.getStartMinute(),
                sedentaryRemind.getEndHour(), sedentaryRemind.getEndMinute()));
        mLrtvDrink.setBtnRightCheckState(drinkRemind.getState());
        mLrtvDrink.setRightText(getTime(drinkRemind.getStartHour(), drinkRemind.getStartMinute(),
                drinkRemind.getEndHour(), drinkRemind.getEndMinute()));
    }

    private static String getTime(int startHour, int startMinute, int endHour, int endMinute) {
        // Locale.US keeps the digits ASCII. For example, 8, 5, 17, 30 gives "08:05-17:30", the
        // format that DeviceModel.toTimePeriod parses back.
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
    }
}
