/*
 * Shows a doctor's booked appointments for a seven-day strip that lies either after today or
 * before today, picked by the boolean passed to getInstance. In the upcoming mode, the strip's
 * seventh cell instead opens a paged month grid. Tapping a strip cell stores that day's Calendar
 * as the list's tag and requests that day's appointments. refreshAdapter filters the response into
 * PastAppointmentsAdapter, and a row's ripple completion tells the observer to fill and slide up
 * the patient details panel. The panel's cancel and reschedule buttons read the SlotList that the
 * observer stored as the panel's tag, so a row must be tapped first. The shared Calendar cal
 * drives the month title, the month grid data in listMonthDO and any strip rebuilt from a grid
 * tap.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.andexert.library.RippleView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.ChooseDateTime;
import hCue.doctorLite.ConfirmAppointmentActivity;
import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.MyDataObserver;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.SelectedCalendarDate;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import retrofit.client.Response;

/**
 * Fragment whose own onClick handles the seven strip cells, while anonymous listeners built in
 * onCreateView handle the panel, the pager arrows and the month grid.
 */
@SuppressLint("ValidFragment")
public class Future_AppointmentsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * List of the selected day's appointments; its tag holds the Calendar of the strip cell last
     * tapped, which the details panel and the cancel action read.
     */
    private ListView lvPastAppointments;
    private PastAppointmentsAdapter pastAppointmentAdapter;
    private Vector<String> vecPastAppoinments = new Vector<String>();
    /**
     * Copied from the "PATIENTINFO" argument. When true, the strip starts tomorrow and its seventh
     * cell toggles the month grid. When false, the strip covers the seven days before today.
     */
    private boolean isFuture;
    private Animation slide_up, slide_down;
    private LinearLayout ll_noappointmentsfound;
    private TextView tvNotAvailable;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Seven Calendars backing cells llday1 to llday7 in order, so index 0 is the first cell.
     */
    private ArrayList<Calendar> listCalendars = new ArrayList<Calendar>();
    private LinearLayout llday1, llday2, llday3, llday4, llday5, llday6, llday7;
    TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7;
    TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7;
    /**
     * Strip cell last tapped; a successful status update clicks it again so the list reloads for
     * the same day.
     */
    private View lastClickeday;
    private LinearLayout monthFragContainer;
    private TextView tvMonth;
    private TextView tvday;
    private ViewPager pager;
    GridView gvMonth;
    /**
     * Number of days in cal's month, set by getMonthStringFromInteger and read by
     * prepareMonthData.
     */
    private int maxDaysInMonth;
    /**
     * Used two ways. getMonthStringFromInteger sets it to the weekday of the 1st (1 for Sunday up
     * to 7 for Saturday), and prepareMonthData uses it to count leading blanks. A grid tap sets it
     * to the tapped index plus one. In both cases the grid highlights index firstDayOfMonth - 1.
     */
    int firstDayOfMonth = 0;
    /**
     * Pager index shown last; onPageSelected compares the new index with it to tell the direction
     * of a swipe.
     */
    private int lastPagePos = 0;
    static int currentMonth;
    /**
     * Shared cursor calendar: month paging moves it, grid taps set its day, and the month title is
     * formatted from it.
     */
    Calendar cal = null;
    private ChoosePatientsAdapter choosePatientsAdapter;
    /**
     * Cells of the month grid, 35 or 42 of them, holding day numbers as text or "" for padding;
     * every month page reads this same list.
     */
    private ArrayList<MonthDO> listMonthDO = new ArrayList<Future_AppointmentsFragment.MonthDO>();
    private boolean isFirstTime = true;
    private TextView lastselectedName;
    /**
     * Receives cal when a grid day is long-pressed; while it is null, a long press is not
     * consumed.
     */
    private SelectedCalendarDate selecteddate;

    /**
     * The only shown way to supply the "PATIENTINFO" argument, which onCreate reads from
     * getArguments() with no null check, so the fragment needs its arguments set this way. true
     * gives the upcoming mode.
     */
    public static Fragment getInstance(boolean PATIENTINFO) {
        Future_AppointmentsFragment fragment = new Future_AppointmentsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PATIENTINFO", PATIENTINFO);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained fields such as listCalendars and lastPagePos survive a configuration change, so
        // onCreateView skips rebuilding the strip when listCalendars already has entries.
        setRetainInstance(true);
        simpleDateFormat = new SimpleDateFormat("EEE");
        isFuture = getArguments().getBoolean("PATIENTINFO");
        // Both animations are used only by the details panel: slide_up to show it and slide_down
        // to dismiss it.
        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.past_appointment_fragment, container, false);
        // cal is reset to now on every view creation and is then shifted by
        // getMonthStringFromInteger below.
        cal = Calendar.getInstance();
        final LinearLayout llWeekSchedule = (LinearLayout) view.findViewById(R.id.llWeekSchedule);
        final LinearLayout llseen_waiting = (LinearLayout) view.findViewById(R.id.llseen_waiting);
        llday1 = (LinearLayout) view.findViewById(R.id.llday1);
        llday2 = (LinearLayout) view.findViewById(R.id.llday2);
        llday3 = (LinearLayout) view.findViewById(R.id.llday3);
        llday4 = (LinearLayout) view.findViewById(R.id.llday4);
        llday5 = (LinearLayout) view.findViewById(R.id.llday5);
        llday6 = (LinearLayout) view.findViewById(R.id.llday6);
        llday7 = (LinearLayout) view.findViewById(R.id.llday7);
        monthFragContainer = (LinearLayout) view.findViewById(R.id.monthFragContainer);


        tv_date1 = (TextView) view.findViewById(R.id.tv_date1);
        tv_day1 = (TextView) view.findViewById(R.id.tv_day1);
        tv_date2 = (TextView) view.findViewById(R.id.tv_date2);
        tv_day2 = (TextView) view.findViewById(R.id.tv_day2);
        tv_date3 = (TextView) view.findViewById(R.id.tv_date3);
        tv_day3 = (TextView) view.findViewById(R.id.tv_day3);
        tv_date4 = (TextView) view.findViewById(R.id.tv_date4);
        tv_day4 = (TextView) view.findViewById(R.id.tv_day4);
        tv_date5 = (TextView) view.findViewById(R.id.tv_date5);
        tv_day5 = (TextView) view.findViewById(R.id.tv_day5);
        tv_date6 = (TextView) view.findViewById(R.id.tv_date6);
        tv_day6 = (TextView) view.findViewById(R.id.tv_day6);
        tv_date7 = (TextView) view.findViewById(R.id.tv_date7);
        tv_day7 = (TextView) view.findViewById(R.id.tv_day7);

        //set the following future date unselected and text invisible
        if (isFuture) {
            llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
            tv_day7.setText("");
            tv_date7.setText("");
        }

        final LinearLayout llpatient_details_action = (LinearLayout) view.findViewById(R.id.llpatient_details_action);
        final LinearLayout llspace = (LinearLayout) view.findViewById(R.id.llspace);

        final LinearLayout llstart_reschedule = (LinearLayout) view.findViewById(R.id.llstart_reschedule);
        final LinearLayout llreschedule = (LinearLayout) view.findViewById(R.id.llreschedule);
        final LinearLayout llconsultancy = (LinearLayout) view.findViewById(R.id.llconsultancy);
        final TableRow tr_pastfuturetimes = (TableRow) view.findViewById(R.id.tr_pastfuturetimes);
        final TextView iv_profile_icon = (TextView) view.findViewById(R.id.iv_profile_icon);
        final LinearLayout llcancel = (LinearLayout) view.findViewById(R.id.llcancel);
        final LinearLayout llstart = (LinearLayout) view.findViewById(R.id.llstart);
        final LinearLayout llfinish = (LinearLayout) view.findViewById(R.id.llfinish);
        final TextView tv_patinet_name = (TextView) view.findViewById(R.id.tv_patinet_name);

        final TextView tv_patinet_number_gender = (TextView) view.findViewById(R.id.tv_patinet_number_gender);
        final TextView tv_patinet_number = (TextView) view.findViewById(R.id.tv_patinet_number);
        final TextView tv_lastvisited_status = (TextView) view.findViewById(R.id.tv_lastvisited_status);
        final TextView tv_token_number = (TextView) view.findViewById(R.id.tv_token_number);
        final TextView tvtokenname = (TextView) view.findViewById(R.id.tvtokenname);
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        final TextView tvReshedule = (TextView) view.findViewById(R.id.tvReshedule);
        ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
        TextView tv_INstatus = (TextView) view.findViewById(R.id.tv_INstatus);
        // Moves back one month only when cal's month is later than today's month in the same year,
        // or cal is in a later year, so paging never goes before the current month. While cal is
        // in today's month, the tap does nothing.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    if (cal.get(Calendar.MONTH) > Calendar.getInstance().get(Calendar.MONTH))
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else if (cal.get(Calendar.YEAR) > Calendar.getInstance().get(Calendar.YEAR))
                    pager.setCurrentItem(pager.getCurrentItem() - 1);

            }
        });
        // No upper bound is needed because the pager reports Integer.MAX_VALUE pages;
        // onPageSelected then advances cal by one month.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });

        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        tvday = (TextView) view.findViewById(R.id.tvday);


        // Shifts cal by lastPagePos months and moves it to the 1st. On first creation lastPagePos
        // is 0, so the title is the current month; this call also sets firstDayOfMonth and fills
        // listMonthDO before the pager adapter is built.
        String monthFormat = getMonthStringFromInteger(lastPagePos);
        tvMonth.setText(monthFormat);
        pager = (ViewPager) view.findViewById(R.id.monthPager);
        // The adapter receives the weekday of the 1st just computed, and the page set as current
        // is the retained pager index.
        pager.setAdapter(new MonthAdapteNew(getActivity(), firstDayOfMonth));
        pager.setCurrentItem(lastPagePos);

        // Dials the number kept in the tag by the row observer rather than the displayed text.
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        tv_patinet_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", tv_patinet_number.getTag() + "", null));
                startActivity(mIntent);
            }
        });
        //to set typeface to the views

        context.setSpecificTypeFace(llWeekSchedule, ApplicationConstants.WALSHEIM_MEDIUM);
        context.setSpecificTypeFace(llpatient_details_action, ApplicationConstants.WALSHEIM_MEDIUM);
        tv_token_number.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);


        //to populate the dates.
        if (listCalendars.isEmpty() || listCalendars.size() == 0) {
            if (isFuture) {
                Calendar instance = Calendar.getInstance();
                updateFutureDates(instance);
                llstart.setVisibility(View.GONE);
                llreschedule.setVisibility(View.VISIBLE);
            } else
                updatePastDates();
        }
        // Must follow the population step because it reads indexes 0 to 5 unconditionally, and
        // index 6 in the past mode.
        applyDates();

        lvPastAppointments = (ListView) view.findViewById(R.id.lvPastAppointments);
        ll_noappointmentsfound = (LinearLayout) view.findViewById(R.id.ll_noappointmentsfound);
        tvNotAvailable = (TextView) view.findViewById(R.id.tvNotAvailable);
        llday1.setOnClickListener(this);
        llday2.setOnClickListener(this);
        llday3.setOnClickListener(this);
        llday4.setOnClickListener(this);
        llday5.setOnClickListener(this);
        llday6.setOnClickListener(this);
        llday7.setOnClickListener(this);

        //select the first day of the week strip by default
        llday1.performClick();

        //hide the seen/waiting section
        llseen_waiting.setVisibility(View.GONE);
        pastAppointmentAdapter = new PastAppointmentsAdapter();
        lvPastAppointments.setAdapter(pastAppointmentAdapter);

        // The adapter calls onRippleCimpleteListener on every registered observer once a row's
        // ripple finishes; this observer is the only one added, and it fills and opens the details
        // panel for that row.
        final MyDataObserver observer;
        pastAppointmentAdapter.addObserver(observer = new MyDataObserver() {

            public void onRippleCimpleteListener(View view, int position) {
                // Reads the background resource that getView stored on the row view under the
                // R.id.tv_letter key, so the panel icon matches the row's colour.
                int letterIcon = (int) view.getTag(R.id.tv_letter);
                SlotList obj = (SlotList) pastAppointmentAdapter.getItem(position);
                Preference preference = new Preference(getActivity());
                // Overwrites the "AddressConsultID" that refreshAdapter saved from the first slot
                // with the id of the tapped slot.
                preference.saveStringInPreference("AddressConsultID", obj.getAddressConsultId() + "");
                preference.commitPreference();
                context.getImageResource(position);
                if (letterIcon != 0) {
                    iv_profile_icon.setBackgroundResource(letterIcon);
                }
                // Shows the first letter of the full name in upper case; substring(0, 1) needs a
                // name of at least one character.
                iv_profile_icon.setText(obj.getPatientInfo().getFullName().toUpperCase().substring(0, 1));
                llpatient_details_action.setTag(obj);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy (EEEE)");
                // A mobile number of 0 counts as absent and hides the number view; the tag is
                // still set to it either way.
                if (obj.getPatientInfo().getMobileNumber() != 0l) {
                    tv_patinet_number.setText((obj.getPatientInfo().getMobileNumber()) + "");
                    tv_patinet_number.setVisibility(View.VISIBLE);
                } else
                    tv_patinet_number.setVisibility(View.GONE);
                tv_patinet_number.setTag(obj.getPatientInfo().getMobileNumber());
                String year = obj.getPatientInfo().getCurrentAge().getYear() + "";
                String month = obj.getPatientInfo().getCurrentAge().getMonth() + "";
                // Any sex value other than "M" in any case, including a null that becomes the text
                // "null", is shown as "F".
                String gender = (obj.getPatientInfo().getSex() + "").equalsIgnoreCase("M") ? "M" : "F";

                // A current age of 34 years and 5 months with sex "m" gives "34y 5m / M".
                tv_patinet_number_gender.setText(year + "y" + " " + month + "m" + " / " + gender);


                // A title joins the name with a dot and no space, so title "Dr" and name "Asha"
                // read "Dr.Asha"; the list row adds a space instead.
                if (obj.getPatientInfo().getTitle() != null && !obj.getPatientInfo().getTitle().isEmpty())
                    tv_patinet_name.setText(obj.getPatientInfo().getTitle() + "." + obj.getPatientInfo().getFullName());
                else
                    tv_patinet_name.setText(obj.getPatientInfo().getFullName());

                tv_lastvisited_status.setText(obj.getStartTime());
                tv_time.setText(obj.getStartTime());
                // Formats the Calendar that the last strip tap stored on the list, as a two-digit
                // day, short month, year and full weekday in parentheses.
                tv_day.setText(((simpleDateFormat.format(((Calendar) lvPastAppointments.getTag()).getTime()))));

                // A token of 0 is shown as "walk-in". The label becomes INVISIBLE rather than
                // GONE, so the layout keeps its space.
                if (obj.getTokenNumber() != 0) {
                    tvtokenname.setVisibility(View.VISIBLE);
                    tv_token_number.setText(obj.getTokenNumber() + "");

                } else {
                    tvtokenname.setVisibility(View.INVISIBLE);
                    tv_token_number.setText("walk-in");
                }

                llpatient_details_action.setClickable(true);
                llpatient_details_action.bringToFront();
                llpatient_details_action.setVisibility(View.VISIBLE);
                llstart.setVisibility(View.GONE);
                // The past mode relabels the reschedule button "REBOOK" and hides cancel. The
                // reschedule listener checks that label to pick its extras.
                if (isFuture)
                    llreschedule.setVisibility(View.VISIBLE);
                else {
                    tvReshedule.setText("REBOOK");
                    llcancel.setVisibility(View.GONE);
                }
                // The panel slides up, and 500 ms later its background becomes gray with alpha
                // 153, which is 255 times 0.6 rounded.
                llpatient_details_action.startAnimation(slide_up);
                llpatient_details_action.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        llpatient_details_action.setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.6f));

                    }
                }, 500);

            }
        });


        // Opens ConfirmAppointmentActivity in cancel mode, with the slot the observer stored on
        // the panel, its start and end times and the day taken from the list's tag.
        llcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), ConfirmAppointmentActivity.class);
                SlotList slotList = (SlotList) llpatient_details_action.getTag();
                i.putExtra("SelectedPatientDetails", slotList);
                i.putExtra("appointmentBookTime", slotList.getStartTime());
                i.putExtra("appointmentEndTime", slotList.getEndTime());
                i.putExtra("appointmentDate", (Calendar) lvPastAppointments.getTag());
                i.putExtra("IsFromCancel", true);

                startActivity(i);

            }
        });


        // Opens ChooseDateTime with the panel's slot; the button label set by the observer decides
        // which of the two flags is true.
        llreschedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SlotList mSlotList = (SlotList) llpatient_details_action.getTag();
                Intent i = new Intent(getActivity(), ChooseDateTime.class);
                if (tvReshedule.getText().toString().equalsIgnoreCase("REBOOK")) {
                    i.putExtra("IsFromReBook", true);
                    i.putExtra("IsFromReschedule", false);
                } else {
                    i.putExtra("IsFromReschedule", true);
                    i.putExtra("IsFromReBook", false);
                }


                i.putExtra("SelectedPatientDetails", mSlotList);
                startActivity(i);

            }
        });


        // Dismisses the panel. It becomes unclickable at once and is hidden with a white
        // background 500 ms later, which gives slide_down time to play before the view goes GONE.
        tv_INstatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                llpatient_details_action.setClickable(false);
                llpatient_details_action.startAnimation(slide_down);
                llpatient_details_action.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        llpatient_details_action.setVisibility(View.GONE);
                        llpatient_details_action.setBackgroundColor(Color.WHITE);

                    }
                }, 500);
            }
        });


        // The listener is empty; row taps reach the details panel through each row's RippleView
        // completion.
        lvPastAppointments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Each page change moves cal by one month at most, either -1 or +1 by comparison with
        // lastPagePos, or 0 when the index is unchanged. For example, going from index 3 to 4
        // shows the next month.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.i("MonthFragment", "CurrentMonth : " + currentMonth + " PreviousPagePos : " + lastPagePos + " Current Position : " + position);
                int monthOffset = 0;
                if (lastPagePos > position)
                    monthOffset = -1;
                else if (lastPagePos < position)
                    monthOffset = 1;

                // Cleared and then immediately set by getMonthStringFromInteger to the weekday of
                // the 1st, so the grid highlight falls on the 1st of the newly shown month.
                firstDayOfMonth = 0;
                String monthFormat = getMonthStringFromInteger(monthOffset);
                tvMonth.setText(monthFormat);
                lastPagePos = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }


        });
        return view;
    }


    /**
     * Fills each strip cell with the day of month and a short weekday name from listCalendars. In
     * the upcoming mode the seventh cell is the month-grid toggle and keeps the empty text set in
     * onCreateView.
     */
    private void applyDates() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
        tv_date1.setText(listCalendars.get(0).get(Calendar.DAY_OF_MONTH) + "");
        tv_day1.setText(simpleDateFormat.format(listCalendars.get(0).getTime()));
        tv_date2.setText(listCalendars.get(1).get(Calendar.DAY_OF_MONTH) + "");
        tv_day2.setText(simpleDateFormat.format(listCalendars.get(1).getTime()));
        tv_date3.setText(listCalendars.get(2).get(Calendar.DAY_OF_MONTH) + "");
        tv_day3.setText(simpleDateFormat.format(listCalendars.get(2).getTime()));
        tv_date4.setText(listCalendars.get(3).get(Calendar.DAY_OF_MONTH) + "");
        tv_day4.setText(simpleDateFormat.format(listCalendars.get(3).getTime()));
        tv_date5.setText(listCalendars.get(4).get(Calendar.DAY_OF_MONTH) + "");
        tv_day5.setText(simpleDateFormat.format(listCalendars.get(4).getTime()));
        tv_date6.setText(listCalendars.get(5).get(Calendar.DAY_OF_MONTH) + "");
        tv_day6.setText(simpleDateFormat.format(listCalendars.get(5).getTime()));
        if (!isFuture) {
            tv_date7.setText(listCalendars.get(6).get(Calendar.DAY_OF_MONTH) + "");
            tv_day7.setText(simpleDateFormat.format(listCalendars.get(6).getTime()));
        }
    }

    @Override
    public void setupListeners() {

    }

    /**
     * Sends the given status character for the appointment of the slot on the panel's tag. The
     * user id is parsed from the "DoctorID" preference that refreshAdapter saves, so parseInt
     * needs a numeric value stored there first. On success it shows the reply and re-clicks the
     * last strip cell to reload that day.
     */
    private void callUpdateStatusService(char STATUS, LinearLayout llpatient_details_action) {
        final Preference preference = new Preference(getActivity());
        SlotList obj = (SlotList) llpatient_details_action.getTag();
        AppointmentStatusUpdateRequest request = new AppointmentStatusUpdateRequest();
        request.setAppointmentID(obj.getPatientInfo().getAppointmentID());
        request.setAppointmentStatus(STATUS);
        request.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));


        RestClient.getAPI("https://appointments-api.example").appointmentStatusUpdate(request, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                context.showToast(restError.getErrorMessage());
            }

            @Override
            public void success(String s, Response response) {
                context.showToast(s);
                if (lastClickeday != null)
                    lastClickeday.performClick();
            }
        });

    }

    /**
     * Holds the slots kept from the last day response and the observers that row ripples notify.
     */
    public class PastAppointmentsAdapter extends BaseAdapter {
        private ArrayList<SlotList> vecSlotList = new ArrayList<SlotList>();

        ArrayList<MyDataObserver> myObserverList = new ArrayList<MyDataObserver>();

        public PastAppointmentsAdapter() {
            myObserverList.clear();
        }

        public void addObserver(MyDataObserver mObserver) {
            myObserverList.add(mObserver);
        }

        /**
         * Reports 0 for a null or empty list.
         */
        public int getCount() {

            if (vecSlotList == null || vecSlotList.isEmpty())
                return 0;
            else
                return vecSlotList.size();

        }

        public Object getItem(int position) {
            return vecSlotList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears the rows, then walks ConsultationLst to SlotLst to SlotList, keeping slots whose
         * available flag is "N". The upcoming mode requires appointment status "B", and the past
         * mode accepts "B" or "E". The walk runs only when the first consultation has a non-empty
         * slot list; otherwise the cleared list gives the empty state. Exceptions are printed and
         * not rethrown.
         */
        public void refreshAdapter(WeekMonthAvailableAppointmentsResponse slotLst, boolean isFuture) {
            try {
                if (vecSlotList != null)
                    vecSlotList.clear();

                if (slotLst.getListConsultationLst() != null
                        && !slotLst.getListConsultationLst().isEmpty()
                        && slotLst.getListConsultationLst().get(0)
                        .getArrSlotlist() != null
                        && !slotLst.getListConsultationLst().get(0)
                        .getArrSlotlist().isEmpty()) {

                    vecSlotList = new ArrayList<SlotList>();
                    for (ConsultationLst consultationLst : slotLst
                            .getListConsultationLst()) {
                        for (SlotLst appointment : consultationLst
                                .getArrSlotlist()) {
                            for (SlotList slotList : appointment
                                    .getArrSlotlist()) {
                                if (isFuture) {
                                    // Comparisons are case-insensitive, and each flag is called on
                                    // its string, so these values need to be present on every slot
                                    // that is walked.
                                    if (slotList.getAvailable().equalsIgnoreCase("N") && (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B")))
                                        vecSlotList.add(slotList);
                                } else {
                                    if (slotList.getAvailable().equalsIgnoreCase("N") && (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E") || slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B")))
                                        vecSlotList.add(slotList);
                                }

                            }
                        }
                    }
                    // Saves the clinic name, the address-consult id of the first consultation's
                    // first slot group, the address id and the doctor id. callUpdateStatusService
                    // later parses "DoctorID".
                    Preference preference = new Preference(getActivity());
                    preference.saveStringInPreference("ClinicName", slotLst.getClinicName());
                    preference.saveStringInPreference("AddressConsultID", slotLst.getListConsultationLst().get(0).getArrSlotlist().get(0).getAddressConsultID() + "");
                    preference.saveStringInPreference("AddressID", slotLst.getAddressID() + "");
                    preference.saveStringInPreference("DoctorID", slotLst.getDoctorID() + "");

                    preference.commitPreference();

                }
                // Notifies before toggling visibility so the list shows the new rows when it
                // becomes visible.
                notifyDataSetChanged();

                // An empty result hides the list and shows the no-appointments layout; either way
                // the loader started by callTodaysAppointmentService is hidden next.
                if (vecSlotList.isEmpty()) {
                    lvPastAppointments.setVisibility(View.GONE);
                    ll_noappointmentsfound.setVisibility(View.VISIBLE);
                    context.setSpecificTypeFaceForView(tvNotAvailable, ApplicationConstants.WALSHEIM_MEDIUM);
                } else {
                    lvPastAppointments.setVisibility(View.VISIBLE);
                    ll_noappointmentsfound.setVisibility(View.GONE);
                }
                context.hideLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds a row with the usual ViewHolder reuse. The tap callback captures this row view and
         * position, so observers get the slot shown right now.
         */
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder = null;
            final View finalConvertView;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_patient_list_cell, parent, false);
                viewHolder = new ViewHolder();
                // initialize the viewHolder with child view
                viewHolder.tvPatientName = (TextView) convertView.findViewById(R.id.tvPatientName);
                viewHolder.tvToken = (TextView) convertView.findViewById(R.id.tvToken);
                viewHolder.tvIn = (TextView) convertView.findViewById(R.id.tvIn);
                viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                viewHolder.tvPatientAge = (TextView) convertView.findViewById(R.id.tvPatientAge);
                viewHolder.tvDrawerOperation = (TextView) convertView.findViewById(R.id.tvDrawerOperation);
                viewHolder.ivDrawerOperation = (ImageView) convertView.findViewById(R.id.ivDrawerOperation);
                viewHolder.llListCell = (LinearLayout) convertView.findViewById(R.id.llListCell);
                viewHolder.rvClick = (RippleView) convertView.findViewById(R.id.rvClick);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SlotList slotList = vecSlotList.get(position);
            if (slotList.getPatientInfo().getTitle() != null && !slotList.getPatientInfo().getTitle().isEmpty())
                viewHolder.tvPatientName.setText(slotList.getPatientInfo().getTitle() + ". " + slotList.getPatientInfo().getFullName());
            else
                viewHolder.tvPatientName.setText(slotList.getPatientInfo().getFullName());
            // The letter background is picked only the first time a recycled row view is bound and
            // is kept in its tag, so a reused view keeps its first colour whatever row it later
            // shows.
            if (convertView.getTag(R.id.tv_letter) == null) {
                int letterIcon = context.getImageResource(position);
                viewHolder.tv_letter.setBackgroundResource(letterIcon);
                convertView.setTag(R.id.tv_letter, letterIcon);

            }
            viewHolder.tv_letter.setText(slotList.getPatientInfo().getFullName().toUpperCase().substring(0, 1));
            String year = slotList.getPatientInfo().getCurrentAge().getYear() + "";
            String month = slotList.getPatientInfo().getCurrentAge().getMonth() + "";
            String gender = (slotList.getPatientInfo().getSex() + "").equalsIgnoreCase("M") ? "M" : "F";

            viewHolder.tvPatientAge.setText(year + "y" + " " + month + "m" + " / " + gender);

            // Shows the token number in bold black after a "TOKEN:" label; a token of 0 appears as
            // 0 here, unlike the panel.
            viewHolder.tvToken.setText(Html.fromHtml("TOKEN: <b><font color=\"black\">" + slotList.getTokenNumber() + "</font></b>"));

            // Past rows hide the time. Upcoming rows show the start time in bold black followed by
            // "Hrs", and the second setText replaces the first.
            if (!isFuture) {
                viewHolder.ivDrawerOperation.setVisibility(View.GONE);
                viewHolder.tvDrawerOperation.setVisibility(View.GONE);

            } else {
                viewHolder.tvDrawerOperation.setText(" " + slotList.getStartTime() + "Hrs");
                viewHolder.tvDrawerOperation.setText(Html.fromHtml("<b><font color=\"black\"> " + slotList.getStartTime() + "</font></b> Hrs"));

            }
            viewHolder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            viewHolder.tvDrawerOperation.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            // set typeface to outer linear layout
            context.setSpecificTypeFace(viewHolder.llListCell, ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFaceForView(viewHolder.tvPatientName, ApplicationConstants.WALSHEIM_BOLD);
            viewHolder.tvIn.setVisibility(View.INVISIBLE);
            final boolean isFuture = Future_AppointmentsFragment.this.isFuture;
            finalConvertView = convertView;
            // The listener is replaced on every bind, so a recycled view always reports its
            // current position to every observer.
            viewHolder.rvClick.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    for (MyDataObserver myObserver : myObserverList)
                        myObserver.onRippleCimpleteListener(finalConvertView, position);
                }
            });
            return convertView;
        }

    }

    /**
     * Binds one month page's day cells from the shared listMonthDO. selectedpagepos is the pager
     * index, and only page 0, the month shown at creation, greys out and disables days before
     * today.
     */
    public class ChoosePatientsAdapter extends BaseAdapter {

        private int selectedPosition;
        private int selectedpagepos;

        public ChoosePatientsAdapter(int positionofselection, int pagePosition) {
            this.selectedPosition = positionofselection;
            this.selectedpagepos = pagePosition;
        }

        public int getCount() {

            // All pages share listMonthDO, so the count is 35 or 42 on every page.
            return listMonthDO.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder = null;
            final View finalConvertView;
            if (convertView == null) {

                convertView = LayoutInflater.from(
                        getActivity()).inflate(R.layout.month_cell_new, parent, false);
                viewHolder = new ViewHolder1();
                // initialize the viewHolder with child view
                viewHolder.tvDay = (TextView) convertView
                        .findViewById(R.id.tvDay);
                viewHolder.ivDot = (ImageView) convertView
                        .findViewById(R.id.ivDot);
                viewHolder.llCell = (LinearLayout) convertView.findViewById(R.id.llCell);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder1) convertView.getTag();
            }
            viewHolder.tvDay.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFace(viewHolder.llCell, ApplicationConstants.WALSHEIM_MEDIUM);
            final MonthDO mDO = listMonthDO.get(position);
            // Keeps the cell's MonthDO on the view so the click handler can read the tapped day
            // number.
            convertView.setTag(R.id.tvDay, mDO);
            viewHolder.tvDay.setText(mDO.position + "");
            // A null pager tag means today's cell has not been bound yet. On page 0, earlier days
            // are disabled until the cell for today tags the pager with today's Calendar, and
            // later binds take the else branch.
            if (pager.getTag() == null) {
                if (selectedpagepos == 0) {
                    Calendar instance = Calendar.getInstance();
                    if (!mDO.position.isEmpty()) {
                        if (Integer.parseInt(mDO.position) < instance.get(Calendar.DAY_OF_MONTH)) {
                            convertView.setClickable(false);
                            convertView.setEnabled(false);


                            // Light grey marks a day that cannot be chosen.
                            viewHolder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
                        } else if (Integer.parseInt(mDO.position) == instance.get(Calendar.DAY_OF_MONTH)) {
                            pager.setTag(instance);
                            convertView.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                }
                            }, 1000);
                            Log.e("MONTH" + mDO.position, "MONTH" + instance.get(Calendar.DAY_OF_MONTH));


                        }
                    }

                }
            } else {
                // Once the pager is tagged, page 0 disables days before today and re-enables the
                // others, since recycled cells may carry an earlier disabled state. The cell whose
                // index equals today's day of month minus one gets the selected circle after one
                // second.
                Calendar instance = Calendar.getInstance();
                if (selectedpagepos == 0 && !mDO.position.isEmpty()) {
                    Log.e("MONTH" + mDO.position, "MONTH" + instance.get(Calendar.DAY_OF_MONTH));
                    if (Integer.parseInt(mDO.position) < instance.get(Calendar.DAY_OF_MONTH))
                    {
                        convertView.setClickable(false);
                        convertView.setEnabled(false);

                        viewHolder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
                    } else {
                        convertView.setClickable(true);
                        convertView.setEnabled(true);
                        if (position == instance.get(Calendar.DAY_OF_MONTH) - 1) {
                            final ViewHolder1 finalViewHolder = viewHolder;
                            convertView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    finalViewHolder.llCell.setBackgroundResource(R.drawable.num_circle_icon);
                                    finalViewHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));
                                }
                            }, 1000);
                        }
                    }
                }


            }
            // Highlights index firstDayOfMonth - 1. In a month whose 1st is a Wednesday, the
            // weekday value is 4, and index 3 holds "1" and is circled. Tapping index 10 sets
            // firstDayOfMonth to 11 and circles index 10.
            if (position == firstDayOfMonth - 1) {
                viewHolder.llCell.setBackgroundResource(R.drawable.num_circle_icon);
                viewHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
                viewHolder.tvDay.setTextColor(Color.parseColor("#000000"));
            }

            // Runs after the highlight step so a disabled day never shows the selected circle.
            if (!convertView.isEnabled()) {
                viewHolder.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
                viewHolder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
            }
            finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Set before the check, so tapping a blank padding cell still moves the
                    // highlight, even though nothing else happens.
                    firstDayOfMonth = position + 1;
                    MonthDO tag = (MonthDO) finalConvertView.getTag(R.id.tvDay);
                    notifyDataSetChanged();
                    // Blank padding cells have "" and skip the strip rebuild.
                    if (tag.position != null && !tag.position.equalsIgnoreCase("")) {
                        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tag.position));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy");
                        String format = simpleDateFormat.format(cal.getTime());
                        // The title shows the month and year of the tapped day.
                        tvMonth.setText(format);
                        // step back one day so the week strip starts on the selected date
                        cal.add(Calendar.DATE, -1);
                        // updateFutureDates adds 1..7 days to its argument. For a tap on the 15th,
                        // cal is now the 14th and the strip becomes the 15th through the 21st. cal
                        // is then moved back to the 15th, inside the shown month.
                        updateFutureDates(cal);
                        cal.add(Calendar.DATE, 1);
                        // Rewrites the first six strip cells from the new listCalendars; the
                        // seventh stays as the grid toggle and gets its calendar background back
                        // on the next line.
                        applyDates();
                        llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
                        lvPastAppointments.setVisibility(View.VISIBLE);
                        monthFragContainer.setVisibility(View.GONE);

                        // Clicking the first strip cell hides the grid again and loads the
                        // appointments for the tapped date.
                        llday1.performClick();
                    }
                }

            });
            // A long press on a real day, when a date callback is present, sets cal's day and
            // passes cal to that callback; returning true stops the click from also firing.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    if (mDO.position.isEmpty() || selecteddate == null)
                        return false;
                    cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mDO.position));
                    selecteddate.selectedCalendarDate(cal);
                    return true;
                }
            });
            return convertView;

        }
    }

    /**
     * Keeps the red, green and blue channels and scales only alpha. Color.GRAY at 0.6 gives alpha
     * round(255 × 0.6) = 153.
     */
    private int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    /**
     * Replaces the list with seven new Calendars at one to seven days after the argument. Copying
     * the time into fresh instances leaves the argument untouched, and Calendar.add carries the
     * count over month and year ends.
     */
    private void updateFutureDates(Calendar instance) {
        listCalendars = new ArrayList<Calendar>();

        for (int i = 0; i < 7; i++) {
            Calendar mClendar = Calendar.getInstance();
            mClendar.setTime(instance.getTime());
            mClendar.add(Calendar.DAY_OF_MONTH, i + 1);
            listCalendars.add(mClendar);

        }
    }

    /**
     * Appends seven Calendars from one to seven days before now, so index 0 is yesterday. It does
     * not clear the list, so callers only invoke it on an empty list.
     */
    private void updatePastDates() {
        for (int i = 0; i < 7; i++) {
            Calendar mClendar = Calendar.getInstance();
            mClendar.add(Calendar.DAY_OF_MONTH, -(i + 1));
            listCalendars.add(mClendar);

        }
    }

    /**
     * For cells one to six, and seven in the past mode, this stores the cell's Calendar on the
     * list, requests that day, marks the cell and hides the grid. In the upcoming mode the seventh
     * cell switches between the list and the month grid. It marks only its own background and does
     * not make a request.
     */
    @Override
    public void onClick(View v) {
        lastClickeday = v;
        switch (v.getId()) {
            case R.id.llday1:
                lvPastAppointments.setTag(listCalendars.get(0));
                callTodaysAppointmentService(listCalendars.get(0));
                // Backgrounds are reset after the request is started and before this cell is
                // marked, so exactly one strip cell looks selected.
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);

                break;
            case R.id.llday2:
                lvPastAppointments.setTag(listCalendars.get(1));
                callTodaysAppointmentService(listCalendars.get(1));
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday3:
                lvPastAppointments.setTag(listCalendars.get(2));
                callTodaysAppointmentService(listCalendars.get(2));
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday4:
                lvPastAppointments.setTag(listCalendars.get(3));
                callTodaysAppointmentService(listCalendars.get(3));
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday5:
                lvPastAppointments.setTag(listCalendars.get(4));
                callTodaysAppointmentService(listCalendars.get(4));
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday6:
                lvPastAppointments.setTag(listCalendars.get(5));
                callTodaysAppointmentService(listCalendars.get(5));
                resetAllDaysBackGrounds();
                v.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday7:

                resetAllDaysBackGrounds();
                if (isFuture) {
                    // A visible grid means this tap closes it and brings the list back; otherwise
                    // the grid opens, and the no-appointments layout is hidden in both cases.
                    if (monthFragContainer.getVisibility() == View.VISIBLE) {
                        llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
                        lvPastAppointments.setVisibility(View.VISIBLE);
                        monthFragContainer.setVisibility(View.GONE);
                        ll_noappointmentsfound.setVisibility(View.GONE);
                    } else {
                        llday7.setBackgroundResource(R.drawable.selected_cal_bg);
                        lvPastAppointments.setVisibility(View.GONE);
                        monthFragContainer.setVisibility(View.VISIBLE);
                        ll_noappointmentsfound.setVisibility(View.GONE);
                    }
                } else {
                    lvPastAppointments.setTag(listCalendars.get(6));
                    callTodaysAppointmentService(listCalendars.get(6));
                    resetAllDaysBackGrounds();
                    v.setBackgroundResource(R.drawable.selected_date_bg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the selection look from the strip. In the upcoming mode the seventh cell gets its
     * calendar background back instead of an empty one.
     */
    private void resetAllDaysBackGrounds() {
        llday1.setBackgroundDrawable(null);
        llday2.setBackgroundDrawable(null);
        llday3.setBackgroundDrawable(null);
        llday4.setBackgroundDrawable(null);
        llday5.setBackgroundDrawable(null);
        llday6.setBackgroundDrawable(null);
        if (isFuture) {
            llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
        } else {
            llday7.setBackgroundDrawable(null);
        }

    }

    /**
     * Requests one day's booked slots. The clinic address comes from the entry at
     * SELECTED_CLINIC_POSITION, the doctor id from the first doctor of the stored login, and the
     * same yyyy-MM-dd date is used as both ends of the filter. When offline, no request is made
     * and the list keeps its previous rows.
     */
    private void callTodaysAppointmentService(Calendar calendar) {
        if (Connectivity.isConnected(getActivity())) {
            context.showLoader("Loading");
            DoctorLoginResponse doctorLoginResponse = LoginResponse.getInstance(getActivity());
            AvailableAppointmentsRequest availableAppointmentsRequest = new AvailableAppointmentsRequest();
            availableAppointmentsRequest.setAddressID(doctorLoginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
            availableAppointmentsRequest.setDoctorID(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            availableAppointmentsRequest.setFilterByDate(simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()));
            // Filters the request to slots marked "N", the same flag refreshAdapter keeps.
            availableAppointmentsRequest.setAvailable("N");

            RestClient.getAPI("https://appointments-api.example").getDayAvailableAppointments(availableAppointmentsRequest, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("Error", restError.getErrorMessage());
                    context.hideLoader();
                    context.showToast(restError.getErrorMessage());
                }

                @Override
                public void success(WeekMonthAvailableAppointmentsResponse weekMonthAvailableAppointmentsResponse, Response response) {
                    // A null body changes nothing here; otherwise refreshAdapter fills the list
                    // and hides the loader.
                    if (weekMonthAvailableAppointmentsResponse != null) {
                        Log.e("Success", "");
                        pastAppointmentAdapter.refreshAdapter(weekMonthAvailableAppointmentsResponse, isFuture);

                    }
                }
            });

        } else {
            context.hideLoader();

        }


    }

    /**
     * Parses HH:mm start and end times, converts both to minutes, takes the difference in seconds
     * and divides by 60. From 09:30 to 10:15, that is 570 and 615 minutes, 2700 seconds, and the
     * result "45".
     */
    private String subtractTimeSlots(SlotList slotList) {
        int startHrs;
        int endHrs;
        int startMins;
        int endMins;
        String startTime = slotList.getStartTime();
        String startValues[] = startTime.split(":");
        String endTime = slotList.getEndTime();
        String endValues[] = endTime.split(":");

        endHrs = Integer.parseInt(endValues[0]);
        endMins = Integer.parseInt(endValues[1]);
        startHrs = Integer.parseInt(startValues[0]);
        startMins = Integer.parseInt(startValues[1]);

        int totalStartTime = startHrs * 60 + startMins;
        int totalEndTime = endHrs * 60 + endMins;

        int totalSecs = (totalEndTime * 60) - (totalStartTime * 60);
        int hours = totalSecs / 60;


        return hours + "";
    }

    /**
     * Child views of one appointment row, cached on the row view by getView.
     */
    public static class ViewHolder {
        TextView tvPatientName, tvPatientAge, tvToken, tvDrawerOperation, tv_letter, tvIn;
        ImageView ivDrawerOperation;
        LinearLayout llListCell;
        RippleView rvClick;
        RecyclerView recyclerView;

    }

    /**
     * Child views of one month grid cell, cached on the cell view.
     */
    public class ViewHolder1 {
        TextView tvDay;
        ImageView ivDot;
        LinearLayout llCell;
    }

    // month grid
    public String getMonthStringFromInteger(int monthOffset) {
        cal.add(Calendar.MONTH, monthOffset);
        cal.set(Calendar.DATE, 1);

        maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDayOfMonth = cal.get(Calendar.DAY_OF_WEEK);

        SimpleDateFormat myDateFormat = new SimpleDateFormat(
                "MMMM yyyy");
        String myMonth = myDateFormat.format(cal.getTime());
        prepareMonthData();


        return myMonth;
    }

    /**
     * Puts firstDayOfMonth - 1 leading blanks before day 1. It uses 42 cells when a Friday start
     * has 31 days or a Saturday start has 30 or 31, since 5 + 31 and 6 + 30 both give 36, which is
     * more than 35. Every other month fits 35, for example a Sunday start with 28 days and 7
     * trailing blanks.
     */
    private void prepareMonthData() {
        listMonthDO.clear();

        int dateRange;
        if ((firstDayOfMonth == 6 && maxDaysInMonth == 31)
                || (firstDayOfMonth == 7 && maxDaysInMonth >= 30))
            dateRange = 42;
        else
            dateRange = 35;
        int startdate = 1;
        for (int position = 1; position <= dateRange; position++) {
            MonthDO mDo = new MonthDO();
            // Position is 1-based, so day 1 lands at 1-based position firstDayOfMonth, which is
            // index firstDayOfMonth - 1.
            if (position >= firstDayOfMonth && startdate <= maxDaysInMonth) {
                mDo.position = startdate + "";
                startdate++;
            } else {
                mDo.position = "";
            }
            listMonthDO.add(mDo);
        }
        // Every page reads the same listMonthDO, so each built page's grid is notified.
        if (pager != null)
            for (int i = 0; i < pager.getChildCount(); i++)
                ((BaseAdapter) ((GridView) pager.getChildAt(i).findViewById(R.id.gvMonth)).getAdapter()).notifyDataSetChanged();
    }

    /**
     * One grid cell; position holds the day number as text, or "" for padding.
     */
    public class MonthDO {
        private String position;
        private String date;

    }

    /**
     * Pager of month pages with no fixed end. Each page inflates its own grid with a new
     * ChoosePatientsAdapter, and all of them read the shared listMonthDO, so the data follows
     * cal's current month.
     */
    public class MonthAdapteNew extends PagerAdapter implements
            View.OnClickListener {
        private Context mContext;
        private int monthStartDay;
        private TextView last_selected;
        private SelectedCalendarDate selectedCalendarDate;
        private ListView lvAppointments;
        private TextView tv_date1;
        private TextView tv_date2;
        private TextView tv_date3;
        private TextView tv_date4;
        private TextView tv_date5;
        private TextView tv_date6;
        private TextView tv_date7;
        private TextView tv_notimeslots;
        private Calendar currentSelectedDay;

        private ArrayList<Calendar> calendars = new ArrayList<Calendar>(1000);

        public MonthAdapteNew(Context context, int monthStartDay) {
            mContext = context;
            this.monthStartDay = monthStartDay;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LinearLayout view = (LinearLayout) LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.month_grid_cell,
                            container, false);

            context.setSpecificTypeFace(view, ApplicationConstants.WALSHEIM_MEDIUM);
            // The field ends up pointing at the grid of the most recently built page, which may be
            // a neighbour of the visible one.
            gvMonth = (GridView) view.findViewById(R.id.gvMonth);

            lvAppointments = (ListView) view.findViewById
                    (R.id.lv_appointments);
            tv_notimeslots = (TextView) view.findViewById
                    (R.id.tv_notimeslots);

            tv_notimeslots.setVisibility(View.GONE);
            // Each time the pager builds a page, including neighbouring pages during a swipe, the
            // day list is hidden.
            lvPastAppointments.setVisibility(View.GONE);
            // Passes the page index so that only page 0 applies the before-today greying.
            choosePatientsAdapter = new ChoosePatientsAdapter(firstDayOfMonth - 1, position);
            gvMonth.setAdapter(choosePatientsAdapter);

            // Puts cal back on the 1st whenever a page is built, so a later grid tap sets the day
            // from a known start.
            cal.set(Calendar.DATE, 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Pages run from 0 upward with no practical end; paging below 0 is impossible, and the
            // left arrow also stops at the current month.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever its adapter is notified.
            return POSITION_NONE;
        }

        /**
         * Passes the tapped view's Calendar tag to the date callback, returns the previously
         * tapped day to the white hover style and colours the new one teal.
         */
        @Override
        public void onClick(View view) {
            selectedCalendarDate.selectedCalendarDate((Calendar) view.getTag());

            if (last_selected != null) {
                last_selected.setBackgroundResource(R.drawable.circle_hover_month_calendar);
                last_selected.setTextColor(Color.parseColor("#FFFFFF"));
            }
            last_selected = (TextView) view;

            last_selected.setTextColor(Color.parseColor("#49B09F"));

        }


    }
}
