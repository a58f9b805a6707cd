/*
 * Runs the schedule page inside DeviceActivity. The page switches between a calendar-plus-list
 * mode, a list-only mode and an edit form, and every data request goes to
 * ScheduleManagerPresenter, which answers through the view interface. The presenter holds the
 * schedule being edited, and the fragment writes the picked start time, reminder, name and notes
 * into it. Which mode is active is kept only in the visibility of the form and calendar layouts,
 * and most callbacks read it to choose toolbar icons, reloads and back behaviour. A list reply
 * closes an open form, so reloads are sent only after the form is closed or when it is already
 * hidden.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braviza.haifit.R;
import com.braviza.haifit.dialog.PopupWindowDialog;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyCalendarView;
import com.braviza.haifit.views.NameEditText;

import java.util.List;
import java.util.Locale;

/**
 * Schedule management page.
 */
public class ScheduleManagerFragment extends BaseImmersiveFragment<ScheduleManagerPresenter> implements ScheduleManagerContract.IScheduleManagerView, OnItemClickListener, MyCalendarView.OnCalendarListener, PopupWindowDialog.OnScheduleManagerListener, RadioGroup.OnCheckedChangeListener {
	
	@BindView(R.id.view_schedule_manager_calendar)
	MyCalendarView viewScheduleManagerCalendar;
	@BindView(R.id.tv_schedule_manager_date)
	TextView       tvScheduleManagerDate;
	@BindView(R.id.linear_schedule_manager_calendar)
	LinearLayout   linearScheduleManagerCalendar;
	@BindView(R.id.sv_schedule_manager_list)
	ScrollView     svScheduleManagerList;
	@BindView(R.id.rv_schedule_manager)
	RecyclerView   rvScheduleManager;
	@BindView(R.id.iv_schedule_manager_add)
	ImageView      ivScheduleManagerAdd;
	@BindView(R.id.linear_schedule_manager_info)
	LinearLayout   linearScheduleManagerInfo;
	@BindView(R.id.et_schedule_manager_name)
	NameEditText   etScheduleManagerName;
	@BindView(R.id.tv_schedule_manager_start_time)
	TextView       tvScheduleManagerStartTime;
	@BindView(R.id.tv_schedule_manager_remind)
	TextView       tvScheduleManagerRemind;
	@BindView(R.id.et_schedule_manager_notes)
	NameEditText   etScheduleManagerNotes;
	@BindView(R.id.btn_delete_schedule)
	MyButton       btnDeleteSchedule;
	
	private DeviceActivity          deviceActivity;
	private ScheduleManagerAdapter  scheduleManagerAdapter;
	/**
	 * Row last tapped in the list and the target of the delete button; it is cleared after a save
	 * or delete request.
	 */
	private ScheduleInfo            delScheduleInfo;
	/**
	 * Reminder labels indexed by bit position, so bit i of a remind value selects
	 * arrayRemindType[i]; built in initData.
	 */
	private String[]                arrayRemindType;
	
	@Override
	protected @NonNull
	View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		return inflater.inflate(R.layout.fragment_schedule_manager, container, false);
	}
	
	@Override
	@NonNull
	public String getFragmentName() {
		return getClass().getSimpleName();
	}
	
	@Override
	protected void initUI() {
		deviceActivity = (DeviceActivity) getActivity();
		if (deviceActivity != null) {
			deviceActivity.setToolbarRightIcon(R.mipmap.ic_schedule_manager_list);
		}
		scheduleManagerAdapter = new ScheduleManagerAdapter(R.layout.item_schedule_manager);
		rvScheduleManager.setLayoutManager(new LinearLayoutManager(getContext()));
		rvScheduleManager.setAdapter(scheduleManagerAdapter);
		// Asks the presenter for the stored schedule count, and the add icon's visibility follows
		// through showAddSchedule.
		setAddScheduleShow();
		scheduleManagerAdapter.setOnItemClickListener(this);
	}
	
	@Override
	protected ScheduleManagerPresenter initPresenter() {
		return new ScheduleManagerPresenter(this);
	}
	
	@Override
	protected void initData() {
		// Nine labels whose order matches bits 0 to 8: at start, then 5, 15 and 30 minutes before,
		// 1 and 2 hours before, and 1, 2 and 7 days before.
		arrayRemindType = new String[]{
				getString(R.string.start_when),
				getString(R.string.start_before) + "5" + getString(R.string.unit_minute),
				getString(R.string.start_before) + "15" + getString(R.string.unit_minute),
				getString(R.string.start_before) + "30" + getString(R.string.unit_minute),
				getString(R.string.start_before) + "1" + getString(R.string.unit_hour),
				getString(R.string.start_before) + "2" + getString(R.string.unit_hour),
				"1" + getString(R.string.day) + getString(R.string.before),
				"2" + getString(R.string.day) + getString(R.string.before),
				"7" + getString(R.string.day) + getString(R.string.before)
		};
		String todayDate  = DateUtils.getCurrentDate("yyyy-MM-dd");
		String dateFormat = "yyyy-MM-dd";
		
		// The calendar opens on today with this fragment as its date listener, and today's
		// schedules are requested in day format.
		viewScheduleManagerCalendar.initDate(todayDate, dateFormat, null, this);
		getPresenter().getScheduleList(todayDate, dateFormat);
		viewScheduleManagerCalendar.setSelectFutureDate(true);
		viewScheduleManagerCalendar.setSelectPastDate(true);
		tvScheduleManagerDate.setText(DateUtils.getCurrentDate("yyyy-MM"));
		
		Locale.getDefault();
		
		etScheduleManagerName.setMaxLength(20);
		etScheduleManagerNotes.setMaxLength(40);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			setAddScheduleShow();
			// Reload what the page showed only when the edit form is closed: every schedule in list
			// mode, else the calendar's day if it lies in the header's month, else that month. A
			// fresh list closes the form through showScheduleList, which would throw away unsaved
			// edits.
			if (linearScheduleManagerInfo.getVisibility() == View.GONE) {
				String month = tvScheduleManagerDate.getText().toString();
				String day = viewScheduleManagerCalendar.getCurrentDate();
				if (linearScheduleManagerCalendar.getVisibility() != View.VISIBLE) {
					getPresenter().getScheduleList("", "");
				} else if (day != null && day.startsWith(month)) {
					getPresenter().getScheduleList(day, "yyyy-MM-dd");
				} else {
					getPresenter().getScheduleList(month, "yyyy-MM");
				}
			}
		}
	}
	
	@Override
	public void onClickToolbarRight(View view) {
		// With the form open the button reads Save: an empty name stops with a hint toast, and
		// otherwise the presenter saves its current schedule with the typed name and notes. With
		// the form closed the button toggles between list-only mode, which loads every schedule,
		// and calendar mode, which reloads the header month. The icon always shows the mode the
		// next tap switches to.
		if (linearScheduleManagerInfo.getVisibility() == View.VISIBLE) {
			Editable editable = etScheduleManagerName.getText();
			String name = "";
			if (editable != null) {
				name = editable.toString();
			}
			if (TextUtils.isEmpty(name)) {
				showShortToast(R.string.schedule_name_hint);
				return;
			}
			editable = etScheduleManagerNotes.getText();
			String notes = "";
			if (editable != null) {
				notes = editable.toString();
			}
			getPresenter().saveSchedule(name, notes);
			delScheduleInfo = null;
		} else {
			if (linearScheduleManagerCalendar.getVisibility() == View.VISIBLE) {
				linearScheduleManagerCalendar.setVisibility(View.GONE);
				deviceActivity.setToolbarRightIcon(R.mipmap.ic_schedule_manager_calendar);
				getPresenter().getScheduleList("", "");
			} else {
				linearScheduleManagerCalendar.setVisibility(View.VISIBLE);
				deviceActivity.setToolbarRightIcon(R.mipmap.ic_schedule_manager_list);
				getPresenter().getScheduleList(tvScheduleManagerDate.getText().toString(), "yyyy-MM");
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if (linearScheduleManagerInfo.getVisibility() == View.VISIBLE) {
			onBackToScheduleManagerList();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is handled here, either by closing the form or by the default back handling,
			// and false is then returned; other keys fall through to the superclass.
			case KeyEvent.KEYCODE_BACK: {
				onBackPressed();
			}
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@SuppressLint("NonConstantResourceId")
	@OnClick({R.id.iv_schedule_manager_date_left, R.id.iv_schedule_manager_date_right, R.id.iv_schedule_manager_add, R.id.tv_schedule_manager_start_time, R.id.tv_schedule_manager_remind, R.id.btn_delete_schedule})
	public void onClick(View view) {
		ScheduleInfo scheduleInfo = getPresenter().getScheduleInfo();
		switch (view.getId()) {
			case R.id.iv_schedule_manager_date_left: {
				// The arrows move the header by one month in yyyy-MM and load that month before
				// the header text is updated.
				String beforeDate = DateUtils.getBeforeMonth(tvScheduleManagerDate.getText().toString(), "yyyy-MM", 1);
				getPresenter().getScheduleList(beforeDate, "yyyy-MM");
				tvScheduleManagerDate.setText(beforeDate);
			}
			break;
			case R.id.iv_schedule_manager_date_right: {
				String afterDate = DateUtils.getAfterMonth(tvScheduleManagerDate.getText().toString(), "yyyy-MM", 1);
				getPresenter().getScheduleList(afterDate, "yyyy-MM");
				tvScheduleManagerDate.setText(afterDate);
			}
			break;
			case R.id.iv_schedule_manager_add: {
				// A new schedule takes the calendar's selected day only in calendar mode; in
				// list-only mode null is passed.
				String selectedDate = null;
				if (linearScheduleManagerCalendar.getVisibility() == View.VISIBLE) {
					selectedDate = viewScheduleManagerCalendar.getCurrentDate();
				}
				getPresenter().createSchedule(selectedDate);
			}
			break;
			case R.id.tv_schedule_manager_start_time: {
				PopupWindowDialog.showSelectScheduleManagerTimeDialog(deviceActivity, (TextView) view, this);
			}
			break;
			case R.id.tv_schedule_manager_remind: {
				scheduleInfo = getPresenter().getScheduleInfo();
				// The dialog is opened with the edited schedule's current remindType so the
				// existing choice is preselected.
				PopupWindowDialog.showSelectScheduleManagerRemindDialog(deviceActivity, view, arrayRemindType, scheduleInfo.getRemindType(), this);
			}
			break;
			case R.id.btn_delete_schedule: {
				// The delete button is made visible only in onItemClick, which also sets
				// delScheduleInfo, and onBackToScheduleManagerList hides it again.
				getPresenter().deleteSchedule(delScheduleInfo);
				delScheduleInfo = null;
			}
			break;
			default:
				break;
		}
	}
	
	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		// Makes the tapped row the presenter's edited schedule, fills the form with it and shows
		// the delete button.
		ScheduleInfo scheduleInfo = scheduleManagerAdapter.getItem(position);
		delScheduleInfo = scheduleInfo;
		getPresenter().setScheduleInfo(scheduleInfo);
		showSchedule(scheduleInfo);
		btnDeleteSchedule.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSelectDate(MyCalendarView view, String calenderDate, int state) {
		// A day tapped on the calendar loads that day's schedules.
		String dateFormat = "yyyy-MM-dd";
		getPresenter().getScheduleList(calenderDate, dateFormat);
	}
	
	@Override
	public void onSelectTime(TextView tvDate, String time) {
		// The picked text is parsed with the format for the all-day flag, and the millisecond
		// timestamp is divided by 1000 into the seconds the entity stores. showSchedule multiplies
		// it back by 1000L.
		long     timeStamp = DateUtils.stringTimeToTimeStamp(time, getPresenter().getScheduleInfo().isAllDay() ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss");
		ScheduleInfo scheduleInfo = getPresenter().getScheduleInfo();
		switch (tvDate.getId()) {
			case R.id.tv_schedule_manager_start_time: {
				scheduleInfo.setStartTime((int) (timeStamp / 1000l));
				// The end time follows one hour after the start, so a start of 1000 gives an end
				// of 1000 + 3600 = 4600.
				scheduleInfo.setEndTime(scheduleInfo.getStartTime()+60*60);
				tvScheduleManagerStartTime.setText(time);
			}
			break;
			default:
				break;
		}
		getPresenter().setScheduleInfo(scheduleInfo);
	}
	
	@Override
	public void onSelectRemind(int remind) {
		// Writes the chosen bitmask into the presenter's schedule and shows its decoded labels.
		getPresenter().getScheduleInfo().setRemindType(remind);
		tvScheduleManagerRemind.setText(getRemindValue(remind));
	}
	
	@Override
	public void showSchedule(ScheduleInfo scheduleInfo) {
		if (scheduleInfo == null) {
			return;
		}
		// All-day schedules show only the date, and the others show date and time.
		String dateFormat = scheduleInfo.isAllDay() ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		String startTime  = DateUtils.stampToString(scheduleInfo.getStartTime() * 1000L, dateFormat);
		etScheduleManagerName.setText(scheduleInfo.getName());
		tvScheduleManagerStartTime.setText(startTime);
		tvScheduleManagerRemind.setText(getRemindValue(scheduleInfo.getRemindType()));
		etScheduleManagerNotes.setText(scheduleInfo.getNotes());
		int textColor = getResources().getColor(R.color.color_FF6B51);
		// The toolbar's right button becomes Save text; the list and add icon are then hidden and
		// the form is shown.
		deviceActivity.setToolbarRightText(R.string.save, textColor, true);
		svScheduleManagerList.setVisibility(View.GONE);
		showAddSchedule(false);
		linearScheduleManagerInfo.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showScheduleList(List<ScheduleInfo> scheduleInfoList, List<Integer> dateList, String date, String formatDayOrMonth) {
		// Closing an open form through onBackPressed drops any unsaved input. Calendar marks are
		// rebuilt only when both date and format are non-empty, so the list-only request ("", "")
		// leaves the calendar as it was.
		if (linearScheduleManagerInfo.getVisibility() == View.VISIBLE) {
			onBackPressed();
		}
		scheduleManagerAdapter.setNewInstance(scheduleInfoList);
		if ((!formatDayOrMonth.isEmpty()) && (!date.isEmpty())) {
			viewScheduleManagerCalendar.initDate(date, formatDayOrMonth, dateList);
		}
	}
	
	@Override
	public void onSaveSuccess() {
		// Does nothing if the form is already closed; otherwise it returns to the list and reloads
		// the data for the current mode.
		if (linearScheduleManagerInfo.getVisibility() == View.VISIBLE) {
			onBackToScheduleManagerList();
			// onBackToScheduleManagerList does not touch calendar visibility, so this check still
			// reflects the mode the user was in.
			if (linearScheduleManagerCalendar.getVisibility() == View.VISIBLE) {
				getPresenter().getScheduleList(tvScheduleManagerDate.getText().toString(), "yyyy-MM");
			} else {
				getPresenter().getScheduleList("", "");
			}
		}
	}
	
	@Override
	public void onDeleteSuccess() {
		// Uses the same reload rule as onSaveSuccess: the header month in calendar mode, and every
		// schedule in list-only mode.
		if (linearScheduleManagerInfo.getVisibility() == View.VISIBLE) {
			onBackToScheduleManagerList();
			if (linearScheduleManagerCalendar.getVisibility() == View.VISIBLE) {
				getPresenter().getScheduleList(tvScheduleManagerDate.getText().toString(), "yyyy-MM");
			} else {
				getPresenter().getScheduleList("", "");
			}
		}
	}
	
	private void setAddScheduleShow() {
		getPresenter().queryScheduleNumber();
	}
	
	@Override
	public void showAddSchedule(boolean isShow) {
		if (isShow) {
			ivScheduleManagerAdd.setVisibility(View.VISIBLE);
		} else {
			ivScheduleManagerAdd.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Restores the list view without reloading data. The toolbar icon shows the mode the next tap
	 * switches to, the add icon is checked again against the schedule count, and the form and
	 * delete button are hidden.
	 */
	private void onBackToScheduleManagerList() {
		if (linearScheduleManagerCalendar.getVisibility() == View.VISIBLE) {
			deviceActivity.setToolbarRightIcon(R.mipmap.ic_schedule_manager_list);
		} else {
			deviceActivity.setToolbarRightIcon(R.mipmap.ic_schedule_manager_calendar);
		}
		svScheduleManagerList.setVisibility(View.VISIBLE);
		setAddScheduleShow();
		linearScheduleManagerInfo.setVisibility(View.GONE);
		btnDeleteSchedule.setVisibility(View.GONE);
	}
	
	private String getRemindValue(int remind) {
		// Decodes a reminder bitmask by reading binary digits from the least significant end,
		// where each set bit i adds arrayRemindType[i] and labels are joined with '、'. For
		// example, 10 is binary 1010, so bits 1 and 3 give the 5-minute and 30-minute labels. A
		// value of 0 gives "0" and yields an empty string.
		char[] remindData = Integer.toBinaryString(remind).toCharArray();
		StringBuilder      value      = new StringBuilder();
		for (int i = 0; i < remindData.length; i++) {
			if (remindData[remindData.length - 1 - i] == '1') {
				if (value.length() > 0) {
					value.append("、");
				}
				value.append(arrayRemindType[i]);
			}
		}
		return value.toString();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Each listed radio button maps to a single bit. Ids not listed keep the default 4, which
		// is 1 << 2 and so selects the 15-minute label at index 2.
		int                remind = 4;
		switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.rb_dialog_schedule_manager_remind_start:
				remind = 1 << 0;
				break;
			case R.id.rb_dialog_schedule_manager_remind_five_minute:
				remind = 1 << 1;
				break;
			case R.id.rb_dialog_schedule_manager_remind_thirty_minute:
				remind = 1 << 3;
				break;
			case R.id.rb_dialog_schedule_manager_remind_one_hour:
				remind = 1 << 4;
				break;
			case R.id.rb_dialog_schedule_manager_remind_two_hour:
				remind = 1 << 5;
				break;
			case R.id.rb_dialog_schedule_manager_remind_one_day:
				remind = 1 << 6;
				break;
			case R.id.rb_dialog_schedule_manager_remind_two_day:
				remind = 1 << 7;
				break;
			case R.id.rb_dialog_schedule_manager_remind_seven_day:
				remind = 1 << 8;
				break;
			default:
				break;
		}
		// The typed name and notes are copied into the presenter's schedule together with the
		// reminder.
		ScheduleInfo scheduleInfo = getPresenter().getScheduleInfo();
		scheduleInfo.setRemindType(remind);
		scheduleInfo.setName(etScheduleManagerName.getContent());
		scheduleInfo.setNotes(etScheduleManagerNotes.getContent());
		getPresenter().setScheduleInfo(scheduleInfo);
		tvScheduleManagerRemind.setText(getRemindValue(remind));
	}
	
}
