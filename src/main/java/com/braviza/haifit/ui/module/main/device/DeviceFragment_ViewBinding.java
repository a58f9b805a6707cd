/*
 * Looks up each view of DeviceFragment's layout into its fields, and routes taps on the bind and
 * unbind texts and the device screen rows to target.onClick. The constructor needs the inflated
 * layout as source. unbind reverses every step and may be called only once.
 */
package com.braviza.haifit.ui.module.main.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.LeftRightTextView;

/**
 * Binds the views of DeviceFragment (written by hand in ButterKnife's style) and routes the taps
 * of the bind/unbind texts and of the device screen rows to target.onClick.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * clickViews is filled at the same index as these ids, so unbind can clear every listener that
     * was set.
     */
    private static final int[] CLICK_IDS = {R.id.tv_device_bind, R.id.tv_device_unbind, R.id.lrtv_device_schedule,
            R.id.lrtv_device_sms_fast_reply, R.id.lrtv_device_emergency_contacts, R.id.lrtv_device_alarm_clock,
            R.id.lrtv_device_hardware_update};

    private DeviceFragment target;

    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or belongs to a view
        // of another type. The message names the field.
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'mTvDeviceMac'", TextView.class);
        target.mTvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvDeviceState'", TextView.class);
        target.mTvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_device_battery, "field 'mTvDeviceBattery'", TextView.class);
        target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
        target.mTvDeviceBind = Utils.findRequiredViewAsType(source, R.id.tv_device_bind, "field 'mTvDeviceBind'", TextView.class);
        target.mTvDeviceUnbind = Utils.findRequiredViewAsType(source, R.id.tv_device_unbind, "field 'mTvDeviceUnbind'", TextView.class);
        target.mRvDeviceScan = Utils.findRequiredViewAsType(source, R.id.rv_device_scan, "field 'mRvDeviceScan'", RecyclerView.class);
        target.mLlDeviceFunction = Utils.findRequiredViewAsType(source, R.id.ll_device_function, "field 'mLlDeviceFunction'", LinearLayout.class);
        target.mLrtvAlarmClock = Utils.findRequiredViewAsType(source, R.id.lrtv_device_alarm_clock, "field 'mLrtvAlarmClock'", LeftRightTextView.class);
        target.mLrtvNotDisturb = Utils.findRequiredViewAsType(source, R.id.lrtv_device_not_disturb, "field 'mLrtvNotDisturb'", LeftRightTextView.class);
        target.mLrtvHandRise = Utils.findRequiredViewAsType(source, R.id.lrtv_device_hand_rise, "field 'mLrtvHandRise'", LeftRightTextView.class);
        target.mLrtvSedentary = Utils.findRequiredViewAsType(source, R.id.lrtv_device_sedentary, "field 'mLrtvSedentary'", LeftRightTextView.class);
        target.mLrtvDrink = Utils.findRequiredViewAsType(source, R.id.lrtv_device_drink, "field 'mLrtvDrink'", LeftRightTextView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i] = view;
            // ButterKnife's debouncing listener drops a second click that arrives before the first
            // has been handled, so a quick double tap does not run onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFragment target = this.target;
        // Clearing target before anything else lets this check make a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to the destroyed views.
        target.mTvDeviceName = null;
        target.mTvDeviceMac = null;
        target.mTvDeviceState = null;
        target.mTvDeviceBattery = null;
        target.mTvDeviceVersion = null;
        target.mTvDeviceBind = null;
        target.mTvDeviceUnbind = null;
        target.mRvDeviceScan = null;
        target.mLlDeviceFunction = null;
        target.mLrtvAlarmClock = null;
        target.mLrtvNotDisturb = null;
        target.mLrtvHandRise = null;
        target.mLrtvSedentary = null;
        target.mLrtvDrink = null;
        // Removing the listeners means the views no longer reach the fragment through the click
        // callback.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
