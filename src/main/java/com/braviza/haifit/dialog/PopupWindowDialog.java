/*
 * Builds bottom sheets on one static PopupWindow for photo source, password recovery mode,
 * calendar date, menstruation, private health and schedule choices. Each public show method calls
 * BottomToTopPopupWindowDialog, which inflates the layout through initDialog, stores the new
 * window in mPopupWindow, dims the activity and shows the window. The show method then binds views
 * and click handlers, which report a choice through one of the nested listener interfaces and
 * dismiss the shared window. Wheel dialogs fill their WheelPicker views through initWheelPicker.
 * The three-wheel date pickers go through initDateWheelPicker, which also keeps the month and day
 * ranges valid as the user scrolls.
 */
package com.braviza.haifit.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.module.account.password.FindPasswordFragment;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.views.MyCalendarView;
import com.braviza.haifit.views.SelectDateView;
import com.braviza.haifit.views.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PopupWindowDialog {
    /**
     * Holds the window created by the latest initDialog call. The show methods' handlers read this
     * field when they run, so after a second dialog is built they act on that newer window.
     */
    private static PopupWindow mPopupWindow;

    /**
     * 设置弹窗
     *
     * @param activity
     * @param layoutId
     */
    private static View initDialog(Activity activity, int layoutId) {
        // Full-screen variant: both dimensions are MATCH_PARENT, so the content view covers the
        // whole window and its own layout decides where the visible sheet sits.
        // showSelectDateDialog relies on this when a tap on the content root dismisses.
        return initDialog(activity, layoutId, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置弹窗
     *
     * @param activity
     * @param layoutId
     * @param width
     * @param height
     */
    private static View initDialog(Activity activity, int layoutId, int width, int height) {
        // Inflates with a null parent, so the root's layout params are not applied and the width
        // and height given to PopupWindow decide the size. If the inflater service is absent,
        // contentView stays null and the window is built without content.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = null;
        if (layoutInflater != null) {
            contentView = layoutInflater.inflate(layoutId, null);
        }
        // Replaces the shared window before any caller configures it; BottomToTopPopupWindowDialog
        // sets background, animation and listeners on this instance right after.
        mPopupWindow = new PopupWindow(contentView, width, height);
        // Focusable lets the popup take key input and focus, while outside touches are not set up
        // to dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        return contentView;
    }

    /**
     * 初始化WheelPicker
     *
     * @param wheelPicker
     * @param start
     * @param end
     * @param unit
     * @param current
     * @param addZeroBeforeFigure
     */
    private static void initWheelPicker(WheelPicker wheelPicker, int start, int end, String unit, String current, boolean addZeroBeforeFigure) {
        // Items are number plus unit, so a null unit becomes empty to keep the text "null" out of
        // each label.
        if (unit == null) {
            unit = "";
        }
        List<String> list = new ArrayList<>();
        // The range is inclusive, so start 2 and end 8 give seven items. With padding on, only
        // values below 10 get a leading zero, so 0..23 yields "00" to "23".
        for (int i = start; i <= end; i++) {
            if (addZeroBeforeFigure && i < 10) {
                list.add("0" + i + unit);
            } else {
                list.add(i + unit);
            }
        }
        wheelPicker.setData(list);
        // The current label must match an item exactly, unit and padding included. An empty or
        // null current leaves the position untouched. A label not in the list selects the last
        // item, e.g. systolic 250 on 81..209 lands on 209.
        if (!TextUtils.isEmpty(current)) {
            int index = list.indexOf(current);
            if (index == -1) {
                wheelPicker.setSelectedItemPosition(list.size() - 1, false);
            } else {
                wheelPicker.setSelectedItemPosition(index, false);
            }
        }
    }

    /**
     * 初始化日期滚轮选择器
     *
     * @param wpYear
     * @param wpMonth
     * @param wpDay
     * @param currentYear
     * @param currentMonth
     * @param currentDay
     * @param minYear
     * @param minMonth
     * @param minDay
     * @param maxYear
     * @param maxMonth
     * @param maxDay
     * @param yearUnit
     * @param monthUnit
     * @param dayUnit
     */
    private static void initDateWheelPicker(WheelPicker wpYear, WheelPicker wpMonth, WheelPicker wpDay,
                                            int currentYear, int currentMonth, int currentDay, int minYear, int minMonth, int minDay,
                                            int maxYear, int maxMonth, int maxDay, @NonNull String yearUnit, @NonNull String monthUnit, @NonNull String dayUnit, boolean addZeroBeforeFigure) {
        // Dates are built from unpadded numbers and parsed with yyyy-MM-dd only to test whether
        // the current date lies within min..max. The timestamps are used for nothing else.
        long currentDate = DateUtils.stringTimeToTimeStamp(currentYear + "-" + currentMonth + "-" + currentDay, "yyyy-MM-dd");
        long minDate = DateUtils.stringTimeToTimeStamp(minYear + "-" + minMonth + "-" + minDay, "yyyy-MM-dd");
        long maxDate = DateUtils.stringTimeToTimeStamp(maxYear + "-" + maxMonth + "-" + maxDay, "yyyy-MM-dd");
        // Current labels are built the way initWheelPicker builds items, so indexOf can find them;
        // with padding, month 3 becomes "03" plus the month unit.
        String currentDateYear = currentYear + yearUnit;
        String currentDateMonth = currentMonth + monthUnit;
        if (addZeroBeforeFigure) {
            currentDateMonth = (currentMonth < 10 ? "0" + currentMonth : currentMonth) + monthUnit;
        }
        String currentDateDay = currentDay + dayUnit;
        if (addZeroBeforeFigure) {
            currentDateDay = (currentDay < 10 ? "0" + currentDay : currentDay) + dayUnit;
        }
        // Length of the current month, used as the upper day bound whenever the current month is
        // not the max month.
        int daysOfDate = DateUtils.getDayNumber(currentYear, currentMonth);
        initWheelPicker(wpYear, minYear, maxYear, yearUnit, currentDateYear, addZeroBeforeFigure);
        // Inside the range, month and day bounds narrow only at the boundary year and month; a
        // year or month between them gets full calendar spans.
        if (currentDate >= minDate && currentDate <= maxDate) {
            // Both bounds fall in one year. Example: with minMonth 3, minDay 10, maxMonth 5 and
            // maxDay 20, and current month 3, months run 3..5 and days run 10 to the length of
            // month 3.
            if (minYear == maxYear) {
                initWheelPicker(wpMonth, minMonth, maxMonth, monthUnit, currentDateMonth, addZeroBeforeFigure);
                if (minMonth == maxMonth) {
                    initWheelPicker(wpDay, minDay, maxDay, dayUnit, currentDateDay, addZeroBeforeFigure);
                } else if (currentMonth == minMonth) {
                    initWheelPicker(wpDay, minDay, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
                } else if (currentMonth == maxMonth) {
                    initWheelPicker(wpDay, 1, maxDay, dayUnit, currentDateDay, addZeroBeforeFigure);
                } else {
                    initWheelPicker(wpDay, 1, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
                }
            } else if (currentYear == minYear) {
                initWheelPicker(wpMonth, minMonth, 12, monthUnit, currentDateMonth, addZeroBeforeFigure);
                if (currentMonth == minMonth) {
                    initWheelPicker(wpDay, minDay, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
                } else {
                    initWheelPicker(wpDay, 1, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
                }
            } else if (currentYear == maxYear) {
                initWheelPicker(wpMonth, 1, maxMonth, monthUnit, currentDateMonth, addZeroBeforeFigure);
                if (currentMonth == maxMonth) {
                    initWheelPicker(wpDay, 1, maxDay, dayUnit, currentDateDay, addZeroBeforeFigure);
                } else {
                    initWheelPicker(wpDay, 1, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
                }
            } else {
                initWheelPicker(wpMonth, 1, 12, monthUnit, currentDateMonth, addZeroBeforeFigure);
                initWheelPicker(wpDay, 1, daysOfDate, dayUnit, currentDateDay, addZeroBeforeFigure);
            }
        } else {
            initWheelPicker(wpMonth, minMonth, maxMonth, monthUnit, currentDateMonth, addZeroBeforeFigure);
            initWheelPicker(wpDay, minDay, maxDay, dayUnit, currentDateDay, addZeroBeforeFigure);
        }
        // Rebuilds the month wheel to the bounds of the newly chosen year and tries to keep the
        // month label that was showing. If that month is outside the new span, initWheelPicker
        // falls back to the last month. Year labels are compared with the unit appended, matching
        // how items were built.
        wpYear.setOnItemSelectedListener((picker, data, position) -> {
            // Read before any rebuild, because setData replaces the list that the current position
            // points into.
            String wpMonthStr = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
            String year = (String) data;
            if (year.equals(minYear + yearUnit)) {
                initWheelPicker(wpMonth, minMonth, 12, monthUnit, wpMonthStr, addZeroBeforeFigure);
            } else if (year.equals(maxYear + yearUnit)) {
                initWheelPicker(wpMonth, 1, maxMonth, monthUnit, wpMonthStr, addZeroBeforeFigure);
            } else if (wpMonth.getData().size() != 12) {
                initWheelPicker(wpMonth, 1, 12, monthUnit, wpMonthStr, addZeroBeforeFigure);
            }
            // February's length follows the year, so the day wheel is rebuilt when its count changes.
            String month = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
            int dayOfMonth = DateUtils.getDayNumber(Integer.parseInt(year.replace(yearUnit, "")), Integer.parseInt(month.replace(monthUnit, "")));
            if (dayOfMonth != wpDay.getData().size()) {
                // Keeps the shown day when it still exists; otherwise the last day is selected, so
                // day 31 moved into a 30-day month becomes 30.
                initWheelPicker(wpDay, 1, dayOfMonth, dayUnit, (String) wpDay.getData().get(wpDay.getCurrentItemPosition()), addZeroBeforeFigure);
            }
        });
        // When the month changes, the day wheel starts at minDay in the min year's min month and
        // ends at maxDay in the max year's max month. Otherwise it spans the month's real length
        // and is rebuilt only when that length differs, so the chosen day stays put between
        // equal-length months.
        wpMonth.setOnItemSelectedListener((picker, data, position) -> {
            // Reads the other wheels' current labels; data is the newly selected month label.
            String wpYearStr = (String) wpYear.getData().get(wpYear.getCurrentItemPosition());
            String wpMonthStr = (String) data;
            String wpDayStr = (String) wpDay.getData().get(wpDay.getCurrentItemPosition());
            // The units are cut off the labels ("11month" is month 11), so the numbers parse
            // whatever text a unit holds.
            int year = Integer.parseInt(wpYearStr.replace(yearUnit, ""));
            int month = Integer.parseInt(wpMonthStr.replace(monthUnit, ""));
            int days = DateUtils.getDayNumber(year, month);
            if (wpYearStr.equals(minYear + yearUnit) && wpMonthStr.equals(minMonth + monthUnit)) {
                initWheelPicker(wpDay, minDay, days, dayUnit, wpDayStr, addZeroBeforeFigure);
            } else if (wpYearStr.equals(maxYear + yearUnit) && wpMonthStr.equals(maxMonth + monthUnit)) {
                initWheelPicker(wpDay, 1, maxDay, dayUnit, wpDayStr, addZeroBeforeFigure);
            } else {
                if (days != wpDay.getData().size()) {
                    initWheelPicker(wpDay, 1, days, dayUnit, wpDayStr, addZeroBeforeFigure);
                }
            }
        });
    }

    /**
     * 从底部弹出的Dialog
     *
     * @param activity
     * @param view
     * @param layoutId
     * @param listener
     */
    @SuppressLint("ClickableViewAccessibility")
    private static View BottomToTopPopupWindowDialog(Activity activity, View view, int layoutId, final PopupWindowDialog.OnDismissListener listener) {
        // Creates a full-screen popup for layoutId, shows it at the bottom with the
        // BottomToTopDialog animation and dims the activity until it is dismissed. Callers look up
        // their widgets in the returned content view.
        View contentView = initDialog(activity, layoutId);
        // A ColorDrawable of 0 is fully transparent, so the dim effect comes only from the window
        // alpha set below, not from the popup background.
        ColorDrawable cd = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.BottomToTopDialog);
        // Gravity.BOTTOM with zero offsets places the window against the bottom of the screen;
        // view only supplies the window token.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dimming lowers the whole activity window's alpha to 0.5. The dismiss listener below
        // restores it to 1, so every path that dismisses this popup also undims the screen.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 1f;
            activity.getWindow().setAttributes(windowParams);
            // The listener runs after the alpha is restored. Every caller in this class passes
            // null here.
            if (listener != null) {
                listener.onDismiss();
            }
        });
        //拦截弹窗上方区域的触摸事件
        mPopupWindow.setTouchInterceptor((v, event) -> event.getY() < 0);
        return contentView;
    }

    /**
     * 设置修改头像对话框
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showTakePictureDialog(Activity activity, View view, OnEditUserHeadListener listener) {
        // Each option calls its listener method before dismissing, and cancel only dismisses. With
        // a null listener the options still close the dialog.
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_take_picture, null);
        TextView tvPhotoAlbum = contentView.findViewById(R.id.tv_edit_user_head_photo_album);
        TextView tvTakePicture = contentView.findViewById(R.id.tv_take_picture);
        TextView tvEditUserHeadCancel = contentView.findViewById(R.id.tv_edit_user_head_cancel);
        tvPhotoAlbum.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoAlbum();
            }
            mPopupWindow.dismiss();
        });
        tvTakePicture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCamera();
            }
            mPopupWindow.dismiss();
        });
        tvEditUserHeadCancel.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    /**
     * 显示找回密码方式配置界面
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showPswFindMode(Activity activity, View view, OnJumpPageListener listener) {
        // The two buttons report FindPasswordFragment's TYPE_BY_MAIL or TYPE_BY_CODE to the
        // listener, then dismiss; the cancel icon only dismisses.
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_get_method, null);
        Button tvByMailFind = contentView.findViewById(R.id.tv_by_mail_find);
        Button tvByCodeFind = contentView.findViewById(R.id.tv_by_code_find);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        tvByMailFind.setOnClickListener(v -> {
            if (listener != null) {
                listener.onJumpPage(FindPasswordFragment.TYPE_BY_MAIL);
            }
            mPopupWindow.dismiss();
        });
        tvByCodeFind.setOnClickListener(v -> {
            if (listener != null) {
                listener.onJumpPage(FindPasswordFragment.TYPE_BY_CODE);
            }
            mPopupWindow.dismiss();
        });
        ivCancel.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    /**
     * 选择日期的对话框
     *
     * @param activity
     * @param view
     * @param date
     * @param manualEntryList
     * @param relayList
     * @param listener
     */
    public static void showSelectDateDialog(Activity activity, View view, String date, List<String> manualEntryList,
                                            Map<String, List<Integer>> relayList, OnSelectDateListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_select_date, null);
        ImageView ivSelectDateClose = contentView.findViewById(R.id.iv_select_date_close);
        ScrollView svSelectDate = contentView.findViewById(R.id.sv_select_date);
        SelectDateView viewSelectDate = contentView.findViewById(R.id.view_select_date);
        // The SelectDateView callback dismisses first and forwards the date only for the NORMAL or
        // PAST_DATE state; any other state closes the dialog with no callback.
        viewSelectDate.initView(date, manualEntryList, relayList, (type, current, state) -> {
            mPopupWindow.dismiss();
            if (listener != null && (state == MyCalendarView.SelectState.NORMAL || state == MyCalendarView.SelectState.PAST_DATE)) {
                listener.onSelectDate(current);
            }
        });
        // Posted so the scroll runs after layout, when the calendar's top offset has been
        // measured; before layout getTop returns 0.
        svSelectDate.post(() -> svSelectDate.scrollTo(0, viewSelectDate.getMyCalendarView().getTop()));
        // The content view fills the window, so a tap on its root, outside any child that consumes
        // clicks, closes the dialog.
        contentView.setOnClickListener(v -> mPopupWindow.dismiss());
        ivSelectDateClose.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    /**
     * 选择日开始日期对话框
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showSelectMenstruationStartTimeDialog(Activity activity, View view, OnMenstruationInfoListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_menstruation_start_time, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpYear = contentView.findViewById(R.id.wp_menstruation_start_time_year);
        WheelPicker wpMonth = contentView.findViewById(R.id.wp_menstruation_start_time_month);
        WheelPicker wpDay = contentView.findViewById(R.id.wp_menstruation_start_time_day);
        tvDialogTitle.setText(R.string.select_start_time);
        // The range runs from day 1 of the month returned by DateUtils.getBeforeMonth with an
        // offset of 2 up to today, and today is also the start selection. Calendar.MONTH counts
        // from zero, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Year labels carry no unit, while month and day labels get localized unit strings, and
        // padding is off.
        String yearUnit = "";
        String monthUnit = activity.getString(R.string.health_common_month);
        String dayUnit = activity.getString(R.string.health_common_day);
        String preMonth = year + "-" + month;
        String minMonth = DateUtils.getBeforeMonth(preMonth, "yyyy-MM", 2);
        int minYear = DateUtils.getYear(minMonth, "yyyy-MM");
        int minMonthInt = DateUtils.getMonth(minMonth, "yyyy-MM");
        int minDay = 1;
        int maxYear = year;
        int maxMonth = month;
        int maxDay = day;
        initDateWheelPicker(wpYear, wpMonth, wpDay, year, month, day, minYear, minMonthInt, minDay, maxYear, maxMonth, maxDay, yearUnit, monthUnit, dayUnit, false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            // Labels are passed on as shown, units included, so the listener has to strip the
            // units itself.
            String yearStr = (String) wpYear.getData().get(wpYear.getCurrentItemPosition());
            String monthStr = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
            String dayStr = (String) wpDay.getData().get(wpDay.getCurrentItemPosition());
            if (listener != null) {
                listener.onStartTime(yearStr, monthStr, dayStr);
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 选择经期天数对话框
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showSelectMenstruationDayNumberDialog(Activity activity, View view, OnMenstruationInfoListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_menstruation_day_number, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpMenstruationDayNumber = contentView.findViewById(R.id.wp_menstruation_day_number);
        tvDialogTitle.setText(R.string.select_menstruation_day_number);
        String dayUnit = activity.getString(R.string.health_common_day);
        // Seven choices, 2 to 8 days, starting at 5; the confirmed label keeps the day unit.
        initWheelPicker(wpMenstruationDayNumber, 2, 8, dayUnit, "5" + dayUnit, false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            String day = (String) wpMenstruationDayNumber.getData().get(wpMenstruationDayNumber.getCurrentItemPosition());
            if (listener != null) {
                listener.onDayNumber(day);
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 选择周期天数
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showSelectMenstruationCycleDayNumberDialog(Activity activity, View view, OnMenstruationInfoListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_menstruation_cycle_day_number, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpMenstruationCycleDayNumber = contentView.findViewById(R.id.wp_menstruation_cycle_day_number);
        tvDialogTitle.setText(R.string.select_menstruation_cycle_time);
        String dayUnit = activity.getString(R.string.health_common_day);
        // Twenty-one choices, 20 to 40 days, starting at 30; the label passed to onCycleNumber
        // keeps the unit.
        initWheelPicker(wpMenstruationCycleDayNumber, 20, 40, dayUnit, "30" + dayUnit, false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            String day = (String) wpMenstruationCycleDayNumber.getData().get(wpMenstruationCycleDayNumber.getCurrentItemPosition());
            if (listener != null) {
                listener.onCycleNumber(day);
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 私人血压对话框
     *
     * @param activity
     * @param view
     * @param systolic
     * @param diastolic
     * @param listener
     */
    public static void showSelectPrivateBloodPressureDialog(Activity activity, View view, int systolic, int diastolic, onPrivateBloodPressureListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_private_blood_pressure, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpPrivateBloodPressureSystolic = contentView.findViewById(R.id.wp_private_blood_pressure_systolic);
        WheelPicker wpPrivateBloodPressureDiastolic = contentView.findViewById(R.id.wp_private_blood_pressure_diastolic);
        tvDialogTitle.setText(R.string.blood_pressure_value);
        // The labels carry no unit, so the confirmed labels parse straight to int. A systolic
        // value outside 81..209 or a diastolic value outside 46..179 selects the top of its range.
        initWheelPicker(wpPrivateBloodPressureSystolic, 81, 209, "", String.valueOf(systolic), false);
        initWheelPicker(wpPrivateBloodPressureDiastolic, 46, 179, "", String.valueOf(diastolic), false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            String daySystole = (String) wpPrivateBloodPressureSystolic.getData().get(wpPrivateBloodPressureSystolic.getCurrentItemPosition());
            String dayDiastolic = (String) wpPrivateBloodPressureDiastolic.getData().get(wpPrivateBloodPressureDiastolic.getCurrentItemPosition());
            if (listener != null) {
                listener.onPrivateBloodPressure(Integer.parseInt(daySystole), Integer.parseInt(dayDiastolic));
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 私人血糖对话框
     *
     * @param activity
     * @param view
     * @param unit
     * @param bloodSugar
     * @param listener
     */
    public static void showSelectPrivateBloodSugarDialog(Activity activity, View view, int unit, int bloodSugar, onPrivateBloodSugarListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_private_blood_sugar, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogUnit = contentView.findViewById(R.id.tv_dialog_private_blood_sugar_unit);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpBloodSugar = contentView.findViewById(R.id.wp_private_blood_sugar_value);
        tvDialogTitle.setText(R.string.blood_sugar_value);
        List<String> list = new ArrayList<>();
        // Steps of 0.5 from 3.0 to 15.0 give 25 entries; 0.5 is exact in binary, so the loop
        // reaches 15.0. In unit 1 each value is multiplied by 18, so 3.0 becomes "54.0" and 15.0
        // becomes "270.0".
        for (double i = 3.0; i <= 15.0; i += 0.5) {
            if (unit == 1) {
                list.add(String.valueOf(i * 18));
            } else {
                list.add(String.valueOf(i));
            }
        }
        wpBloodSugar.setData(list);
        int index;
        if (unit == 1) {
            tvDialogUnit.setText("mg/dL");
            // bloodSugar is stored in hundredths of the unit shown by the list. For example, 550 gives
            // "5.5", and in mg/dL mode 550 * 18 / 100 gives "99.0". A match needs the exact
            // String.valueOf text, so bloodSugar has to land on one of the 0.5 mmol steps.
            index = list.indexOf(String.valueOf((double) bloodSugar * 18 / 100));
        } else {
            index = list.indexOf(String.valueOf((double) bloodSugar / 100));
        }
        wpBloodSugar.setSelectedItemPosition(index, false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            String label = (String) wpBloodSugar.getData().get(wpBloodSugar.getCurrentItemPosition());
            if (listener != null) {
                // Sends the shown number times 100, truncated to int: "5.5" gives 550, and "99.0"
                // in mg/dL mode gives 9900.
                listener.onPrivateBloodSugar((int) (Double.parseDouble(label) * 100));
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 私人模式状态对话框
     *
     * @param activity
     * @param view
     * @param state
     * @param listener
     */
    public static void showSelectPrivateModeStateDialog(Activity activity, View view, String[] state, int current, boolean isDevSupportOxygen, onPrivateModeStateListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_private_mode_state, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_female_health_title);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_female_health_cancel);
        TextView tvDialogConfirm = contentView.findViewById(R.id.tv_dialog_female_health_confirm);
        WheelPicker wpPrivateModeState = contentView.findViewById(R.id.wp_private_mode_state);
        tvDialogTitle.setText(R.string.state);
        // Copies the labels into a list for the wheel. current is a position in state, and the
        // listener gets the final position, not the label.
        List<String> list = new ArrayList<>(Arrays.asList(state));
        wpPrivateModeState.setData(list);
        wpPrivateModeState.setSelectedItemPosition(current, false);
        tvDialogCancel.setOnClickListener(v -> mPopupWindow.dismiss());
        tvDialogConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onState(wpPrivateModeState.getCurrentItemPosition());
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 显示日程管理添加时间选择对话框
     *
     * @param activity
     * @param view
     * @param listener
     */
    public static void showSelectScheduleManagerTimeDialog(Activity activity, TextView view, OnScheduleManagerListener listener) {

        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_select_schedule_manager_time, null);

        TextView dialogTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView dialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        TextView dialogConfirm = contentView.findViewById(R.id.tv_dialog_confirm);

        WheelPicker wpYear = contentView.findViewById(R.id.wp_dialog_schedule_manager_year);
        WheelPicker wpMonth = contentView.findViewById(R.id.wp_dialog_schedule_manager_month);
        WheelPicker wpDay = contentView.findViewById(R.id.wp_dialog_schedule_manager_day);
        WheelPicker wpHour = contentView.findViewById(R.id.wp_dialog_schedule_manager_hour);
        WheelPicker wpMinute = contentView.findViewById(R.id.wp_dialog_schedule_manager_minute);

        dialogTitle.setText(R.string.select_time);

        // The target TextView's text decides the mode. With a space, the text is read as a date
        // and then hour:minute, and the hour and minute wheels are padded to two digits so labels
        // like "08" match. Without a space only the date is used and the time wheels are hidden.
        // split and parseInt are applied without checks, so the date needs three dash-separated
        // numbers.
        String time = view.getText().toString();
        String[] timeArr;
        if (time.contains(" ")) {
            String[] dateTime = time.split(" ");
            timeArr = dateTime[0].split("-");

            String[] hourMinute = dateTime[1].split(":");
            String hour = hourMinute[0];
            String minute = hourMinute[1];

            initWheelPicker(wpHour, 0, 23, "", hour, true);
            initWheelPicker(wpMinute, 0, 59, "", minute, true);
        } else {
            timeArr = time.split("-");
            wpHour.setVisibility(View.GONE);
            wpMinute.setVisibility(View.GONE);
        }
        int year = Integer.parseInt(timeArr[0]);
        int month = Integer.parseInt(timeArr[1]);
        int day = Integer.parseInt(timeArr[2]);
        // Fixed year range 1970..2040 with empty units and padding on, so month and day labels are
        // plain two-digit numbers.
        initDateWheelPicker(wpYear, wpMonth, wpDay, year, month, day, 1970, 1, 1, 2040, 12, 31, "", "", "", true);
        dialogCancel.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
        dialogConfirm.setOnClickListener(v -> {
            String yearStr = (String) wpYear.getData().get(wpYear.getCurrentItemPosition());
            String monthStr = (String) wpMonth.getData().get(wpMonth.getCurrentItemPosition());
            String dayStr = (String) wpDay.getData().get(wpDay.getCurrentItemPosition());
            String yearMonthDay = yearStr + "-" + monthStr + "-" + dayStr;
            // Rebuilds the result in the input's shape: the date joined with dashes, plus "
            // hour:minute:00" when the input had a time, so "08" and "30" give " 08:30:00" and
            // seconds are always zero.
            if (time.contains(" ")) {
                String hour = (String) wpHour.getData().get(wpHour.getCurrentItemPosition());
                String minute = (String) wpMinute.getData().get(wpMinute.getCurrentItemPosition());
                yearMonthDay += " " + hour + ":" + minute + ":00";
            }
            if (listener != null) {
                listener.onSelectTime(view, yearMonthDay);
            }
            mPopupWindow.dismiss();
        });
    }

    /**
     * 显示提醒时间选择弹框
     *
     * @param activity
     * @param view
     * @param list
     * @param saveRemindStatus
     * @param listener
     */
    public static void showSelectScheduleManagerRemindDialog(Activity activity, View view, String[] list, int saveRemindStatus, RadioGroup.OnCheckedChangeListener listener) {
        View contentView = BottomToTopPopupWindowDialog(activity, view, R.layout.dialog_select_schedule_manager_remind, null);
        TextView dialogTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView dialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        TextView dialogConfirm = contentView.findViewById(R.id.tv_dialog_confirm);
        RadioGroup rgDialogScheduleManagerRemind = contentView.findViewById(R.id.rg_dialog_schedule_manager_remind);
        RadioButton rbDialogScheduleManagerRemindStart = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_start);
        RadioButton rbDialogScheduleManagerRemindFiveMinute = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_five_minute);
        RadioButton rbDialogScheduleManagerRemindFifteenMinute = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_fifteen_minute);
        RadioButton rbDialogScheduleManagerRemindThirtyMinute = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_thirty_minute);
        RadioButton rbDialogScheduleManagerRemindOneHour = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_one_hour);
        RadioButton rbDialogScheduleManagerRemindTwoHour = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_two_hour);
        RadioButton rbDialogScheduleManagerRemindOneDay = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_one_day);
        RadioButton rbDialogScheduleManagerRemindTwoDay = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_two_day);
        RadioButton rbDialogScheduleManagerRemindSevenDay = contentView.findViewById(R.id.rb_dialog_schedule_manager_remind_seven_day);
        dialogTitle.setText(R.string.remind);
        RadioButton[] rbArr = {rbDialogScheduleManagerRemindStart,
                rbDialogScheduleManagerRemindFiveMinute,
                rbDialogScheduleManagerRemindFifteenMinute,
                rbDialogScheduleManagerRemindThirtyMinute,
                rbDialogScheduleManagerRemindOneHour,
                rbDialogScheduleManagerRemindTwoHour,
                rbDialogScheduleManagerRemindOneDay,
                rbDialogScheduleManagerRemindTwoDay,
                rbDialogScheduleManagerRemindSevenDay
        };
        // Bit i of saveRemindStatus, counted from the lowest, drives button i: 5 is "101", so
        // buttons 0 and 2 are set checked. Buttons at or past the string's length keep their
        // layout state. list must hold at least nine labels, one per button.
        char[] bitMask = Integer.toBinaryString(saveRemindStatus).toCharArray();
        for (int i = 0; i < rbArr.length; i++) {
            rbArr[i].setText(list[i]);
            if (i < bitMask.length) {
                rbArr[i].setChecked(bitMask[bitMask.length - 1 - i] == '1');
            }
        }
        dialogCancel.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
        // There is no confirm step: a change of the checked button is forwarded and closes the
        // dialog at once. The listener is attached after the setChecked loop, so restoring the
        // saved state does not fire it.
        dialogConfirm.setVisibility(View.GONE);
        rgDialogScheduleManagerRemind.setOnCheckedChangeListener((group, checkedId) -> {
            listener.onCheckedChanged(group, checkedId);
            mPopupWindow.dismiss();
        });
    }

    /**
     * 经期信息对话框回调
     */
    public interface OnMenstruationInfoListener {
        /**
         * Receives wheel labels with their units as shown: onStartTime gets the year, month and
         * day labels of the start dialog, and onDayNumber and onCycleNumber get the single labels
         * of the other two dialogs.
         */
        void onStartTime(String year, String monthStr, String day);

        void onDayNumber(String day);

        void onCycleNumber(String day);
    }

    /**
     * 关闭监听
     */
    public interface OnDismissListener {
        /**
         * Called by the popup's dismiss handler after the activity alpha is back to 1.
         */
        void onDismiss();
    }

    /**
     * 修改用户头像回调事件
     */
    public interface OnEditUserHeadListener {
        /**
         * Album and camera are each reported before the dialog closes.
         */
        void onPhotoAlbum();

        void onCamera();
    }

    public interface OnSelectDateListener {
        /**
         * Receives the date string that SelectDateView passes for a NORMAL or PAST_DATE selection.
         */
        void onSelectDate(String date);
    }

    public interface OnPlanMenuListener {
        void onUpdateDate();

        void onStopPlan();
    }

    public interface OnJumpPageListener {
        /**
         * type is FindPasswordFragment.TYPE_BY_MAIL or TYPE_BY_CODE, as sent by showPswFindMode.
         */
        void onJumpPage(int type);
    }

    public interface onPrivateBloodPressureListener {
        /**
         * Both values are whole numbers parsed from the wheel labels.
         */
        void onPrivateBloodPressure(int systolic, int diastolic);
    }

    public interface onPrivateBloodSugarListener {
        /**
         * The value is the shown number times 100, truncated.
         */
        void onPrivateBloodSugar(int bloodSugar);
    }

    public interface onPrivateModeStateListener {
        /**
         * Position in the state array passed to showSelectPrivateModeStateDialog.
         */
        void onState(int current);
    }

    public interface OnScheduleManagerListener {
        /**
         * view is the TextView given to showSelectScheduleManagerTimeDialog, so one listener can
         * serve several fields; time follows the input's date or date-time shape.
         */
        void onSelectTime(TextView view, String time);

        void onSelectRemind(int remind);
    }

}
