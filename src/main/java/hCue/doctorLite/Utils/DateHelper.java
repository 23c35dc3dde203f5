/*
 * Computes an age in years from a birth date, counting a year only once the birth month and day
 * have been reached. The two-argument form does the calendar arithmetic, and the one-argument form
 * measures against the current time.
 */
package hCue.doctorLite.Utils;

import java.util.Calendar;
import java.util.Date;

public abstract class DateHelper {

    public static float getAge(Date dob) {
        return getAge(Calendar.getInstance().getTime(), dob);
    }
    @SuppressWarnings("deprecation")
    public static float getAge(Date toDate, Date dateOfBirth) {

        // A missing birth date yields 0, and a missing end date falls back to now.
        if (dateOfBirth == null)
            return 0;

        if (toDate == null)
            return getAge(dateOfBirth);

        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(dateOfBirth.getTime());

        long l = toDate.getTime();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(l);

        int years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        int months = -1;

        int m1 = today.get(Calendar.MONTH) + 1;
        int m2 = dob.get(Calendar.MONTH) + 1;
        months = m1 - m2;

        // A year is borrowed when the birth month is still ahead. For someone born on day 20 of
        // month 5 and measured on day 10 of month 3, years drops by one and months becomes
        // (12−5)+3=10. It then becomes 9 because day 10 comes before day 20.
        if (months < 0) {
            years--;
            months = (12 - m2) + m1;
            months = (today.get(Calendar.DATE) < dob.get(Calendar.DATE)) ? months - 1 : months;
        } else if ( (months) == 0 && (today.get(Calendar.DATE) < dob.get(Calendar.DATE)) ) {
            years--;
            months = 11 ;
        }

        int days;
        if (today.get(Calendar.DATE) > dob.get(Calendar.DATE)) {
            days = today.get(Calendar.DATE) - dob.get(Calendar.DATE);
        } else if (today.get(Calendar.DATE) < dob.get(Calendar.DATE)) {
            days = today.get(Calendar.DATE);
            today.add(Calendar.MONTH, -1);
            days = days + (today.getActualMaximum(Calendar.DATE) - dob.get(Calendar.DATE));
        } else {
            days = 0;
            if (months == 12) {
                years++;
                months = 0;
            }
        }
        // integer division: only whole years reach the result
        return years+months/100;

    }

}
