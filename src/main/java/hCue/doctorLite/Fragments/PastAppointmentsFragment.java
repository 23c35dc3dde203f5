/*
 * Lists a doctor's appointments for one day picked from a seven-day strip, with a paged month grid
 * for picking other dates. A strip click tags the list with that day's Calendar and requests that
 * day; PastAppointmentsAdapter.refreshAdapter filters the response, and a row's ripple notifies a
 * MyDataObserver that fills and slides up a details panel whose buttons open other screens with
 * the chosen SlotList. The field cal is the displayed month: getMonthStringFromInteger moves it
 * and rebuilds listMonthDO, which every grid page reads. The PATIENTINFO argument, held as
 * isFuture, changes the strip's seventh cell and several labels.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
 * Suppresses the lint check on fragment construction; getInstance supplies the argument that
 * onCreate reads.
 */
@SuppressLint("ValidFragment")
public class PastAppointmentsFragment extends BaseFragment implements View.OnClickListener {
    static int currentMonth;
    /**
     * Loaded once in onCreate and reused every time the details panel is shown (slide_up) or
     * dismissed (slide_down).
     */
    private Animation slide_up, slide_down;

    /**
     * Stores the flag under the key PATIENTINFO. onCreate reads it through getArguments without a
     * null check, so a fragment built without these arguments fails there.
     */
    public static PastAppointmentsFragment getInstance(boolean isPatientInfo) {
        PastAppointmentsFragment fragment = new PastAppointmentsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PATIENTINFO", isPatientInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called to do initial creation of a fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as listCalendars and lastPagePos across
        // configuration changes. onCreateView therefore skips rebuilding the strip when
        // listCalendars is already filled.
        setRetainInstance(true);
        simpleDateFormat = new SimpleDateFormat("EEE");
        // isFuture selects the strip layout, the role of the seventh cell and the row and panel
        // texts throughout the class.
        isFuture = getArguments().getBoolean("PATIENTINFO");
        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View objView = inflater.inflate(R.layout.past_appointment_fragment, container, false);
        // cal must be set before getMonthStringFromInteger below, which shifts it to day one of
        // its month and rebuilds the grid data.
        cal = Calendar.getInstance();
        LinearLayout llWeekSchedule = (LinearLayout) objView.findViewById(R.id.llWeekSchedule);
        LinearLayout llseen_waiting = (LinearLayout) objView.findViewById(R.id.llseen_waiting);
        llday1 = (LinearLayout) objView.findViewById(R.id.llday1);
        llday2 = (LinearLayout) objView.findViewById(R.id.llday2);
        llday3 = (LinearLayout) objView.findViewById(R.id.llday3);
        llday4 = (LinearLayout) objView.findViewById(R.id.llday4);
        llday5 = (LinearLayout) objView.findViewById(R.id.llday5);
        llday6 = (LinearLayout) objView.findViewById(R.id.llday6);
        llday7 = (LinearLayout) objView.findViewById(R.id.llday7);
        monthFragContainer = (LinearLayout) objView.findViewById(R.id.monthFragContainer);
        tv_date1 = (TextView) objView.findViewById(R.id.tv_date1);
        tv_day1 = (TextView) objView.findViewById(R.id.tv_day1);
        tv_date2 = (TextView) objView.findViewById(R.id.tv_date2);
        tv_day2 = (TextView) objView.findViewById(R.id.tv_day2);
        tv_date3 = (TextView) objView.findViewById(R.id.tv_date3);
        tv_day3 = (TextView) objView.findViewById(R.id.tv_day3);
        tv_date4 = (TextView) objView.findViewById(R.id.tv_date4);
        tv_day4 = (TextView) objView.findViewById(R.id.tv_day4);
        tv_date5 = (TextView) objView.findViewById(R.id.tv_date5);
        tv_day5 = (TextView) objView.findViewById(R.id.tv_day5);
        tv_date6 = (TextView) objView.findViewById(R.id.tv_date6);
        tv_day6 = (TextView) objView.findViewById(R.id.tv_day6);
        tv_date7 = (TextView) objView.findViewById(R.id.tv_date7);
        tv_day7 = (TextView) objView.findViewById(R.id.tv_day7);
        // With isFuture, the seventh cell becomes the month-calendar toggle and loses its date
        // text. Otherwise the first cell is blanked, and applyDates then fills only cells two to
        // seven.
        if (isFuture) {
            llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
            tv_day7.setText("");
            tv_date7.setText("");
        } else if (!isFuture) {
            llday1.setBackgroundResource(R.drawable.deselected_cal_bg);
            tv_day1.setText("");
            tv_date1.setText("");
        }
        final LinearLayout llpatient_details_action = (LinearLayout) objView.findViewById(R.id.llpatient_details_action);
        LinearLayout llspace = (LinearLayout) objView.findViewById(R.id.llspace);
        LinearLayout llstart_RescheduleAction = (LinearLayout) objView.findViewById(R.id.llstart_reschedule);
        LinearLayout llreschedule = (LinearLayout) objView.findViewById(R.id.llreschedule);
        final LinearLayout llconsultancy = (LinearLayout) objView.findViewById(R.id.llconsultancy);
        final TableRow tr_pastfuturetimes = (TableRow) objView.findViewById(R.id.tr_pastfuturetimes);
        final TextView iv_profile_icon = (TextView) objView.findViewById(R.id.iv_profile_icon);
        final LinearLayout llcancel = (LinearLayout) objView.findViewById(R.id.llcancel);
        final LinearLayout llstart = (LinearLayout) objView.findViewById(R.id.llstart);
        final LinearLayout llfinish = (LinearLayout) objView.findViewById(R.id.llfinish);
        final TextView tv_patinet_name = (TextView) objView.findViewById(R.id.tv_patinet_name);
        final TextView tv_patinet_number_gender = (TextView) objView.findViewById(R.id.tv_patinet_number_gender);
        final TextView tv_patinet_number = (TextView) objView.findViewById(R.id.tv_patinet_number);
        final TextView tv_lastvisited_status = (TextView) objView.findViewById(R.id.tv_lastvisited_status);
        final TextView tv_token_number = (TextView) objView.findViewById(R.id.tv_token_number);
        final TextView tvtokenname = (TextView) objView.findViewById(R.id.tvtokenname);
        final TextView tv_time = (TextView) objView.findViewById(R.id.tv_time);
        final TextView tv_day = (TextView) objView.findViewById(R.id.tv_day);

        final TextView tvReshedule = (TextView) objView.findViewById(R.id.tvReshedule);
        ImageView iv_left = (ImageView) objView.findViewById(R.id.iv_left);
        final LinearLayout llcancel_action = llcancel;
        ImageView iv_right = (ImageView) objView.findViewById(R.id.iv_right);
        final LinearLayout llRescheduleAction = llreschedule;
        final TextView tvInStatus = (TextView) objView.findViewById(R.id.tv_INstatus);
        // The left arrow pages backward, which onPageSelected turns into a move one month forward.
        // Within the current year it does so only while the displayed month is earlier than
        // today's month, so it stops at the current month; a displayed month in another year
        // always moves.
        iv_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        if (cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                            if (Calendar.getInstance().get(Calendar.MONTH) > cal.get(Calendar.MONTH))
                                pager.setCurrentItem(pager.getCurrentItem() - 1);
                        } else {
                            pager.setCurrentItem(pager.getCurrentItem() - 1);
                        }
                        break;
                    }
                }
                // Returning true consumes every touch on the arrow, the down event included, and
                // only ACTION_UP acts.
                return true;
            }
        });
        // The right arrow pages forward without any limit; onPageSelected turns that into a move
        // one month back.
        iv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                        break;
                }
                return true;
            }
        });
        tvMonth = (TextView) objView.findViewById(R.id.tvMonth);
        tvday = (TextView) objView.findViewById(R.id.tvday);
        // Offset zero keeps the current month. It still pins cal to day one and fills
        // maxDaysInMonth, firstDayOfMonth and listMonthDO before the pager is built.
        String month = getMonthStringFromInteger(0);
        tvMonth.setText(month);
        pager = (ViewPager) objView.findViewById(R.id.monthPager);
        // The start day passed here is the weekday number of the month's first day, which
        // getMonthStringFromInteger has just computed.
        pager.setAdapter(new MonthAdapteNew(getActivity(), firstDayOfMonth));
        // lastPagePos starts at zero, so on first display the pager sits on page 0, the only page
        // that ChoosePatientsAdapter compares with today. A retained instance returns to its last
        // page.
        pager.setCurrentItem(lastPagePos);
        tv_patinet_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the view's tag, which is set from the patient's mobile
                // number when a row is opened.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "" + tv_patinet_number.getTag(), null));
                startActivity(intent);
            }
        });
        context.setSpecificTypeFace(llWeekSchedule, ApplicationConstants.WALSHEIM_MEDIUM);
        context.setSpecificTypeFace(llpatient_details_action, ApplicationConstants.WALSHEIM_MEDIUM);
        tv_token_number.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        // The strip is built only when listCalendars is empty, which holds on first creation. A
        // retained instance keeps its previous strip, including one rebuilt from a month-grid tap.
        // Both builders called here produce seven days ending the day before today, with yesterday
        // at index 0.
        if (listCalendars.isEmpty() || listCalendars.size() == 0) {
            if (isFuture) updateFutureDates(Calendar.getInstance());
            else updatePastDates();
        }
        // Must run after listCalendars holds seven entries, because applyDates reads up to index 6
        // without checking the size.
        applyDates();
        lvPastAppointments = (ListView) objView.findViewById(R.id.lvPastAppointments);
        ll_noappointmentsfound = (LinearLayout) objView.findViewById(R.id.ll_noappointmentsfound);
        tvNotAvailable = (TextView) objView.findViewById(R.id.tvNotAvailable);
        llday1.setOnClickListener(this);
        llday2.setOnClickListener(this);
        llday3.setOnClickListener(this);
        llday4.setOnClickListener(this);
        llday5.setOnClickListener(this);
        llday6.setOnClickListener(this);
        llday7.setOnClickListener(this);

        // Selecting the first cell starts the first request, for listCalendars index 0. In past
        // mode that cell shows no text but is still selected and fetched.
        llday1.performClick();
        llseen_waiting.setVisibility(View.GONE);
        // The adapter is created after performClick has already started the request. The success
        // callback skips refreshAdapter while pastAppointmentAdapter is still null.
        pastAppointmentAdapter = new PastAppointmentsAdapter();
        lvPastAppointments.setAdapter(pastAppointmentAdapter);
        final MyDataObserver observer;
        // This observer is the only reaction to a row tap: PastAppointmentsAdapter calls it from
        // each row's ripple-complete listener, passing the row view and its position.
        pastAppointmentAdapter.addObserver(observer = new MyDataObserver() {

            @Override
            public void onRippleCimpleteListener(View view, int position) {

                // getView stores the row's avatar drawable id under this tag key whenever the key
                // is missing, so every bound row carries it. A value of zero names no drawable and
                // is skipped below.
                final int tag = (Integer) view.getTag(R.id.tv_letter);
                SlotList slotList = (SlotList) pastAppointmentAdapter.getItem(position);
                Preference preference = new Preference(getActivity());
                // The tapped slot's AddressConsultId overwrites the value that refreshAdapter
                // saved from the day's first slot group.
                preference.saveStringInPreference("AddressConsultID", slotList.getAddressConsultId() + "");
                preference.commitPreference();
                context.getImageResource(position);
                if (tag != 0) {
                    iv_profile_icon.setBackgroundResource(tag);
                }
                // The avatar letter is the first character of the upper-cased full name; an empty
                // name makes substring throw.
                iv_profile_icon.setText(slotList.getPatientInfo().getFullName().toUpperCase().substring(0, 1));
                llpatient_details_action.setTag(slotList);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy (EEEE)");
                if (slotList.getPatientInfo().getMobileNumber() != 0) {
                    tv_patinet_number.setVisibility(View.VISIBLE);
                    tv_patinet_number.setText("" + slotList.getPatientInfo().getMobileNumber());
                } else
                    tv_patinet_number.setVisibility(View.GONE);

                // The tag keeps the raw number for the dial intent, even when the number view is
                // hidden because the number is zero.
                tv_patinet_number.setTag(slotList.getPatientInfo().getMobileNumber());
                String position1 = "" + slotList.getPatientInfo().getCurrentAge().getYear();
                String months = "" + slotList.getPatientInfo().getCurrentAge().getMonth();
                String gender = "" + slotList.getPatientInfo().getSex();
                // Any sex value other than M, compared without case, is shown as F. For 34 years
                // and 2 months this gives "34y 2m / M".
                String isgener = gender.equalsIgnoreCase("M") ? "M" : "F";
                tv_patinet_number_gender.setText(position1 + "y " + months + "m / " + isgener);
                tv_patinet_name.setText(slotList.getPatientInfo().getFullName());
                tv_lastvisited_status.setText(slotList.getStartTime());
                tv_time.setText(slotList.getStartTime());
                // The list's tag is the Calendar set by the last strip-cell click, so the panel
                // shows the selected day rather than a date taken from the slot.
                tv_day.setText(dateFormat.format(((Calendar) lvPastAppointments.getTag()).getTime()));
                // A token number of zero marks a walk-in: the token label is hidden and the badge
                // background is cleared.
                if (slotList.getTokenNumber() != 0) {
                    tvtokenname.setVisibility(View.VISIBLE);
                    tv_token_number.setText("" + slotList.getTokenNumber());
                    tv_token_number.setBackgroundResource(R.drawable.token_icon_action);
                } else {
                    tvtokenname.setVisibility(View.INVISIBLE);
                    tv_token_number.setText("walk-in");
                    tv_token_number.setBackgroundDrawable(null);
                }
                // The panel is made clickable and raised in its parent's drawing order; tvInStatus
                // clears the clickable flag again on dismissal.
                llpatient_details_action.setClickable(true);
                llpatient_details_action.bringToFront();
                llpatient_details_action.setVisibility(View.VISIBLE);
                llstart.setVisibility(View.GONE);
                // In future mode the reschedule button is relabelled REBOOK and cancel is hidden.
                // Otherwise reschedule is shown and cancel keeps its layout visibility.
                if (isFuture) {
                    tvReshedule.setText("REBOOK");
                    llcancel_action.setVisibility(View.GONE);
                } else {
                    llRescheduleAction.setVisibility(View.VISIBLE);
                }
                // The panel slides up first and gets its translucent grey background only after
                // 500 ms. tvInStatus reverses both, restoring white after its own 500 ms delay.
                llpatient_details_action.startAnimation(slide_up);
                llpatient_details_action.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llpatient_details_action.setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.6f));
                    }
                }, 500);

            }
        });
        // Reads the SlotList that the observer stored as the panel's tag and the list's
        // selected-day Calendar, so it depends on a row having been opened first.
        llcancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getContext(), ConfirmAppointmentActivity.class);
                SlotList patient = (SlotList) llpatient_details_action.getTag();
                intent.putExtra("SelectedPatientDetails", patient);
                intent.putExtra("appointmentBookTime", patient.getStartTime());
                intent.putExtra("appointmentEndTime", patient.getEndTime());
                intent.putExtra("appointmentDate", ((Calendar) lvPastAppointments.getTag()));
                intent.putExtra("IsFromCancel", true);
                startActivity(intent);
            }
        });
        // IsFromReschedule defaults to true. In future mode it is turned off and IsFromReBook is
        // turned on, so exactly one of the two flags reaches ChooseDateTime as true.
        llRescheduleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SlotList patient = (SlotList) llpatient_details_action.getTag();
                Intent intent = new Intent(getActivity(), ChooseDateTime.class);
                intent.putExtra("IsFromReschedule", true);
                if (isFuture) {
                    intent.putExtra("IsFromReBook", true);
                    intent.putExtra("IsFromReschedule", false);
                }
                intent.putExtra("SelectedPatientDetails", patient);
                startActivity(intent);
            }
        });

        tvInStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickable is cleared before the slide-down. The view is hidden only after the
                // 500 ms delay, and its background is reset to white so the next slide-up starts
                // without the grey overlay.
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
        lvPastAppointments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
				/*
                 * If the position > lastPagePos then the user moved to the
				 * next month, else to the previous month.
				 */
                Log.i("MonthFragment", "CurrentMonth : " + currentMonth + " PreviousPagePos : " + lastPagePos + " Current Position : " + position);
                // Direction comes from comparing the new page with the previous one. A higher page
                // gives +1, which the negation below turns into one month back; a lower page gives
                // one month forward; the same page leaves the month unchanged. Example: moving
                // from page 3 to page 4 calls getMonthStringFromInteger(-1).
                int monthFactor = 0;
                if (lastPagePos > position)
                    monthFactor = -1;
                else if (lastPagePos < position)
                    monthFactor = 1;
                // getMonthStringFromInteger sets this again to the new month's first weekday, so
                // any cell picked by a grid tap is replaced by the day 1 highlight.
                firstDayOfMonth = 0;
                String month = getMonthStringFromInteger(-monthFactor);
                tvMonth.setText(month);


                // Recorded after the month has moved, so the next selection is compared against
                // this page.
                lastPagePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return objView;
    }

    private ViewPager pager;
    private LinearLayout ll_noappointmentsfound;
    private TextView tvNotAvailable;
    private LinearLayout llday1, llday2, llday3, llday4, llday5, llday6, llday7, llrefresh;
    private SimpleDateFormat simpleDateFormat;
    private SelectedCalendarDate selecteddate;
    private Vector<String> vecPastAppoinments = new Vector<>();
    private ListView lvPastAppointments;
    /**
     * The seven strip days. Index 0 is the day nearest the reference date, and each later index is
     * one day earlier. onClick maps llday1 to index 0 through llday7 to index 6.
     */
    private ArrayList<Calendar> listCalendars = new ArrayList<>();
    TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7, tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7;
    /**
     * The month grid uses this field in two ways. After getMonthStringFromInteger it is the
     * weekday number (1 Sunday to 7 Saturday) of the month's first day; after a grid tap it is the
     * tapped cell's position plus one. In both cases the cell at this value minus one is drawn
     * selected, which in the first case is the cell holding day 1.
     */
    int firstDayOfMonth = 0;
    /**
     * The page last selected in the pager; onPageSelected compares each new page with it to decide
     * the month direction.
     */
    private int lastPagePos = 0;
    private TextView tvMonth;
    /**
     * The displayed month, kept on day one by getMonthStringFromInteger and instantiateItem. The
     * arrows, page changes and grid taps all move this one object.
     */
    Calendar cal = null;
    /**
     * Reassigned by each instantiateItem call, so it refers to the grid of the page built most
     * recently.
     */
    GridView gvMonth;
    private PastAppointmentsAdapter pastAppointmentAdapter;
     private boolean isFuture;

      private TextView tvday;

    private TextView lastselectedName;

    /**
     * The last strip cell passed to onClick; a successful status update clicks it again to reload
     * that day.
     */
    private View lastClickeday;

     /**
      * Grid adapter for one month page. Each cell is a MonthDO from listMonthDO, blank for
      * padding, and a tap on a dated cell rebuilds the week strip around that date.
      * selectedpagepos is the page index, and only page 0 gets the today-relative enabling.
      */
     public class ChoosePatientsAdapter extends BaseAdapter {

        private int selectedPosition;
        private int selectedpagepos;

        public ChoosePatientsAdapter(int selectedposition, int selectedpagepos) {
            selectedPosition = selectedposition;
            this.selectedpagepos = selectedpagepos;
        }

        @Override
        public int getCount() {
            // Every page shares listMonthDO, so each grid has the 35 or 42 cells that
            // prepareMonthData chose.
            return listMonthDO.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; getView reads listMonthDO directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder1 = null;
            // A new cell gets a ViewHolder1 in its default tag. The MonthDO goes under a keyed tag
            // below, so both survive recycling.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.month_cell_new, parent, false);
                viewHolder1 = new ViewHolder1();
                viewHolder1.tvDay = (TextView) convertView.findViewById(R.id.tvDay);
                viewHolder1.ivDot = (ImageView) convertView.findViewById(R.id.ivDot);
                viewHolder1.llCell = (LinearLayout) convertView.findViewById(R.id.llCell);
                convertView.setTag(viewHolder1);
            } else {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }
            viewHolder1.tvDay.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFace(viewHolder1.llCell, ApplicationConstants.WALSHEIM_MEDIUM);
            final MonthDO monthDO = listMonthDO.get(position);
            convertView.setTag(R.id.tvDay, monthDO);
            final View finalConvertView = convertView;
            viewHolder1.tvDay.setText("" + monthDO.position);
            // The pager's tag stays null until page 0 binds the cell for today's date and stores a
            // Calendar there. From then on, bindings take the else branch, which also disables
            // today and later days.
            if (pager.getTag() == null) {
                if (selectedpagepos == 0) {
                    Calendar cal = Calendar.getInstance();
                    // Days before today are greyed but left clickable. Only page 0 is compared
                    // with today, because selectedpagepos is the page index.
                    if (!monthDO.position.isEmpty())
                        if (Integer.parseInt(monthDO.position) < cal.get(Calendar.DATE)) {
                            convertView.setClickable(true);
                            convertView.setEnabled(true);
                            viewHolder1.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
                        } else if (Integer.parseInt(monthDO.position) == cal.get(Calendar.DATE)) {
                            // Storing today's Calendar on the pager switches all later bindings to
                            // the else branch below.
                            pager.setTag(cal);
                            convertView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 1000);
                            Log.e("MONTH" + monthDO.position, "MONTH" + cal.get(Calendar.DATE));
                        }
                }
            } else {
                Calendar cal = Calendar.getInstance();
                if (selectedpagepos == 0) {
                    if (!monthDO.position.isEmpty()) {

                        Log.e("MONTH" + monthDO.position, "MONTH" + cal.get(Calendar.DATE));
                        // On later bindings of page 0, earlier days stay enabled and greyed, while
                        // today and later days are disabled.
                        if (Integer.parseInt(monthDO.position) < cal.get(Calendar.DATE)) {
                            convertView.setClickable(true);
                            convertView.setEnabled(true);
                            viewHolder1.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
                        } else {
                            convertView.setClickable(false);
                            convertView.setEnabled(false);
                            // Compares the cell index, not the day shown in the cell, with today's
                            // date minus one. The two agree only for a month whose first day is a
                            // Sunday, where day d sits at index d-1.
                            if (position == cal.get(Calendar.DATE) - 1) {
                                final ViewHolder1 finalIVHolder = viewHolder1;
                                convertView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalIVHolder.llCell.setBackgroundResource(R.drawable.num_circle_icon);
                                        finalIVHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            // Example: a month starting on a Tuesday gives firstDayOfMonth 3, so cell 2, which
            // holds day 1, is drawn selected until a tap changes the value.
            if (position == firstDayOfMonth - 1) {
                viewHolder1.llCell.setBackgroundResource(R.drawable.num_circle_icon);
                viewHolder1.tvDay.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder1.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
                viewHolder1.tvDay.setTextColor(Color.parseColor("#000000"));
            }
            // Disabled cells override the selection look, so a disabled cell never appears
            // selected.
            if (!convertView.isEnabled()) {
                viewHolder1.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
                viewHolder1.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
            }
            // Every cell, padding included, updates firstDayOfMonth and redraws the grid; only
            // dated cells go on to move cal and reload the list.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstDayOfMonth = position + 1;
                    MonthDO tag = (MonthDO) finalConvertView.getTag(R.id.tvDay);
                    notifyDataSetChanged();
                    if (tag.position != null && !tag.position.equalsIgnoreCase("")) {

                        // cal sits on day one of the displayed month here, so setting only the
                        // date picks the tapped day within that month.
                        cal.set(Calendar.DATE, Integer.parseInt(tag.position));
                        String mon = new SimpleDateFormat("MMMM yyyy").format(cal.getTime());
                        tvMonth.setText(mon);
                        // A copy one day past the tapped date is passed because updateFutureDates
                        // starts one day before its argument, which puts the tapped date at index 0.
                        // Tapping the 15th gives a strip from the 15th back to the 9th and leaves
                        // cal on the 15th.
                        Calendar nextDay = (Calendar) cal.clone();
                        nextDay.add(Calendar.DATE, 1);
                        updateFutureDates(nextDay);
                        applyDates();
                        // The toggle cell gets its unselected look because the grid is being
                        // closed. llday1 then loads the tapped date, which is index 0 of the new
                        // strip.
                        llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
                        lvPastAppointments.setVisibility(View.VISIBLE);
                        monthFragContainer.setVisibility(View.GONE);
                        llday1.performClick();
                    }
                }
            });
            // A long press hands the tapped date to selecteddate when a listener is set. It
            // returns true in every case, so no click follows the long press.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (selecteddate == null || monthDO.position == null || monthDO.position.isEmpty())
                        return true;
                    cal.set(Calendar.DATE, Integer.parseInt(monthDO.position));
                    selecteddate.selectedCalendarDate(cal);
                    return true;
                }
            });
            return convertView;
        }
    }

    /**
     * Writes the date number and short weekday name from listCalendars into the cells. With
     * isFuture, indexes 0 to 5 go into cells one to six; without it, indexes 1 to 6 go into cells
     * two to seven. The cell blanked in onCreateView is never filled.
     */
    private void applyDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
        if (isFuture) {
            tv_date1.setText(listCalendars.get(0).get(Calendar.DATE) + "");
            tv_day1.setText(sdf.format(listCalendars.get(0).getTime()));
        }
        tv_date2.setText(listCalendars.get(1).get(Calendar.DATE) + "");
        tv_day2.setText(sdf.format(listCalendars.get(1).getTime()));
        tv_date3.setText(listCalendars.get(2).get(Calendar.DATE) + "");
        tv_day3.setText(sdf.format(listCalendars.get(2).getTime()));
        tv_date4.setText(listCalendars.get(3).get(Calendar.DATE) + "");
        tv_day4.setText(sdf.format(listCalendars.get(3).getTime()));
        tv_date5.setText(listCalendars.get(4).get(Calendar.DATE) + "");
        tv_day5.setText(sdf.format(listCalendars.get(4).getTime()));
        tv_date6.setText(listCalendars.get(5).get(Calendar.DATE) + "");
        tv_day6.setText(sdf.format(listCalendars.get(5).getTime()));
        if (!isFuture) {
            tv_date7.setText(listCalendars.get(6).get(Calendar.DATE) + "");
            tv_day7.setText(sdf.format(listCalendars.get(6).getTime()));
        }
    }

    /**
     * Sends a status change for the appointment stored as the given layout's tag, with the
     * DoctorID preference as the user id. On success it shows the returned message and replays the
     * last strip click to reload the day; on failure it only shows the error.
     */
    private void callUpdateStatusService(final char cStatus, LinearLayout finishlayout) {
        Preference preference = new Preference(getActivity());
        final SlotList check_in_slot = (SlotList) finishlayout.getTag();
        final AppointmentStatusUpdateRequest appointmentStatusUpdateRequest = new AppointmentStatusUpdateRequest();
        appointmentStatusUpdateRequest.setAppointmentID(check_in_slot.getPatientInfo().getAppointmentID());
        appointmentStatusUpdateRequest.setAppointmentStatus(cStatus);
        // DoctorID is saved by refreshAdapter after a non-empty day response; parseInt throws
        // NumberFormatException if the stored text is not a number.
        appointmentStatusUpdateRequest.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));
        RestClient.getAPI("https://api.service.example").appointmentStatusUpdate(appointmentStatusUpdateRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                context.showToast(restError.getErrorMessage());
            }

            @Override
            public void success(String model, Response response) {

                context.showToast(model);
                if (lastClickeday != null) lastClickeday.performClick();
            }
        });
    }

    /**
     * Keeps the colour's RGB and scales only its alpha. For Color.GRAY, an alpha of 255 times 0.6
     * gives 153, so the opaque grey becomes 60 percent opaque.
     */
    private int getColorWithAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    /**
     * Replaces listCalendars with the seven days before cal1, where index i is cal1 minus i+1
     * days. Passing the 10th yields the 9th at index 0 down to the 3rd at index 6. Calendar
     * arithmetic crosses month ends, so passing the 2nd yields the 1st followed by the previous
     * month's last six days.
     */
    private void updateFutureDates(Calendar cal1) {
        listCalendars = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // Each entry is a separate Calendar, so later changes to cal1 or to one entry do not
            // move the others.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(cal1.getTime());
            calendar.add(Calendar.DATE, -(i + 1));
            listCalendars.add(calendar);
        }
    }

    /**
     * Appends rather than replaces; the only caller runs it when listCalendars is empty, giving
     * yesterday at index 0 back to seven days ago at index 6.
     */
    private void updatePastDates() {
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -(i + 1));
            listCalendars.add(calendar);
        }
    }

    /**
     * To set up all the listeners for the current fragment.
     */
    @Override
    public void setupListeners() {

    }

    /**
     * Each strip cell stores its Calendar as the list's tag before fetching, because the details
     * panel and the cancel intent read that tag. The cell is highlighted after
     * resetAllDaysBackGrounds has cleared the others.
     */
    @Override
    public void onClick(View view) {
        // Remembered before the switch, so a successful status update can repeat this exact click.
        lastClickeday = view;
        switch (view.getId()) {
            case R.id.llday1:
                lvPastAppointments.setTag(listCalendars.get(0));
                callTodaysAppointmentService(listCalendars.get(0));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday2:
                lvPastAppointments.setTag(listCalendars.get(1));
                callTodaysAppointmentService(listCalendars.get(1));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday3:
                lvPastAppointments.setTag(listCalendars.get(2));
                callTodaysAppointmentService(listCalendars.get(2));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday4:
                lvPastAppointments.setTag(listCalendars.get(3));
                callTodaysAppointmentService(listCalendars.get(3));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday5:
                lvPastAppointments.setTag(listCalendars.get(4));
                callTodaysAppointmentService(listCalendars.get(4));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday6:
                lvPastAppointments.setTag(listCalendars.get(5));
                callTodaysAppointmentService(listCalendars.get(5));
                resetAllDaysBackGrounds();
                view.setBackgroundResource(R.drawable.selected_date_bg);
                lvPastAppointments.setVisibility(View.VISIBLE);
                monthFragContainer.setVisibility(View.GONE);
                break;
            case R.id.llday7:
                resetAllDaysBackGrounds();

                // In future mode the seventh cell toggles between the appointment list and the
                // month grid and loads nothing. In past mode it is an ordinary day cell for index
                // 6.
                if (isFuture) {
                    if (monthFragContainer.getVisibility() == View.VISIBLE) {
                        llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
                        lvPastAppointments.setVisibility(View.VISIBLE);
                        ll_noappointmentsfound.setVisibility(View.GONE);
                        monthFragContainer.setVisibility(View.GONE);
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
                    view.setBackgroundResource(R.drawable.selected_date_bg);
                }
                break;
        }
    }

    /**
     * Clears the highlight from all seven cells. In future mode the seventh cell gets its
     * calendar-toggle background instead of none.
     */
    private void resetAllDaysBackGrounds() {
        if (isFuture) {
            llday7.setBackgroundResource(R.drawable.deselected_cal_bg);
        } else {
            llday7.setBackgroundDrawable(null);
        }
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
     * Requests one day's appointments for the clinic at
     * ApplicationConstants.SELECTED_CLINIC_POSITION and the first doctor in the login response.
     * The loader shown here is hidden by the failure callback or by refreshAdapter.
     */
    private void callTodaysAppointmentService(Calendar date) {
        if (Connectivity.isConnected(getActivity())) {
            context.showLoader("Loading");
            DoctorLoginResponse loginResponse = LoginResponse.getInstance(getActivity());
            AvailableAppointmentsRequest availableAppointmentsRequest = new AvailableAppointmentsRequest();
            availableAppointmentsRequest.setAddressID(loginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
            availableAppointmentsRequest.setDoctorID(loginResponse.getArrdoctors().get(0).getDoctorID());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Both ends of the filter are the same yyyy-MM-dd day, so the response covers a single
            // date.
            availableAppointmentsRequest.setFilterByDate(sdf.format(date.getTime()), sdf.format(date.getTime()));
            availableAppointmentsRequest.setAvailable("N");
            RestClient.getAPI("https://api.service.example").getDayAvailableAppointments(availableAppointmentsRequest, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("Error", restError.getErrorMessage());
                    context.hideLoader();
                }

                @Override
                public void success(WeekMonthAvailableAppointmentsResponse observationList, Response response) {
                    // refreshAdapter hides the loader and switches between the list and the empty
                    // view.
                    if (observationList != null) {
                        Log.e("Success", "");
                        if (pastAppointmentAdapter != null)
                            pastAppointmentAdapter.refreshAdapter(observationList, isFuture);
                    }
                }
            });
        } else {
            // Offline, no request is sent: the loader is hidden and the list adapter is left as it
            // was.
            context.hideLoader();
        }
    }

    /**
     * Returns the minutes between the slot's start and end times, both read as H:mm. For 10:15 to
     * 10:45 the minute values are 615 and 645, and (645*60 - 615*60)/60 gives "30". An end before
     * the start gives a negative count, and a time without a colon makes the index access throw.
     */
    private String subtractTimeSlots(SlotList slotListItems) {
        String[] sStartTime = slotListItems.getStartTime().split(":");
        String[] sEndTime = slotListItems.getEndTime().split(":");
        long iStartTimeMinutes = Integer.parseInt(sStartTime[0]) * 60 + Integer.parseInt(sStartTime[1]);
        long iEndTimeMinutes = Integer.parseInt(sEndTime[0]) * 60 + Integer.parseInt(sEndTime[1]);
        return (iEndTimeMinutes * 60 - iStartTimeMinutes * 60) / 60 + "";
    }

    /**
     * Row views of PastAppointmentsAdapter, looked up once per inflated row and kept in the row's
     * default tag.
     */
    public static class ViewHolder {
        TextView tvPatientName, tv_letter, tvToken, tvPatientAge, tvDrawerOperation, tvIn;
        ImageView ivDrawerOperation;
        RecyclerView recyclerView;
        LinearLayout llListCell;
        RippleView rvClick;
    }

    /**
     * One month-grid cell: position holds the day number as text, or an empty string for padding
     * cells before day 1 and after the last day.
     */
    public class MonthDO {
        private String position;
        private String date;

        public MonthDO() {

        }
    }

    /**
     * Views of one month cell, kept in the cell's default tag by ChoosePatientsAdapter.
     */
    public class ViewHolder1 {
        TextView tvDay;
        ImageView ivDot;
        LinearLayout llCell;
    }

    /**
     * List adapter over the selected day's SlotList entries. refreshAdapter replaces the contents
     * from a service response, and every row forwards its ripple completion to the registered
     * observers.
     */
    public class PastAppointmentsAdapter extends BaseAdapter {
        private ArrayList<SlotList> vecSlotList;
        /**
         * Each observer receives the row view and its position; onCreateView registers the one
         * that opens the details panel.
         */
        ArrayList<MyDataObserver> myObserverList = new ArrayList<>();

        public void addObserver(MyDataObserver myObserver) {
            myObserverList.add(myObserver);
        }

        public PastAppointmentsAdapter() {
            myObserverList.clear();
            vecSlotList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            if (vecSlotList == null || vecSlotList.isEmpty()) {
                return 0;
            }
            return vecSlotList.size();
        }

        @Override
        public Object getItem(int position) {
            // Callers must pass a position below getCount; there is no bounds check.
            return vecSlotList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_patient_list_cell, parent, false);
                holder = new ViewHolder();
                holder.tvPatientName = (TextView) convertView.findViewById(R.id.tvPatientName);
                holder.tvToken = (TextView) convertView.findViewById(R.id.tvToken);
                holder.tvIn = (TextView) convertView.findViewById(R.id.tvIn);
                holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                holder.tvPatientAge = (TextView) convertView.findViewById(R.id.tvPatientAge);
                holder.tvDrawerOperation = (TextView) convertView.findViewById(R.id.tvDrawerOperation);
                holder.ivDrawerOperation = (ImageView) convertView.findViewById(R.id.ivDrawerOperation);
                holder.llListCell = (LinearLayout) convertView.findViewById(R.id.llListCell);
                holder.rvClick = (RippleView) convertView.findViewById(R.id.rvClick);
                holder.tvDrawerOperation.setVisibility(View.INVISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SlotList slotList = vecSlotList.get(position);
            if (slotList.getPatientInfo().getTitle() == null || slotList.getPatientInfo().getTitle().isEmpty())
                holder.tvPatientName.setText(slotList.getPatientInfo().getFullName());
            else
                holder.tvPatientName.setText(slotList.getPatientInfo().getTitle() + ". " + slotList.getPatientInfo().getFullName());

            // The avatar drawable is chosen once per inflated row and stored under the tv_letter
            // key. A recycled row keeps the drawable it got for its first position, and the
            // observer reads this same value for the panel icon.
            if (convertView.getTag(R.id.tv_letter) == null) {
                int iOperationCard = context.getImageResource(position);
                holder.tv_letter.setBackgroundResource(iOperationCard);
                convertView.setTag(R.id.tv_letter, iOperationCard);
            }
            holder.tv_letter.setText(slotList.getPatientInfo().getFullName().toUpperCase().substring(0, 1));
            String yrs = "" + slotList.getPatientInfo().getCurrentAge().getYear();
            String months = "" + slotList.getPatientInfo().getCurrentAge().getMonth();
            String gender = "" + slotList.getPatientInfo().getSex();
            String isgen = gender.equalsIgnoreCase("M") ? "M" : "F";
            holder.tvPatientAge.setText(yrs + "y " + months + "m / " + isgen);
            // A token number of zero hides the token line; further down, future mode hides it for
            // every row.
            if (slotList.getTokenNumber() != 0) {
                holder.tvToken.setVisibility(View.VISIBLE);
                holder.tvToken.setText(Html.fromHtml("TOKEN: <b><font color=\"black\">" + slotList.getTokenNumber() + "</font></b>"));
            } else
                holder.tvToken.setVisibility(View.INVISIBLE);

            // Future mode shows the slot length in minutes from subtractTimeSlots. Otherwise the
            // row shows the bold start time followed by Hrs.
            if (isFuture) {
                holder.ivDrawerOperation.setVisibility(View.GONE);
                holder.tvDrawerOperation.setText(Html.fromHtml("Consulting time: <b><font color=\"black\"> " + subtractTimeSlots(slotList) + "</font></b> min"));
            } else {
                holder.tvDrawerOperation.setText(" " + slotList.getStartTime() + "Hrs");
                holder.tvDrawerOperation.setText(Html.fromHtml("<b><font color=\"black\"> " + slotList.getStartTime() + "</font></b> Hrs"));
            }

            holder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDrawerOperation.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFace(holder.llListCell, ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFaceForView(holder.tvPatientName, ApplicationConstants.WALSHEIM_BOLD);
            holder.tvIn.setVisibility(View.INVISIBLE);
            if (isFuture)
                holder.tvToken.setVisibility(View.INVISIBLE);
            final View finalConvertView = convertView;
            // The listener is replaced on every bind, so the captured position matches the row's
            // current data. Observers are called in the order they were registered.
            holder.rvClick.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    for (MyDataObserver myObserver : myObserverList) {
                        myObserver.onRippleCimpleteListener(finalConvertView, position);
                    }

                }
            });
            return convertView;
        }

        /**
         * Rebuilds the list from every consultation's slot groups, keeping only slots whose
         * appointment status is E or B, ignoring case. It saves the clinic name and the consult,
         * address and doctor ids to preferences, then toggles the list and empty view and hides
         * the loader.
         */
        public void refreshAdapter(WeekMonthAvailableAppointmentsResponse weekAppointmentsResponse, boolean isFuture) {
            try {
                if (this.vecSlotList != null)
                    this.vecSlotList.clear();
                if (weekAppointmentsResponse.getListConsultationLst() != null && !weekAppointmentsResponse.getListConsultationLst().isEmpty()) {
                    // Contents are rebuilt only when the first consultation has slot groups.
                    // Otherwise the list stays empty from the clear above and the empty view is
                    // shown.
                    if (weekAppointmentsResponse.getListConsultationLst().get(0).getArrSlotlist() != null && !weekAppointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().isEmpty()) {
                        this.vecSlotList = new ArrayList<>();
                        for (ConsultationLst consultationSlots : weekAppointmentsResponse.getListConsultationLst()) {
                            for (SlotLst slots : consultationSlots.getArrSlotlist()) {
                                for (SlotList slotList : slots.getArrSlotlist()) {
                                    if (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E") || slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B"))
                                        vecSlotList.add(slotList);
                                }
                            }
                        }
                        Preference pref = new Preference(getActivity().getApplicationContext());
                        pref.saveStringInPreference("ClinicName", weekAppointmentsResponse.getClinicName());
                        // AddressConsultID comes from the first slot group of the first
                        // consultation; opening a row later overwrites it with that slot's value.
                        pref.saveStringInPreference("AddressConsultID", weekAppointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().get(0).getAddressConsultID() + "");
                        pref.saveStringInPreference("AddressID", weekAppointmentsResponse.getAddressID() + "");
                        pref.saveStringInPreference("DoctorID", weekAppointmentsResponse.getDoctorID() + "");
                        pref.commitPreference();
                    }
                }
                notifyDataSetChanged();

                // An empty result, including a day whose slots were all filtered out, hides the
                // list and shows the not-available view.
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
                if (this.vecSlotList != null)
                    this.vecSlotList.clear();
                notifyDataSetChanged();
                context.hideLoader();
            }
        }
    }

    private LinearLayout monthFragContainer;

    /**
     * Pager adapter for the month calendar. Every page is a month grid over the shared
     * listMonthDO, and getCount reports Integer.MAX_VALUE so paging forward never ends. The month
     * shown comes from cal, not from the page position.
     */
    public class MonthAdapteNew extends PagerAdapter implements View.OnClickListener {
        private ArrayList<Calendar> calendars = new ArrayList<Calendar>(1000);

        private Context mContext;
        private TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7, tv_notimeslots;
        private int monthStartDay;

        private SelectedCalendarDate selectedCalendarDate;
        private Calendar currentSelectedDay;

        public MonthAdapteNew(Context context, int startDay) {
            mContext = context;
            monthStartDay = startDay;
        }

        private ListView lvAppointments;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Create the month view for this cell
            LinearLayout weekContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.month_grid_cell, container, false);
            context.setSpecificTypeFace(weekContainer, ApplicationConstants.WALSHEIM_MEDIUM);
            // gvMonth and lvAppointments hold the views of the page built last. Because the pager
            // also builds neighbouring pages, that page may not be the visible one.
            gvMonth = (GridView) weekContainer.findViewById(R.id.gvMonth);
            lvAppointments = (ListView) weekContainer.findViewById(R.id.lv_appointments);
            tv_notimeslots = (TextView) weekContainer.findViewById(R.id.tv_notimeslots);

            tv_notimeslots.setVisibility(View.GONE);
            // Building any page hides the day list; a strip click or refreshAdapter shows it
            // again.
            lvPastAppointments.setVisibility(View.GONE);

            // Each page builds its own adapter over the single listMonthDO. Only the most recently
            // instantiated one is kept in choosePatientsAdapter; prepareMonthData refreshes every
            // page's grid. Only page 0 gets the today-relative enabling.
            choosePatientsAdapter = new ChoosePatientsAdapter(firstDayOfMonth - 1, position);
            gvMonth.setAdapter(choosePatientsAdapter);
            // Resetting cal to day one keeps later grid taps inside the displayed month, because
            // those taps set only the date field.
            cal.set(Calendar.DAY_OF_MONTH, 1);

            // Add the month view to the cell
            container.addView(weekContainer);

            // Return the cell
            return weekContainer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {

            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // The page object is the inflated layout itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void onClick(View v) {

            // v must be a TextView whose tag is a Calendar. The previously tapped view gets the
            // hover background with white text, and the new one is recoloured and remembered.
            selectedCalendarDate.selectedCalendarDate((Calendar) v.getTag());
            if (last_selected != null) {
                last_selected.setBackgroundResource(R.drawable.circle_hover_month_calendar);
                last_selected.setTextColor(Color.parseColor("#FFFFFF"));
            }

            TextView tv = (TextView) v;
            tv.setTextColor(Color.parseColor("#49B09F"));
            last_selected = tv;
        }

        private TextView last_selected;

        @Override
        public int getCount() {

            // Hack for scrollable calendar
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE tells the ViewPager that no existing page keeps its position, so a
            // notifyDataSetChanged on this adapter rebuilds every page.
            return POSITION_NONE;
        }

    }

    /**
     * Number of days in the displayed month, set by getMonthStringFromInteger and read by
     * prepareMonthData.
     */
    private int maxDaysInMonth;

    /**
     * Moves cal by i months, pins it to day one, records the month's length and first weekday,
     * rebuilds listMonthDO and returns the month as MMMM yyyy. A day clamped by the shift, such as
     * the 31st moved into a 30-day month, has no effect because the day is reset to one
     * afterwards.
     */
    public String getMonthStringFromInteger(final int i) {

        cal.add(Calendar.MONTH, i);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDayOfMonth = cal.get(Calendar.DAY_OF_WEEK);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        String monthString = dateFormat.format(cal.getTime());

        prepareMonthData();
        return monthString;
    }

    private ArrayList<MonthDO> listMonthDO = new ArrayList<>();

    private ChoosePatientsAdapter choosePatientsAdapter;
    private boolean isFirstTime = true;

    /**
     * Fills listMonthDO with 35 cells, or 42 when needed. Day 1 goes at cell number
     * firstDayOfMonth, counting from 1, and numbering continues up to maxDaysInMonth; all other
     * cells are blank.
     */
    private void prepareMonthData() {
        listMonthDO.clear();
        int index = 1;
        // Six grid rows are needed when the month spills past five weeks
        int count = 35;
        // A Friday start (6) with 31 days would end at cell 36, and a Saturday start (7) with 30
        // or 31 days at cell 36 or 37, so these cases need 42 cells. Every other combination ends
        // by cell 35.
        if ((firstDayOfMonth == 6 && maxDaysInMonth == 31) || (firstDayOfMonth == 7 && maxDaysInMonth >= 30)) {
            count = 42;
        }

        for (int i = 1; i <= count; i++) {
            MonthDO monthDO = new MonthDO();
            // Example: firstDayOfMonth 3 leaves cells 1 and 2 blank, gives cell 3 the day "1", and
            // blanks the cells after the last day up to count.
            if (i >= firstDayOfMonth && index <= maxDaysInMonth) {
                monthDO.position = (index++) + "";
            } else {
                monthDO.position = "";
            }
            listMonthDO.add(monthDO);
        }

        // Every page reads the same listMonthDO, so each built page's grid is notified.
        if (pager != null) {
            // getChildCount covers only the pages currently attached. Each of them is a
            // month_grid_cell with a gvMonth backed by a ChoosePatientsAdapter, while pages built
            // later read the new data when first bound.
            for (int i = 0; i < pager.getChildCount(); i++)
                ((BaseAdapter) ((GridView) pager.getChildAt(i).findViewById(R.id.gvMonth)).getAdapter()).notifyDataSetChanged();

        }
    }
}
