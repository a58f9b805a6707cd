/*
 * Draws one month as a grid of day numbers seven columns wide, and turns taps into date selection.
 * initDate must be called first: it sets the year, month and day list, derives the row count, and
 * requests a layout that sizes the view to that many rows. dispatchTouchEvent maps a tap to a day
 * and picks a SelectState from the past, future and size rules. It reports that state to
 * OnCalendarListener and, only for NORMAL, updates the current day and the selected days that
 * onDraw paints.
 */
package com.braviza.haifit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;

import com.braviza.haifit.R;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.utils.FontUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCalendarView extends View {
    private static final int weekSize = 7;
    /**
     * Row count for measuring and hit-testing. It is 6 until initDate replaces it with the row of
     * the month's last day.
     */
    private int maxRowSize = 6;
    private float textHeight;
    private float dayHeight;
    private Paint dayPaint;
    private Paint circlePaint;
    private List<Integer> listDay = new ArrayList<>();
    /**
     * Null until initDate runs, and holds day numbers of the month. When the caller passes a list,
     * this is that same list, so taps and getSelectDate's sort change it too.
     */
    private List<Integer> listSelectDay;
    private int year;
    private int month;
    private int currentDay;
    private float circleRadius;
    private float downX;
    private float downY;
    private String currentDate;
    /**
     * Both flags default to false. Until they are set, a tap on a day before or after today
     * reports PAST_DATE or FUTURE_DATE and changes nothing, unless the size limit overrides it.
     */
    private boolean isSelectPastDate;
    private boolean isSelectFutureDate;
    private boolean isMultiSelect;
    /**
     * Used only with isMultiSelect. At its default of 0, the size check blocks every day not
     * already selected, so a positive maximum must be set.
     */
    private int multiSelectMaxSize;
    private OnCalendarListener onCalendarListener;

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initData();
    }

    private void initPaint() {
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getResources().getDimension(R.dimen.sp_13));
        dayPaint.setColor(getResources().getColor(R.color.color_333333));
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
    }

    private void initData() {
        textHeight = FontUtils.getTextHeight("10", dayPaint);
        dayHeight = getResources().getDimension(R.dimen.dp_46);
        circleRadius = getResources().getDimension(R.dimen.dp_17);
    }

    public void initDate(String date, String format, List<Integer> listSelectDay) {
        initDate(date, format, listSelectDay, onCalendarListener);
    }

    public void initDate(String date, String format, List<Integer> listSelectDay, OnCalendarListener onCalendarListener) {
        if (listSelectDay == null) this.listSelectDay = new ArrayList<>();
        else this.listSelectDay = listSelectDay;
        this.onCalendarListener = onCalendarListener;
        year = DateUtils.getYear(date, format);
        month = DateUtils.getMonth(date, format);
        // A format without a day field leaves currentDay at 0. No day matches 0, so no ring is
        // drawn.
        if (format.contains("dd")) {
            currentDay = DateUtils.getDay(date, format);
            currentDate = date;
        } else {
            currentDay = 0;
            if (!TextUtils.isEmpty(currentDate)) {
                int year = DateUtils.getYear(currentDate, format + "-dd");
                int month = DateUtils.getMonth(currentDate, format + "-dd");
                if (this.year == year && this.month == month) {
                }
            }
        }
        int dayNumber = DateUtils.getDayNumber(year, month);
        listDay.clear();
        for (int i = 1; i <= dayNumber; i++) {
            listDay.add(i);
        }
        // The row of the last day, built as a zero-padded yyyy-MM-dd string, becomes the row
        // count. requestLayout then remeasures the height.
        maxRowSize = DateUtils.getDateToMonthWeek(year + "-" + (month < 10 ? "0" + month : month) + "-" + dayNumber, "yyyy-MM-dd");
        requestLayout();
    }

    public void setSelectPastDate(boolean selectPastDate) {
        isSelectPastDate = selectPastDate;
    }

    public void setSelectFutureDate(boolean selectFutureDate) {
        isSelectFutureDate = selectFutureDate;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public void setMultiSelect(int maxSize) {
        isMultiSelect = true;
        multiSelectMaxSize = maxSize;
    }

    public int getMultiSelectMaxSize() {
        return multiSelectMaxSize;
    }

    public void setMultiSelectMaxSize(int multiSelectMaxSize) {
        this.multiSelectMaxSize = multiSelectMaxSize;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public List<Integer> getSelectDay() {
        return listSelectDay;
    }

    public List<String> getSelectDate() {
        // Sorts the stored list in place, so getSelectDay also returns it in ascending order
        // afterwards. Month 3 and day 5 are formatted as 03 and 05.
        Collections.sort(listSelectDay);
        List<String> listDate = new ArrayList<>();
        for (Integer day : listSelectDay) {
            listDate.add(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
        }
        return listDate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast applies to dayHeight before the multiply, so the fraction is dropped per row
        // first: 46.5 px over 6 rows gives 46 * 6 = 276.
        int height = (int) dayHeight * maxRowSize;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //获取单元格的宽高
            float cellWidth = (float) getWidth() / weekSize;
            float cellHeight = (float) getHeight() / maxRowSize;
            //获取抬起点的坐标
            float upX = event.getX();
            float upY = event.getY();
            //判断是否移动了
            float x = Math.abs(upX - downX);
            float y = Math.abs(upY - downY);
            // A finger that moved more than 5 px on either axis since ACTION_DOWN counts as a
            // drag, not a tap.
            if (x > 5 || y > 5) {
                return true;
            }
            //判断是否在单元格的边界,不是就返回
            float cellX = upX % cellWidth;
            if (cellX == 0) return true;
            float cellY = upY % cellHeight;
            if (cellY == 0) return true;
            //x/cellWidth和y/cellHeight是为了获取点击的事件
            int row = (int) ((upY / cellHeight) + 1);
            int week = (int) ((upX / cellWidth) + 1);
            // Grid position minus the month's first-day offset gives the 1-based day. With an
            // offset of 3, a tap in row 2, column 1 gives 7 + 1 - 3 = 5, so index 4 and day 5.
            int currentDay = (row - 1) * weekSize + week - DateUtils.getFirstDayToWeek(year, month);
            int index = currentDay - 1;
            // Taps on blank cells before day 1 or after the last day give an index outside listDay
            // and are ignored.
            if (index < 0 || index >= listDay.size()) return true;
            int day = listDay.get(index);
            //第一行不能是上个月的天数，最后一行不能是下个月的天数
            if ((row == 1 && day > 7) || (row == maxRowSize && day < 7)) return true;
            @SelectState int selectState = SelectState.NORMAL;
            // Both timestamps come from day-precision strings, so today compares equal to now and
            // is neither past nor future.
            long now = DateUtils.getCurrentTimeStamp("yyyy-MM-dd");
            String strDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
            long time = DateUtils.stringTimeToTimeStamp(strDate, "yyyy-MM-dd");
            // Later checks override earlier ones: the size limit beats the future check, which
            // beats the past check. Once the list holds multiSelectMaxSize days, the limit stops
            // adding another day; a selected day can still be removed.
            if (!isSelectPastDate && time < now) selectState = SelectState.PAST_DATE;
            if (!isSelectFutureDate && time > now) selectState = SelectState.FUTURE_DATE;
            if (isMultiSelect && listSelectDay.size() >= multiSelectMaxSize && !listSelectDay.contains(day))
                selectState = SelectState.MULTI_SELECT_MAX_SIZE;
            //圆的中心
            float circleX = cellWidth / 2;
            // The hit area is the square around the day's circle, not the circle itself. With a 60
            // px cell and radius 17, cellX must lie between 13 and 47.
            float circleY = cellHeight / 2;
            //圆的半径
            if (cellX >= circleX - circleRadius && cellX <= (circleX + circleRadius)) {
                if (cellY >= circleY - circleRadius && cellY <= (circleY + circleRadius)) {
                    // The listener hears every tap inside the hit area, rejected states included,
                    // before any state changes.
                    if (onCalendarListener != null)
                        onCalendarListener.onSelectDate(this, strDate, selectState);
                    if (selectState == SelectState.NORMAL) {
                        currentDate = strDate;
                        // Without multi-select only the ring moves, and listSelectDay is left
                        // unchanged.
                        if (isMultiSelect) {
                            //多选允许取消选择
                            if (listSelectDay.contains(day)) listSelectDay.remove(Integer.valueOf(day));
                            else listSelectDay.add(day);
                        }
                        this.currentDay = day;
                        postInvalidate();
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDay(canvas);
    }

    private void drawDay(Canvas canvas) {
        //每一个单元格的宽度
        float cellWidth = getWidth() / weekSize;
        // cellWidth came from integer division, so marginLeft is the leftover width, split equally
        // on both sides to centre the grid. A 362 px view gives 51 px cells and 5 px to spare.
        float marginLeft = getWidth() - cellWidth * weekSize;
        //遍历日期的下标
        int index = 0;
        while (index < listDay.size()) {
            int day = listDay.get(index);
            String strDate = year + "-" + month + "-" + day;
            //表示这个日期的宽度
            float strWidth = dayPaint.measureText(String.valueOf(day));
            //这个日期所在的行（0，1，2...）
            int row = DateUtils.getDateToMonthWeek(strDate, "yyyy-MM-dd") - 1;
            //这个日期所在的列
            int column = DateUtils.getWeek(strDate, "yyyy-MM-dd") - 1;
            //这个日期中心点的x坐标
            float strX = cellWidth / 2 + column * cellWidth + marginLeft / 2;
            //这个日期中心点的y坐标
            float strY = dayHeight / 2 + row * dayHeight;
            //日期文字绘制的x坐标
            float textX = strX - strWidth / 2;
            //日期文字基线的y坐标
            float textY = strY + textHeight / 2;
            // The filled selection circle is drawn first, then the current-day ring, then the
            // number on top of both. A day can have both marks.
            if (listSelectDay.contains(day)) {
                //画圆
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(getResources().getColor(R.color.color_FFCFC7));
                canvas.drawCircle(strX, strY, circleRadius, circlePaint);
            }
            if (day == currentDay) {
                //画圆环
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(getResources().getColor(R.color.color_FF5234));
                circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
                canvas.drawCircle(strX, strY, circleRadius, circlePaint);
            }
            //绘制日期
            canvas.drawText(String.valueOf(day), textX, textY, dayPaint);
            ++index;
        }
    }

    public interface OnCalendarListener {
        void onSelectDate(MyCalendarView view, String selectDate, @SelectState int state);
    }

    /**
     * Source-retention type that lets tools check that only these four constants are passed as a
     * select state.
     */
    @IntDef({SelectState.NORMAL, SelectState.PAST_DATE, SelectState.FUTURE_DATE, SelectState.MULTI_SELECT_MAX_SIZE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectState {
        int NORMAL = 0;
        int PAST_DATE = 1;
        int FUTURE_DATE = 2;
        int MULTI_SELECT_MAX_SIZE = 3;
    }
}
