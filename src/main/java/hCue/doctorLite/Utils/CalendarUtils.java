/*
 * Declares getNextweekDAtes, whose body returns null for whatever Calendar it receives.
 */
package hCue.doctorLite.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarUtils {

    public ArrayList<Calendar> getNextweekDAtes(Calendar caldenar){



        return null;
    }

}
