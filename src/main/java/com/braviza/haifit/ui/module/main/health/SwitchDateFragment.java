/*
 * Serves as the base fragment for screens that browse data by day, week or month: a radio group
 * picks the span and left and right arrows move through it. The label tv_time is the only record
 * of the shown period. getDate, refreshData, getStartWeek and getEndWeek parse it back, so its
 * per-mode format ('yyyy-MM-dd', the this_week text or a dotted date range, 'yyyy-MM') must stay
 * as written here. Navigation is bounded below by registerTime and above by the date captured in
 * initUI. Every accepted move updates the label and then calls the matching abstract refresh
 * method, which the subclass uses to load data.
 */
package com.braviza.haifit.ui.module.main.health;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.utils.DateUtils;

/**
 * Description
 * <p>切换日期的通用fragment</p>
 */
public abstract class SwitchDateFragment<T extends BasePresenter> extends BaseImmersiveFragment<T> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Today's date as 'yyyy-MM-dd', fixed when initUI runs and used as the upper bound when moving
     * forward.
     */
    private String currentDate;
    /**
     * Earliest date that may be shown, as 'yyyy-MM-dd'. initUI sets it to the first day of the
     * current month, and the month check below splits it assuming that form.
     */
    protected String registerTime;

    @BindView(R.id.tv_switch_date_time)
    protected TextView tv_time;
    @BindView(R.id.rg_day_week_month)
    protected RadioGroup rg_day_week_month;
    @BindView(R.id.rb_day)
    protected RadioButton rb_day;
    @BindView(R.id.rb_week)
    protected RadioButton rb_week;
    @BindView(R.id.rb_month)
    protected RadioButton rb_month;

    @Override
    protected void initUI() {
        // With the listener registered, each later tab change resets the label and reloads through
        // onCheckedChanged.
        rg_day_week_month.setOnCheckedChangeListener(this);
        String nowMonth = DateUtils.getCurrentDate("yyyy-MM");
        registerTime = nowMonth + "-01";
        currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
    }

    @OnClick({R.id.iv_switch_date_left_day, R.id.iv_switch_date_right_day, R.id.tv_switch_date_time})
    public void onClick(View v) {
        // The label holds the period being shown, so each arrow starts from it rather than from a
        // stored field.
        String date = getDate();
        String afterDay;
        switch (v.getId()) {
            case R.id.iv_switch_date_left_day:
                // Day mode steps one day back and is refused with a toast when that day falls
                // before registerTime.
                if (rb_day.isChecked()) {
                    afterDay = DateUtils.getBeforeDay(date, "yyyy-MM-dd", 1);
                    long registerStamp = DateUtils.stringTimeToTimeStamp(registerTime, "yyyy-MM-dd");
                    long afterDayStamp = DateUtils.stringTimeToTimeStamp(afterDay, "yyyy-MM-dd");
                    if (registerStamp > afterDayStamp) {
                        showShortToast(R.string.toast_before_day_no_data);
                        return;
                    }
                    tv_time.setText(afterDay);
                    refreshDayData(afterDay);
                }
                if (rb_week.isChecked()) {
                    // Week mode treats the this_week label as the week around today. Otherwise it
                    // takes the first date of the 'start - end' label by splitting on '-', which
                    // the dotted dates do not contain.
                    if (!date.equals(getString(R.string.this_week))) {
                        String[] split = date.split("-");
                        date = split[0];
                    } else {
                        date = DateUtils.getCurrentDate("yyyy.MM.dd");
                    }
                    // The dates returned for 1 and 7 become the new range bounds. The move is
                    // refused only when that whole earlier range ends before registerTime.
                    String startWeek = DateUtils.getBeforeWeek(date, "yyyy.MM.dd", 1);
                    String endWeek = DateUtils.getBeforeWeek(date, "yyyy.MM.dd", 7);
                    if (DateUtils.stringTimeToTimeStamp(registerTime, "yyyy-MM-dd") >
                            DateUtils.stringTimeToTimeStamp(endWeek, "yyyy.MM.dd")) {
                        showShortToast(R.string.toast_before_day_no_data);
                        return;
                    }
                    // getWeek maps startWeek to the day matching DateUtils.getCurrentTimeWeek().
                    // If that day is today, the new range holds today and the label returns to
                    // this_week, which the week parsing below reads as the current week.
                    String currentDate = DateUtils.getWeek(startWeek, "yyyy.MM.dd",
                            DateUtils.getCurrentTimeWeek());
                    if (currentDate.equals(DateUtils.getCurrentDate("yyyy.MM.dd"))) {
                        tv_time.setText(R.string.this_week);
                    } else {
                        tv_time.setText(startWeek + " - " + endWeek);
                    }
                    // Dots become dashes so refreshWeekData receives 'yyyy-MM-dd' dates.
                    refreshWeekData(startWeek.replace(".", "-"), endWeek.replace(".", "-"));
                }
                if (rb_month.isChecked()) {
                    // Month mode compares at month level, so a start anywhere within
                    // registerTime's month still allows that month.
                    String beforeMonth = DateUtils.getBeforeMonth(date, "yyyy-MM", 1);
                    String[] split = registerTime.split("-");
                    String registerMonth = split[0] + "-" + split[1];
                    if (DateUtils.stringTimeToTimeStamp(registerMonth, "yyyy-MM")
                            > DateUtils.stringTimeToTimeStamp(beforeMonth, "yyyy-MM")) {
                        showShortToast(R.string.toast_before_day_no_data);
                        return;
                    }
                    tv_time.setText(beforeMonth);
                    refreshMonthData(beforeMonth);
                }
                break;
            case R.id.iv_switch_date_right_day:
                // Day mode steps one day forward and is refused when that would pass the date
                // saved in initUI.
                if (rb_day.isChecked()) {
                    afterDay = DateUtils.getAfterDay(date, "yyyy-MM-dd", 1);
                    long currentStamp = DateUtils.stringTimeToTimeStamp(currentDate, "yyyy-MM-dd");
                    long afterDayStamp = DateUtils.stringTimeToTimeStamp(afterDay, "yyyy-MM-dd");
                    if (currentStamp < afterDayStamp) {
                        showShortToast(R.string.toast_after_day_not_here);
                        return;
                    }
                    tv_time.setText(afterDay);
                    refreshDayData(afterDay);
                }
                if (rb_week.isChecked()) {
                    String startWeek, endWeek;
                    // For a range label, the text up to the first space, with '-' turned into '.',
                    // is taken as the base date.
                    if (date.equals(getString(R.string.this_week))) {
                        date = DateUtils.getCurrentDate("yyyy.MM.dd");
                    } else {
                        date = date.split(" ")[0].replace("-", ".");
                    }
                    startWeek = DateUtils.getAfterWeek(date, "yyyy.MM.dd", 1);
                    endWeek = DateUtils.getAfterWeek(date, "yyyy.MM.dd", 7);
                    // The move is refused only if the new range starts after today, so the week
                    // that holds today can still be reached.
                    if (DateUtils.stringTimeToTimeStamp(currentDate, "yyyy-MM-dd") <
                            DateUtils.stringTimeToTimeStamp(startWeek, "yyyy.MM.dd")) {
                        showShortToast(R.string.toast_after_week_not_here);
                        return;
                    }
                    date = DateUtils.getWeek(startWeek, "yyyy.MM.dd",
                            DateUtils.getCurrentTimeWeek());
                    if (date.equals(DateUtils.getCurrentDate("yyyy.MM.dd"))) {
                        tv_time.setText(R.string.this_week);
                    } else {
                        // This range is written without spaces, while the left arrow uses ' - '.
                        // refreshData, getStartWeek and getEndWeek split on '-' and trim, so they
                        // read either form.
                        tv_time.setText(startWeek + "-" + endWeek);
                    }
                    refreshWeekData(startWeek.replace(".", "-"), endWeek.replace(".", "-"));
                }
                if (rb_month.isChecked()) {
                    // Moving forward by month is bounded by the month of the date saved in initUI.
                    String afterMonth = DateUtils.getAfterMonth(date, "yyyy-MM", 1);
                    String[] split = currentDate.split("-");
                    String currentMonth = split[0] + "-" + split[1];
                    if (DateUtils.stringTimeToTimeStamp(currentMonth, "yyyy-MM")
                            < DateUtils.stringTimeToTimeStamp(afterMonth, "yyyy-MM")) {
                        showShortToast(R.string.toast_after_month_not_here);
                        return;
                    }
                    tv_time.setText(afterMonth);
                    refreshMonthData(afterMonth);
                }
                break;
            case R.id.tv_switch_date_time:
                // A label tap acts only in day mode, the only mode whose label shows the arrow
                // icon set in onCheckedChanged.
                if (rb_day.isChecked()) {
                    onClickData(v, date);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab switch jumps back to the current day, week or month, swaps the group's
        // background and reloads that span.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_day:
                rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_day);
                // Today is read fresh here rather than taken from the currentDate field saved in
                // initUI.
                String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                tv_time.setText(currentDate);
                refreshDayData(currentDate);
                break;
            case R.id.rb_week:
                rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_week);
                String nowDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                // Week bounds are requested in 'yyyy-MM-dd', the same form the arrows produce
                // after replacing dots.
                String startWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 1);
                String endWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 7);
                tv_time.setText(R.string.this_week);
                refreshWeekData(startWeek, endWeek);
                break;
            case R.id.rb_month:
                rg_day_week_month.setBackgroundResource(R.mipmap.ic_health_month);
                String thisMonth = DateUtils.getCurrentDate("yyyy-MM");
                tv_time.setText(thisMonth);
                refreshMonthData(thisMonth);
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first. A null
        // drawable clears the arrow in week and month mode.
        Drawable drawable = null;
        if (group.getCheckedRadioButtonId() == R.id.rb_day) {
            drawable = getResources().getDrawable(R.mipmap.ic_time_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_time.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 刷新当前时间数据
     */
    protected void refreshData() {
        // Reloads whatever period the label currently shows without moving it.
        String date = getDate();
        if (rb_day.isChecked()) {
            refreshDayData(date);
        }
        if (rb_week.isChecked()) {
            String startWeek, endWeek;
            if (date.equals(getString(R.string.this_week))) {
                String nowDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                startWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 1);
                endWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 7);
            } else {
                // A range label 'yyyy.MM.dd - yyyy.MM.dd' splits on '-' into two dotted dates with
                // spaces around them. Trimming and swapping dots for dashes yields the
                // 'yyyy-MM-dd' bounds.
                String[] split = date.split("-");
                String startDate = split[0].trim();
                String endDate = split[1].trim();
                startWeek = startDate.replace(".", "-");
                endWeek = endDate.replace(".", "-");
            }
            refreshWeekData(startWeek, endWeek);
        }
        if (rb_month.isChecked()) {
            // The month label is already 'yyyy-MM' and is passed unchanged.
            refreshMonthData(date);
        }
    }

    /**
     * Returns the label as shown: a date, a range, a month or the localized this_week text.
     */
    protected String getDate() {
        return tv_time.getText().toString();
    }

    /**
     * Uses the same parsing as refreshData and returns only the range start, as 'yyyy-MM-dd'.
     */
    protected String getStartWeek() {
        String date = getDate();
        String startWeek;
        if (date.equals(getString(R.string.this_week))) {
            String nowDate = DateUtils.getCurrentDate("yyyy-MM-dd");
            startWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 1);
        } else {
            String[] split = date.split("-");
            startWeek = split[0].trim().replace(".", "-");
        }
        return startWeek;
    }

    /**
     * Counterpart of getStartWeek for the range end; split[1] requires the label to contain a '-'.
     */
    protected String getEndWeek() {
        String date = getDate();
        String endWeek;
        if (date.equals(getString(R.string.this_week))) {
            String nowDate = DateUtils.getCurrentDate("yyyy-MM-dd");
            endWeek = DateUtils.getWeek(nowDate, "yyyy-MM-dd", 7);
        } else {
            String[] split = date.split("-");
            endWeek = split[1].trim().replace(".", "-");
        }
        return endWeek;
    }

    /**
     * Called for a label tap in day mode with the tapped view and the label's 'yyyy-MM-dd' date.
     */
    protected abstract void onClickData(View v, String date);

    /**
     * Receives one day as 'yyyy-MM-dd'.
     */
    protected abstract void refreshDayData(String date);

    /**
     * Receives the range bounds, both as 'yyyy-MM-dd'.
     */
    protected abstract void refreshWeekData(String startWeek, String endWeek);

    /**
     * Receives a month as 'yyyy-MM'.
     */
    protected abstract void refreshMonthData(String date);


}
