/*
 * Connects AlarmClockFragment's fields to the inflated layout. The constructor looks up each view
 * with ButterKnife's required-view helpers, which throw if an id is missing or has the wrong type.
 * The delete button's clicks pass through a DebouncingOnClickListener to target.onClick. unbind
 * undoes all of this in one pass: it clears the fields, removes the click listener and drops the
 * target, so a second call throws.
 */
package com.braviza.haifit.ui.module.main.device.alarmclock;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the views of AlarmClockFragment (written by hand in ButterKnife's style); the delete
 * button goes to target.onClick.
 */
public class AlarmClockFragment_ViewBinding implements Unbinder {
    private AlarmClockFragment target;

    /**
     * Held so that unbind can detach the click listener it set.
     */
    private View btnAlarmClockDeleteView;

    @UiThread
    public AlarmClockFragment_ViewBinding(final AlarmClockFragment target, View source) {
        this.target = target;

        View view;
        target.mRvAlarmClock = Utils.findRequiredViewAsType(source, R.id.rv_alarm_clock, "field 'mRvAlarmClock'", RecyclerView.class);
        target.mLlAlarmClockEdit = Utils.findRequiredViewAsType(source, R.id.ll_alarm_clock_edit, "field 'mLlAlarmClockEdit'", LinearLayout.class);
        target.mTpAlarmClock = Utils.findRequiredViewAsType(source, R.id.tp_alarm_clock, "field 'mTpAlarmClock'", TimePicker.class);
        // The description names both the field and the method, so a missing-view error points at
        // both.
        view = Utils.findRequiredView(source, R.id.btn_alarm_clock_delete, "field 'mBtnAlarmClockDelete' and method 'onClick'");
        target.mBtnAlarmClockDelete = Utils.castView(view, R.id.btn_alarm_clock_delete, "field 'mBtnAlarmClockDelete'", Button.class);
        btnAlarmClockDeleteView = view;
        // DebouncingOnClickListener drops a click that comes while an earlier one is still being
        // handled, so a double tap sends a single delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list keeps the order week_1 to week_7, which the fragment reads as bits 0 to 6 of
        // weekRepeat.
        target.mCbWeekList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_1, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_2, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_3, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_4, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_5, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_6, "field 'mCbWeekList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_alarm_clock_week_7, "field 'mCbWeekList'", CheckBox.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmClockFragment target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAlarmClock = null;
        target.mLlAlarmClockEdit = null;
        target.mTpAlarmClock = null;
        target.mBtnAlarmClockDelete = null;
        target.mCbWeekList = null;

        // Removing the listener keeps the detached button from calling back into the fragment.
        btnAlarmClockDeleteView.setOnClickListener(null);
        btnAlarmClockDeleteView = null;
    }
}
