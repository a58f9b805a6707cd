/*
 * The toolbar's right button does two jobs, chosen by whether the edit panel is visible. With the
 * panel open it packs the seven day checkboxes into a bit mask and saves; otherwise it asks for a
 * new alarm. The presenter drives the page through showAlarm, which opens the panel, and
 * showAlarmList, which closes it. Because every list refresh closes the form, a finished save or
 * delete returns to the list.
 */
package com.braviza.haifit.ui.module.main.device.alarmclock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;

import java.util.List;

/**
 * Alarms of the watch: list with on/off switches; "+" or a tap opens the edit form (time, days,
 * delete), the toolbar saves it.
 */
public class AlarmClockFragment extends BaseImmersiveFragment<AlarmClockPresenter> implements AlarmClockContract.IAlarmClockView,
        AlarmClockAdapter.OnAlarmStateListener {
    @BindView(R.id.rv_alarm_clock)
    RecyclerView mRvAlarmClock;
    @BindView(R.id.ll_alarm_clock_edit)
    LinearLayout mLlAlarmClockEdit;
    @BindView(R.id.tp_alarm_clock)
    TimePicker mTpAlarmClock;
    @BindView(R.id.btn_alarm_clock_delete)
    Button mBtnAlarmClockDelete;
    // Monday ... Sunday, bit i of weekRepeat
    @BindViews({R.id.cb_alarm_clock_week_1, R.id.cb_alarm_clock_week_2, R.id.cb_alarm_clock_week_3, R.id.cb_alarm_clock_week_4,
            R.id.cb_alarm_clock_week_5, R.id.cb_alarm_clock_week_6, R.id.cb_alarm_clock_week_7})
    List<CheckBox> mCbWeekList;

    private DeviceActivity mDeviceActivity;
    private AlarmClockAdapter mAdapter;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_alarm_clock, container, false);
    }

    @Override
    protected void initUI() {
        // The page is expected to sit in DeviceActivity; the toolbar calls below check this
        // reference for null.
        mDeviceActivity = (DeviceActivity) getActivity();
        mAdapter = new AlarmClockAdapter(R.layout.item_alarm_clock, this);
        // The presenter edits a copy of the tapped row, so leaving the form leaves the row
        // unchanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> getPresenter().editAlarm(mAdapter.getItem(position)));
        mRvAlarmClock.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAlarmClock.setAdapter(mAdapter);
        mTpAlarmClock.setIs24HourView(true);
        // Starts in list mode, which also puts the add icon on the toolbar.
        closeEdit();
    }

    @Override
    protected AlarmClockPresenter initPresenter() {
        return new AlarmClockPresenter(this);
    }

    @Override
    protected void initData() {
        // Shows the local alarms first; the server pass may then refresh the list again.
        getPresenter().getAlarmList();
    }

    @Override
    public void onClickToolbarRight(View view) {
        if (mLlAlarmClockEdit.getVisibility() == View.VISIBLE) {
            int weekRepeat = 0;
            for (int i = 0; i < mCbWeekList.size(); i++) {
                if (mCbWeekList.get(i).isChecked()) {
                    // For example, Monday and Friday checked gives 1 | 16 = 17.
                    weekRepeat |= 1 << i;
                }
            }
            getPresenter().saveAlarm(mTpAlarmClock.getCurrentHour(), mTpAlarmClock.getCurrentMinute(), weekRepeat);
        } else {
            getPresenter().createAlarm();
        }
    }

    @Override
    public void onBackPressed() {
        // back closes the form first
        if (mLlAlarmClockEdit.getVisibility() == View.VISIBLE) {
            // Closing here discards the form's changes, because only saveAlarm sends them on.
            closeEdit();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_alarm_clock_delete)
    public void onClick(View view) {
        getPresenter().deleteAlarm();
    }

    @Override
    public void onStateChanged(AlarmInfo alarmInfo, boolean isOpen) {
        getPresenter().setAlarmState(alarmInfo, isOpen);
    }

    @Override
    public void showAlarmList(List<AlarmInfo> alarmList) {
        // Replaces the whole list, so the switches are rebuilt from the stored states.
        mAdapter.setNewInstance(alarmList);
        closeEdit();
    }

    @Override
    public void showAlarm(AlarmInfo alarmInfo) {
        mTpAlarmClock.setCurrentHour(alarmInfo.getHour());
        mTpAlarmClock.setCurrentMinute(alarmInfo.getMinute());
        for (int i = 0; i < mCbWeekList.size(); i++) {
            mCbWeekList.get(i).setChecked((alarmInfo.getWeekRepeat() & (1 << i)) != 0);
        }
        // A null id marks an alarm that was never saved, so there is nothing to delete.
        mBtnAlarmClockDelete.setVisibility(alarmInfo.getId() == null ? View.GONE : View.VISIBLE);
        mRvAlarmClock.setVisibility(View.GONE);
        mLlAlarmClockEdit.setVisibility(View.VISIBLE);
        if (mDeviceActivity != null) {
            // Turns the toolbar's right button into Save while the form is open.
            mDeviceActivity.setToolbarRightText(R.string.save, getResources().getColor(R.color.color_FF6B51), true);
        }
    }

    private void closeEdit() {
        mLlAlarmClockEdit.setVisibility(View.GONE);
        mRvAlarmClock.setVisibility(View.VISIBLE);
        if (mDeviceActivity != null) {
            mDeviceActivity.setToolbarRightIcon(R.mipmap.ic_alarm_clock_add);
        }
    }
}
