/*
 * Static helpers that build Date values for the first or last day of a year or month, and for this
 * time tomorrow, in the default time zone.
 */
package braneto.com.sighome.sigguanjia.utils;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {
    CalendarUtil() {
    }

    /**
     * Get the first day of the given year<p>
     * 获取指定年的第一天
     */
    public static Date getYearFirstDay(int year) {
        Calendar currCal = Calendar.getInstance();
        // clear() drops the current date and time, so setting only the year gives January 1 at
        // 00:00:00.000.
        currCal.clear();
        currCal.set(Calendar.YEAR, year);
        return currCal.getTime();
    }

    /**
     * Get the last day of the given year<p>
     * 获取指定年的最后一天
     */
    public static Date getYearLastDay(int year) {
        Calendar currCal = Calendar.getInstance();
        currCal.clear();
        currCal.set(Calendar.YEAR, year);
        // Rolling DAY_OF_YEAR back from day 1 wraps to the year's last day (365 or 366) without
        // changing the year; the time stays at midnight, the start of that day.
        currCal.roll(Calendar.DAY_OF_YEAR, -1);
        return currCal.getTime();
    }


    /**
     * 获取特定月的第一天<p>
     *
     * @param year  年份
     * @param month 月份
     */
    public static Date getMonthFirstDay(final int year, final int month) {
        Calendar currCal = Calendar.getInstance();
        currCal.clear();
        currCal.set(Calendar.YEAR, year);
        // The month parameter is 1-based: passing 2 sets Calendar month 1, which is February.
        currCal.set(Calendar.MONTH, month - 1);
        currCal.set(Calendar.DAY_OF_MONTH,
                currCal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return currCal.getTime();
    }


    /**
     * 获取特定月的最后一天<p>
     *
     * @param year  年份
     * @param month 月份
     * @return 返回最后一天
     */
    public static Date getMonthLastDay(final int year, final int month) {
        Calendar currCal = Calendar.getInstance();
        currCal.clear();
        currCal.set(Calendar.YEAR, year);
        currCal.set(Calendar.MONTH, month - 1);
        // getActualMaximum uses the year already set, so February gives 29 in a leap year and 28
        // otherwise.
        currCal.set(Calendar.DAY_OF_MONTH,
                currCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return currCal.getTime();
    }



    public static Date getTomorrowDay() {
        Calendar currCal = Calendar.getInstance();
        // The current time of day is kept; only the date moves, crossing month and year ends as
        // needed.
        currCal.add(Calendar.DATE, 1);
        return currCal.getTime();
    }

}
