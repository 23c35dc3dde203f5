/*
 * Shows one day of a doctor's appointment slots for the selected clinic and lets the user step
 * between days and switch between two list modes. The host ChooseDateTime activity holds the
 * shared state: the current day in calcurrentday, the list view, the empty-state views and the
 * waiting and seen counters. onCreateView binds those views, draws the date header and loads the
 * first list. The day arrows change calcurrentday in place and reload it. Each callService call
 * sends one request and fills the DayAdapter in its callback, but drops the result if the day has
 * changed since the request was sent.
 */
package hCue.doctorLite.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.ChooseDateTime;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Constants;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.client.Response;

/**
 * The fragment keeps no day or slot data of its own; it reads and writes fields on the activity
 * passed to getInstance and hands results to the activity's DayAdapter.
 */
public class DayFragment extends BaseFragment {
    /**
     * Static so the view code and the REST callbacks can reach the activity; every call to
     * getInstance replaces it.
     */
    private static ChooseDateTime chooseDateTime;
    /**
     * Set on each getInstance call and not read anywhere in this class.
     */
    private static DayFragment dayFragment;
    /**
     * Its tag holds a Boolean for the current list mode: false is the unfiltered list, true is the
     * mode that sends Available "N". The arrow listeners read it to reload the day in that same
     * mode.
     */
    private ImageView ivSwitchDay;

    /**
     * Stores the activity before creating the fragment, so getInstance must run before
     * onCreateView, which dereferences chooseDateTime right away.
     */
    public static DayFragment getInstance(ChooseDateTime activity) {
        chooseDateTime = activity;
        dayFragment = new DayFragment();
        return dayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, points the activity's list and empty-state fields at its views, and
     * wires the mode switch and both day arrows to reload calcurrentday.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // sdf builds the header date, such as "05 March 2024, ", and sdf1 builds the weekday name,
        // such as "Tuesday", both from calcurrentday.
        SimpleDateFormat sdf, sdf1;
        sdf = new SimpleDateFormat("dd MMMM yyyy");
        sdf1 = new SimpleDateFormat("EEEE");
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_day, container, false);
        // Written onto the activity because the success callbacks call setSelection on this field
        // and not on a local view.
        chooseDateTime.lv_day_calendar1 = (ListView) frameLayout.findViewById(R.id.lv_day_calendar);

        ImageView ivLeft = (ImageView) frameLayout.findViewById(R.id.iv_left);
        ImageView ivRight = (ImageView) frameLayout.findViewById(R.id.iv_right);
        ivSwitchDay = (ImageView) frameLayout.findViewById(R.id.ivSwitchDay);

        final TextView tv_date = (TextView) frameLayout.findViewById(R.id.tv_date);
        final TextView tv_day = (TextView) frameLayout.findViewById(R.id.tv_day);
        chooseDateTime.tv_notimeslots1 = (TextView) frameLayout.findViewById(R.id.tv_notimeslots);

        final LinearLayout llLeft = (LinearLayout) frameLayout.findViewById(R.id.llleft);
        chooseDateTime.ll_noappointmentsfound = (LinearLayout) frameLayout.findViewById(R.id.ll_noappointmentsfound);

        LinearLayout rRight = (LinearLayout) frameLayout.findViewById(R.id.llright);
        tv_date.setText(sdf.format(chooseDateTime.calcurrentday.getTime()) + ", ");
        tv_day.setText(sdf1.format(chooseDateTime.calcurrentday.getTime()));
        BaseActivity.setSpecificTypeFace(frameLayout, ApplicationConstants.WALSHEIM_MEDIUM);
        tv_date.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        // DayAdapter is an inner class of ChooseDateTime, so it is created through the activity
        // instance; the same adapter is reused by every later reload.
        final ChooseDateTime.DayAdapter dayAdapter = chooseDateTime.new DayAdapter(context, false);
        chooseDateTime.lv_day_calendar1.setAdapter(dayAdapter);
        // Clears any loader left from before; callService below shows a new one while the first
        // request runs.
        hideLoader();

        // The left arrow is hidden while the shown day is today, so the user cannot step back to
        // earlier days from here.
        if (DateUtils.isSameDay(chooseDateTime.calcurrentday, Calendar.getInstance())) {
            llLeft.setVisibility(View.INVISIBLE);
        } else {
            llLeft.setVisibility(View.VISIBLE);
        }

        // Starts in the unfiltered mode, matching the two-argument callService call below that
        // loads the first list.
        ivSwitchDay.setTag(false);
        ivSwitchDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the current mode, so a tap flips it: a true tag goes back to the
                // unfiltered list, a false tag switches to the Available "N" request.
                if ((boolean) ivSwitchDay.getTag()) {
                    v.setBackgroundResource(R.drawable.calendar_list_button);
                    if (Connectivity.isConnected(chooseDateTime)) {
                        callService(dayAdapter, chooseDateTime.calcurrentday);
                    } else {
                        context.ShowAlertDialog("Oops!",
                                "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                    // The tag changes even when there is no connection, so the button icon and the
                    // mode can differ from what the list shows until the next reload.
                    ivSwitchDay.setTag(false);
                } else {
                    v.setBackgroundResource(R.drawable.calendar_cal_button);
                    if (Connectivity.isConnected(chooseDateTime)) {
                        callService(dayAdapter, chooseDateTime.calcurrentday, true);
                    } else {
                        context.ShowAlertDialog("Oops!",
                                "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                    ivSwitchDay.setTag(true);
                }

            }
        });


        // First load of the day, always in the unfiltered mode.
        if (Connectivity.isConnected(chooseDateTime)) {
            callService(dayAdapter, chooseDateTime.calcurrentday);
        } else {
            context.ShowAlertDialog("Oops!",
                    "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        // The touch listener does the press highlight and the day change itself, and returns true
        // so every event in the gesture is consumed and no separate click listener is needed.
        llLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Press highlight; ACTION_CANCEL and ACTION_UP both clear it.
                        v.setBackgroundColor(Color.parseColor("#22000000"));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        // Guards against going back past today even if a touch reaches the hidden
                        // view.
                        if (DateUtils.isSameDay(chooseDateTime.calcurrentday, Calendar.getInstance())) {
                            return true;

                        } else {
                            // Changes the activity's shared Calendar in place, so every reader of
                            // calcurrentday sees the new day. Example: viewing the 11th when today
                            // is the 10th moves it to the 10th, and the check below then hides the
                            // arrow.
                            chooseDateTime.calcurrentday.add(Calendar.DAY_OF_MONTH, -1);
                            if (DateUtils.isSameDay(chooseDateTime.calcurrentday, Calendar.getInstance())) {
                                llLeft.setVisibility(View.INVISIBLE);
                            } else {
                                llLeft.setVisibility(View.VISIBLE);
                            }
                            tv_date.setText(sdf.format(chooseDateTime.calcurrentday.getTime()) + ", ");
                            tv_day.setText(sdf1.format(chooseDateTime.calcurrentday.getTime()));

                            // Reloads in whatever mode the tag holds; setting the tag again leaves
                            // its value unchanged.
                            if ((boolean) ivSwitchDay.getTag()) {
                                if (Connectivity.isConnected(chooseDateTime)) {
                                    callService(dayAdapter, chooseDateTime.calcurrentday, true);
                                    ivSwitchDay.setTag(true);
                                } else {
                                    context.ShowAlertDialog("Oops!",
                                            "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                }

                            } else {
                                if (Connectivity.isConnected(chooseDateTime)) {
                                    callService(dayAdapter, chooseDateTime.calcurrentday);
                                    ivSwitchDay.setTag(false);
                                } else {
                                    context.ShowAlertDialog("Oops!",
                                            "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                }

                            }
                        }
                        break;
                }
                return true;
            }
        });

        // Forward navigation has no upper bound, and it changes the day before any network check,
        // so without a connection the header shows the new day while the list still shows the old
        // one.
        rRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color.parseColor("#22000000"));
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        chooseDateTime.calcurrentday.add(Calendar.DAY_OF_MONTH, 1);
                        // Any step forward puts the day after today, so the left arrow is always
                        // shown again.
                        llLeft.setVisibility(View.VISIBLE);
                        tv_date.setText(sdf.format(chooseDateTime.calcurrentday.getTime()) + ", ");
                        tv_day.setText(sdf1.format(chooseDateTime.calcurrentday.getTime()));
                        if ((boolean) ivSwitchDay.getTag()) {
                            if (Connectivity.isConnected(chooseDateTime)) {
                                callService(dayAdapter, chooseDateTime.calcurrentday, true);
                                ivSwitchDay.setTag(true);
                            } else {
                                context.ShowAlertDialog("Oops!",
                                        "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                            }

                        } else {
                            if (Connectivity.isConnected(chooseDateTime)) {
                                callService(dayAdapter, chooseDateTime.calcurrentday);
                                ivSwitchDay.setTag(false);
                            } else {
                                context.ShowAlertDialog("Oops!",
                                        "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                            }

                        }
                        break;
                }
                return true;
            }
        });
        // The caller attaches the returned view; all listeners above capture the local views and
        // the one adapter.
        return frameLayout;
    }

    /**
     * Loads the day in the mode sent with Available "N" when onlyAvailable is true, with the date
     * given as both arguments of setFilterByDate. Unlike the two-argument overload, it saves no
     * hospital preferences and does not touch the waiting and seen counts.
     */
    private void callService(final ChooseDateTime.DayAdapter dayAdapter, final Calendar calendar,
                             boolean onlyAvailable) {
        showLoader("Loading");
        // A copy of the day the request was built for; the arrows change calcurrentday in place,
        // so a later check against it would always match.
        final Calendar requestedDay = (Calendar) calendar.clone();
        DoctorLoginResponse doctorLoginResponse = LoginResponse
                .getInstance(chooseDateTime);
        AvailableAppointmentsRequest availableAppointmentsRequest = new AvailableAppointmentsRequest();

        // When the flag is false Available is left unset on the new request object.
        if (onlyAvailable)
            availableAppointmentsRequest.setAvailable("N");

        // Takes the clinic at the globally selected position and the first doctor of the login
        // response; both lookups throw if those lists are shorter than expected.
        availableAppointmentsRequest.setAddressID(doctorLoginResponse
                .getArrdoctorAddress()
                .get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
        availableAppointmentsRequest.setDoctorID(doctorLoginResponse
                .getArrdoctors().get(0).getDoctorID());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        availableAppointmentsRequest.setFilterByDate(
                simpleDateFormat.format(calendar.getTime()),
                simpleDateFormat.format(calendar.getTime()));
        // The request runs asynchronously; the loader stays up until failure or success calls
        // hideLoader.
        RestClient.getAPI("https://appointments.example").getDayAvailableAppointments(
                availableAppointmentsRequest,
                new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        Log.e("Error", "" + restError.getErrorMessage());
                    }

                    @Override
                    public void success(WeekMonthAvailableAppointmentsResponse response, Response response2) {
                        hideLoader();
                        // Drops a response for a day the user has already moved away from, so a
                        // slow reply cannot overwrite the list of the day now shown.
                        if (!DateUtils.isSameDay(requestedDay, chooseDateTime.calcurrentday)) {
                            return;
                        }
                        if (response != null) {
                            Log.e("Success", "");
                            // Uses the refreshAdapter overload with the extra true flag, unlike
                            // the unfiltered load.
                            dayAdapter.refreshAdapter(response, calendar, true);
                            // Scrolls to the position the activity keeps in selectedItemPosition.
                            chooseDateTime.lv_day_calendar1.setSelection(chooseDateTime.selectedItemPosition);
                        }
                    }
                }
        );
    }

    /**
     * Sends AvailableAppointmentsRequest with a single yyyy-MM-dd date and no Available filter.
     * On success it also stores hospital info and recounts waiting and seen appointments.
     */
    private void callService(final ChooseDateTime.DayAdapter dayAdapter, final Calendar calendar) {
        showLoader("Loading");
        // Same stale-response check as the filtered overload: the copy pins the day this request
        // is for.
        final Calendar requestedDay = (Calendar) calendar.clone();
        DoctorLoginResponse doctorLoginResponse = LoginResponse
                .getInstance(chooseDateTime);
        AvailableAppointmentsRequest availableAppointmentsRequest = new AvailableAppointmentsRequest();
        availableAppointmentsRequest.setAvailable(null); // no filter: free and booked slots
        availableAppointmentsRequest.setAddressID(doctorLoginResponse
                .getArrdoctorAddress()
                .get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
        availableAppointmentsRequest.setDoctorID(doctorLoginResponse
                .getArrdoctors().get(0).getDoctorID());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        availableAppointmentsRequest.setFilterByDate(
                simpleDateFormat.format(calendar.getTime()));
        RestClient.getAPI("https://appointments.example").getDayAvailableAppointments(
                availableAppointmentsRequest,
                new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        Log.e("Error", "" + restError.getErrorMessage());
                    }

                    @Override
                    public void success(WeekMonthAvailableAppointmentsResponse response, Response response2) {
                        hideLoader();
                        // A reply for an older day is ignored, and that also skips the counter
                        // update at the end of this method.
                        if (!DateUtils.isSameDay(requestedDay, chooseDateTime.calcurrentday)) {
                            return;
                        }
                        if (response != null) {
                            Log.e("Success", "");
                            // Saves the branch code, hospital ID and hospital code under fixed
                            // preference keys, and commits them only when hospital info is
                            // present.
                            if (response.getHospitalInfo() != null) {
                                Preference preference = new Preference(chooseDateTime);
                                preference.saveStringInPreference(
                                        "BRANCHCODE",
                                        response.getHospitalInfo().getBranchCD());
                                preference.saveIntInPreference("HOSPITALID",
                                        response.getHospitalInfo().getHospitalID());
                                preference.saveStringInPreference("SPITALCD",
                                        response.getHospitalInfo().getHospitalCD());
                                preference.commitPreference();
                            }
                            dayAdapter.refreshAdapter(response, calendar);
                            chooseDateTime.lv_day_calendar1.setSelection(chooseDateTime.selectedItemPosition);
                            // Counters are cleared only for a non-null response, so a null body
                            // leaves the previous counts in place and they are published again
                            // below.
                            chooseDateTime.seencount = 0;
                            chooseDateTime.waitingcount = 0;
                            // Tally waiting and seen appointments among the booked slots of the day
                            if (response.getListConsultationLst() != null
                                    && !response.getListConsultationLst().isEmpty()
                                    && response.getListConsultationLst().get(0).getArrSlotlist() != null
                                    && !response.getListConsultationLst().get(0).getArrSlotlist().isEmpty()) {

                                // Only the first consultation list is read; each SlotLst in it
                                // holds its own inner list of SlotList entries.
                                for (SlotLst slotLst : response
                                        .getListConsultationLst().get(0).getArrSlotlist()) {
                                    for (SlotList slotList : slotLst.getArrSlotlist()) {

                                        // Only booked slots (Available "N") are counted. Status
                                        // "B" or "I" counts as waiting and "E" as seen, and any
                                        // other status is not counted. Example: slots with B, I, E
                                        // and one other status give waiting 2 and seen 1.
                                        if (slotList.getAvailable().equalsIgnoreCase("N")) {
                                            if (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B")
                                                    || slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("I")) {
                                                chooseDateTime.waitingcount++;
                                            } else if (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")) {
                                                chooseDateTime.seencount++;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Runs for every response to the current day, null or not, and copies the
                        // waiting count to the activity and to the global Constants field.
                        context.appointmenttcount = chooseDateTime.waitingcount;
                        Constants.appointment_count = chooseDateTime.waitingcount;
                        // Redraws the activity's category list so it shows the new waiting count.
                        context.adapterCategories.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Empty because every listener is attached inside onCreateView.
     */
    @Override
    public void setupListeners() {

    }
}
