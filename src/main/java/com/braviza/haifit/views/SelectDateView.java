package com.braviza.haifit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviza.haifit.R;
import com.braviza.haifit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Month calendars one under another, from the earliest month with marked days up to this month
 * (or the given date's month, if later). Days with data ("relay", from the watch) and manually
 * entered days are marked; the given date is ringed. A tap on a day is reported with the
 * calendar's state (MyCalendarView.SelectState).
 */
public class SelectDateView extends LinearLayout {
    private MyCalendarView mMyCalendarView;

    public SelectDateView(Context context) {
        this(context, null);
    }

    public SelectDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param date            selected day, yyyy-MM-dd
     * @param manualEntryList manually entered days, yyyy-MM-dd
     * @param relayList       days with data per month: yyyy-MM to days of month
     */
    public void initView(String date, List<String> manualEntryList, Map<String, List<Integer>> relayList,
                         OnSelectDateListener listener) {
        removeAllViews();
        String dateMonth = date.substring(0, 7);
        String firstMonth = dateMonth;
        for (String month : relayList.keySet()) {
            firstMonth = month.compareTo(firstMonth) < 0 ? month : firstMonth;
        }
        for (String day : manualEntryList) {
            firstMonth = day.substring(0, 7).compareTo(firstMonth) < 0 ? day.substring(0, 7) : firstMonth;
        }
        String lastMonth = DateUtils.getCurrentDate("yyyy-MM");
        lastMonth = dateMonth.compareTo(lastMonth) > 0 ? dateMonth : lastMonth;
        for (String month = firstMonth; month.compareTo(lastMonth) <= 0; month = DateUtils.getAfterMonth(month, "yyyy-MM", 1)) {
            TextView tvMonth = new TextView(getContext());
            tvMonth.setText(month);
            tvMonth.setGravity(Gravity.CENTER);
            tvMonth.setTextColor(getResources().getColor(R.color.color_464C5B));
            addView(tvMonth, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            List<Integer> days = new ArrayList<>();
            if (relayList.get(month) != null) {
                days.addAll(relayList.get(month));
            }
            for (String day : manualEntryList) {
                if (day.startsWith(month)) {
                    days.add(DateUtils.getDay(day, "yyyy-MM-dd"));
                }
            }
            MyCalendarView calendarView = new MyCalendarView(getContext());
            boolean isDateMonth = month.equals(dateMonth);
            // type 1: a manually entered day, 0: any other day
            calendarView.initDate(isDateMonth ? date : month, isDateMonth ? "yyyy-MM-dd" : "yyyy-MM", days,
                    (view, selectDate, state) -> {
                        if (listener != null) {
                            listener.onSelectDate(manualEntryList.contains(selectDate) ? 1 : 0, selectDate, state);
                        }
                    });
            addView(calendarView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (isDateMonth) {
                mMyCalendarView = calendarView;
            }
        }
    }

    /**
     * The calendar of the selected date's month.
     */
    public MyCalendarView getMyCalendarView() {
        return mMyCalendarView;
    }

    public interface OnSelectDateListener {
        void onSelectDate(int type, String current, int state);
    }
}
