/*
 * Holds a nullable boxed selected date in milliseconds. When the class loads, the static block
 * builds a calendar for MonthData.of(1900, 0) and another for MonthData.of(2100, 11), sets each to
 * that month's timeInMillis and truncates it through CalendarUtils.
 */
package unnamed;

import java.util.Calendar;

public final class DateRangeLimits {

    public Long selectedDateMillis;

    static {
        final MonthData fromJavaTime = MonthData.of(1900, 0);
        Calendar calendarForTimeInMillis = CalendarUtils.createCalendar(null);
        calendarForTimeInMillis.setTimeInMillis(fromJavaTime.timeInMillis);
        CalendarUtils.truncate(calendarForTimeInMillis).getTimeInMillis();
        final MonthData fromJavaTime2 = MonthData.of(2100, 11);
        calendarForTimeInMillis = CalendarUtils.createCalendar(null);
        calendarForTimeInMillis.setTimeInMillis(fromJavaTime2.timeInMillis);
        CalendarUtils.truncate(calendarForTimeInMillis).getTimeInMillis();
    }
}
