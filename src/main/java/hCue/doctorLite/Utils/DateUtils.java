package hCue.doctorLite.Utils;

import java.util.Calendar;

/**
 * Day comparisons that ignore the time of day, and the English ordinal suffix of a day of month.
 */
public class DateUtils {

    private DateUtils() {

    }

    /**
     * True when both calendars fall on the same calendar day (era, year and day of year).
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the calendar falls on today's date.
     */
    public static boolean isToday(Calendar cal) {
        return isSameDay(cal, Calendar.getInstance());
    }

    /**
     * True when cal1 falls on an earlier day than cal2; the same day gives false.
     */
    public static boolean isBeforeDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        if (cal1.get(Calendar.ERA) != cal2.get(Calendar.ERA)) {
            return cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA);
        }
        if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
            return cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR);
        }
        return cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The suffix written after a day of month: 1 "st", 2 "nd", 3 "rd", 11 to 13 "th", 21 "st",
     * 22 "nd", 23 "rd", 31 "st", everything else "th".
     */
    public static String getExtension(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
