/*
 * Drives the schedule edit and list screen. It holds the schedule being edited, fills in its
 * default times, checks and saves it through ScheduleManagerModel, and turns query results into
 * list data plus calendar day marks for the view. Calls go from view to presenter to model, and
 * the model answers through the callbacks here, which then update the view. createSchedule or
 * setScheduleInfo must run before setScheduleTime or saveSchedule, since both use scheduleInfo
 * without a null check. After each save or delete the full list goes to the device, and only a
 * successful device answer shows a toast.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import android.text.TextUtils;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleManagerPresenter extends BluetoothPresenter<ScheduleManagerContract.IScheduleManagerView, ScheduleManagerModel>
		implements ScheduleManagerContract.IScheduleManagerPresenter {
	private ScheduleInfo scheduleInfo;
	/**
	 * Keyed by schedule name, so when two schedules share a name only the last one put is kept.
	 */
	private Map<String, ScheduleInfo> mapScheduleInfo = new HashMap<>();

	/**
	 * Limit on stored schedules: once the count reaches 3, the add button is hidden.
	 */
	public final int MAXSCHEDULENUMBER = 3;

	public ScheduleManagerPresenter(ScheduleManagerContract.IScheduleManagerView view) {
		super(view);
	}

	@Override
	protected ScheduleManagerModel initModel() {
		return new ScheduleManagerModel(this);
	}

	public ScheduleInfo getScheduleInfo() {
		return scheduleInfo;
	}

	public void setScheduleInfo(ScheduleInfo scheduleInfo) {
		this.scheduleInfo = scheduleInfo;
	}

	public void createSchedule(String selectedDate) {
		scheduleInfo = new ScheduleInfo();

		//初始提醒类型
		scheduleInfo.setRemindType(4);
		// A new schedule has start and end at 0, so setScheduleTime fills both from selectedDate
		// and the clock.
		setScheduleTime(selectedDate, false);
	}

	/**
	 * 设置日程的开始结束时间，时间刻度为30分钟
	 */
	public void setScheduleTime(String selectedDate, boolean isAllDay) {
		scheduleInfo.setAllDay(isAllDay);

		if (isAllDay) {
			//开始时间取当天零点
			String date = DateUtils.stampToString(((long) scheduleInfo.getStartTime()) * 1000, "yyyy-MM-dd");
			// Formatting to yyyy-MM-dd and parsing back drops the time of day, which leaves
			// midnight of the same day. The int seconds are widened to long before multiplying by
			// 1000, so the product cannot overflow.
			int startTime = (int) (DateUtils.stringTimeToTimeStamp(date, "yyyy-MM-dd") / 1000);
			scheduleInfo.setStartTime(startTime);

			date = DateUtils.stampToString(((long) scheduleInfo.getEndTime()) * 1000, "yyyy-MM-dd");
			int endTime = (int) (DateUtils.stringTimeToTimeStamp(date, "yyyy-MM-dd") / 1000);
			scheduleInfo.setEndTime(endTime);

		} else {
			//设置开始时间-结束时间
			long date = 0;
			// The base is midnight of today when no date is selected, midnight of selectedDate
			// when one is, or the existing start when one is set.
			if (scheduleInfo.getStartTime() == 0) {
				if (TextUtils.isEmpty(selectedDate)) {
					//获取当前时间戳
					date = DateUtils.getCurrentTimeStamp("yyyy-MM-dd");
				} else {
					//将选中日期作为开始日期
					date = DateUtils.stringTimeToTimeStamp(selectedDate, "yyyy-MM-dd");
				}
			} else {
				//沿用已有开始时间
				date = ((long) scheduleInfo.getStartTime()) * 1000;
			}
			int hour = DateUtils.getHour();
			int minute = DateUtils.getMinute();
			// Rounds up to the next half-hour mark: 14:10 becomes 14:30, 14:45 becomes 15:00, and
			// 14:30 stays. At 23:45 the hour becomes 24, so the start lands on midnight of the
			// next day.
			if (minute % 30 != 0) {
				if (minute / 30 == 0) {
					//半点刻度
					minute = 30;
				} else {
					//整点刻度
					hour++;
					minute = 0;
				}
			}
			// Adds the rounded clock time to the base in milliseconds; for example, 14:30 adds
			// (14*60+30)*60*1000 = 52,200,000 ms.
			date += (hour * 60L + minute) * 60L * 1000L;
			scheduleInfo.setStartTime((int) (date / 1000));

			long startDate = date;
			date = ((long) scheduleInfo.getEndTime()) * 1000;
			// With no end yet, the end is one hour after the start; otherwise the rounded time
			// plus one hour is added to the existing end value.
			if (scheduleInfo.getEndTime() == 0) {
				//默认一小时
				date = startDate + 60 * 60 * 1000;
			} else {
				date += (hour * 60L + 60L + minute) * 60L * 1000L;
			}
			scheduleInfo.setEndTime((int) (date / 1000));
		}

		getView().showSchedule(scheduleInfo);
	}

	@Override
	public void saveSchedule(String name, String notes) {
		scheduleInfo.setName(name);
		scheduleInfo.setNotes(notes);

		//判断是否开始时间晚于结束时间
		if (scheduleInfo.getEndTime() < scheduleInfo.getStartTime()) {
			// An end before the start is rejected with a toast, while equal times pass; name and
			// notes stay set on scheduleInfo either way.
			getView().showShortToast(R.string.toast_endtime_more_than_starttime);
			return;
		}

		// A null id marks a schedule that was never stored, so it is added; otherwise it is
		// updated.
		if (scheduleInfo.getId() == null) {
			getModel().addSchedule(scheduleInfo);
		} else {
			getModel().updateSchedule(scheduleInfo);
		}
	}

	@Override
	public void deleteSchedule(ScheduleInfo scheduleInfo) {
		// A schedule without an id was never stored, so there is nothing to delete.
		if (scheduleInfo != null && scheduleInfo.getId() != null) {
			getModel().deleteSchedule(scheduleInfo);
		}
	}

	@Override
	public void onSaveSuccess() {
		// After a save, the map holds only the schedule just saved.
		mapScheduleInfo.clear();
		mapScheduleInfo.put(scheduleInfo.getName(), scheduleInfo);
		getModel().sendCmdSchedules();
		getView().onSaveSuccess();
	}

	@Override
	public void onDeleteSuccess() {
		getModel().sendCmdSchedules();
		getView().onDeleteSuccess();
	}

	@Override
	public void onSettingResult(boolean isSuccess) {
		if (isSuccess) {
			getView().showShortToast(R.string.toast_setting_success);
		}
	}

	@Override
	public void queryScheduleNumber() {
		getModel().queryScheduleNumber();
	}

	@Override
	public void showAddSchedule(long scheduleNum) {
		// For example, 2 stored schedules show the add button, and 3 or more hide it.
		if (scheduleNum >= MAXSCHEDULENUMBER) {
			getView().showAddSchedule(false);
		} else {
			getView().showAddSchedule(true);
		}
	}

	@Override
	public void getScheduleList(String date, String dataType) {
		if (TextUtils.isEmpty(date)) {
			//查询全部日程
			getModel().queryAllScheduleData();
		} else {
			//解析日期
			String[] split = date.split("-");
			// Only the first two parts are read, so yyyy-MM-dd and yyyy-MM dates both work; a
			// dataType other than those two queries nothing.
			int year = Integer.parseInt(split[0]);
			int month = Integer.parseInt(split[1]);

			//先把日程列表查询到之后，再查询当月的总日程，借此显示出当月不同日期下的日程标记
			if ("yyyy-MM-dd".equals(dataType)) {
				//按天查询
				getModel().queryDayScheduleData(year, month, date, dataType);
			} else if ("yyyy-MM".equals(dataType)) {
				//按月查询
				getModel().queryMonthScheduleData(year, month, date, dataType);
			}
		}
	}

	@Override
	public void onScheduleList(List<ScheduleInfo> scheduleList, List<ScheduleInfo> dayList, String date, String dataType) {
		mapScheduleInfo.clear();
		if (scheduleList != null) {
			for (ScheduleInfo scheduleInfo : scheduleList) {
				mapScheduleInfo.put(scheduleInfo.getName(), scheduleInfo);
			}
		}

		// date and dataType must not be null here; queryAllScheduleData passes empty strings,
		// which pick the full list without marks below.
		if (!dataType.isEmpty() && !date.isEmpty()) {
			List<Integer> listDay = new ArrayList<>();
			// Pattern d gives the unpadded day of month in the default time zone; for example,
			// starts on the 5th, the 5th and the 12th give marks [5, 12].
			SimpleDateFormat sdf = new SimpleDateFormat("d");
			// For a day query the marks come from the whole month's list, so the calendar flags
			// every day that has schedules while the list shows just one day.
			if ("yyyy-MM-dd".equals(dataType) && dayList != null) {
				//查询本月所有日程，通过日历标记出是否存在日程
				for (ScheduleInfo scheduleInfo : dayList) {
					long startTime = ((long) scheduleInfo.getStartTime()) * 1000;
					int day = Integer.parseInt(sdf.format(new Date(startTime)));
					if (!listDay.contains(day)) {
						listDay.add(day);
					}
				}

			} else {
				if (scheduleList != null) {
					for (ScheduleInfo scheduleInfo : scheduleList) {
						long startTime = ((long) scheduleInfo.getStartTime()) * 1000;
						int day = Integer.parseInt(sdf.format(new Date(startTime)));
						if (!listDay.contains(day)) {
							listDay.add(day);
						}
					}
				}
			}

			getView().showScheduleList(scheduleList, listDay, date, dataType);

		} else {
			//显示全部日程列表
			getView().showScheduleList(scheduleList, null, "", "");
		}
	}
}
