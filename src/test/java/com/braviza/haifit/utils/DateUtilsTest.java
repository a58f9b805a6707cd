package com.braviza.haifit.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The week, month and calendar rules that SwitchDateFragment, MyCalendarView and the data layer use. */
public class DateUtilsTest {

    @Test
    public void weeksRunMondayToSundayAcrossTheYearEnd() {
        // 2023-12-31 is a Sunday: its week started on Monday the 25th
        assertEquals("2023-12-25", DateUtils.getWeek("2023-12-31", "yyyy-MM-dd", 1));
        assertEquals("2023-12-31", DateUtils.getWeek("2023-12-25", "yyyy-MM-dd", 7));
        assertEquals(7, DateUtils.getWeek("2023-12-31", "yyyy-MM-dd"));
        // week navigation is relative to the week holding the date; a dotted "a - b" label parses by its start
        assertEquals("2023.12.25", DateUtils.getBeforeWeek("2024.01.03", "yyyy.MM.dd", 1));
        assertEquals("2024.01.14", DateUtils.getAfterWeek("2024.01.01 - 2024.01.07", "yyyy.MM.dd", 7));
        // "this week" check: the day of the shown week with today's weekday is today
        String today = DateUtils.getCurrentDate("yyyy.MM.dd");
        String start = DateUtils.getWeek(today, "yyyy.MM.dd", 1);
        assertEquals(today, DateUtils.getWeek(start, "yyyy.MM.dd", DateUtils.getCurrentTimeWeek()));
    }

    @Test
    public void monthsAndDaysRollOver() {
        assertEquals("2023-12", DateUtils.getBeforeMonth("2024-01", "yyyy-MM", 1));
        assertEquals("2024-02", DateUtils.getAfterMonth("2024-01", "yyyy-MM", 1));
        assertEquals("2024-02-29", DateUtils.getAfterDay("2024-02-28", "yyyy-MM-dd", 1));
        assertEquals("2024-02-29", DateUtils.getBeforeDay("2024-03-01", "yyyy-MM-dd", 1));
        assertEquals(29, DateUtils.getDayNumber(2024, 2));
        assertEquals(28, DateUtils.getDayNumber("2023-02-10", "yyyy-MM-dd"));
        long march = DateUtils.stringTimeToTimeStamp("2024-03", "yyyy-MM");
        assertEquals(DateUtils.stringTimeToTimeStamp("2024-04", "yyyy-MM"), DateUtils.getAfterMonth(march, 1));
        assertEquals(DateUtils.stringTimeToTimeStamp("2024-03-02", "yyyy-MM-dd"), DateUtils.getAfterDay(march, 1));
    }

    @Test
    public void calendarRowsStartOnMonday() {
        // September 2024 starts on a Sunday: the 1st is in the last column of row 1, the 30th in row 6
        assertEquals(6, DateUtils.getFirstDayToWeek(2024, 9));
        assertEquals(1, DateUtils.getDateToMonthWeek("2024-09-01", "yyyy-MM-dd"));
        assertEquals(2, DateUtils.getDateToMonthWeek("2024-09-02", "yyyy-MM-dd"));
        assertEquals(6, DateUtils.getDateToMonthWeek("2024-09-30", "yyyy-MM-dd"));
        // the cell MyCalendarView maps back to a day: row 2, column 1 -> (2-1)*7 + 1 - 6 = 2
        assertEquals(2, 7 + 1 - DateUtils.getFirstDayToWeek(2024, 9));
    }
}
