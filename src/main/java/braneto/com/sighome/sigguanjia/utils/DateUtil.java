package braneto.com.sighome.sigguanjia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings in the "yyyy-MM-dd" form used by the date filters and pickers.
 */
public class DateUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * Today, e.g. "2024-03-05".
     */
    public static String getToday() {
        // A new SimpleDateFormat each call, because one shared instance is not safe across
        // threads.
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * The day before the given "yyyy-MM-dd" day: "2024-03-01" gives "2024-02-29". Text that is
     * not such a day is returned unchanged.
     */
    public static String getYesterday(String day) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing is lenient: "2024-02-30" reads as March 1 and gives "2024-02-29". A null day
            // ends in the NullPointerException branch and returns null.
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return day;
        }
    }

    /**
     * The last day of the month (month counted from 1): (2023, 2) gives "2023-02-28".
     */
    public static String getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Without clear(), today's day of month carries over. On the 31st, setting February rolls
        // into March, and the result would be "2023-03-31".
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar counts months from 0.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
