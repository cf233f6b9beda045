package braneto.com.sighome.sigguanjia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and formatting for contract, bill and coupon dates.
 * <p>
 * Server times come either as text ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")
 * or as an epoch number; the methods taking an Object accept both. An epoch number below 10^11
 * is taken as seconds, anything larger as milliseconds. Day counts are whole calendar days
 * between the dates' midnights, so the time of day never changes them.
 */
public class TimeUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long SECONDS_LIMIT = 100_000_000_000L;
    private static final String DAY = "yyyy-MM-dd";
    private static final String[] TEXT_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日", DAY, "yyyy-MM"};

    private TimeUtils() {
    }

    // ---------------------------------------------------------------- parsing

    /**
     * The time as a Date, from a Date, an epoch number (seconds or milliseconds) or a date text in
     * one of the usual server forms; null when it cannot be read.
     */
    static Date toDate(Object time) {
        if (time == null) {
            return null;
        }
        if (time instanceof Date) {
            return (Date) time;
        }
        if (time instanceof Calendar) {
            return ((Calendar) time).getTime();
        }
        if (time instanceof Number) {
            return new Date(toMillis(((Number) time).longValue()));
        }
        String text = time.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.matches("^-?\\d{9,}$")) {
            return new Date(toMillis(Long.parseLong(text)));
        }
        for (String pattern : TEXT_PATTERNS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static long toMillis(long epoch) {
        return Math.abs(epoch) < SECONDS_LIMIT ? epoch * 1000 : epoch;
    }

    private static Date parse(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The text (read from its start, so "2024-03-05 10:00:00" fits "yyyy-MM-dd") as a Date; null
     * when it does not fit the pattern.
     */
    public static Date stringTimeParseDate(String time, String pattern) {
        return parse(time, pattern);
    }

    /**
     * Any server date text as a Date, or null.
     */
    public static Date parseDate(String time) {
        return toDate(time);
    }

    /**
     * The date text in the pattern as epoch milliseconds; 0 when it does not fit.
     */
    public static long dateToStamp(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A server time (text or epoch) as epoch milliseconds; 0 when it cannot be read.
     */
    public static long getTime(Object time) {
        Date date = toDate(time);
        return date == null ? 0 : date.getTime();
    }

    // ---------------------------------------------------------------- formatting

    public static String fromDateToString(Date date, String pattern) {
        return date == null ? "" : format(date, pattern);
    }

    /**
     * A server time (text, or epoch in seconds or milliseconds) in the pattern, e.g. "yyyy-MM-dd";
     * "" when there is no time and the text itself when it cannot be read.
     */
    public static String timeFormat(Object time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date = toDate(time);
        return date == null ? time.toString() : format(date, pattern);
    }

    /**
     * Like timeFormat, but a number is always taken as epoch milliseconds.
     */
    public static String timeFormatMs(Object time, String pattern) {
        if (time == null) {
            return "";
        }
        if (time instanceof Number) {
            return format(new Date(((Number) time).longValue()), pattern);
        }
        String text = time.toString().trim();
        if (text.matches("^-?\\d+$")) {
            return format(new Date(Long.parseLong(text)), pattern);
        }
        return timeFormat(time, pattern);
    }

    /**
     * Today at midnight, the reference for the day counts below.
     */
    public static Date getDateFormat() {
        return midnight(new Date()).getTime();
    }

    /**
     * Time left until the deadline (epoch milliseconds) as "mm:ss", or "HH:mm:ss" when an hour
     * or more is left; "00:00" once it has passed.
     */
    public static String getRemainTime(long deadline) {
        long left = Math.max(0, deadline - System.currentTimeMillis()) / 1000;
        long hours = left / 3600;
        long minutes = (left % 3600) / 60;
        long seconds = left % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    // ---------------------------------------------------------------- comparing and counting

    /**
     * Whole days from the first date to the second (negative when the second is earlier); 0 when
     * either is null.
     */
    public static int getDistanceOfTwoDate(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        // Rounding absorbs the hour a daylight-saving change adds to or removes from a day.
        long between = midnight(to).getTimeInMillis() - midnight(from).getTimeInMillis();
        return (int) Math.round(between / (double) DAY_MS);
    }

    /**
     * Whole days from today to the date: positive in the future, negative in the past.
     */
    public static int getDistanceDate(Date date) {
        return getDistanceOfTwoDate(new Date(), date);
    }

    /**
     * Days left from now until the due date; negative once it is overdue (-3 = three days late),
     * 0 when the due date is unknown.
     */
    public static int getHTdaoqiCount(Date now, Date due) {
        return getDistanceOfTwoDate(now, due);
    }

    /**
     * Length of a lease in days, both ends included: "2024-03-01" to "2024-03-14" is 14. Returns 0
     * when either date is missing or unreadable, or the end is before the start.
     */
    public static int getLeaseOfTwoDate(String startTime, String endTime) {
        Date start = toDate(startTime);
        Date end = toDate(endTime);
        if (start == null || end == null) {
            return 0;
        }
        int days = getDistanceOfTwoDate(start, end);
        return days < 0 ? 0 : days + 1;
    }

    /**
     * True when the first time is not after the second (the same day counts as in order). Times
     * that cannot be read compare as true, so an empty bound never blocks the caller.
     */
    public static boolean compareTime(String first, String second) {
        Date a = toDate(first);
        Date b = toDate(second);
        if (a == null || b == null) {
            return true;
        }
        return !a.after(b);
    }

    /**
     * True when the start day is before the end day. An end that is not set yet does not limit
     * the start, so it gives true; an unreadable start gives false.
     */
    public static boolean startTimeEarlier(String startTime, String endTime) {
        Date start = toDate(startTime);
        if (start == null) {
            return false;
        }
        Date end = toDate(endTime);
        if (end == null) {
            return true;
        }
        return getDistanceOfTwoDate(start, end) > 0;
    }

    // ---------------------------------------------------------------- date arithmetic

    /**
     * The "yyyy-MM-dd" day a number of days after the given date ("2024-03-31", 1 gives
     * "2024-04-01"); the text unchanged when it cannot be read.
     */
    public static String getAfterMonthDay(String date, int days) {
        Date day = toDate(date);
        if (day == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DAY);
    }

    /**
     * The "yyyy-MM-dd" day a number of months after the given date ("2024-04-01", 2 gives
     * "2024-06-01"; a month end is clipped, so "2024-01-31", 1 gives "2024-02-29").
     */
    public static String getAfterMonth(String date, int months) {
        Date day = toDate(date);
        if (day == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.MONTH, months);
        return format(calendar.getTime(), DAY);
    }

    /**
     * The "yyyy-MM-dd" day one year after the given date ("2024-06-30" gives "2025-06-30"); the
     * text unchanged when it cannot be read.
     */
    public static String getNextYear(String date) {
        Date day = toDate(date);
        if (day == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.YEAR, 1);
        return format(calendar.getTime(), DAY);
    }
}
