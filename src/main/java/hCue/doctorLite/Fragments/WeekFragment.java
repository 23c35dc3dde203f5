/*
 * Shows a doctor's calendar one week at a time, either as a list of the selected day's slots or as
 * the week's booked appointments grouped under sticky date headers. onCreateView wires a week
 * ViewPager, a mode toggle, left and right arrows and a search box into views that it also stores
 * on the hosting ChooseDateTime, so the activity and this fragment share the same list widgets,
 * slot list and header decoration. Page changes and date picks flow into selectedCalendarDate,
 * which calls the two callWeekSlotsService overloads: one fills the activity's DayAdapter for a
 * single day, the other fills AppointmentHeadersAdapter for a seven-day range. The RecyclerView's
 * tag records the mode, false for the day list and true for the appointment list, and the toggle
 * and page listener read it or the list's visibility to decide what to show and load.
 */
package hCue.doctorLite.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import hCue.doctorLite.Adapters.AppintmentsAdapter;
import hCue.doctorLite.Adapters.WeekAdapter;
import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.ChooseDateTime;
import hCue.doctorLite.ConfirmAppointmentActivity;
import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DividerDecoration;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.SelectedCalendarDate;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.client.Response;

/**
 * Passed to WeekAdapter in onCreateView as its SelectedCalendarDate. onCreateView must run before
 * either selectedCalendarDate callback, because both use the adapters, decoration and label it
 * sets up.
 */
public class WeekFragment extends BaseFragment implements SelectedCalendarDate {

    /**
     * The toggle switches these containers: the week header shows only in day-list mode, both
     * arrows only in appointment-list mode, and the left arrow stays hidden while the pager is on
     * page 0.
     */
    private LinearLayout llWeekHeader, llSearchPatients, lldate, llWeekleft, llWeekright;

    /**
     * Root view returned by onCreateView; every other view in this fragment is looked up inside
     * it.
     */
    private FrameLayout llfragment_week;

    /**
     * tv_datedescription shows the visible range as two dd MMMM yyyy dates joined by " - ", the
     * second six days after the first, or one date after the one-argument selectedCalendarDate.
     */
    private TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7, tv_datedescription;

    /**
     * Adapter for the day-slot list, created as an inner instance of the host ChooseDateTime and
     * set on the shared lv_day_calendar2.
     */
    private ChooseDateTime.DayAdapter dayAdapter;

    /**
     * Adapter for the week's appointments; it also feeds the sticky header decoration and the
     * search filter.
     */
    private AppointmentHeadersAdapter headersAdapter;

    private static boolean isweek = false;

    /**
     * This fragment reads and writes many of its fields (recyclerview, slotLists, llplus,
     * llMenuicon, headersDecor, llAvailability) as shared UI state.
     */
    private static ChooseDateTime chooseDateTime;

    private ImageView ivSwitch;

    private EditText edtsearch;

    /**
     * Both arguments go into static fields, so every WeekFragment shares the ChooseDateTime and
     * flag from the most recent call. onCreateView takes the hosting ChooseDateTime when there is
     * one, so a fragment recreated by the system does not depend on this call.
     */
    public static WeekFragment getInstance(boolean isweek2, ChooseDateTime chooseDateTime2) {
        chooseDateTime = chooseDateTime2;
        isweek = isweek2;
        return new WeekFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Either the host is a ChooseDateTime or getInstance must have run earlier, since the next
        // line dereferences chooseDateTime.
        if (getActivity() instanceof ChooseDateTime) {
            chooseDateTime = (ChooseDateTime) getActivity();
        }
        // DayAdapter is an inner class of ChooseDateTime, so it has to be created through the host
        // instance.
        dayAdapter = chooseDateTime.new DayAdapter(chooseDateTime, true);
        llfragment_week = (FrameLayout) inflater.inflate(R.layout.calendar_week, container, false);

        llWeekHeader = (LinearLayout) llfragment_week.findViewById(R.id.llWeekHeader);

        llSearchPatients = (LinearLayout) llfragment_week.findViewById(R.id.llSearchPatients);
        lldate = (LinearLayout) llfragment_week.findViewById(R.id.lldate);

        llWeekleft = (LinearLayout) llfragment_week.findViewById(R.id.llWeekleft);
        llWeekright = (LinearLayout) llfragment_week.findViewById(R.id.llWeekright);

        // These views are stored on the activity rather than in this fragment, so the service
        // callbacks below toggle them through chooseDateTime's fields.
        chooseDateTime.llAvailability = (LinearLayout) llfragment_week.findViewById(R.id.llAvailability);

        final ViewPager viewPager = (ViewPager) llfragment_week.findViewById(R.id.weekPager);

        tv_datedescription = (TextView) llfragment_week.findViewById(R.id.tv_datedescription);

        chooseDateTime.lv_day_calendar2 = (ListView) llfragment_week.findViewById(R.id.lv_day_calendar);

        chooseDateTime.recyclerview = (RecyclerView) llfragment_week.findViewById(R.id.recyclerview);

        chooseDateTime.tv_notimeslots2 = (TextView) llfragment_week.findViewById(R.id.tv_notimeslots);

        chooseDateTime.tvNotAvailable = (TextView) llfragment_week.findViewById(R.id.tvNotAvailable);


        ivSwitch = (ImageView) llfragment_week.findViewById(R.id.ivSwitch);
        chooseDateTime.ivIcon = (ImageView) llfragment_week.findViewById(R.id.ivIcon);


        edtsearch = (EditText) llfragment_week.findViewById(R.id.edtsearch);


        BaseActivity.setSpecificTypeFace(llfragment_week, ApplicationConstants.WALSHEIM_MEDIUM);

        chooseDateTime.tvNotAvailable.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);


        // A false tag marks day-list mode; the toggle reads this tag to decide which way to
        // switch, then flips it.
        chooseDateTime.recyclerview.setTag(false);


        // The fragment starts in day-list mode with the date label showing.
        lldate.setVisibility(View.VISIBLE);


        context.llMenuicon.setVisibility(View.GONE);


        // WeekAdapter's getCalendars() gives each page's week start. The arrows and the page
        // listener index that list with the pager's current item, and the pager opens on page 0.
        WeekAdapter weekAdapterrrr = new WeekAdapter(chooseDateTime, this);
        viewPager.setAdapter(weekAdapterrrr);
        viewPager.setCurrentItem(0);


        chooseDateTime.lv_day_calendar2.setAdapter(dayAdapter);

        headersAdapter = new AppointmentHeadersAdapter();


        LinearLayoutManager layoutManager = new LinearLayoutManager(chooseDateTime, LinearLayoutManager.VERTICAL, false);
        chooseDateTime.recyclerview.setLayoutManager(layoutManager);


        // The decoration is kept on the activity so selectedCalendarDate can also invalidate it
        // right after clearing the list.
        chooseDateTime.headersDecor = new StickyRecyclerHeadersDecoration(headersAdapter);
        chooseDateTime.recyclerview.addItemDecoration(chooseDateTime.headersDecor);
        chooseDateTime.recyclerview.addItemDecoration(new DividerDecoration(chooseDateTime));

        // The decoration caches header views. Clearing that cache on every full data change makes
        // rows regroup under the new dates instead of keeping the old headers.
        headersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                chooseDateTime.headersDecor.invalidateHeaders();
            }
        });


        hideLoader();


        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i,
                                      int i1, int i2) {
                // Each keystroke refilters the appointment list with the whole current text in
                // lower case; the day list is not filtered.
                String searchString = charSequence.toString().toLowerCase();

                headersAdapter.filterbySearch(searchString);

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // Toggles between the day list and the week appointment list
        ivSwitch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP acts, so one tap toggles once. Returning true consumes the whole
                // gesture, so no click listener on the icon fires as well.
                switch (event.getAction()) {


                    case MotionEvent.ACTION_UP:


                        // A false tag means the day list is showing, so this branch switches to
                        // the appointment list for the pager's current week.
                        if (!(boolean) chooseDateTime.recyclerview.getTag()) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                            WeekAdapter weekAdapter = (WeekAdapter) viewPager.getAdapter();
                            Calendar calendar = weekAdapter.getCalendars().get(viewPager.getCurrentItem());

                            // The end date is worked out on a copy so the adapter's Calendar is
                            // not shifted. A page starting on day 10 of a month gives day 16, a
                            // seven-day inclusive range.
                            Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
                            calendar2.setTimeInMillis(calendar.getTimeInMillis());
                            calendar2.add(Calendar.DATE, 6);

                            tv_datedescription.setText(dateFormat.format(calendar.getTime()) + " - " + dateFormat.format(calendar2.getTime()));

                            if (Connectivity.isConnected(chooseDateTime)) {
                                // Passing true lets the success callback choose between the list
                                // and the no-availability panel once data arrives.
                                callWeekSlotsService(headersAdapter, calendar, true);
                            } else {
                                chooseDateTime.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                            }
                            view.setBackgroundResource(R.drawable.calendar_cal_button);
                            chooseDateTime.recyclerview.setTag(true);

                            // The request above is asynchronous, so this check sees slotLists as
                            // left by the previous load; the callback makes the same choice again
                            // with the fresh result.
                            if (chooseDateTime.slotLists.isEmpty()) {

                                chooseDateTime.llAvailability.setVisibility(View.VISIBLE);
                                chooseDateTime.recyclerview.setVisibility(View.GONE);
                            } else {
                                chooseDateTime.llAvailability.setVisibility(View.GONE);
                                chooseDateTime.recyclerview.setVisibility(View.VISIBLE);
                            }
                            chooseDateTime.lv_day_calendar2.setVisibility(View.GONE);
                            // Appointment-list mode shows the plus and menu controls and hides
                            // refresh.
                            chooseDateTime.llplus.setVisibility(View.VISIBLE);
                            chooseDateTime.llMenuicon.setVisibility(View.VISIBLE);
                            llWeekHeader.setVisibility(View.GONE);
                            chooseDateTime.llrefresh.setVisibility(View.GONE);
                            llWeekright.setVisibility(View.VISIBLE);

                            // The left arrow appears only when an earlier week exists; page 0 has
                            // none.
                            if (viewPager.getCurrentItem() != 0) {
                                llWeekleft.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Going back to the day list hides every list-mode control, including
                            // both arrows, so weeks then change only by swiping the pager.
                            view.setBackgroundResource(R.drawable.calendar_list_button);
                            chooseDateTime.recyclerview.setTag(false);
                            chooseDateTime.llAvailability.setVisibility(View.GONE);
                            chooseDateTime.lv_day_calendar2.setVisibility(View.VISIBLE);
                            chooseDateTime.recyclerview.setVisibility(View.GONE);
                            llWeekHeader.setVisibility(View.VISIBLE);
                            chooseDateTime.llplus.setVisibility(View.GONE);
                            chooseDateTime.llMenuicon.setVisibility(View.GONE);
                            llWeekright.setVisibility(View.GONE);
                            llWeekleft.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        // The menu icon darkens with translucent black while pressed and opens or closes the
        // search bar on release.
        chooseDateTime.llMenuicon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(Color.parseColor("#22000000"));
                        break;

                    case MotionEvent.ACTION_UP:
                        view.setBackgroundColor(Color.TRANSPARENT);

                        if (llSearchPatients.getVisibility() == View.VISIBLE) {


                            // Emptying the text before hiding the bar fires the TextWatcher with
                            // an empty string, so the list is refiltered to show every row again.
                            edtsearch.setText("");


                            llSearchPatients.setVisibility(View.GONE);
                        } else {
                            llSearchPatients.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // The left arrow steps the pager back one week and reloads that week's appointments with
        // isvisible true.
        llWeekleft.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(Color.parseColor("#22000000"));
                        break;

                    case MotionEvent.ACTION_UP:
                        view.setBackgroundColor(Color.TRANSPARENT);

                        chooseDateTime.recyclerview.setVisibility(View.VISIBLE);

                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

                        // Moving from page 1 lands on page 0, which has no earlier week, so the
                        // arrow hides first.
                        if (viewPager.getCurrentItem() == 1) {
                            llWeekleft.setVisibility(View.GONE);
                        }
                        // Changing the page also fires onPageSelected, which reloads the day list
                        // through selectedCalendarDate.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                        // getCurrentItem already returns the new index here, so this reads the
                        // week just moved to.
                        WeekAdapter weekAdapter = (WeekAdapter) viewPager.getAdapter();
                        Calendar calendar = weekAdapter.getCalendars().get(viewPager.getCurrentItem());

                        Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
                        calendar2.setTimeInMillis(calendar.getTimeInMillis());
                        calendar2.add(Calendar.DATE, 6);

                        tv_datedescription.setText(dateFormat.format(calendar.getTime()) + " - " + dateFormat.format(calendar2.getTime()));

                        if (Connectivity.isConnected(chooseDateTime)) {
                            callWeekSlotsService(headersAdapter, calendar, true);
                        } else {
                            chooseDateTime.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                        }

                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // The right arrow steps forward one week. It shows the left arrow because an earlier page
        // now exists.
        llWeekright.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(Color.parseColor("#22000000"));
                        break;

                    case MotionEvent.ACTION_UP:

                        llWeekleft.setVisibility(View.VISIBLE);

                        view.setBackgroundColor(Color.TRANSPARENT);

                        chooseDateTime.recyclerview.setVisibility(View.VISIBLE);

                        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");


                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        // The loader covers the 100 ms wait. It is hidden inside the runnable
                        // before the request shows its own loader.
                        showLoader("");
                        // Wait for the pager to settle on the next page before reading its week
                        viewPager.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                WeekAdapter weekAdapter = (WeekAdapter) viewPager.getAdapter();
                                Calendar calendar = weekAdapter.getCalendars().get(viewPager.getCurrentItem());

                                Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
                                calendar2.setTimeInMillis(calendar.getTimeInMillis());
                                calendar2.add(Calendar.DATE, 6);

                                tv_datedescription.setText(dateFormat.format(calendar.getTime()) + " - " + dateFormat.format(calendar2.getTime()));


                                hideLoader();
                                if (Connectivity.isConnected(chooseDateTime)) {
                                    callWeekSlotsService(headersAdapter, calendar, true);

                                } else {
                                    chooseDateTime.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                }
                            }
                        }, 100);

                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Swipes and arrow taps both end up here, since each changes the current page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                WeekAdapter weekAdapter = (WeekAdapter) viewPager.getAdapter();
                Calendar calendar = weekAdapter.getCalendars().get(position);
                Calendar calendar2 = Calendar.getInstance(Locale.getDefault());


                // On page 0 the day list opens on today rather than on the week's first day. Other
                // pages open on their first day, and the appointment list always uses the page's
                // start.
                if (position != 0) {

                    selectedCalendarDate(calendar, calendar);
                } else {
                    selectedCalendarDate(Calendar.getInstance(Locale.getDefault()), calendar);
                }
                calendar2.setTimeInMillis(calendar.getTimeInMillis());
                calendar2.add(Calendar.DATE, 6);


                tv_datedescription.setText(dateFormat.format(calendar.getTime()) + " - " + dateFormat.format(calendar2.getTime()));
                if (Connectivity.isConnected(chooseDateTime)) {

                    // This fetch runs only in day-list mode. In list mode the arrow handlers fetch
                    // with isvisible true, so their callback can update visibility.
                    if (chooseDateTime.recyclerview.getVisibility() == View.GONE) {
                        callWeekSlotsService(headersAdapter, calendar, false);
                    }
                } else {
                    chooseDateTime.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return llfragment_week;

    }


    private void refreshdaybackgrounds() {

        tv_day1.setBackgroundDrawable(null);
        tv_day2.setBackgroundDrawable(null);
        tv_day3.setBackgroundDrawable(null);
        tv_day4.setBackgroundDrawable(null);
        tv_day5.setBackgroundDrawable(null);
        tv_day6.setBackgroundDrawable(null);
        tv_day7.setBackgroundDrawable(null);

        tv_day1.setTextColor(Color.parseColor("#ffffff"));
        tv_day2.setTextColor(Color.parseColor("#ffffff"));
        tv_day3.setTextColor(Color.parseColor("#ffffff"));
        tv_day4.setTextColor(Color.parseColor("#ffffff"));
        tv_day5.setTextColor(Color.parseColor("#ffffff"));
        tv_day6.setTextColor(Color.parseColor("#ffffff"));
        tv_day7.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * calendar picks the day for the day list, and calendar2 is the first day of the week for the
     * appointment list and the label. When offline, nothing changes and no message is shown.
     */
    @Override
    public void selectedCalendarDate(Calendar calendar, Calendar calendar2) {

        if (Connectivity.isConnected(chooseDateTime)) {
            // The chosen day is kept as llplus's tag.
            chooseDateTime.llplus.setTag(calendar);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEEE");


            callWeekSlotsService(dayAdapter, calendar);

            // Clearing now means the previous week's rows do not stay visible while the requests
            // run. Invalidating drops their cached headers.
            headersAdapter.clear();

            chooseDateTime.headersDecor.invalidateHeaders();


            if (calendar2 != null) {
                callWeekSlotsService(headersAdapter, calendar2, false);

            }

            Calendar calendar3 = Calendar.getInstance(Locale.getDefault());
            calendar3.setTimeInMillis(calendar2.getTimeInMillis());
            calendar3.add(Calendar.DATE, 6);

            // A week starting on day 3 of a month is labelled from day 3 to day 9 of that month.
            tv_datedescription.setText(dateFormat.format(calendar2.getTime()) + " - " + dateFormat.format(calendar3.getTime()));
        }
    }

    @Override
    public void selectedCalendarDate(Calendar calendar) {
        if (Connectivity.isConnected(chooseDateTime)) {
            chooseDateTime.llplus.setTag(calendar);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEEE");
            callWeekSlotsService(dayAdapter, calendar);

            headersAdapter.clear();

            chooseDateTime.headersDecor.invalidateHeaders();


            tv_datedescription.setText(dateFormat.format(calendar.getTime()) + ", ");
        }
    }

    @Override
    public void setupListeners() {

    }

    // Loads the slots of a single day into the day list
    private void callWeekSlotsService(final ChooseDateTime.DayAdapter dayAdapter, final Calendar calday) {

        // Both callbacks hide this loader, whether the request succeeds or fails.
        showLoader("Loading");

        DoctorLoginResponse loginResponse = LoginResponse.getInstance(chooseDateTime);
        AvailableAppointmentsRequest request = new AvailableAppointmentsRequest();
        request.setAvailable(null); // no filter: free and booked slots
        // Uses the clinic at the globally selected position and the first doctor in the login
        // response. An empty doctor list or an out-of-range position throws before any request is
        // sent.
        request.setAddressID(loginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
        request.setDoctorID(loginResponse.getArrdoctors().get(0).getDoctorID());
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The server receives the day as yyyy-MM-dd.
        request.setFilterByDate(myFormat.format(calday.getTime()));

        RestClient.getAPI("https://appointments.example").getWeekAvailableAppointments(request, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
            @Override
            public void failure(RestError restError) {
                // On failure the loader is hidden and the message is logged; the day list keeps
                // its previous rows.
                hideLoader();

                if (restError != null && restError.getErrorMessage() != null) {
                    Log.e("Error", restError.getErrorMessage());
                }

            }

            @Override
            public void success(WeekMonthAvailableAppointmentsResponse weekMonthAvailableAppointmentsResponse, Response response) {

                Log.e("Success", "");
                hideLoader();

                if (weekMonthAvailableAppointmentsResponse != null) {
                    // The day is passed along with the response, and the list then jumps to the
                    // host's selectedItemPosition.
                    dayAdapter.refreshAdapter(weekMonthAvailableAppointmentsResponse, calday);
                    chooseDateTime.lv_day_calendar2.setSelection(chooseDateTime.selectedItemPosition);
                }
            }
        });

    }

    // Loads the booked appointments of the week starting at calday into the appointment list
    private void callWeekSlotsService(final AppointmentHeadersAdapter dayAdapter, Calendar calday, final boolean isvisible) {
        // The list is emptied before the request, so the old week never shows while loading and
        // stays empty if the call fails.
        dayAdapter.clear();

        showLoader("Loading");

        DoctorLoginResponse loginResponse = LoginResponse.getInstance(chooseDateTime);
        AvailableAppointmentsRequest request = new AvailableAppointmentsRequest();
        request.setAvailable("N");
        request.setAddressID(loginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
        request.setDoctorID(loginResponse.getArrdoctors().get(0).getDoctorID());


        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(calday.getTimeInMillis());
        // Both date arguments get the start day. The end date six days later makes an inclusive
        // seven-day range, for example day 10 through day 16.
        request.setFilterByDate(myFormat.format(calendar.getTime()), myFormat.format(calendar.getTime()));
        calendar.add(Calendar.DATE, 6);
        request.setFilterByEndDate(myFormat.format(calendar.getTime()));

        RestClient.getAPI("https://appointments.example").getWeekAvailableAppointments(request, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();

                if (restError != null && restError.getErrorMessage() != null) {
                    Log.e("Error", restError.getErrorMessage());
                }

            }

            @Override
            public void success(WeekMonthAvailableAppointmentsResponse weekMonthAvailableAppointmentsResponse, Response response) {

                Log.e("Success", "WeekMonthAvailableAppointmentsResponse");
                // The shared list is cleared before parsing. A null response therefore leaves it
                // empty, and with isvisible true the callback then shows the no-availability
                // panel.
                chooseDateTime.slotLists.clear();

                hideLoader();

                if (weekMonthAvailableAppointmentsResponse != null && weekMonthAvailableAppointmentsResponse.getListConsultationLst() != null) {
                    // The response nests slots three levels deep: consultations per date, slot
                    // groups per address consult, then slots. They are flattened into one list in
                    // response order.
                    for (ConsultationLst consultationLst : weekMonthAvailableAppointmentsResponse.getListConsultationLst()) {
                        for (SlotLst slotLst : consultationLst.getArrSlotlist()) {

                            for (SlotList slotList : slotLst.getArrSlotlist()) {
                                // Each slot is stamped with its consultation date and address
                                // consult id. getHeaderId, the header text and the click's
                                // appointmentDate all read that date.
                                slotList.setConsultationDate(consultationLst.getConsultationDt());
                                slotList.setAddressConsultId(slotLst.getAddressConsultID());


                                chooseDateTime.slotLists.add(slotList);

                            }


                        }


                    }
                    dayAdapter.clear();
                    dayAdapter.addAll(chooseDateTime.slotLists);
                    // Setting the adapter makes the RecyclerView rebuild its rows and the
                    // decoration's headers from the new data.
                    chooseDateTime.recyclerview.setAdapter(dayAdapter);

                    // The same adapter is set again after 1000 ms on the calling thread's looper,
                    // forcing one more full rebuild from the same data.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("POT DELAYED","YES");
                            chooseDateTime.recyclerview.setAdapter(dayAdapter);
                        }
                    }, 1000);
                }


                // Only callers that pass true get the visibility switch. With false, the data is
                // loaded without changing which panel shows.
                if (isvisible) {
                    if (!chooseDateTime.slotLists.isEmpty()) {
                        chooseDateTime.lv_day_calendar2.setVisibility(View.GONE);
                        chooseDateTime.recyclerview.setVisibility(View.VISIBLE);
                        chooseDateTime.llplus.setVisibility(View.VISIBLE);
                        chooseDateTime.llMenuicon.setVisibility(View.VISIBLE);
                        chooseDateTime.llAvailability.setVisibility(View.GONE);


                    } else {

                        chooseDateTime.lv_day_calendar2.setVisibility(View.GONE);

                        chooseDateTime.recyclerview.setVisibility(View.GONE);

                        chooseDateTime.llplus.setVisibility(View.GONE);
                        chooseDateTime.llMenuicon.setVisibility(View.GONE);
                        chooseDateTime.llAvailability.setVisibility(View.VISIBLE);


                    }
                }
            }
        });

    }


    /**
     * Binds each slot as a row with its start time and a patient summary, grouped under sticky
     * headers by consultation date. Item storage, getItem and filterbySearch come from
     * AppintmentsAdapter.
     */
    private class AppointmentHeadersAdapter extends AppintmentsAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        SimpleDateFormat dateFormat;

        public AppointmentHeadersAdapter() {
            // Headers use dd-MMMM-yyyy and are upper-cased when bound, so month names appear in
            // capitals.
            dateFormat = new SimpleDateFormat("dd-MMMM-yyyy");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use an anonymous ViewHolder, so their child views are looked up again on every
            // bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_cell, parent, false);


            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            // tv_time holds the patient line, and tv_time_slot holds the slot's start time.
            TextView tv_time = ((TextView) holder.itemView.findViewById(R.id.tv_patinet_name));
            final TextView tv_time_slot = ((TextView) holder.itemView.findViewById(R.id.tv_time));
            // A trailing space is appended here; the click handler trims it off again before
            // passing the time on.
            tv_time_slot.setText(getItem(position).getStartTime().toString().trim() + " ");

            BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
            BaseActivity.setSpecificTypeFaceForView(tv_time_slot, ApplicationConstants.WALSHEIM_MEDIUM);


            if (getItem(position).getPatientInfo() != null) {

                String ageY = "" + getItem(position).getPatientInfo().getCurrentAge().getYear();
                String ageM = "" + getItem(position).getPatientInfo().getCurrentAge().getMonth();

                // Defaults to "M". Any other sex value becomes "F", including a null sex, which
                // string concatenation turns into "null".
                String sex = "M";

                try {
                    sex = ("" + getItem(position).getPatientInfo().getSex());
                    if (sex.equalsIgnoreCase("M")) {
                        sex = "M";
                    } else {
                        sex = "F";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The mobile number is appended only when it is non-zero and a title is present,
                // for example "Mr. Name  34y 2m / M  <number>". Otherwise the line ends after the
                // sex letter.
                if (getItem(position).getPatientInfo().getMobileNumber() != 0) {
                    if (getItem(position).getPatientInfo().getTitle() != null && !getItem(position).getPatientInfo().getTitle().isEmpty()) {
                        tv_time.setText(getItem(position).getPatientInfo().getTitle() + ". " + getItem(position).getPatientInfo().getFullName() + "  " + ageY + "y " + ageM + "m / " + sex + "  " + getItem(position).getPatientInfo().getMobileNumber());

                    } else {
                        tv_time.setText(getItem(position).getPatientInfo().getFullName() + "  " + ageY + "y " + ageM + "m / " + sex);


                    }
                } else {


                    if (getItem(position).getPatientInfo().getTitle() != null && !getItem(position).getPatientInfo().getTitle().isEmpty()) {
                        tv_time.setText(getItem(position).getPatientInfo().getTitle() + ". " + getItem(position).getPatientInfo().getFullName() + "  " + ageY + "y " + ageM + "m / " + sex);

                    } else {
                        tv_time.setText(getItem(position).getPatientInfo().getFullName() + "  " + ageY + "y " + ageM + "m / " + sex);

                    }

                }

                // Recycled rows may have had other settings, so the white background is reset on
                // every bind.
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                // Status "E" greys the row; every other status shows it in green.
                if (getItem(position).getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")) {

                    tv_time.setTextColor(Color.parseColor("#a4a4a4"));
                    tv_time_slot.setTextColor(Color.parseColor("#a4a4a4"));
                    BaseActivity.setSpecificTypeFaceForView(tv_time_slot, ApplicationConstants.WALSHEIM_MEDIUM);
                    BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);


                } else {
                    tv_time.setTextColor(Color.parseColor("#2d972f"));
                    tv_time_slot.setTextColor(Color.parseColor("#2d972f"));

                    BaseActivity.setSpecificTypeFaceForView(tv_time_slot, ApplicationConstants.WALSHEIM_MEDIUM);
                    BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);


                }

            } else {
                // A slot without patient info shows an empty patient line next to its time.
                tv_time.setText("");


            }

            // A tap toasts the patient name when there is one and opens ConfirmAppointmentActivity
            // with the slot, its trimmed start time, end time and consultation date as a Calendar.
            holder.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    if (getItem(position).getPatientInfo() != null) {
                        Toast.makeText(chooseDateTime, getItem(position).getPatientInfo().getFullName(), Toast.LENGTH_LONG).show();
                    }

                    Intent confirmAppointmentActivity = new Intent(chooseDateTime, ConfirmAppointmentActivity.class);
                    confirmAppointmentActivity.putExtra("SelectedPatientDetails", getItem(position));
                    confirmAppointmentActivity.putExtra("appointmentBookTime", tv_time_slot.getText().toString().trim());


                    confirmAppointmentActivity.putExtra("appointmentEndTime", getItem(position).getEndTime());

                    Calendar calendarAppointmentDate = Calendar.getInstance(Locale.getDefault());
                    calendarAppointmentDate.setTimeInMillis(getItem(position).getConsultationDate());


                    confirmAppointmentActivity.putExtra("appointmentDate", calendarAppointmentDate);


                    startActivity(confirmAppointmentActivity);


                }
            });


        }

        @Override
        public long getHeaderId(int position) {
            // Neighbouring rows with the same consultation date share a header. The decoration
            // starts a new header wherever this id changes between adjacent rows.
            return getItem(position).getConsultationDate();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerheader, parent, false);

            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_heder);
            Calendar calendarAppointmentDate = Calendar.getInstance(Locale.getDefault());

            // The header shows the date of the first row in its group, formatted with dateFormat
            // and upper-cased.
            calendarAppointmentDate.setTimeInMillis(getItem(position).getConsultationDate());

            textView.setText(dateFormat.format(calendarAppointmentDate.getTime()).toUpperCase());
            textView.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        }


    }
}
