/*
 * Tests of the calendar and appointment screens, run against the replacement backend from AppTest.
 * Each test fills backend.store directly with a doctor, a clinic, today's timing, patients and
 * appointments, writing JSON objects into the store's maps. It then enters the app through start()
 * (stored login) or calendar() (login from the start), waits with until() and days(), and follows
 * screens with next(). Finally it checks the texts shown and what the app wrote back to the
 * store's appointments, cases and devices. Call signedUpDoctor() before todaysTiming() and
 * booked(), and todaysTiming() before booked(), because each reads the ids the one before set.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hCue.doctorLite.Fragments.Future_AppointmentsFragment;
import hCue.doctorLite.Fragments.PastAppointmentsFragment;
import hCue.doctorLite.Fragments.TodaysAppointmentsFragment;
import hCue.doctorLite.Utils.CookieService;
import hCue.doctorLite.Utils.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calendar and the appointments: the day's slots, the week and month views, booking from a
 * slot, the appointment lists, check-in/start/finish, cancel, reschedule and rebook, the reports,
 * and the background parts that the screens start.
 */
public class AppointmentsTest extends AppTest {

    /** The clinic's timing of today: 09:00 to 10:00 in four 15-minute slots. */
    private int consultId;

    /**
     * Adds a timing for today's weekday code from 09:00 to 10:00 with 15-minute slots, which gives
     * the four slots 09:00, 09:15, 09:30 and 09:45. Keeps its AddressConsultID in consultId for
     * booked() to copy into each appointment; until this runs, consultId is 0.
     */
    private void todaysTiming() {
        consultId = backend.store.addTiming(doctorId, addressId, dayCD(), "09:00", "10:00", 15, 300)
                .get("AddressConsultID").getAsInt();
    }

    /**
     * The current date in the default time zone as yyyy-MM-dd, the form the store keeps in
     * ConsultationDt.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Locale.ENGLISH keeps the three-letter weekday independent of the machine's locale, so a
     * Monday always gives "MON" and matches the day code of the timing added for today.
     */
    private static String dayCD() {
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toUpperCase();
    }

    /**
     * Adds a male patient of 40 with a fixed phone number and returns the PatientID from the first
     * entry of the answer's "Patient" array. The calendar rows show these same values, e.g. "Mr.
     * <name>  40y 0m / M  9876543210".
     */
    private long patient(String name) {
        return backend.store.addPatient(doctorId, "Mr", name, 'M', 40, 9876543210L)
                .getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
    }

    /** An appointment in the store's shape; returns its AppointmentID. */
    private long booked(long patientId, String date, String start, String end, String status) {
        // Written straight into the store's appointment map, so the backend serves the appointment
        // without any API call. Status codes as the tests use them: "B" is counted as waiting, "E"
        // as seen, and the app sets "I", "S" and "C" when a patient is checked in, started or
        // cancelled.
        JsonObject a = new JsonObject();
        // Takes a fresh id from the store, so appointments never collide with the store's own
        // doctors, patients or cases.
        long id = backend.store.nextId();
        a.addProperty("AppointmentID", id);
        a.addProperty("DoctorID", doctorId);
        a.addProperty("AddressID", addressId);
        a.addProperty("AddressConsultID", consultId);
        a.addProperty("PatientID", patientId);
        a.addProperty("ConsultationDt", date);
        a.addProperty("DayCD", dayCD());
        a.addProperty("StartTime", start);
        a.addProperty("EndTime", end);
        a.addProperty("AppointmentStatus", status);
        a.addProperty("TokenNumber", 2);
        backend.store.appointments.put(id, a);
        return id;
    }

    /** The row of the day list that starts at the time, as the list builds it. */
    private static View row(ListView list, String time) {
        // Builds each row from the adapter with a null convertView instead of reading the list's
        // children, so rows that are not laid out on screen are found as well. Compares the
        // trimmed tv_time text, e.g. "09:15".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_time)).getText().toString().trim().equals(time)) return row;
        }
        throw new AssertionError("no row " + time);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_patinet_name)).getText().toString();
    }

    /** The calendar as the app opens it after the login. */
    private ChooseDateTime calendar() throws Exception {
        // The cast fails with a ClassCastException if the login opens any screen other than the
        // calendar.
        return days((ChooseDateTime) loginFromStart());
    }

    /** The calendar as the app opens it for a doctor who logged in before (the start with a stored login). */
    private ChooseDateTime start() throws Exception {
        storedLogin();
        // With a stored login, the splash starts one screen and that screen starts the calendar,
        // hence two calls of next().
        return days((ChooseDateTime) next(next(Robolectric.buildActivity(SplashScreen.class).setup().get())));
    }

    private static ChooseDateTime days(final ChooseDateTime calendar) throws Exception {
        // lv_day_calendar1 stays null until the calendar has built its day view, and the list is
        // empty until the backend's slots arrive; both checks are needed before rows can be read.
        until(() -> calendar.lv_day_calendar1 != null && calendar.lv_day_calendar1.getAdapter().getCount() > 0);
        return calendar;
    }

    @Test
    public void theDayShowsItsSlotsWithTheBookedPatientAndTheArrowsAndToggleChangeIt() throws Exception {
        signedUpDoctor();
        todaysTiming();
        booked(patient("Ravi Kumar"), today(), "09:15", "09:30", "B");
        final ChooseDateTime calendar = calendar();
        final ListView list = calendar.lv_day_calendar1;
        // A free slot shows an empty patient name, while the booked 09:15 slot shows the patient's
        // title, name, age, sex and phone.
        assertEquals("", name(row(list, "09:00")));
        assertEquals("Mr. Ravi Kumar  40y 0m / M  9876543210", name(row(list, "09:15")));
        // The calendar stores the chosen doctor, clinic and timing ids in preferences as strings,
        // and the clinic id again as an int under HOSPITALID.
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        assertEquals(doctorId + "", preference.getStringFromPreference("DoctorID", ""));
        assertEquals(addressId + "", preference.getStringFromPreference("AddressID", ""));
        assertEquals(consultId + "", preference.getStringFromPreference("AddressConsultID", ""));
        assertEquals("Rao Clinic", preference.getStringFromPreference("ClinicName", ""));
        assertEquals(addressId, preference.getIntFromPreference("HOSPITALID", 0));

        // the next day has no timing: no slots
        tap(calendar.findViewById(R.id.llright));
        // todaysTiming() adds a timing for today's weekday only, so the next day has no slots: the
        // "no time slots" text shows and the list is hidden.
        until(() -> calendar.tv_notimeslots1.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        tap(calendar.findViewById(R.id.llleft));
        until(() -> list.getVisibility() == View.VISIBLE);

        // booked only
        tap(calendar.findViewById(R.id.ivSwitchDay));
        // The toggle keeps only the booked slots, so the four slots of today shrink to the one
        // with the patient.
        until(() -> list.getAdapter().getCount() == 1);
        assertTrue(name(list.getAdapter().getView(0, null, list)).startsWith("Mr. Ravi Kumar"));
    }

    @Test
    public void aFreeSlotIsBookedForAPatientAndThenShowsThePatient() throws Exception {
        signedUpDoctor();
        todaysTiming();
        long patientId = patient("Ravi Kumar");
        ChooseDateTime calendar = start();
        // The first tap only selects the free slot and shows the booking hint in its name field;
        // the second tap opens the patient list.
        View slot = row(calendar.lv_day_calendar1, "09:30");
        tap(slot);
        assertEquals("+ Click to Book an Appointment", name(slot));
        tap(slot);
        final Activity patients = next(calendar);
        assertEquals(Mypatients.class, patients.getClass());
        final RecyclerView rows = (RecyclerView) patients.findViewById(R.id.recyclerview);
        // The patient list loads from the backend, so the test waits until its first row is laid
        // out before tapping it.
        until(() -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0));
        Activity confirm = next(patients);
        List<String> shown = texts(confirm);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Mr. Ravi Kumar", "CONFIRM")));
        // A new booking offers only CONFIRM; cancel, reschedule and start belong to appointments
        // that already exist.
        assertFalse(shown.contains("CANCEL") || shown.contains("RESCHEDULE") || shown.contains("START"));
        tap(find(confirm.getWindow().getDecorView(), "CONFIRM"));
        Activity done = next(confirm);
        assertEquals(ConfirmationActiivty.class, done.getClass());
        // The store was empty of appointments, so its only entry is the one the app just created.
        JsonObject appointment = backend.store.appointments.values().iterator().next();
        assertEquals(patientId, appointment.get("PatientID").getAsLong());
        assertEquals("09:30", appointment.get("StartTime").getAsString());
        assertEquals(consultId, appointment.get("AddressConsultID").getAsInt());

        // A second start reads the new appointment back from the backend and shows the patient in
        // the 09:30 slot.
        final ChooseDateTime again = start();
        assertTrue(name(row(again.lv_day_calendar1, "09:30")).startsWith("Mr. Ravi Kumar"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theWeekAndMonthViewsListTheBookedAppointmentsAndOpenThem() throws Exception {
        signedUpDoctor();
        todaysTiming();
        Calendar sunday = Calendar.getInstance();
        // Calendar.SUNDAY is 1, so adding 1 - DAY_OF_WEEK moves back to this week's Sunday. For a
        // Wednesday (4) that adds -3; Saturday is then 6 days later, and today always falls in
        // that range, so all three appointments are in the week.
        sunday.add(Calendar.DATE, 1 - sunday.get(Calendar.DAY_OF_WEEK));
        Calendar saturday = (Calendar) sunday.clone();
        saturday.add(Calendar.DATE, 6);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        booked(patient("Ravi Kumar"), format.format(sunday.getTime()), "09:15", "09:30", "B");
        booked(patient("Anita Das"), format.format(saturday.getTime()), "09:30", "09:45", "E");
        booked(patient("Meera Nair"), today(), "09:45", "10:00", "B");
        final ChooseDateTime calendar = start();
        ViewPager tabs = (ViewPager) calendar.findViewById(R.id.viewpager);
        // Index 1 of the pager is the week view and index 2 the month view.
        tabs.setCurrentItem(1);
        // the week's day list starts on today
        until(() -> calendar.lv_day_calendar2 != null && calendar.lv_day_calendar2.getAdapter().getCount() > 0);
        assertTrue(name(row(calendar.lv_day_calendar2, "09:45")).startsWith("Mr. Meera Nair"));
        // the week's booked list, loaded with the week (a tap before that lists its rows twice), searched by name
        final RecyclerView week = calendar.recyclerview;
        // Waits for the week's three appointments before toggling: a tap before they have loaded
        // lists each row twice.
        until(() -> week.getAdapter() != null && week.getAdapter().getItemCount() == 3);
        tap(calendar.findViewById(R.id.ivSwitch));
        until(() -> week.getAdapter().getItemCount() == 3);
        ((EditText) calendar.findViewById(R.id.edtsearch)).setText("anita");
        until(() -> week.getAdapter().getItemCount() == 1 && week.getChildCount() == 1);
        tap(week.getChildAt(0));
        Activity details = next(calendar);
        assertEquals(ConfirmAppointmentActivity.class, details.getClass());
        assertEquals("REBOOK", ((TextView) details.findViewById(R.id.tv_confirm)).getText().toString());

        // the month's booked list
        tabs.setCurrentItem(2);
        final List<RecyclerView> lists = new ArrayList<>();
        // The month pager keeps neighbouring month pages as children, so every RecyclerView below
        // it is collected again on each pass, until one of them has laid-out rows.
        until(() -> {
            lists.clear();
            collect(calendar.findViewById(R.id.monthPager), lists);
            for (RecyclerView list : lists) if (list.getChildCount() > 0) return true;
            return false;
        });
        RecyclerView month = null;
        // If several lists have rows, the last one found is used.
        for (RecyclerView list : lists) if (list.getChildCount() > 0) month = list;
        assertTrue(month.getAdapter().getItemCount() >= 1);
        tap(month.getChildAt(0));
        assertEquals(ConfirmAppointmentActivity.class, next(calendar).getClass());
    }

    /**
     * Depth-first walk that adds every RecyclerView below the view, nested ones included; it takes
     * a list of RecyclerViews, unlike AppTest's private collect of texts.
     */
    private static void collect(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) lists.add((RecyclerView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), lists);
    }

    /**
     * The date offset days from today as yyyy-MM-dd; Calendar.add rolls over month and year ends,
     * so -1 on the first of a month gives the last day of the month before.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Picks the drawer's entry as a user does; returns the screen it opens. */
    private static Activity drawer(Activity activity, int position) throws Exception {
        ListView items = (ListView) activity.findViewById(R.id.lvDrawerItems);
        // Clicks the entry with a freshly built row view and uses the position as the item id too.
        // In these tests, position 1 opens MyAppointmentsActivity and position 3 opens
        // ReportsActivity.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return next(activity);
    }

    private static View page(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first added fragment of the type; the tests need all three list
        // fragments to be added at once, and an AssertionError follows if one is not.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String status(long appointmentId) {
        // Reads the status the backend now holds; a NullPointerException follows if no appointment
        // has the id.
        return backend.store.appointments.get(appointmentId).get("AppointmentStatus").getAsString();
    }

    @Test
    public void theAppointmentListsShowTodayPastAndFutureAndTheSearchOpensAnAppointment() throws Exception {
        signedUpDoctor();
        todaysTiming();
        booked(patient("Ravi Kumar"), today(), "09:15", "09:30", "B");
        booked(patient("Meera Nair"), today(), "09:45", "10:00", "E");
        booked(patient("Anita Das"), day(-1), "09:30", "09:45", "E");
        booked(patient("Kiran Rao"), day(1), "09:00", "09:15", "B");
        final MyAppointmentsActivity lists = (MyAppointmentsActivity) drawer(start(), 1);
        final View today = page(lists, TodaysAppointmentsFragment.class);
        // Today's "B" appointment counts as waiting and today's "E" one as seen; yesterday's and
        // tomorrow's belong only to the past and future lists.
        until(() -> text(today, R.id.btn_waiting).equals("Waiting (1)"));
        assertEquals("Seen (1)", text(today, R.id.btn_seen));
        ListView todays = (ListView) today.findViewById(R.id.lvPastAppointments);
        assertEquals("Mr. Ravi Kumar", text(todays.getAdapter().getView(0, null, todays), R.id.tvPatientName));
        final ListView past = (ListView) page(lists, PastAppointmentsFragment.class).findViewById(R.id.lvPastAppointments);
        final ListView future = (ListView) page(lists, Future_AppointmentsFragment.class).findViewById(R.id.lvPastAppointments);
        until(() -> past.getAdapter().getCount() == 1 && future.getAdapter().getCount() == 1);
        assertTrue(text(past.getAdapter().getView(0, null, past), R.id.tvPatientName).contains("Anita Das"));
        assertTrue(text(future.getAdapter().getView(0, null, future), R.id.tvPatientName).contains("Kiran Rao"));

        // the upcoming month grid: after the arrow, the page shown holds the next month's days
        View upcoming = page(lists, Future_AppointmentsFragment.class);
        lists.findViewById(R.id.llFutureTab).performClick();
        upcoming.findViewById(R.id.llday7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        upcoming.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager months = (ViewPager) upcoming.findViewById(R.id.monthPager);
        GridView grid = null;
        // The page in view is the child whose left edge equals currentItem times the pager's
        // width, e.g. item 1 of a 480-pixel-wide pager starts at 480; the other children are
        // neighbouring months kept by the pager.
        for (int i = 0; i < months.getChildCount(); i++)
            if (months.getChildAt(i).getLeft() == months.getCurrentItem() * months.getWidth()) grid = (GridView) months.getChildAt(i).findViewById(R.id.gvMonth);
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.DATE, 1);
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The grid starts on Sunday: cell i shows day i + 2 - DAY_OF_WEEK of the month's first
            // day. If the first is a Tuesday (3), cells 0 and 1 are blank and cell 2 shows "1";
            // cells past the month's last day are blank as well.
            int day = i + 2 - first.get(Calendar.DAY_OF_WEEK);
            expected.add(day >= 1 && day <= first.getActualMaximum(Calendar.DAY_OF_MONTH) ? String.valueOf(day) : "");
            shown.add(text(grid.getChildAt(i), R.id.tvDay));
        }
        assertEquals(expected, shown);

        // the search across the days around today
        lists.findViewById(R.id.llMenuicon).performClick();
        EditText search = (EditText) lists.findViewById(R.id.etSearch);
        ListView found = (ListView) lists.findViewById(R.id.lvSearchList);
        // The search list filters as the text is set, so the counts are checked without waiting
        // for the looper.
        search.setText("nobody");
        assertEquals(0, found.getAdapter().getCount());
        search.setText("anita");
        assertEquals(1, found.getAdapter().getCount());
        View result = found.getAdapter().getView(0, null, found);
        tap(result);
        // The search result opens the appointment with IsFromReBook set, and the screen is built
        // here from that intent so its texts can be read.
        Intent opened = shadowOf(lists).getNextStartedActivity();
        assertEquals(ConfirmAppointmentActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("IsFromReBook", false));
        Activity details = Robolectric.buildActivity(ConfirmAppointmentActivity.class, opened).setup().get();
        assertTrue(texts(details).contains("RESCHEDULE APPOINTMENT"));
        assertTrue(texts(details).contains("Mr. Anita Das"));
    }

    @Test
    public void aBookedPatientIsCheckedInStartedAndFinishedFromTheAppointment() throws Exception {
        signedUpDoctor();
        todaysTiming();
        long id = booked(patient("Ravi Kumar"), today(), "09:15", "09:30", "B");
        ChooseDateTime calendar = start();
        tap(row(calendar.lv_day_calendar1, "09:15"));
        final Activity details = next(calendar);
        assertTrue(texts(details).contains("APPOINTMENT DETAILS"));
        final TextView checkIn = (TextView) details.findViewById(R.id.tvCheckin);
        // Checking in sets the status to "I" on the backend, and the label changes once the answer
        // arrives.
        tap(checkIn);
        until(() -> checkIn.getText().toString().equals("CHECKED IN"));
        assertEquals("I", status(id));
        details.findViewById(R.id.llStart).performClick();
        until(() -> "S".equals(status(id)));
        final TextView timer = (TextView) details.findViewById(R.id.tvTimertime);
        // The timer text counting up from "00 : 0" shows that the consultation timer started at
        // its begin.
        until(() -> timer.getText().toString().startsWith("00 : 0"));
        details.findViewById(R.id.llFinish).performClick();
        // Finishing asks for confirmation first; tvYes confirms, the app returns to the calendar
        // and the appointment becomes "E".
        details.findViewById(R.id.tvYes).performClick();
        assertEquals(ChooseDateTime.class, next(details).getClass());
        assertEquals("E", status(id));
    }

    @Test
    public void theTodayTabStartsTheConsultationTimerAndFinishes() throws Exception {
        signedUpDoctor();
        todaysTiming();
        long id = booked(patient("Ravi Kumar"), today(), "09:15", "09:30", "B");
        final MyAppointmentsActivity lists = (MyAppointmentsActivity) drawer(start(), 1);
        final View today = page(lists, TodaysAppointmentsFragment.class);
        final ListView todays = (ListView) today.findViewById(R.id.lvPastAppointments);
        until(() -> todays.getChildCount() == 1);
        tap(todays.getChildAt(0).findViewById(R.id.rvClick));
        assertEquals(View.VISIBLE, today.findViewById(R.id.llpatient_details_action).getVisibility());
        // Counts the bound service connections before the start, so the one extra connection that
        // starting the consultation adds can be told apart.
        int bound = shadowOf(lists.getApplication()).getBoundServiceConnections().size();
        today.findViewById(R.id.llstart).performClick();
        until(() -> "S".equals(status(id)));
        assertEquals(bound + 1, shadowOf(lists.getApplication()).getBoundServiceConnections().size());
        final TextView timer = (TextView) today.findViewById(R.id.tv_timertime);
        until(() -> timer.getText().toString().startsWith("00 : 0"));
        today.findViewById(R.id.llfinish).performClick();
        today.findViewById(R.id.tvYes).performClick();
        until(() -> "E".equals(status(id)) && text(today, R.id.btn_seen).equals("Seen (1)"));
        // Finishing the consultation releases that connection, and the app records a patient case
        // that points at the appointment.
        assertEquals(1, shadowOf(lists.getApplication()).getUnboundServiceConnections().size());
        assertEquals(id, backend.store.cases.values().iterator().next().get("AppointmentID").getAsLong());
    }

    @Test
    public void anAppointmentIsRescheduledToAnotherSlotAndThenCancelledFromTodaysList() throws Exception {
        signedUpDoctor();
        todaysTiming();
        long id = booked(patient("Ravi Kumar"), today(), "09:15", "09:30", "B");
        ChooseDateTime calendar = start();
        tap(row(calendar.lv_day_calendar1, "09:15"));
        Activity details = next(calendar);
        details.findViewById(R.id.llReschedule).performClick();
        ChooseDateTime choose = days((ChooseDateTime) next(details));
        View slot = row(choose.lv_day_calendar1, "09:45");
        // As with a new booking, the first tap selects the slot and the second opens the
        // confirmation.
        tap(slot);
        tap(slot);
        Activity confirm = next(choose);
        assertTrue(texts(confirm).contains("RESCHEDULE APPOINTMENT"));
        tap(confirm.findViewById(R.id.tv_confirm));
        Activity done = next(confirm);
        assertTrue(texts(done).contains("APPOINTMENT RESCHEDULED"));
        // Rescheduling moves the existing appointment to 09:45 rather than adding a second one.
        assertEquals(1, backend.store.appointments.size());
        assertEquals("09:45", backend.store.appointments.get(id).get("StartTime").getAsString());

        // done: the appointments, where today's list cancels it
        done.findViewById(R.id.tvDone).performClick();
        MyAppointmentsActivity lists = (MyAppointmentsActivity) next(done);
        View today = page(lists, TodaysAppointmentsFragment.class);
        final ListView todays = (ListView) today.findViewById(R.id.lvPastAppointments);
        until(() -> todays.getChildCount() == 1);
        tap(todays.getChildAt(0).findViewById(R.id.rvClick));
        // Cancelling from today's list opens the appointment screen asking to confirm the
        // cancellation; once confirmed, the status is "C".
        today.findViewById(R.id.llcancel).performClick();
        details = next(lists);
        assertTrue(texts(details).contains("CONFIRM CANCELLATION"));
        tap(details.findViewById(R.id.tv_confirm));
        done = next(details);
        assertTrue(texts(done).contains("APPOINTMENT CANCELLED"));
        assertEquals("C", status(id));
    }

    @Test
    public void aSeenPatientIsRebookedIntoANewAppointment() throws Exception {
        signedUpDoctor();
        todaysTiming();
        long patientId = patient("Ravi Kumar");
        // A seen ("E") appointment offers REBOOK in its details, which leads to the slot chooser.
        long seen = booked(patientId, today(), "09:00", "09:15", "E");
        ChooseDateTime calendar = start();
        tap(row(calendar.lv_day_calendar1, "09:00"));
        Activity details = next(calendar);
        assertTrue(texts(details).contains("REBOOK"));
        tap(details.findViewById(R.id.tv_confirm));
        ChooseDateTime choose = days((ChooseDateTime) next(details));
        View slot = row(choose.lv_day_calendar1, "09:30");
        tap(slot);
        tap(slot);
        Activity confirm = next(choose);
        assertTrue(texts(confirm).contains("REBOOK APPOINTMENT"));
        tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals(ConfirmationActiivty.class, next(confirm).getClass());
        // Rebooking adds a new appointment for the same patient at 09:30 and leaves the seen one
        // at "E".
        assertEquals(2, backend.store.appointments.size());
        assertEquals("E", status(seen));
        for (JsonObject a : backend.store.appointments.values()) {
            assertEquals(patientId, a.get("PatientID").getAsLong());
            if (a.get("AppointmentID").getAsLong() != seen) assertEquals("09:30", a.get("StartTime").getAsString());
        }
    }

    /** A finished consultation in the store's shape, with one bill line. */
    private void consultation(long appointmentId, long billId, float received, float balance) {
        // Builds a patient case for the appointment with one bill line, whose BilledCost is the
        // amount received and whose Balance is what remains owed. It is stored under a fresh id in
        // the store's case map.
        JsonObject appointment = backend.store.appointments.get(appointmentId);
        JsonObject line = new JsonObject();
        line.addProperty("BillID", billId);
        line.addProperty("BilledCost", received);
        line.addProperty("Balance", balance);
        JsonObject c = new JsonObject();
        long id = backend.store.nextId();
        c.addProperty("PatientCaseID", id);
        c.addProperty("AppointmentID", appointmentId);
        c.add("PatientID", appointment.get("PatientID"));
        c.addProperty("DoctorID", doctorId);
        c.addProperty("ConsultationDt", System.currentTimeMillis());
        JsonArray lines = new JsonArray();
        lines.add(line);
        c.add("BillingInfo", lines);
        backend.store.cases.put(id, c);
    }

    @Test
    public void theReportsCountNewAndFollowUpVisitsTheirTimeAndTheMoneyOfTheRange() throws Exception {
        signedUpDoctor();
        fullVersion();
        todaysTiming();
        long ravi = patient("Ravi Kumar"), meera = patient("Meera Nair");
        // A visit ten days ago lies outside the reports' default range but makes today's visit of
        // the same patient a follow-up.
        booked(ravi, day(-10), "09:00", "09:15", "E");
        long followUp = booked(ravi, today(), "09:15", "09:30", "E");
        // The follow-up's consultation is recorded as lasting 21 minutes, from 0 to 21 * 60000
        // milliseconds.
        backend.store.appointments.get(followUp).addProperty("StartedAt", 0L);
        backend.store.appointments.get(followUp).addProperty("EndedAt", 21 * 60000L);
        long first = booked(meera, today(), "09:30", "09:45", "E");
        booked(patient("Kiran Rao"), today(), "09:45", "10:00", "B");
        consultation(followUp, 1, 200, 100);
        consultation(first, 2, 300, 0);
        final Activity reports = drawer(start(), 3);
        assertEquals(ReportsActivity.class, reports.getClass());
        final TextView seen = (TextView) reports.findViewById(R.id.tvPatientsSeenCount);
        // Only the two seen ("E") visits of today count in the default range: one new patient, one
        // returning. The money is 200 + 300 = 500 billed, with 100 still outstanding.
        until(() -> seen.getText().toString().equals("2"));
        assertEquals("1", text(reports.getWindow().getDecorView(), R.id.tvNewPatientsCount));
        assertEquals("1", text(reports.getWindow().getDecorView(), R.id.tvReturnedPatientsCount));
        assertEquals("18 min", text(reports.getWindow().getDecorView(), R.id.tvAvgTimeCount));
        assertEquals("500.0 INR", text(reports.getWindow().getDecorView(), R.id.tvTotalAmount));
        assertEquals("100.0 INR", text(reports.getWindow().getDecorView(), R.id.tvOutstanding));
        // the last 30 days hold Ravi's first visit too
        reports.findViewById(R.id.tvThirtyDays).performClick();
        // Over thirty days, the visit ten days ago is counted as well: three seen, and that
        // patient's first visit now counts as new, which makes two.
        until(() -> seen.getText().toString().equals("3"));
        assertEquals("2", text(reports.getWindow().getDecorView(), R.id.tvNewPatientsCount));
    }

    @Test
    public void thePushRegistrationRegistersTheDeviceOnceAndAPushMessageShowsItsNotification() throws Exception {
        signedUpDoctor();
        todaysTiming();
        // the device's id, which a phone has and Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c01d7e3b865");
        Activity calendar = start();
        // The registration runs in the background after the start, so the test waits for the one
        // device record, created for the doctor.
        until(() -> backend.store.devices.size() == 1);
        JsonObject device = backend.store.devices.get(0);
        assertEquals(doctorId, device.get("CrtUSR").getAsInt());
        String token = device.get("DeviceID").getAsString();
        start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A second start does not register the device again: the store still holds the one record
        // with the same token.
        assertEquals(1, backend.store.devices.size());
        assertEquals(token, backend.store.devices.get(0).get("DeviceID").getAsString());

        String pkg = calendar.getPackageName();
        // The broadcast needs the package's C2D_MESSAGE permission. The message's "header" becomes
        // the notification's title and its "title" the content text.
        calendar.sendBroadcast(new Intent(pkg + ".action.PUSH_MESSAGE_RECEIVE")
                .putExtra("pw_data_json_string", "{\"header\":\"H\",\"title\":\"T\"}"), pkg + ".permission.C2D_MESSAGE");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) calendar.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("H", shadowOf(shown).getContentTitle().toString());
        assertEquals("T", shadowOf(shown).getContentText().toString());
        // a message without its title shows nothing
        calendar.sendBroadcast(new Intent(pkg + ".action.PUSH_MESSAGE_RECEIVE")
                .putExtra("pw_data_json_string", "{\"header\":\"H2\"}"), pkg + ".permission.C2D_MESSAGE");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The message without a title leaves the first notification's title as it was.
        assertEquals("H", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void theCookieServiceLogsInAgainOnItsTimerAndKeepsTheIdentityWhenThatFails() throws Exception {
        signedUpDoctor();
        todaysTiming();
        Application app = RuntimeEnvironment.getApplication();
        // Binds a CookieService built here in place of the one from startBackend, so the test
        // holds the same instance that the app binds and can call getCookies on it.
        CookieService service = Robolectric.buildService(CookieService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CookieService.class),
                new ComponentName(app, CookieService.class), service.onBind(null));
        start();
        final String identity = MyApplication.getIntance().getIdentity();
        // the splash started the timer with its four minutes' delay; this tick comes at once
        service.getCookies(0);
        // A tick with no delay logs in again, and the test waits until the app's identity has
        // changed from the one the first login gave.
        until(() -> MyApplication.getIntance().getIdentity() != null && !MyApplication.getIntance().getIdentity().equals(identity));
        String renewed = MyApplication.getIntance().getIdentity();
        Preference preference = new Preference(app);
        // Changing the stored password makes the next login fail. The test sleeps for real time so
        // the backend's answer can arrive, then checks that the identity from the successful
        // renewal is kept.
        preference.saveStringInPreference("ADMIN_PASSWORD", "changed elsewhere");
        preference.commitPreference();
        service.getCookies(0);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(renewed, MyApplication.getIntance().getIdentity());
    }
}
