/*
 * Binds each alarm row: the time as zero-padded 24-hour "HH:MM", the repeat days built from the
 * weekRepeat bit mask, and an on/off switch. Taps on the switch go to the listener, and the
 * adapter itself does not store the new state.
 */
package com.braviza.haifit.ui.module.main.device.alarmclock;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

/**
 * 闹钟列表：时间、重复、开关
 */
public class AlarmClockAdapter extends BaseQuickAdapter<AlarmInfo, BaseViewHolder> {

    interface OnAlarmStateListener {
        void onStateChanged(AlarmInfo alarmInfo, boolean isOpen);
    }

    private final OnAlarmStateListener listener;

    AlarmClockAdapter(int layoutResId, OnAlarmStateListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AlarmInfo alarmInfo) {
        // Locale.US keeps the digits ASCII; for example, hour 7 and minute 5 give "07:05".
        holder.setText(R.id.tv_item_alarm_clock_time, String.format(Locale.US, "%02d:%02d", alarmInfo.getHour(), alarmInfo.getMinute()));
        holder.setText(R.id.tv_item_alarm_clock_repeat, getRepeatText(alarmInfo.getWeekRepeat()));
        Switch switchState = holder.getView(R.id.sw_item_alarm_clock);
        // State 1 means on; any other value shows the switch off.
        switchState.setChecked(alarmInfo.getState() == 1);
        // set again on every bind: holders are reused for other rows
        switchState.setOnClickListener(view -> listener.onStateChanged(alarmInfo, switchState.isChecked()));
    }

    /**
     * "Once", "Every day" or the days, e.g. "Mon Wed" for 5.
     */
    private String getRepeatText(int weekRepeat) {
        if (weekRepeat == 0) {
            return getContext().getString(R.string.alarm_clock_once);
        }
        // 0x7f has all seven day bits set.
        if (weekRepeat == 0x7f) {
            return getContext().getString(R.string.alarm_clock_every_day);
        }
        String[] week = getContext().getResources().getStringArray(R.array.alarm_clock_week);
        StringBuilder builder = new StringBuilder();
        // Bit i picks week[i], so the array order must match the bit order. For example, 0x41 sets
        // bits 0 and 6 and gives week[0] and week[6] separated by a space.
        for (int i = 0; i < week.length; i++) {
            if ((weekRepeat & (1 << i)) != 0) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(week[i]);
            }
        }
        return builder.toString();
    }
}
