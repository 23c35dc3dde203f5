package hCue.doctorLite.Utils;

import java.util.Calendar;

/**
 * Callbacks for a date picked on a calendar: the day alone, or the day with the first day of its
 * week.
 */
public interface SelectedCalendarDate {

    void selectedCalendarDate(Calendar calendar);

    void selectedCalendarDate(Calendar calendar, Calendar weekStartDay);
}
