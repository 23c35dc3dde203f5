/*
 * Shows today's booked appointments for the selected clinic, split into Waiting and Seen tabs, and
 * lets the doctor act on a tapped patient from a sliding detail panel. Choosing a tab sets
 * isWaiting and reloads the day from the server through callTodaysAppointmentService, which
 * refills the list adapter and recounts both tabs. Tapping a row fills the panel and stores the
 * chosen SlotList as the panel's tag. The call, start, cancel, reschedule and finish handlers read
 * that tag back, so a row must be tapped before any of them act. Starting a consultation sends
 * status 'S' and, for doctors whose prospect flag isn't "N", runs an on-screen CountDownTimer and
 * binds TimerService, and both of them write the elapsed time. Confirming the finish sends the
 * case completion and status 'E', stops both and reloads the Waiting list.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Adapters.NewTodaysAppointmentsAdapter;
import hCue.doctorLite.Adapters.TodaysAppointmentAdapter;
import hCue.doctorLite.AppointmentPastRecords;
import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.ChooseDateTime;
import hCue.doctorLite.ConfirmAppointmentActivity;
import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.CompleteAppointmentRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.QuickBookActivity;
import hCue.doctorLite.R;
import hCue.doctorLite.RegisterActivity;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Constants;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.MyDataObserver;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.TimerCallback;
import hCue.doctorLite.Utils.TimerService;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit.client.Response;

/**
 * The instance is retained across configuration changes (see onCreate), so the timer, the binding
 * flag and the selected tab survive while the view is rebuilt.
 */
@SuppressLint("ValidFragment")
public class TodaysAppointmentsFragment extends BaseFragment implements TimerCallback{
    /**
     * Both animations are loaded once per view and reused each time the detail panel opens or
     * closes.
     */
    private Animation slide_up;
    private Animation slide_down;
    /**
     * Chooses which half of today's appointments the adapter shows and which panel layout a tapped
     * row gets: true means Waiting and false means Seen. Each tab handler sets it before
     * reloading, so the adapter filter and the row handler agree.
     */
    private boolean isWaiting = true;
    private TextView btn_seen;
    private TextView btn_waiting;
    /**
     * Tab counts rebuilt by each successful load. They are zeroed only when the response body is
     * non-null, so a null body leaves the previous counts on the buttons.
     */
    private int seencount;
    private int waitingcount;
    /**
     * Created only when a consultation is started by a doctor whose prospect flag isn't "N".
     * onDestroy cancels it when it exists.
     */
    private CounterClass timer;
    private TodaysAppointmentAdapter todayAdapter;
    private TextView tv_timertime;
    private NewTodaysAppointmentsAdapter newTodaysAppointmentsAdapter;
    private TextView tvNotAvailable;
    private Intent servieIntent;
    private TimerService timerService;
    /**
     * True from bindService until unbindService. onDestroy checks it because unbinding a
     * connection that isn't bound throws IllegalArgumentException.
     */
    private boolean isServiceBound;
    /**
     * On connection the fragment registers itself as the service's client, which is how updateTime
     * gets called, and then starts the service's timer. The instance comes from the local binder,
     * so this relies on an in-process bind.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            TimerService.LocalBinder binder = (TimerService.LocalBinder) service;
            timerService = binder.getServiceInstance();
            timerService.registerClient(TodaysAppointmentsFragment.this);
            timerService.startTimer();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

        }
    };
    /**
     * Builds a fresh fragment with no arguments. All of its state is set up in onCreateView.
     */
    public static Fragment getInstance() {
        TodaysAppointmentsFragment fragment = new TodaysAppointmentsFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance through activity recreation, so fields such as timer, timerService
        // and isServiceBound are not lost.
        setRetainInstance(true);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the on-screen timer so its ticks stop writing into the label of a view that is
        // being torn down.
        if (timer != null) {
            timer.cancel();
        }
        if (isServiceBound) {
            // Unbinds through the application context because the bind was made through it, and a
            // binding must be released on the context that created it.
            getActivity().getApplicationContext().unbindService(mConnection);
            isServiceBound = false;
        }
        super.onDestroy();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the past-appointments layout. Its date-range row and separator are hidden below
        // because this screen always covers today.
        View lView = inflater.inflate(R.layout.past_appointment_fragment, container, false);

        final LinearLayout llWeekSchedule = (LinearLayout)lView.findViewById(R.id.llWeekSchedule);
        final LinearLayout llpatient_details_action = (LinearLayout)lView.findViewById(R.id.llpatient_details_action);
        final LinearLayout llspace = (LinearLayout)lView.findViewById(R.id.llspace);
        final LinearLayout llstart_reschedule = (LinearLayout)lView.findViewById(R.id.llstart_reschedule);
        final LinearLayout llreschedule = (LinearLayout)lView.findViewById(R.id.llreschedule);
        final LinearLayout llconsultancy = (LinearLayout)lView.findViewById(R.id.llconsultancy);
        final Button btnWalkin = (Button)lView.findViewById(R.id.btnWalkin);
        final TableRow tr_pastfuturetimes = (TableRow) lView.findViewById(R.id.tr_pastfuturetimes);
        tv_timertime = (TextView) lView.findViewById(R.id.tv_timertime);
        View linesperator = (View) lView.findViewById(R.id.linesperator);
        linesperator.setVisibility(View.GONE);
        LinearLayout llcall = (LinearLayout) lView.findViewById(R.id.llcall);
        final LinearLayout llcancel = (LinearLayout) lView.findViewById(R.id.llcancel);
        final LinearLayout llstart = (LinearLayout) lView.findViewById(R.id.llstart);
        LinearLayout llfinish = (LinearLayout) lView.findViewById(R.id.llfinish);
        btn_seen = (TextView)lView.findViewById(R.id.btn_seen);
        btn_waiting = (TextView)lView.findViewById(R.id.btn_waiting);
        final TextView tv_patinet_name = (TextView) lView.findViewById(R.id.tv_patinet_name);
        final TextView tv_patinet_number_gender = (TextView) lView.findViewById(R.id.tv_patinet_number_gender);
        final TextView tv_patinet_number = (TextView) lView.findViewById(R.id.tv_patinet_number);
        final TextView tv_lastvisited_status = (TextView) lView.findViewById(R.id.tv_lastvisited_status);
        final TextView tv_token_number = (TextView) lView.findViewById(R.id.tv_token_number);
        final TextView tvtokenname = (TextView) lView.findViewById(R.id.tvtokenname);
        final TextView tv_time = (TextView) lView.findViewById(R.id.tv_time);
        final TextView tv_day = (TextView) lView.findViewById(R.id.tv_day);
        final TextView iv_profile_icon = (TextView) lView.findViewById(R.id.iv_profile_icon);
        TextView tvInStatus = (TextView) lView.findViewById(R.id.tv_INstatus);
        final LinearLayout llCloseAlert = (LinearLayout) lView.findViewById(R.id.llCloseAlert);
        final LinearLayout llStartConsultation = (LinearLayout)lView.findViewById(R.id.llStartConsultation);
        final TextView tvNo = (TextView)lView.findViewById(R.id.tvNo);
        final TextView tvYes = (TextView)lView.findViewById(R.id.tvYes);
        final TextView tvReshedule = (TextView)lView.findViewById(R.id.tvReshedule);
        // The refresh control belongs to the hosting activity, so this fragment makes it visible
        // and installs its own touch listener on it further down.
        final LinearLayout llrefresh = context.llrefresh;
        llrefresh.setVisibility(View.VISIBLE);
        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        BaseActivity.setSpecificTypeFace(llWeekSchedule, ApplicationConstants.WALSHEIM_MEDIUM);
        BaseActivity.setSpecificTypeFace(llpatient_details_action, ApplicationConstants.WALSHEIM_MEDIUM);
        tv_token_number.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        final ListView lvPastAppointments = (ListView) lView.findViewById(R.id.lvPastAppointments);
        LinearLayout ll_noappointmentsfound = (LinearLayout) lView.findViewById(R.id.ll_noappointmentsfound);
        TextView tvNotAvailableMsg = (TextView) lView.findViewById(R.id.tvNotAvailable);
        tr_pastfuturetimes.setVisibility(View.GONE);
        // Both adapters share the same ListView and empty-state views. todayAdapter is the one
        // attached to the list and refreshed by callTodaysAppointmentService.
        todayAdapter = new TodaysAppointmentAdapter(getActivity(), lvPastAppointments,
                ll_noappointmentsfound, tvNotAvailableMsg);

        newTodaysAppointmentsAdapter = new NewTodaysAppointmentsAdapter(getActivity(), lvPastAppointments,
                ll_noappointmentsfound, tvNotAvailableMsg);

        lvPastAppointments.setAdapter(todayAdapter);
        btnWalkin.setVisibility(View.VISIBLE);
        // Walk-in booking opens QuickBookActivity flagged as a walk-in only when the first
        // logged-in doctor's prospect flag is "N", compared ignoring case. Any other value shows
        // the upgrade dialog instead.
        btnWalkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Doctor doctor = (Doctor) LoginResponse.getInstance(getActivity()).getArrdoctors().get(0);
                if (doctor.getProspect().equalsIgnoreCase("N")) {
                    Intent i = new Intent(getActivity(), QuickBookActivity.class);
                    i.putExtra("Isfrom","Walkin");
                    i.putExtra("IsfromWakin",true);
                    startActivity(i);
                } else {
                    ShowAlertDialog("","You are currently using the Basic Version of hCue Lite (limited to appointment management, patients and basic reports). Please upgrade your app to avail the complete consultation features on mobile.");
                }
            }
        });
        // Row taps arrive through this observer. The position indexes todayAdapter, whose contents
        // depend on the isWaiting value used at the last refresh.
        todayAdapter.addObserver(new MyDataObserver() {
            @Override
            public void onRippleCimpleteListener(final View view, int position) {
                // The row view carries a drawable resource id under the tv_letter key. A value of
                // 0 leaves the avatar's current background unchanged.
                Integer tag = (Integer) view.getTag(R.id.tv_letter);
                final SlotList slotlistItem = (SlotList)todayAdapter.getItem(position);
                final Preference preference = new Preference(getActivity());
                // Saved and committed on every tap, in either tab, before the panel is filled.
                preference.saveStringInPreference("AddressConsultID",""+slotlistItem.getAddressConsultId());
                preference.commitPreference();
                if (isWaiting) {
                    int imageResource = context.getImageResource(position);

                    if ( tag != 0) {
                        iv_profile_icon.setBackgroundResource(tag);
                    }
                    // The avatar shows the upper-cased first letter of the full name, so a name
                    // starting with "k" shows "K".
                    iv_profile_icon.setText(slotlistItem.getPatientInfo().getFullName().toUpperCase().substring(0,1));
                    SimpleDateFormat sdformat1 = new SimpleDateFormat("dd MMM yyyy (EEEE)");
                    // Storing the SlotList as the panel's tag lets the start, cancel, reschedule
                    // and finish handlers find the selected appointment later.
                    llpatient_details_action.setTag(slotlistItem);

                    // A mobile number of 0 means there is none: the number is hidden, and the tag
                    // still holds 0, so the dial handler does nothing.
                    if (slotlistItem.getPatientInfo().getMobileNumber() != 0) {
                        tv_patinet_number.setVisibility(View.VISIBLE);
                        tv_patinet_number.setText(""+slotlistItem.getPatientInfo().getMobileNumber());
                    } else {
                        tv_patinet_number.setVisibility(View.GONE);
                    }
                    tv_patinet_number.setTag(slotlistItem.getPatientInfo().getMobileNumber());

                    // Age and sex form one line: year 34, month 2 and sex "M" give "34y 2m /
                    // Male". Any sex other than "M" (ignoring case) is shown as Female.
                    String year =""+slotlistItem.getPatientInfo().getCurrentAge().getYear();
                    String month =""+slotlistItem.getPatientInfo().getCurrentAge().getMonth();
                    String pstdate = "";
                    String gender = ""+slotlistItem.getPatientInfo().getSex();
                    if (gender.equalsIgnoreCase("M")){
                        pstdate = "Male";
                    } else {
                        pstdate="Female";
                    }
                    tv_patinet_number_gender.setText(year+"y "+month+"m"+" / "+pstdate);
                    // A non-empty title is joined with a dot, so title "Mr" gives "Mr. " followed
                    // by the full name. The Seen branch always shows the bare name.
                    if (slotlistItem.getPatientInfo().getTitle() != null && !slotlistItem.getPatientInfo().getTitle().isEmpty()){
                        tv_patinet_name.setText(slotlistItem.getPatientInfo().getTitle()+". "+slotlistItem.getPatientInfo().getFullName());
                    } else {
                        tv_patinet_name.setText(slotlistItem.getPatientInfo().getFullName());
                    }
                    tv_lastvisited_status.setText(slotlistItem.getStartTime());
                    // The start time is wrapped in a font tag and parsed with Html.fromHtml so
                    // that it renders in near-black.
                    String holoworld_coloredText ="<font color="+"#0C0C0C"+">"+slotlistItem.getStartTime()+"</font>";
                    tv_time.setText(Html.fromHtml(holoworld_coloredText));
                    Calendar cal = Calendar.getInstance();
                    // The day line always shows today's date as "dd MMM yyyy (EEEE)", not a date
                    // taken from the slot, because the load filters on today only.
                    String pastfuturedate_text = sdformat1.format(cal.getTime());
                    tv_day.setText(pastfuturedate_text);
                    // Token number 0 marks a walk-in. The token label is made INVISIBLE, so it
                    // keeps its space, and "Walk-in" replaces the number.
                    if (slotlistItem.getTokenNumber() != 0) {
                        tvtokenname.setVisibility(View.VISIBLE);
                        tv_token_number.setText(""+slotlistItem.getTokenNumber());
                    } else {
                        tvtokenname.setVisibility(View.INVISIBLE);
                        tv_token_number.setText("Walk-in");
                    }
                    // Making the panel clickable and bringing it to the front lets it take touches
                    // above the list while open. Every close path sets it unclickable again.
                    llpatient_details_action.setClickable(true);
                    llpatient_details_action.bringToFront();
                    llpatient_details_action.setVisibility(View.VISIBLE);
                    // Waiting patients get Start and Cancel, and the reschedule action is labelled
                    // RESCHEDULE. The reschedule handler reads that label to choose its mode.
                    llstart.setVisibility(View.VISIBLE);
                    tvReshedule.setText("RESCHEDULE");
                    llcancel.setVisibility(View.VISIBLE);
                    llpatient_details_action.startAnimation(slide_up);
                    // The 60% grey backdrop is applied half a second after the slide-up starts. It
                    // is reset to white whenever the panel closes.
                    llpatient_details_action.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llpatient_details_action.setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.6f));
                        }

                    }, 500);

                } else {
                    // For seen appointments the avatar background comes from the activity's
                    // getImageResource for this position rather than from the row tag.
                    SlotList seenSlotItem = (SlotList)todayAdapter.getItem(position);
                    int imageResource = context.getImageResource(position);
                    iv_profile_icon.setBackgroundResource(imageResource);
                    iv_profile_icon.setText(seenSlotItem.getPatientInfo().getFullName().toUpperCase().substring(0,1));
                    llpatient_details_action.setTag(seenSlotItem);
                    SimpleDateFormat sdformat = new SimpleDateFormat("dd MMM yyyy (EEEE)");
                    if (seenSlotItem.getPatientInfo().getMobileNumber() != 0) {
                        tv_patinet_number.setVisibility(View.VISIBLE);
                        tv_patinet_number.setText(""+seenSlotItem.getPatientInfo().getMobileNumber());
                    } else {
                        tv_patinet_number.setVisibility(View.GONE);
                    }
                    tv_patinet_number.setTag(seenSlotItem.getPatientInfo().getMobileNumber());

                    String year =""+seenSlotItem.getPatientInfo().getCurrentAge().getYear();
                    String month =""+seenSlotItem.getPatientInfo().getCurrentAge().getMonth();
                    String pstdate = "";
                    String gender = ""+seenSlotItem.getPatientInfo().getSex();
                    if (gender.equalsIgnoreCase("M")){
                        pstdate = "Male";
                    } else {
                        pstdate="Female";
                    }
                    Calendar calendar = Calendar.getInstance();
                    tv_patinet_number_gender.setText(year+"y "+month+"m"+" / "+pstdate);
                    tv_patinet_name.setText(seenSlotItem.getPatientInfo().getFullName());
                    tv_lastvisited_status.setText(seenSlotItem.getStartTime());
                    tv_time.setText(seenSlotItem.getStartTime());
                    tv_day.setText(sdformat.format(calendar.getTime()));
                    if (seenSlotItem.getTokenNumber() != 0) {
                        tvtokenname.setVisibility(View.VISIBLE);
                        tv_token_number.setText(""+seenSlotItem.getTokenNumber());
                    } else {
                        // As in the Waiting branch, a walk-in hides the token label.
                        tvtokenname.setVisibility(View.INVISIBLE);
                        tv_token_number.setText("walk-in");
                    }
                    llpatient_details_action.setClickable(true);
                    llpatient_details_action.bringToFront();
                    llpatient_details_action.setVisibility(View.VISIBLE);
                    // A seen patient can't be started or cancelled, so those actions are hidden
                    // and the remaining action is shown and relabelled REBOOK.
                    llstart.setVisibility(View.GONE);
                    llreschedule.setVisibility(View.VISIBLE);
                    tvReshedule.setText("REBOOK");
                    llcancel.setVisibility(View.GONE);
                    llpatient_details_action.startAnimation(slide_up);
                    llpatient_details_action.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            llpatient_details_action.setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.6f));
                        }

                    }, 500);

                }
            }
        });
        // Returning true for every event is what makes ACTION_UP arrive at all. The reload runs
        // once per completed touch, on release.
        context.llrefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    callTodaysAppointmentService(lvPastAppointments);
                }
                return true;
            }
        });
        tv_patinet_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the boxed mobile number stored when the row was tapped. A non-zero
                // value opens the dialer pre-filled through a tel: URI, without placing the call.
                if ((long)tv_patinet_number.getTag() != 0) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tv_patinet_number.getTag()+"", null));
                    startActivity(callIntent);
                }
            }
        });
        llstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 'S' status request is sent for every doctor. Its success callback decides
                // whether to open the patient's past records or to record the start time.
                callUpdateStatusService('S', llpatient_details_action);
                Doctor doctor = (Doctor) LoginResponse.getInstance(getActivity()).getArrdoctors().get(0);
                // Only doctors whose prospect flag isn't "N" get the in-screen consultation view.
                // The start/reschedule row is swapped for the consultation row, the timer counts
                // from TimerService.maxconsulttime in one-second ticks, and the service is bound
                // so it can report time as well.
                if (!doctor.getProspect().equalsIgnoreCase("N")){
                    llstart_reschedule.setVisibility(View.GONE);
                    llconsultancy.setVisibility(View.VISIBLE);
                    timer = new CounterClass(TimerService.maxconsulttime,1000L);
                    timer.start();
                    servieIntent = new Intent(getActivity(), TimerService.class);
                    getActivity().getApplicationContext().bindService(servieIntent, mConnection, Context.BIND_AUTO_CREATE);
                    isServiceBound = true;
                }

            }
        });
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling goes through ConfirmAppointmentActivity. It receives the selected
                // slot, the slot's start and end times and today's Calendar as the appointment
                // date, flagged with IsFromCancel.
                Intent i = new Intent(getContext(), ConfirmAppointmentActivity.class);
                SlotList slotlistItem = (SlotList) llpatient_details_action.getTag();
                i.putExtra("SelectedPatientDetails", slotlistItem);
                i.putExtra("appointmentBookTime",slotlistItem.getStartTime());
                i.putExtra("appointmentEndTime",slotlistItem.getEndTime());
                Calendar mTime = Calendar.getInstance();
                i.putExtra("appointmentDate",mTime);
                i.putExtra("IsFromCancel",true);
                startActivity(i);

            }
        });
        llreschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SlotList slotlistItem = (SlotList) llpatient_details_action.getTag();
                Intent i1 = new Intent(getActivity(), ChooseDateTime.class);
                // The mode comes from the action's current label. REBOOK, set for Seen rows, opens
                // ChooseDateTime as a rebook and anything else opens it as a reschedule; exactly
                // one of the two flags is true.
                if (tvReshedule.getText().toString().equalsIgnoreCase("REBOOK")){
                    i1.putExtra("IsFromReBook", true);
                    i1.putExtra("IsFromReschedule", false);
                } else {
                    i1.putExtra("IsFromReschedule", true);
                    i1.putExtra("IsFromReBook", false);
                }

                i1.putExtra("SelectedPatientDetails", slotlistItem);
                startActivity(i1);
            }
        });
        llfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing does not end the consultation here. It swaps in the close-confirmation
                // row, whose Yes and No handlers do the work.
                llStartConsultation.setVisibility(View.GONE);
                llCloseAlert.setVisibility(View.VISIBLE);
            }
        });
        btn_seen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isWaiting changes at once, but the reload is posted 600 ms later, after the tab
                // animation starts. The adapter then filters by the new value.
                isWaiting = false;
                btn_waiting.setBackgroundResource(R.drawable.white_fullslot_bg);
                btn_waiting.setTextColor(Color.BLACK);
                btn_seen.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
                btn_seen.startAnimation(animation);
                btn_seen.setTextColor(Color.WHITE);
                btn_seen.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callTodaysAppointmentService(lvPastAppointments);
                    }
                }, 600);

            }
        });
        btn_waiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Seen tab: it sets Waiting mode, swaps the highlighted background
                // and reloads after 600 ms.
                isWaiting = true;
                btn_seen.setBackgroundResource(R.drawable.white_fullslot_bg);
                btn_seen.setTextColor(Color.BLACK);
                btn_waiting.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                btn_waiting.startAnimation(animation);
                btn_waiting.setTextColor(Color.WHITE);
                btn_waiting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callTodaysAppointmentService(lvPastAppointments);
                    }
                }, 600);

            }
        });

        // A programmatic Waiting tap makes the first load happen in Waiting mode as soon as the
        // view is built.
        btn_waiting.performClick();

        tvInStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While a consultation is running (consultation row visible), the close control
                // asks for confirmation instead of closing. Otherwise it slides the panel down,
                // then hides it and restores the white background 500 ms later.
                if (llconsultancy.getVisibility() == View.VISIBLE){
                    llStartConsultation.setVisibility(View.GONE);
                    llCloseAlert.setVisibility(View.VISIBLE);
                } else {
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
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the completion request and the 'E' status are sent without waiting for
                // either result. The timer is then stopped, the service unbound and the panel
                // reset.
                callFinishConsultationService(llpatient_details_action);
                callUpdateStatusService('E', llpatient_details_action);
                timer.cancel();
                getActivity().getApplicationContext().unbindService(mConnection);
                isServiceBound = false;
                llstart.setTag(true);
                llpatient_details_action.setClickable(false);
                llpatient_details_action.startAnimation(slide_down);
                llpatient_details_action.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the slide-down the panel returns to its pre-consultation layout.
                        // The programmatic Waiting tap reloads the Waiting list and both counts.
                        llstart_reschedule.setVisibility(View.VISIBLE);
                        llCloseAlert.setVisibility(View.GONE);
                        llconsultancy.setVisibility(View.GONE);
                        llStartConsultation.setVisibility(View.VISIBLE);
                        llpatient_details_action.setVisibility(View.GONE);
                        llpatient_details_action.setBackgroundColor(Color.WHITE);
                        btn_waiting.performClick();

                    }
                }, 500);

            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining returns to the consultation row, and the timer and the service keep
                // running.
                llStartConsultation.setVisibility(View.VISIBLE);
                llCloseAlert.setVisibility(View.GONE);
            }
        });
        return lView;
    }
    /**
     * Shows the upgrade prompt in a custom dialog layout. The heading and message come from the
     * caller and the buttons are relabelled UPGRADE and SKIP. UPGRADE opens RegisterActivity with
     * DOCTOR_UPGRADE set, and SKIP only dismisses.
     */
    public void ShowAlertDialog(String heading,String info){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater infalter = LayoutInflater.from(getActivity());
        final View view = infalter.inflate(R.layout.home_pickup_dialog, null);
        builder.setView(view);
        TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
        TextView tvNo = (TextView) view.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
        TextView tvInfo  = (TextView) view.findViewById(R.id.tvInfo);
        ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        final AlertDialog alert = builder.create();
        // The dialog is shown before its texts are filled. The views belong to the layout already
        // set on the builder, so the later changes still appear.
        alert.show();
        tvHeading.setText(heading);
        tvHeading.setTextSize(20);
        tvInfo.setText(info);
        tvInfo.setTextSize(18);
        tvYes.setText("UPGRADE");
        tvNo.setText("SKIP");
        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("DOCTOR_UPGRADE", true);
                startActivity(intent);
            }
        });
    }
    @Override
    public void setupListeners() {

    }
    /**
     * A countdown used as a stopwatch: it counts down from the duration it is given, and onTick
     * turns the remaining time into elapsed time. onFinish does nothing, so the display stays at
     * the last tick.
     */
    public class CounterClass extends CountDownTimer{
        /**
         * Three hours in milliseconds, 3 × 3,600,000 = 10,800,000. Elapsed time is measured
         * against this value, so the display starts at zero only when the timer was built with the
         * same duration.
         */
        private long maxconsulttime = (60*60*1000)*3;

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }
        // Shows the elapsed consultation time as "mm : ss"
        @SuppressLint("NewApi") @TargetApi(9) @Override
        public void onTick(long millisUntilFinished) {
            // With millisUntilFinished 10,725,000, elapsed is 75,000 ms, which gives 1 minute and
            // 75 − 60 = 15 seconds, shown as "01 : 15". Minutes are not wrapped at 60, so two
            // hours shows "120 : 00".
            Long serverUptimeSeconds =
                    (maxconsulttime - millisUntilFinished) ;

            String daysLeft = String.format("%02d : %02d",
                    TimeUnit.MILLISECONDS.toMinutes(serverUptimeSeconds),
                    TimeUnit.MILLISECONDS.toSeconds(serverUptimeSeconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(serverUptimeSeconds))
            );

            tv_timertime.setText(daysLeft);
        }

        @Override
        public void onFinish() {

        }
    }
    /**
     * Marks the case complete for the panel's appointment. The DoctorID preference must hold an
     * integer string, and it is used as both DoctorID and USRId. Success is ignored, and a
     * failure is shown to the user.
     */
    private void callFinishConsultationService(LinearLayout view) {
        final Preference preference = new Preference(getActivity());
        // The appointment is the one on the panel's tag when Yes is pressed.
        SlotList slotlistItem = (SlotList) view.getTag();
        CompleteAppointmentRequest completeAppointmentRequest = new CompleteAppointmentRequest();
        // PatientCase is an inner class of CompleteAppointmentRequest, so it has to be created
        // through an existing request instance.
        CompleteAppointmentRequest.PatientCase patientCase = completeAppointmentRequest.new PatientCase();
        patientCase.setDoctorID(Integer.parseInt(preference.getStringFromPreference("DoctorID","")));
        patientCase.setAppointmentID(slotlistItem.getPatientInfo().getAppointmentID());
        patientCase.setPatientID(slotlistItem.getPatientInfo().getPatientID());
        completeAppointmentRequest.setPatientCase(patientCase);
        completeAppointmentRequest.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID","")));
        RestClient.getAPI("https://legacy-api.example").addCompletePatientCasePrescription(completeAppointmentRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not complete the consultation. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void success(String s, Response response) {

            }
        });
    }
    /**
     * Sends the status code for the panel's appointment. This screen uses 'S' for start and 'E'
     * for end. Only a successful 'S' has a follow-up, and a failure is shown to the user.
     */
    private void callUpdateStatusService(final char status, LinearLayout view) {
        final Preference preference = new Preference(getActivity());
        // The appointment is read from the panel tag now and captured by the callback. The success
        // handler therefore uses the same patient even if the panel is retagged before the reply.
        final SlotList slotlistItem = (SlotList) view.getTag();
        AppointmentStatusUpdateRequest request = new AppointmentStatusUpdateRequest();
        request.setAppointmentID(slotlistItem.getPatientInfo().getAppointmentID());
        request.setAppointmentStatus(status);
        // Integer.parseInt throws NumberFormatException if the DoctorID preference is missing and
        // the empty default is returned.
        request.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID","")));
        RestClient.getAPI("https://api.example").appointmentStatusUpdate(request, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not update the appointment status. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void success(String s, Response response) {
                if (status == 'S'){

                    final Doctor doctor = (Doctor) LoginResponse.getInstance(getActivity()).getArrdoctors().get(0);
                    // When the prospect flag is "N", a successful start opens
                    // AppointmentPastRecords with the patient id and info. Otherwise the current
                    // time is stored under Start_time as "HH:mm:ss", for example "14:05:09".
                    if (doctor.getProspect().equalsIgnoreCase("N")){
                        Intent I = new Intent(getActivity(), AppointmentPastRecords.class);
                        I.putExtra("PATIENTID",slotlistItem.getPatientInfo().getPatientID());
                        I.putExtra("PatientInfo",slotlistItem.getPatientInfo());
                        startActivity(I);
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                        String ddate = format.format(new Date());
                        preference.saveStringInPreference("Start_time",ddate);
                    }
                }
            }
        });
    }
    /**
     * Only the alpha channel is scaled. For Color.GRAY (alpha 255) and ratio 0.6, alpha =
     * round(153.0) = 153, and red, green and blue stay unchanged.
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
    private void callTodaysAppointmentService(final ListView lvPastAppointments) {
        // The activity's loader is shown first and hidden in both callbacks.
        context.showLoader("Loading");
        DoctorLoginResponse response = LoginResponse.getInstance(getActivity());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        AvailableAppointmentsRequest request = new AvailableAppointmentsRequest();
        // The clinic is the doctor address at ApplicationConstants.SELECTED_CLINIC_POSITION and
        // the doctor is the first in the login response, so both must be present.
        request.setAddressID(((DoctorAddress) response.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION)).getAddressID());
        request.setDoctorID(((Doctor) response.getArrdoctors().get(0)).getDoctorID());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both ends of the date filter are today's date as "yyyy-MM-dd", which gives a single-day
        // range. The request's Available value "N" is the same value the count loop checks on each
        // slot.
        request.setFilterByDate(sdf.format(Calendar.getInstance().getTime()), sdf.format(Calendar.getInstance().getTime()));
        request.setAvailable("N");
        RestClient.getAPI("https://api.example").getDayAvailableAppointments(request, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
            @Override
            public void failure(RestError restError) {
                // On failure the loader is hidden and the error logged. The list and the tab
                // labels keep their previous contents.
                context.hideLoader();
                Log.e("Error", restError.getErrorMessage());
            }

            @Override
            public void success(WeekMonthAvailableAppointmentsResponse availableAppointmentsResponse, Response response) {
                context.hideLoader();
                if (availableAppointmentsResponse != null) {
                    Log.e("Success", "");
                    seencount = 0;
                    waitingcount = 0;
                    // The adapter receives the whole response plus the current tab and does the
                    // Waiting/Seen filtering itself. The counts below are computed separately over
                    // all slots.
                    todayAdapter.refreshAdapter(availableAppointmentsResponse, isWaiting);
                    // The guard checks only that the first consultation has a non-empty slot list.
                    // Later consultations with a null list are skipped inside the loop.
                    if (availableAppointmentsResponse.getListConsultationLst() != null && !availableAppointmentsResponse.getListConsultationLst().isEmpty() && ((ConsultationLst) availableAppointmentsResponse.getListConsultationLst().get(0)).getArrSlotlist() != null && !((ConsultationLst) availableAppointmentsResponse.getListConsultationLst().get(0)).getArrSlotlist().isEmpty()) {
                        // Booked, checked-in and started appointments count as waiting, ended ones as seen
                        for (ConsultationLst list : availableAppointmentsResponse.getListConsultationLst()) {
                            if (list.getArrSlotlist() == null) {
                                continue;
                            }
                            for (SlotLst slotLst : list.getArrSlotlist()) {
                                for (SlotList slotList : slotLst.getArrSlotlist()) {
                                    // Four slots with Available "N" and statuses B, S, E and C
                                    // give Waiting 2 and Seen 1. The C slot and any slot whose
                                    // Available isn't "N" are not counted.
                                    if (slotList.getAvailable().equalsIgnoreCase("N")) {
                                        if (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B") || slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("I") || slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("S")) {
                                            waitingcount++;
                                        } else if (slotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")) {
                                            seencount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                btn_seen.setText("Seen (" + seencount + ")");
                btn_waiting.setText("Waiting (" + waitingcount + ")");
                // The waiting count is published to the activity field and to the static
                // Constants.appointment_count. The activity's category adapter is then notified so
                // that it redraws.
                context.appointmenttcount = waitingcount;
                Constants.appointment_count = waitingcount;
                context.adapterCategories.notifyDataSetChanged();

            }
        });
    }

    /**
     * TimerService callback, reachable once mConnection has called registerClient. It writes the
     * same label as CounterClass.onTick, so the text shown is whichever of the two wrote last.
     */
    @Override
    public void updateTime(String formattedElapsedTime) {
        tv_timertime.setText(formattedElapsedTime);
    }
}
