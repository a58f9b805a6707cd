/*
 * Declares the three roles of the schedule page's model-view-presenter split. The view shows one
 * schedule in a form, a list with its calendar marks, and the add button. The presenter takes the
 * view's requests and also has on... and showAddSchedule methods that carry results back toward
 * the view. The model queries schedules by day, week, month or in full, counts them, and adds,
 * updates and deletes them.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

public class ScheduleManagerContract {
	
	
	interface IScheduleManagerView extends BaseContract.IBaseView {
		void   showSchedule(ScheduleInfo scheduleInfo);
		
		/**
		 * The fragment passes dateList to the calendar's initDate along with date and its format,
		 * and it skips that step when either string is empty.
		 */
		void   showScheduleList(List<ScheduleInfo> scheduleInfoList, List<Integer> dateList ,String date ,String formatDayOrMonth);
		
		void   showAddSchedule(boolean isShow);
		
		void   onSaveSuccess();
		
		void   onDeleteSuccess();
	}
	
	
	interface IScheduleManagerPresenter extends BaseContract.IBasePresenter {
		
		/**
		 * The fragment passes "" and "" in list-only mode, a day with yyyy-MM-dd after a calendar
		 * tap, and a month with yyyy-MM from the header.
		 */
		void   getScheduleList(String scheduleDate ,String formatDayOrMonth);
		
		void   saveSchedule(String name, String notes);
		
		void   deleteSchedule(ScheduleInfo scheduleInfo);
		
		void   queryScheduleNumber();
		
		void   showAddSchedule(long scheduleNum);
		
		void   onSaveSuccess();
		
		void   onDeleteSuccess();
		
		void   onScheduleList(List<ScheduleInfo> scheduleList ,List<ScheduleInfo> dayList, String date ,String dataType);
		
		void   onSettingResult(boolean isSuccess);
	}
	
	
	interface IScheduleManagerModel {
		
		void   queryAllScheduleData();
		
		void   queryDayScheduleData(int year ,int month, String date ,String dataType);
		
		void   queryWeekScheduleData(String startWeekDate, String endWeekDate);
		
		void   queryMonthScheduleData(int year ,int month, String date ,String dataType);
		
		void   addSchedule(ScheduleInfo scheduleInfo);
		
		void   updateSchedule(ScheduleInfo scheduleInfo);
		
		void   deleteSchedule(ScheduleInfo scheduleInfo);
		
		void   queryScheduleNumber();
		
	}
}
