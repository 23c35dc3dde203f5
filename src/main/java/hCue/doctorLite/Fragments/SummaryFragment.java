/*
 * Shows the final summary of a consultation and submits it. The host activity supplies the
 * collected SummaryRequest, the history lists and the dental and soft-tissue lists, and the
 * jump-to-summary handler redraws every section from them. That handler runs on each resume and
 * from getdata. Before the request is posted, the submit dialog adds the follow-up days, follow-up
 * notes and temporary treatment-image ids; with no appointment booked, one is created first. After
 * a successful post the user goes to a confirmation screen, or first gets downloadable PDF prints.
 * Pressing back lists the temporary treatment images and deletes them before the host activity
 * finishes.
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import hCue.doctorLite.Adapters.VitalsAdapter;
import hCue.doctorLite.AddFollowUpAppointment;
import hCue.doctorLite.ConfirmationActiivty;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CommCenter;
import hCue.doctorLite.DOA.DeleteTrtmntImagesRequestDO;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.ListingTreatementImagesRequestDO;
import hCue.doctorLite.DOA.ListingTreatementImagesResponseDataDO;
import hCue.doctorLite.DOA.ListingTreatmentImagesResponseDO;
import hCue.doctorLite.DOA.MedhistoryRow;
import hCue.doctorLite.DOA.Musicfiles;
import hCue.doctorLite.DOA.Vitals;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.DOA.SubConditionTreatment;
import hCue.doctorLite.DOA.SummaryVital;
import hCue.doctorLite.DOA.TreatmentImageUploadDO;
import hCue.doctorLite.DOA.TreatmentImageUploadDataDO;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.ConfirmAppointmentRequest;
import hCue.doctorLite.Model.ConfirmAppointmentResponse;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.GetSummaryURLsRequest;
import hCue.doctorLite.Model.GetSummaryURLsResponse;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Model.SummaryRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.FileDownloader;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.Utility;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.listener.DentalSummaryReq;
import hCue.doctorLite.listener.SummaryInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit.client.Response;

/**
 * The host activity has to implement Navigateinterface, SummaryInterface and DentalSummaryReq,
 * because onAttach and onCreateView cast it to all three; the edit-profile button also casts it to
 * Consultation. Loaders, alerts, fonts, the toolbar back button and the title come from the
 * inherited context.
 */
public class SummaryFragment extends BaseFragment {
    /**
     * Set in onAttach and again in onCreateView; the back arrow uses it to move the host to step 9
     * for a dental consultation and step 5 otherwise.
     */
    Navigateinterface navigateinterface;
    /**
     * The field has the same name as its type, so inside this class the name means the field. It
     * supplies the summary request, the medical and dental history rows, and the follow-up dental
     * and soft-tissue prescriptions.
     */
    private SummaryInterface SummaryInterface;
    private TextView tvNext, tvJumptosummary, tvDoctorNotes, tvPatientName, tvPatientAge, tvDays, tvWeeks, tvMonth, tvNotes, tvMenuPicsCount, tvNextVisitdatetext, tvNextVisitdate, tvToothGums, tvBack, tvToday;
    private TextView tvInvoiceNo, tvTotalCost, tvDiscounted, tvAmountReceived, tvBalance;
    private PatientInfo patientInfo;
    private ImageView ivProfilePic, ivMenuThree, ivMenuTwo, ivMenuOne, ivPrint;
    private LinearLayout llVisitReson, llMyVitals, llDoctorNotes, llDiagnosisNotes, llNotes, llFiles;
    private LinearLayout llSoftTissues, llToothGums, llPrescription, llLabtest, llVoiceNotes, llPrescriptionHide, llLabList;
    private LinearLayout llMultiVisitReson, llMultiDiagnosisNotes, llInvestigationNotes, llMultiInvestigationNotes, llMedicalHistoryNotes, llBilling;
    private LinearLayout llMultiMedicalHistory, llDentalHistory, llMultiDentalHistory, llMultiToothGums, llNextdate;
    private Preference preference;
    private GridView gvVitals;
    private Button btnAddFallowup;
    public EditText etDuration, etFollowUpNotes;
    public DoctorLoginResponse doctorloginResponse;
    private ImageView ivEditProfile;
    /**
     * Follow-up period unit, one of "T" (today), "D", "W" or "M", set only by the four period
     * buttons. It starts at "T", but the click posted one second after the view is created
     * switches it to "D".
     */
    private String dayMode = "T";
    private RecyclerView rvVoiceNotes;
    /**
     * Elapsed consultation time in the form "HH : MM : SS", computed in callService after a
     * successful submit and passed on to the confirmation screen and the print-URL request.
     */
    private String totaltime;
    /**
     * Starts empty each time the view is created and is replaced by the host's request whenever
     * the jump-to-summary handler runs. The submit path edits this object in place, so whatever
     * the host returned is what gets changed and posted.
     */
    private SummaryRequest finalsummaryrequest;
    /**
     * Set to true when the print path finds that storage permission is not granted; callgetSummary
     * is public so the URL request can be run again later.
     */
    public static boolean isfromPermission;
    /**
     * isprint picks the path after a successful submit: true asks for print URLs, false goes
     * straight to confirmation. It is reset to false each time the submit dialog opens.
     * isFromDental comes from the fragment arguments.
     */
    private boolean isprint = false, isFromDental;
    /**
     * Temporary treatment-image records from the last successful listing call.
     */
    private ArrayList<ListingTreatmentImagesResponseDO> TemporaryFiles;
    /**
     * Media file ids of the temporary treatment images, with zero ids left out. It stays null
     * until a listing call succeeds. It is sent with the submitted summary and used for the delete
     * request on back.
     */
    private ArrayList<Integer> TemporaryMediaFileIds;
    /**
     * Host activity seen as the source of this consultation's dental and soft-tissue
     * prescriptions, merged with the follow-up lists from SummaryInterface.
     */
    private DentalSummaryReq dentalSummaryReq;

    /**
     * Creates a new instance of <code>SummaryFragment</code>.
     */
    public static SummaryFragment getInstance(PatientInfo patientInfo, boolean isFromDental) {
        // Stores the patient and the dental flag under "PATIENTINFO" and "isFromDental"; onCreate
        // reads them back. The flag goes in as a boxed Boolean through putSerializable, and
        // getBoolean returns it because Bundle keeps all values in one map.
        SummaryFragment summaryFragment = new SummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENTINFO", patientInfo);
        bundle.putSerializable("isFromDental", isFromDental);
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields (request, dayMode, temporary ids, timing) across
        // configuration changes, while onCreateView still rebuilds the views each time.
        setRetainInstance(true);
        // The fragment must be built through getInstance; without arguments, getArguments()
        // returns null and this line throws.
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        isFromDental = getArguments().getBoolean("isFromDental");
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A fresh empty request is set every time the view is inflated. It only serves until the
        // jump-to-summary handler replaces it with the host's request.
        View view = inflater.inflate(R.layout.consultation_summary, container, false);
        finalsummaryrequest = new SummaryRequest();
        preference = new Preference(getActivity());
        // The host must implement DentalSummaryReq or this cast throws ClassCastException; the
        // tooth, soft-tissue and submit code all read from it.
        dentalSummaryReq = (DentalSummaryReq) getActivity();
        // Wrapper of the duration field, kept local and final so the period-button listeners can
        // show it (day, week, month) or hide it (today).
        final TextInputLayout tvDuration = (TextInputLayout) view.findViewById(R.id.tvDuration);
        tvDoctorNotes = (TextView) view.findViewById(R.id.tvDoctorNotes);
        tvMenuPicsCount = (TextView) view.findViewById(R.id.tvMenuPicsCount);
        tvInvoiceNo = (TextView) view.findViewById(R.id.tvInvoiceNo);
        tvTotalCost = (TextView) view.findViewById(R.id.tvTotalCost);
        tvDiscounted = (TextView) view.findViewById(R.id.tvDiscounted);
        tvAmountReceived = (TextView) view.findViewById(R.id.tvAmountReceived);
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);

        tvToday = (TextView) view.findViewById(R.id.tvToday);
        tvDays = (TextView) view.findViewById(R.id.tvDays);
        tvWeeks = (TextView) view.findViewById(R.id.tvWeeks);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        tvNotes = (TextView) view.findViewById(R.id.tvNotes);
        etFollowUpNotes = (EditText) view.findViewById(R.id.etFollowUpNotes);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvToothGums = (TextView) view.findViewById(R.id.tvToothGums);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvNextVisitdatetext = (TextView) view.findViewById(R.id.tvNextVisitdatetext);
        tvNextVisitdate = (TextView) view.findViewById(R.id.tvNextVisitdate);
        rvVoiceNotes = (RecyclerView) view.findViewById(R.id.rvVoiceNotes);
        llMultiToothGums = (LinearLayout) view.findViewById(R.id.llMultiToothGums);
        llToothGums = (LinearLayout) view.findViewById(R.id.llToothGums);
        llSoftTissues = (LinearLayout) view.findViewById(R.id.llSoftTissues);
        llNextdate = (LinearLayout) view.findViewById(R.id.llNextdate);
        llVisitReson = (LinearLayout) view.findViewById(R.id.llVisitReson);
        llMyVitals = (LinearLayout) view.findViewById(R.id.llMyVitals);
        llDiagnosisNotes = (LinearLayout) view.findViewById(R.id.llDiagnosisNotes);
        llDoctorNotes = (LinearLayout) view.findViewById(R.id.llDoctorNotes);
        llNotes = (LinearLayout) view.findViewById(R.id.llNotes);
        llFiles = (LinearLayout) view.findViewById(R.id.llFiles);
        llVoiceNotes = (LinearLayout) view.findViewById(R.id.llVoiceNotes);
        llPrescriptionHide = (LinearLayout) view.findViewById(R.id.llPrescriptionHide);
        llMultiVisitReson = (LinearLayout) view.findViewById(R.id.llMultiVisitReson);
        llInvestigationNotes = (LinearLayout) view.findViewById(R.id.llInvestigationNotes);
        llMultiInvestigationNotes = (LinearLayout) view.findViewById(R.id.llMultiInvestigationNotes);
        llMedicalHistoryNotes = (LinearLayout) view.findViewById(R.id.llMedicalHistoryNotes);
        llMultiMedicalHistory = (LinearLayout) view.findViewById(R.id.llMultiMedicalHistory);
        llDentalHistory = (LinearLayout) view.findViewById(R.id.llDentalHistory);
        llMultiDentalHistory = (LinearLayout) view.findViewById(R.id.llMultiDentalHistory);
        llLabList = (LinearLayout) view.findViewById(R.id.llLabList);
        llBilling = (LinearLayout) view.findViewById(R.id.llBilling);
        llMultiDiagnosisNotes = (LinearLayout) view.findViewById(R.id.llMultiDiagnosisNotes);
        btnAddFallowup = (Button) view.findViewById(R.id.btnAddFallowup);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
        gvVitals = (GridView) view.findViewById(R.id.gvVitals);
        // Cached login data; callGetAllTreatmentImagesDuringConsultation takes the doctor id from
        // the first doctor in it.
        doctorloginResponse = LoginResponse.getInstance(getActivity());

        // Applies the medium font to every text view in the inflated layout; the two bottom
        // buttons are set again on the next lines.
        context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvBack.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // Voice notes scroll horizontally, one cell per recorded clip, filled by MusicAdapter.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvVoiceNotes.setLayoutManager(layoutmanager);

        // Initial state matches Today mode: the duration field is hidden and the follow-up button
        // is shown, until the delayed Days click below changes both.
        tvDays.setText("Day(s)");
        tvWeeks.setText("Week(s)");
        tvMonth.setText("Month(s)");
        tvDuration.setVisibility(View.INVISIBLE);
        btnAddFallowup.setVisibility(View.VISIBLE);

        // If the patient edit panel is open, back only closes it and restores the "CONSULTATION"
        // title. Otherwise it lists the temporary treatment images and, on success or failure,
        // deletes the known ones; the delete callback finishes the host activity.
        context.llBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                } else {
                    callGetAllTreatmentImagesDuringConsultation(true);
                }
            }
        });
        // Opens the patient edit panel inside the host, asks the host (which must be a
        // Consultation here) to fill it, and changes the title to match.
        ivEditProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");
            }
        });

        etDuration = (EditText) view.findViewById(R.id.etDuration);

        ProgressBar pBarMenuThree = (ProgressBar) view.findViewById(R.id.pBarMenuThree);
        ProgressBar pBarMenuTwo = (ProgressBar) view.findViewById(R.id.pBarMenuTwo);
        ProgressBar pBarMenuOne = (ProgressBar) view.findViewById(R.id.pBarMenuOne);

        ivMenuThree = (ImageView) view.findViewById(R.id.ivMenuThree);
        ivMenuTwo = (ImageView) view.findViewById(R.id.ivMenuTwo);
        ivMenuOne = (ImageView) view.findViewById(R.id.ivMenuOne);
        ivPrint = (ImageView) view.findViewById(R.id.ivPrint);
        llPrescription = (LinearLayout) view.findViewById(R.id.llPrescription);
        llLabtest = (LinearLayout) view.findViewById(R.id.llLabtest);


        // Same casts as in onAttach, repeated here, so both references point at the current
        // activity whenever the view is created.
        navigateinterface = (Navigateinterface) getActivity();
        SummaryInterface = (SummaryInterface) getActivity();
        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);
        ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);

        tvPatientName.setText(patientInfo.getFullName());
        // Any sex value other than 'M' is shown as Female with the female picture.
        String gender = "Male";
        if (patientInfo.getSex() == 'M') {
            gender = "Male";
        } else {
            gender = "Female";
        }
        // The age line reads, for example, "34Y 5M / Male" for a 34-year-5-month-old male patient.
        tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y " + patientInfo.getCurrentAge().getMonth() + "M / " + gender);
        if (patientInfo.getSex() == 'M')
            ivProfilePic.setBackgroundResource(R.drawable.patient_male);
        else
            ivProfilePic.setBackgroundResource(R.drawable.patient_female);

        // One second after the view is created, a simulated tap on Days switches the default from
        // Today to Days. That shows the duration field and hides the follow-up button while the
        // field is empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvDays.performClick();
            }
        }, 1000);

        // The bottom Back button returns the host to the previous consultation step: position 9 in
        // the dental flow, 5 otherwise.
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(9);

                } else {
                    navigateinterface.movetoselectedpostion(5);

                }
            }
        });


        // The three photo thumbnails are sized to the intrinsic size of the sample picture, so
        // they keep that size once real photos are set.
        setLayoutParams(ivMenuOne, R.drawable.pics_samp);

        setLayoutParams(ivMenuTwo, R.drawable.pics_samp);
        setLayoutParams(ivMenuThree, R.drawable.pics_samp);


        // Keeps the follow-up button in step with the duration text. It is hidden for empty text
        // or "0" and shown otherwise. In Today mode it is always shown, because that mode needs no
        // duration.
        etDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trace in Weeks mode: typing "0" hides the button, and changing it to "3" shows
                // it again.
                if (charSequence.toString() == null || charSequence.toString().length() == 0) {
                    btnAddFallowup.setVisibility(View.GONE);
                } else {
                    btnAddFallowup.setVisibility(View.VISIBLE);
                    if (charSequence.toString().equalsIgnoreCase("0")) {
                        btnAddFallowup.setVisibility(View.GONE);
                    }
                }
                // This check runs after the ones above, so in Today mode it overrides them; this
                // matters when tvToday clears the field.
                if (dayMode.equalsIgnoreCase("T")) {
                    btnAddFallowup.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Turns the entered duration into days, refreshes the doctor lookup, and opens the
        // follow-up booking screen with that day count. The result comes back through
        // onActivityResult under request code 555.
        btnAddFallowup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty or blank field counts as zero days.
                int days = 0;
                if (etDuration.getText().toString() == null || etDuration.getText().toString().trim().isEmpty()) {
                    days = 0;
                } else {
                    days = Integer.parseInt(etDuration.getText().toString());
                }
                // Unit conversion happens only when the request already has a patient case;
                // otherwise the raw number is passed on. Example: 2 in Weeks gives 14, 3 in Months
                // gives 90, and Today always gives 0.
                if (finalsummaryrequest.getPatientCase() != null) {
                    if (dayMode.equalsIgnoreCase("T")) {
                        days = 0;
                    } else if (dayMode.equalsIgnoreCase("D")) {
                        days = days;
                    } else if (dayMode.equalsIgnoreCase("W")) {
                        days = days * 7;
                    } else if (dayMode.equalsIgnoreCase("M")) {
                        days = days * 30;
                    }
                }
                // The loader is hidden in both callbacks, so a failed lookup just leaves the user
                // on this screen.
                showLoader("");
                // Final copy so the callback can put the computed day count into the intent.
                final int finalDuration = days;
                RestClient.getAPI("https://patient-api.example").getdoctorLookup(new RestCallback<PatientLookupResponse>() {
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                    }

                    @Override
                    public void success(PatientLookupResponse patientLookupResponse, Response response) {
                        hideLoader();
                        Gson patientLookUpres = new Gson();
                        String patientLookUp = patientLookUpres.toJson(patientLookupResponse);
                        // The lookup is cached both as JSON in preferences and in the static field
                        // on LoginResponse, presumably for the booking screen to read; the commit
                        // makes the preference write stick.
                        preference.saveStringInPreference("DOCTOR_LOOKUP", patientLookUp);
                        preference.commitPreference();
                        LoginResponse.patientLookupResponse = patientLookupResponse;

                        Intent intent = new Intent(getActivity(), AddFollowUpAppointment.class);
                        intent.putExtra("PatientInfo", patientInfo);
                        intent.putExtra("Days", finalDuration);
                        // Request code 555 is the one onActivityResult checks before reading
                        // "SelectedDate".
                        startActivityForResult(intent, 555);


                    }
                });

            }
        });
        // Today mode. dayMode is set before the field is cleared, so the TextWatcher that
        // setText("") triggers already sees "T" and leaves the follow-up button visible.
        tvToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgs();
                dayMode = "T";
                etDuration.setText("");
                tvToday.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvToday.setTextColor(getResources().getColor(R.color.white));
                btnAddFallowup.setVisibility(View.VISIBLE);
                tvDuration.setVisibility(View.INVISIBLE);
            }
        });

        // Days mode: shows the duration field and highlights this button after clearBgs resets all
        // four. The follow-up button appears only if a duration is already typed.
        tvDays.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgs();
                tvDuration.setVisibility(View.VISIBLE);
                dayMode = "D";

                etDuration.setHint("Duration");
                tvDays.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvDays.setTextColor(getResources().getColor(R.color.white));
                if (etDuration.getText().toString() == null || etDuration.getText().toString().trim().isEmpty()) {
                    btnAddFallowup.setVisibility(View.GONE);
                } else {
                    btnAddFallowup.setVisibility(View.VISIBLE);
                }

            }
        });

        // Weeks mode: same as Days, with the entered value multiplied by 7 when converted to days.
        tvWeeks.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgs();
                tvDuration.setVisibility(View.VISIBLE);
                dayMode = "W";

                etDuration.setHint("Duration");
                tvWeeks.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvWeeks.setTextColor(getResources().getColor(R.color.white));
                if (etDuration.getText().toString() == null || etDuration.getText().toString().trim().isEmpty()) {
                    btnAddFallowup.setVisibility(View.GONE);
                } else {
                    btnAddFallowup.setVisibility(View.VISIBLE);
                }

            }
        });
        // Months mode: same as Days, with each month counted as 30 days when converted.
        tvMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgs();
                tvDuration.setVisibility(View.VISIBLE);
                dayMode = "M";

                etDuration.setHint("Duration");
                tvMonth.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvMonth.setTextColor(getResources().getColor(R.color.white));
                if (etDuration.getText().toString() == null || etDuration.getText().toString().trim().isEmpty()) {
                    btnAddFallowup.setVisibility(View.GONE);
                } else {
                    btnAddFallowup.setVisibility(View.VISIBLE);

                }
            }
        });


        // The Next button becomes the final SUBMIT. The jump button is hidden, but onResume and
        // getdata still trigger it through performClick.
        tvNext.setText("SUBMIT");
        tvJumptosummary.setVisibility(View.INVISIBLE);
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // SMS sending starts as "Y" on every opening of the dialog and changes only when
                // the checkbox below is toggled.
                CommCenter commcenter = new CommCenter();
                commcenter.setSendPrescriptionMsg("Y");
                finalsummaryrequest.setCommCenter(commcenter);


                // The submit dialog can close only through Cancel or Done, because taps outside it
                // are ignored.
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.summary_popup, null);
                alertDialog.setView(dialogView);
                final AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.setCanceledOnTouchOutside(false);
                alertDialog1.show();
                // Reset so a print choice from an earlier opening of the dialog does not carry
                // over.
                isprint = false;
                TextView tvYou = (TextView) dialogView.findViewById(R.id.tvYou);
                Spinner spCliniclist = (Spinner) dialogView.findViewById(R.id.spCliniclist);
                RadioGroup rgSubmit = (RadioGroup) dialogView.findViewById(R.id.rgSubmit);
                RadioButton rbPrintSubmit = (RadioButton) dialogView.findViewById(R.id.rbPrintSubmit);
                RadioButton rbSubmit = (RadioButton) dialogView.findViewById(R.id.rbSubmit);
                CheckBox cbSendsms = (CheckBox) dialogView.findViewById(R.id.cbSendsms);
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
                TextView tvDone = (TextView) dialogView.findViewById(R.id.tvDone);
                // The print option, its label and the clinic picker are hidden in this dialog.
                rbPrintSubmit.setVisibility(View.GONE);
                tvYou.setVisibility(View.GONE);
                spCliniclist.setVisibility(View.GONE);
                tvYou.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tvCancel.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                tvDone.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);


                rgSubmit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        if (i == R.id.rbPrintSubmit) {
                            isprint = true;
                        } else if (i == R.id.rbSubmit) {
                            isprint = false;
                        }

                    }
                });


                // getCommCenter() is set just above, so it is not null inside this listener.
                cbSendsms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            finalsummaryrequest.getCommCenter().setSendPrescriptionMsg("Y");
                        } else {
                            finalsummaryrequest.getCommCenter().setSendPrescriptionMsg("N");
                        }
                    }
                });


                // Fills the (hidden) clinic spinner with the doctor's clinic names in login order
                // and selects the globally stored clinic position.
                DoctorLoginResponse doctorLoginResponse = LoginResponse.getInstance(getActivity());
                final ArrayList<String> clinicitem = new ArrayList<>();
                for (int i = 0; i < doctorLoginResponse.getArrdoctorAddress().size(); i++) {
                    clinicitem.add(doctorLoginResponse.getArrdoctorAddress().get(i).getClinicName());
                }
                ArrayAdapter<String> clinicAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, clinicitem);
                clinicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spCliniclist.setAdapter(clinicAdapter);
                spCliniclist.setSelection(ApplicationConstants.SELECTED_CLINIC_POSITION);

                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                // Done closes the dialog first, then writes the follow-up fields into the request
                // and starts the network calls.
                tvDone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();

                        // Follow-up day trace: "5" in Days sets 5, "2" in Weeks sets 14, "1" in
                        // Months sets 30. In Today mode, or with 0 in Days, the request's
                        // follow-up day is left unchanged.
                        int duration = 0;
                        if (etDuration.getText().toString() != null) {
                            if (etDuration.getText().toString() == null || etDuration.getText().toString().length() == 0) {
                                duration = 0;
                            } else {
                                duration = Integer.parseInt(etDuration.getText().toString());
                            }
                            if (finalsummaryrequest.getPatientCase() != null) {
                                if (dayMode.equalsIgnoreCase("D")) {
                                    if (duration == 0) {

                                    } else {
                                        finalsummaryrequest.getPatientCase().setFollowUpDay(duration);
                                    }

                                } else if (dayMode.equalsIgnoreCase("W")) {
                                    finalsummaryrequest.getPatientCase().setFollowUpDay(duration * 7);
                                } else if (dayMode.equalsIgnoreCase("M")) {
                                    finalsummaryrequest.getPatientCase().setFollowUpDay(duration * 30);
                                }

                            }
                        }
                        // The follow-up notes are copied as typed, empty text included. This needs
                        // the request to already hold a patient case.
                        if (etFollowUpNotes.getText().toString() != null) {
                            finalsummaryrequest.getPatientCase().setFollowUpNotes(etFollowUpNotes.getText().toString());
                        }

                        // Without a connection nothing is sent, and a no-internet alert is shown
                        // instead.
                        if (Connectivity.isConnected(getActivity())) {
                            // An appointment id of 0 means the patient has no booked appointment.
                            // callAddAppointmentService books one for today and then submits from
                            // its success callback. Otherwise the appointment is marked with
                            // status 'E' and the summary is posted at once, without waiting for
                            // that update.
                            if (patientInfo.getAppointmentID() == 0) {
                                callAddAppointmentService();
                            } else {
                                callUpdateStatusService();

                                // Merge order: follow-up dental, this visit's dental, follow-up
                                // soft tissue, this visit's soft tissue. Lists that are null or
                                // empty are skipped.
                                if (isFromDental) {
                                    ArrayList<DentalCasePrescription> allDental = new ArrayList<>();
                                    if (SummaryInterface.getFallowDental() != null && SummaryInterface.getFallowDental().size() != 0) {
                                        allDental.addAll(SummaryInterface.getFallowDental());
                                    }
                                    if (dentalSummaryReq.getDentalList() != null && dentalSummaryReq.getDentalList().size() != 0) {
                                        allDental.addAll(dentalSummaryReq.getDentalList());
                                    }

                                    if (SummaryInterface.getFallowSoft() != null && SummaryInterface.getFallowSoft().size() != 0) {
                                        allDental.addAll(SummaryInterface.getFallowSoft());
                                    }
                                    if (dentalSummaryReq.getSoftTissuesList() != null && dentalSummaryReq.getSoftTissuesList().size() != 0) {
                                        allDental.addAll(dentalSummaryReq.getSoftTissuesList());
                                    }

                                    if (allDental != null && allDental.size() != 0) {
                                        if (allDental != null && allDental.size() != 0) {
                                            int m = 1;
                                            for (int i = 0; i < allDental.size(); i++) {
                                                // An entry whose first condition has id 0 loses its
                                                // whole condition list. Every entry is then
                                                // renumbered from 1 in merged order; for example,
                                                // two dental entries and one soft-tissue entry get
                                                // row ids 1, 2 and 3.
                                                if (allDental.get(i).getListPatientCaseCondition() != null && !allDental.get(i).getListPatientCaseCondition().isEmpty() && allDental.get(i).getListPatientCaseCondition().get(0).getConditionID() == 0) {
                                                    allDental.get(i).setListPatientCaseCondition(null);
                                                }
                                                allDental.get(i).setRowID(m);
                                                m++;
                                            }

                                        }
                                    }

                                    finalsummaryrequest.setDentalCasePrescriptions(allDental);
                                }
                                // Attaches the temporary treatment-image ids to the request. The
                                // list is null if no listing call has succeeded yet.
                                TreatmentImageUploadDO treatmentImageUploadDO = new TreatmentImageUploadDO();
                                TreatmentImageUploadDataDO treatmentImageUploadDataDO = new TreatmentImageUploadDataDO();
                                treatmentImageUploadDataDO.setTreatmentimgs(TemporaryMediaFileIds);
                                treatmentImageUploadDO.setTempuploaddocs(treatmentImageUploadDataDO);
                                finalsummaryrequest.setPatientcaseextn(treatmentImageUploadDO);
                                callService(finalsummaryrequest);
                            }
                        } else {
                            context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                        }

                    }
                });


            }
        });


        // Rebuilds every summary section from the host's current data. onResume and getdata call
        // it through performClick, so the summary is redrawn each time the fragment comes back.
        tvJumptosummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tooth and gum sections and soft-tissue sections are drawn first, from the merged
                // follow-up and current lists.
                inflateToothAndGumsData();
                inflateSoftTissuesData();

                // Medical history shows only rows that are ticked or at risk. Old rows are cleared
                // first. The section is made visible inside the loop and hidden again afterwards
                // if no row was added.
                if (SummaryInterface.getMedicalList() != null && SummaryInterface.getMedicalList().size() != 0) {
                    ArrayList<MedhistoryRow> medicalList = SummaryInterface.getMedicalList();
                    boolean istrue = false;
                    llMultiMedicalHistory.removeAllViews();
                    for (int i = 0; i < medicalList.size(); i++) {
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.summary_medicalhistory, null);

                        ImageView ivcondition = (ImageView) view.findViewById(R.id.iv_historypresent);
                        TextView tvHistoryName = (TextView) view.findViewById(R.id.tvHistoryName);
                        TextView tvAtrisk = (TextView) view.findViewById(R.id.tvAtrisk);
                        TextView tvHistoryNotes = (TextView) view.findViewById(R.id.tvHistoryNotes);

                        context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                        // The at-risk icon is set after the present icon, so a row that is both
                        // ticked and at risk shows the at-risk one along with the "At Risk" label.
                        if (medicalList.get(i).isTick()) {
                            ivcondition.setBackgroundResource(R.drawable.history_present);
                        }
                        tvAtrisk.setVisibility(View.GONE);
                        if (medicalList.get(i).isRisk()) {
                            ivcondition.setBackgroundResource(R.drawable.history_atrisk);
                            tvHistoryName.setText(medicalList.get(i).getDescription() + "- ");
                            tvAtrisk.setVisibility(View.VISIBLE);
                            tvAtrisk.setText("- " + "At Risk");
                        }
                        tvHistoryNotes.setText(medicalList.get(i).getNotes());
                        tvHistoryName.setText(medicalList.get(i).getDescription());
                        if (medicalList.get(i).isTick() || medicalList.get(i).isRisk()) {
                            llMultiMedicalHistory.addView(view);
                            istrue = true;

                        }
                        llMedicalHistoryNotes.setVisibility(View.VISIBLE);
                    }
                    if (!istrue) {
                        llMedicalHistoryNotes.setVisibility(View.GONE);
                    }

                } else {
                    llMedicalHistoryNotes.setVisibility(View.GONE);

                }


                // Dental history follows the same pattern, except that only ticked rows are added,
                // so a row that is only at risk stays hidden.
                if (SummaryInterface.getdentalList() != null && SummaryInterface.getdentalList().size() != 0) {
                    ArrayList<MedhistoryRow> dentalList = SummaryInterface.getdentalList();
                    boolean isFill = false;
                    llMultiDentalHistory.removeAllViews();
                    for (int i = 0; i < dentalList.size(); i++) {
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.summary_medicalhistory, null);

                        ImageView ivcondition = (ImageView) view.findViewById(R.id.iv_historypresent);
                        TextView tvHistoryName = (TextView) view.findViewById(R.id.tvHistoryName);
                        TextView tvAtrisk = (TextView) view.findViewById(R.id.tvAtrisk);
                        TextView tvHistoryNotes = (TextView) view.findViewById(R.id.tvHistoryNotes);

                        context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                        if (dentalList.get(i).isTick()) {
                            ivcondition.setBackgroundResource(R.drawable.history_present);
                        }
                        tvAtrisk.setVisibility(View.GONE);
                        if (dentalList.get(i).isRisk()) {
                            ivcondition.setBackgroundResource(R.drawable.history_atrisk);
                            tvHistoryName.setText(dentalList.get(i).getDescription() + "- ");
                            tvAtrisk.setVisibility(View.VISIBLE);
                            tvAtrisk.setText("At Risk");
                        }
                        tvHistoryNotes.setText(dentalList.get(i).getNotes());
                        tvHistoryName.setText(dentalList.get(i).getDescription());
                        if (dentalList.get(i).isTick()) {
                            llMultiDentalHistory.addView(view);
                            isFill = true;

                        }
                        llDentalHistory.setVisibility(View.VISIBLE);
                    }
                    if (!isFill) {
                        llDentalHistory.setVisibility(View.GONE);
                    }

                } else {
                    llDentalHistory.setVisibility(View.GONE);

                }


                // From here on, finalsummaryrequest is the host's request object, and the submit
                // path later edits that same object.
                if (SummaryInterface.getSummaryrquset() != null) {
                    finalsummaryrequest = SummaryInterface.getSummaryrquset();
                    if (finalsummaryrequest != null) {


                        if (finalsummaryrequest.getPatientCase() != null) {


                            // Each visit reason becomes one inflated row. The section is hidden
                            // when the case has no notes or an empty reason list; the diagnosis
                            // and investigation blocks below work the same way.
                            llMultiVisitReson.removeAllViews();
                            if (finalsummaryrequest.getPatientCase().getNotes() != null && finalsummaryrequest.getPatientCase().getNotes().getVisitRsns() != null && finalsummaryrequest.getPatientCase().getNotes().getVisitRsns().size() != 0) {
                                for (int i = 0; i < finalsummaryrequest.getPatientCase().getNotes().getVisitRsns().size(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.multidaignosis, null);
                                    TextView tvMultiEdit = (TextView) view.findViewById(R.id.tvMultiEdit);
                                    context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                                    llMultiVisitReson.addView(view);
                                    tvMultiEdit.setText(finalsummaryrequest.getPatientCase().getNotes().getVisitRsns().get(i));
                                }
                                llVisitReson.setVisibility(View.VISIBLE);
                            } else {
                                llVisitReson.setVisibility(View.GONE);
                            }

                            llMultiDiagnosisNotes.removeAllViews();
                            if (finalsummaryrequest.getPatientCase().getNotes() != null && finalsummaryrequest.getPatientCase().getNotes().getDiagnostic() != null && finalsummaryrequest.getPatientCase().getNotes().getDiagnostic().size() != 0) {

                                for (int i = 0; i < finalsummaryrequest.getPatientCase().getNotes().getDiagnostic().size(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.multidaignosis, null);
                                    TextView tvMultiEdit = (TextView) view.findViewById(R.id.tvMultiEdit);
                                    context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                                    llMultiDiagnosisNotes.addView(view);
                                    tvMultiEdit.setText(finalsummaryrequest.getPatientCase().getNotes().getDiagnostic().get(i));
                                }
                                llDiagnosisNotes.setVisibility(View.VISIBLE);
                            } else {
                                llDiagnosisNotes.setVisibility(View.GONE);
                            }

                            llMultiInvestigationNotes.removeAllViews();
                            if (finalsummaryrequest.getPatientCase().getNotes() != null && finalsummaryrequest.getPatientCase().getNotes().getInvestigation() != null && finalsummaryrequest.getPatientCase().getNotes().getInvestigation().size() != 0) {

                                for (int i = 0; i < finalsummaryrequest.getPatientCase().getNotes().getInvestigation().size(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.multidaignosis, null);
                                    TextView tvMultiEdit = (TextView) view.findViewById(R.id.tvMultiEdit);
                                    context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                                    llMultiInvestigationNotes.addView(view);
                                    tvMultiEdit.setText(finalsummaryrequest.getPatientCase().getNotes().getInvestigation().get(i));
                                }
                                llInvestigationNotes.setVisibility(View.VISIBLE);
                            } else {
                                llInvestigationNotes.setVisibility(View.GONE);
                            }


                            // Each vital is added only when its value is non-empty. BP and Fasting
                            // & PP are paired readings that show both values. Every card gets a
                            // label, a unit and a fixed background colour string.
                            if (finalsummaryrequest.getPatientCase().getPatientCaseVitals() != null && finalsummaryrequest.getPatientCase().getPatientCaseVitals().getVitals() != null) {
                                Vitals notesVitals = finalsummaryrequest.getPatientCase().getPatientCaseVitals().getVitals();
                                ArrayList<SummaryVital> list = new ArrayList<SummaryVital>();
                                if ((notesVitals.getBPL() != null && !notesVitals.getBPL().isEmpty()) || (notesVitals.getBPH() != null && !notesVitals.getBPH().isEmpty())) {
                                    list.add(new SummaryVital("BP", notesVitals.getBPL(), notesVitals.getBPH(), "Mm/Hg", "#DCECC3"));
                                }
                                if ((notesVitals.getSFT() != null && !notesVitals.getSFT().isEmpty()) || (notesVitals.getSPP() != null && !notesVitals.getSPP().isEmpty())) {
                                    list.add(new SummaryVital("Fasting & PP", notesVitals.getSFT(), notesVitals.getSPP(), "", "#f7f0ca"));
                                }
                                if (notesVitals.getHGT() != null && !notesVitals.getHGT().isEmpty()) {
                                    list.add(new SummaryVital("Height", notesVitals.getHGT(), "", "cm", "#E9E0D6"));
                                }
                                if (notesVitals.getWGT() != null && !notesVitals.getWGT().isEmpty()) {
                                    list.add(new SummaryVital("Weight", notesVitals.getWGT(), "", "kg", "#CAEBE9"));
                                }
                                if (notesVitals.getTMP() != null && !notesVitals.getTMP().isEmpty()) {
                                    list.add(new SummaryVital("Temparature", notesVitals.getTMP(), "", "Fahrenheit", "#ebdaf7"));
                                }
                                if (notesVitals.getPLS() != null && !notesVitals.getPLS().isEmpty()) {
                                    list.add(new SummaryVital("Pulse", notesVitals.getPLS(), "", "bpm", "#d2f7d4"));
                                }
                                if (notesVitals.getLPP() != null && !notesVitals.getLPP().isEmpty()) {
                                    list.add(new SummaryVital("Lipid Profile", notesVitals.getLPP(), "", "mg/dl", "#f8cbcb"));
                                }
                                if (notesVitals.getSRM() != null && !notesVitals.getSRM().isEmpty()) {
                                    list.add(new SummaryVital("Sugar Random", notesVitals.getSRM(), "", "mg/dl", "#f1dcf3"));
                                }
                                if (notesVitals.getSCT() != null && !notesVitals.getSCT().isEmpty()) {
                                    list.add(new SummaryVital("Serum creatinine", notesVitals.getSCT(), "", "mg/dl", "#d3d6f1"));
                                }
                                if (notesVitals.getBLG() != null && !notesVitals.getBLG().isEmpty()) {
                                    list.add(new SummaryVital("Blood Group", notesVitals.getBLG(), "", "", "#DCECC3"));
                                }

                                // BMI is added only when calculateBMI returns both a value and a
                                // category. Missing height or weight leaves both null, and a
                                // non-positive result gives an empty category, so in both cases
                                // the card is skipped.
                                String[] bmiResult = calculateBMI(notesVitals);
                                if (bmiResult != null && bmiResult.length == 2 && bmiResult[0] != null && bmiResult[1] != null && !bmiResult[0].isEmpty() && !bmiResult[1].isEmpty()) {
                                    list.add(new SummaryVital("BMI", bmiResult[0], "", bmiResult[1], "#d2f7d4"));
                                }
                                if (notesVitals.getHCF() != null && !notesVitals.getHCF().isEmpty()) {
                                    list.add(new SummaryVital("HCF", notesVitals.getHCF(), "", "Cm", "#f7f0ca"));
                                }
                                if (notesVitals.getREPRT() != null && !notesVitals.getREPRT().isEmpty()) {
                                    list.add(new SummaryVital("Respiratory Rate", notesVitals.getREPRT(), "", "Per Min", "#e9e0d6"));
                                }
                                if (notesVitals.getSPO2() != null && !notesVitals.getSPO2().isEmpty()) {
                                    list.add(new SummaryVital("SpO2", notesVitals.getSPO2(), "", "%", "#caebe9"));
                                }
                                if (notesVitals.getPEFR() != null && !notesVitals.getPEFR().isEmpty()) {
                                    list.add(new SummaryVital("PEFR", notesVitals.getPEFR(), "", "L/Min", "#ebdaf7"));
                                }
                                // The vitals section is shown only when at least one card was
                                // built; Utils.setDynamicHeight then sizes the grid after the
                                // adapter is attached.
                                if (list.size() != 0) {
                                    VitalsAdapter adapter = new VitalsAdapter(getActivity(), list);
                                    gvVitals.setAdapter(adapter);
                                    Utils.setDynamicHeight(gvVitals);
                                    llMyVitals.setVisibility(View.VISIBLE);
                                } else {
                                    llMyVitals.setVisibility(View.GONE);
                                }

                            } else {
                                llMyVitals.setVisibility(View.GONE);
                            }

                            // Doctor notes and symptom notes appear whenever they are non-null,
                            // even when the text is empty.
                            if (finalsummaryrequest.getPatientCase().getDoctorNotes() != null) {
                                tvDoctorNotes.setText(finalsummaryrequest.getPatientCase().getDoctorNotes());
                                llDoctorNotes.setVisibility(View.VISIBLE);
                            } else {
                                llDoctorNotes.setVisibility(View.GONE);
                            }

                            if (finalsummaryrequest.getPatientCase().getSymptomNotes() != null) {
                                tvNotes.setText(finalsummaryrequest.getPatientCase().getSymptomNotes());
                                llNotes.setVisibility(View.VISIBLE);
                            } else {
                                llNotes.setVisibility(View.GONE);
                            }

                            // Up to three photos fill the three thumbnails in order. With four or
                            // more, a counter shows the total count prefixed with "+"; for
                            // example, five photos show "+5".
                            if (finalsummaryrequest.getPatientCase().getUploadedPhotos() != null && finalsummaryrequest.getPatientCase().getUploadedPhotos().size() != 0) {
                                llFiles.setVisibility(View.VISIBLE);
                                if (finalsummaryrequest.getPatientCase().getUploadedPhotos().size() >= 1) {
                                    ivMenuOne.setVisibility(View.VISIBLE);
                                    ivMenuOne.setImageDrawable(finalsummaryrequest.getPatientCase().getUploadedPhotos().get(0).getBitmapDrawable());
                                }
                                if (finalsummaryrequest.getPatientCase().getUploadedPhotos().size() >= 2) {
                                    ivMenuTwo.setVisibility(View.VISIBLE);
                                    ivMenuTwo.setImageDrawable(finalsummaryrequest.getPatientCase().getUploadedPhotos().get(1).getBitmapDrawable());
                                }
                                if (finalsummaryrequest.getPatientCase().getUploadedPhotos().size() >= 3) {
                                    ivMenuThree.setVisibility(View.VISIBLE);
                                    ivMenuThree.setImageDrawable(finalsummaryrequest.getPatientCase().getUploadedPhotos().get(2).getBitmapDrawable());
                                }
                                if (finalsummaryrequest.getPatientCase().getUploadedPhotos().size() >= 4) {
                                    tvMenuPicsCount.setVisibility(View.VISIBLE);
                                    tvMenuPicsCount.setText("+" + finalsummaryrequest.getPatientCase().getUploadedPhotos().size());
                                } else {
                                    tvMenuPicsCount.setVisibility(View.GONE);

                                }
                            } else {
                                llFiles.setVisibility(View.GONE);
                            }

                            // A new MusicAdapter is created on every refresh, so players from the
                            // previous adapter are no longer referenced by the list.
                            if (finalsummaryrequest.getPatientCase().getMusicfiles() != null && finalsummaryrequest.getPatientCase().getMusicfiles().size() != 0) {
                                llVoiceNotes.setVisibility(View.VISIBLE);
                                MusicAdapter musicAdapter = new MusicAdapter(finalsummaryrequest.getPatientCase().getMusicfiles());
                                rvVoiceNotes.setAdapter(musicAdapter);

                            } else {
                                llVoiceNotes.setVisibility(View.GONE);
                            }
                        }

                        // One cell per lab prescription. The name and notes are set only when
                        // non-null, so a null keeps the layout's default text.
                        if (finalsummaryrequest.getLabCasePrescriptions() != null && finalsummaryrequest.getLabCasePrescriptions().size() != 0) {
                            llLabList.setVisibility(View.VISIBLE);
                            llLabtest.removeAllViews();
                            for (int i = 0; i < finalsummaryrequest.getLabCasePrescriptions().size(); i++) {
                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.labsummarycell, null);
                                TextView tvLabName = (TextView) view.findViewById(R.id.tvLabName);
                                TextView tvLabNotes = (TextView) view.findViewById(R.id.tvLabNotes);
                                context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                                tvLabName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                                llLabtest.addView(view);
                                if (finalsummaryrequest.getLabCasePrescriptions().get(i).getLabTestName() != null) {
                                    tvLabName.setText(finalsummaryrequest.getLabCasePrescriptions().get(i).getLabTestName());
                                }
                                if (finalsummaryrequest.getLabCasePrescriptions().get(i).getLabNotes() != null) {
                                    tvLabNotes.setText(finalsummaryrequest.getLabCasePrescriptions().get(i).getLabNotes());
                                }
                            }
                        } else {
                            llLabList.setVisibility(View.GONE);
                        }

                        // Billing totals are whole numbers. Each line's cost times its multiply
                        // factor is truncated to int before being added, and discounts and
                        // balances are truncated as well. Received is derived rather than read:
                        // cost 500 × 2 = 1000, discount 100, balance 200 gives received 700.
                        if (finalsummaryrequest.getBillingInfos() != null && finalsummaryrequest.getBillingInfos().size() != 0) {
                            llBilling.setVisibility(View.VISIBLE);
                            int totalcost = 0;
                            int discenum = 0;
                            int reciev = 0;
                            int balance = 0;
                            for (int p = 0; p < finalsummaryrequest.getBillingInfos().size(); p++) {
                                if (finalsummaryrequest.getBillingInfos().get(p).getProcedureCost() != 0) {
                                    totalcost = totalcost + ((int) (finalsummaryrequest.getBillingInfos().get(p).getProcedureCost() * finalsummaryrequest.getBillingInfos().get(p).getMultiplyfactor()));
                                }
                                if (finalsummaryrequest.getBillingInfos().get(p).getDiscountAmount() != 0) {
                                    discenum = discenum + ((int) (finalsummaryrequest.getBillingInfos().get(p).getDiscountAmount()));
                                }
                                if (finalsummaryrequest.getBillingInfos().get(p).getBalance() != 0) {
                                    balance = balance + ((int) (finalsummaryrequest.getBillingInfos().get(p).getBalance()));
                                }

                            }
                            reciev = totalcost - discenum - balance;


                            // The doctor's currency code is appended to each amount when set;
                            // otherwise each number is followed by a space only.
                            if (LoginResponse.getInstance(getActivity()).getDoctorSettings().getCurrencyCode() != null) {
                                tvTotalCost.setText(totalcost + " " + LoginResponse.getInstance(getActivity()).getDoctorSettings().getCurrencyCode());
                                tvDiscounted.setText(discenum + " " + LoginResponse.getInstance(getActivity()).getDoctorSettings().getCurrencyCode());
                                tvAmountReceived.setText(reciev + " " + LoginResponse.getInstance(getActivity()).getDoctorSettings().getCurrencyCode());
                                tvBalance.setText(balance + " " + LoginResponse.getInstance(getActivity()).getDoctorSettings().getCurrencyCode());
                            } else {
                                tvTotalCost.setText(totalcost + " ");
                                tvDiscounted.setText(discenum + " ");
                                tvAmountReceived.setText(reciev + " ");
                                tvBalance.setText(balance + " ");
                            }

                        } else {
                            llBilling.setVisibility(View.GONE);
                        }


                        // Prescription rows are rebuilt only when the request carries a medical
                        // prescription. An empty medicine list hides the prescription block.
                        if (finalsummaryrequest.getMedicalCasePrescription() != null) {


                            llPrescription.removeAllViews();
                            if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs() != null && finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().size() != 0) {

                                llPrescriptionHide.setVisibility(View.VISIBLE);
                                for (int i = 0; i < finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().size(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.prescription_summary_cell, null);
                                    TextView tvMedicineName = (TextView) view.findViewById(R.id.tvMedicineName);
                                    TextView tvDurationtext = (TextView) view.findViewById(R.id.tvDurationtext);
                                    TextView tvDuration = (TextView) view.findViewById(R.id.tvDuration);
                                    TextView tvDosagetext = (TextView) view.findViewById(R.id.tvDosagetext);
                                    TextView tvDosage = (TextView) view.findViewById(R.id.tvDosage);
                                    TextView tvBeforeMeal = (TextView) view.findViewById(R.id.tvBeforeMeal);
                                    TextView tvDosageNotes = (TextView) view.findViewById(R.id.tvDosageNotes);
                                    context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
                                    tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                                    tvDuration.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                                    tvDosage.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                                    llPrescription.addView(view);
                                    if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getMedicine() != null) {
                                        tvMedicineName.setText(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getMedicine());
                                    }
                                    // Duration reads "1 day" for one day and "N days" above that.
                                    // Zero leaves the layout's default text.
                                    if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getNumberofDays() != 0) {
                                        if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getNumberofDays() > 1) {
                                            tvDuration.setText(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getNumberofDays() + " days");
                                        } else {
                                            tvDuration.setText(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getNumberofDays() + " day");
                                        }

                                    }
                                    // Dosage is shown as three doses joined by " - ", and only
                                    // when dose fields 1, 2 and 4 are all non-null. Whole numbers
                                    // lose their decimal part ("1.0" becomes "1"), fractions such
                                    // as "0.5" stay as they are, and a dose that fails to parse is
                                    // shown as empty.
                                    if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage1() != null && finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage2() != null && finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage4() != null) {
                                        String d = "", f = "", n = "";
                                        try {
                                            if (Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage1()) % 1 == 0) {
                                                d = "" + (int) Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage1());
                                            } else {
                                                d = finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage1();

                                            }
                                        } catch (Exception e) {
                                        }
                                        try {
                                            if (Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage2()) % 1 == 0) {
                                                f = "" + (int) Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage2());
                                            } else {
                                                f = finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage2();
                                            }
                                        } catch (Exception e) {
                                        }
                                        try {
                                            if (Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage4()) % 1 == 0) {
                                                n = "" + (int) Float.parseFloat(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage4());
                                            } else {
                                                n = finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDosage4();
                                            }
                                        } catch (Exception e) {
                                        }
                                        tvDosage.setText(d + " - " + f + " - " + n);
                                    }
                                    // The meal label is always set: true means before the meal,
                                    // false after it.
                                    if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).isBeforeAfter()) {
                                        tvBeforeMeal.setText("Before meal");
                                    } else {
                                        tvBeforeMeal.setText("After meal");
                                    }
                                    if (finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDiagnostic() != null) {
                                        tvDosageNotes.setText(finalsummaryrequest.getMedicalCasePrescription().getPrescriptionDOs().get(i).getDiagnostic());
                                    }

                                }

                            } else {
                                llPrescriptionHide.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }
        });

        return view;
    }

    /**
     * Books an appointment for today at the selected clinic, from the stored start time to the
     * current time, with every notification turned off. On success it puts the new appointment id
     * into the patient case and posts the summary through callService.
     */
    private void callAddAppointmentService() {
        showLoader("");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The consultation date is sent as "yyyy-MM-dd" and the end time as the current "HH:mm".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currtime = new SimpleDateFormat("HH:mm").format(new Date());
        String dayCD = null;
        // Converts today's Calendar weekday into the three-letter code sent as the appointment's
        // day code, for example Calendar.MONDAY to "MON".
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == day) {
            dayCD = "MON";
        } else if (Calendar.TUESDAY == day) {
            dayCD = "TUE";
        } else if (Calendar.WEDNESDAY == day) {
            dayCD = "WED";
        } else if (Calendar.THURSDAY == day) {
            dayCD = "THU";
        } else if (Calendar.FRIDAY == day) {
            dayCD = "FRI";
        } else if (Calendar.SATURDAY == day) {
            dayCD = "SAT";
        } else if (Calendar.SUNDAY == day) {
            dayCD = "SUN";
        }

        int addressid = 0;

        if (LoginResponse.getInstance(getActivity()).getArrdoctorConsultation() != null) {
            for (int i = 0; i < LoginResponse.getInstance(getActivity()).getArrdoctorConsultation().size(); i++) {
                if (dayCD.equalsIgnoreCase(LoginResponse.getInstance(getActivity()).getArrdoctorConsultation().get(i).getDayCD())) {
                    addressid = LoginResponse.getInstance(getActivity()).getArrdoctorConsultation().get(i).getAddressConsultID();
                    break;
                }
            }
        }

        ConfirmAppointmentRequest confirmAppointmentRequest = new ConfirmAppointmentRequest();

        confirmAppointmentRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        try {
            // The consult address comes from the clinic at SELECTED_CLINIC_POSITION. If that
            // lookup throws, the request goes out without an address consult id.
            addressid = LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID();
            confirmAppointmentRequest.setAddressConsultID(addressid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start time is read from the "Start_time" preference; it is null if nothing was
        // stored.
        confirmAppointmentRequest.setStartTime(preference.getStringFromPreference("Start_time", null));
        confirmAppointmentRequest.setEndTime(currtime);
        confirmAppointmentRequest.setConsultationDt(sdf.format(calendar.getTime()));
        confirmAppointmentRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        confirmAppointmentRequest.setDayCD(dayCD);
        confirmAppointmentRequest.setPatientID(patientInfo.getPatientID());
        confirmAppointmentRequest.getSendNotification().setSendDoctorPushNotification("N");
        confirmAppointmentRequest.getSendNotification().setSendDoctorReminderSms("N");
        confirmAppointmentRequest.getSendNotification().setSendPatientEmail("N");
        confirmAppointmentRequest.getSendNotification().setSendPatientSMS("N");
        // A failure shows a generic error alert and leaves the user on this screen, with nothing
        // submitted.
        RestClient.getAPI("https://patient-api.example").confirmAppointment(confirmAppointmentRequest, new RestCallback<ConfirmAppointmentResponse>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(ConfirmAppointmentResponse appointmentResponse, Response response) {
                hideLoader();
                // With a null response body the loader is hidden and nothing else happens. The
                // dental merge below matches the one in the direct-submit path.
                if (appointmentResponse != null) {
                    if (isFromDental) {
                        ArrayList<DentalCasePrescription> allDental = new ArrayList<>();
                        if (SummaryInterface.getFallowDental() != null && SummaryInterface.getFallowDental().size() != 0) {
                            allDental.addAll(SummaryInterface.getFallowDental());
                        }
                        if (dentalSummaryReq.getDentalList() != null && dentalSummaryReq.getDentalList().size() != 0) {
                            allDental.addAll(dentalSummaryReq.getDentalList());
                        }

                        if (SummaryInterface.getFallowSoft() != null && SummaryInterface.getFallowSoft().size() != 0) {
                            allDental.addAll(SummaryInterface.getFallowSoft());
                        }
                        if (dentalSummaryReq.getSoftTissuesList() != null && dentalSummaryReq.getSoftTissuesList().size() != 0) {
                            allDental.addAll(dentalSummaryReq.getSoftTissuesList());
                        }

                        if (allDental != null && allDental.size() != 0) {
                            if (allDental != null && allDental.size() != 0) {
                                int m = 1;
                                for (int i = 0; i < allDental.size(); i++) {
                                    if (allDental.get(i).getListPatientCaseCondition() != null && !allDental.get(i).getListPatientCaseCondition().isEmpty() && allDental.get(i).getListPatientCaseCondition().get(0).getConditionID() == 0) {
                                        allDental.get(i).setListPatientCaseCondition(null);
                                    }
                                    allDental.get(i).setRowID(m);
                                    m++;
                                }

                            }
                        }
                        finalsummaryrequest.setDentalCasePrescriptions(allDental);
                    }
                    // The new appointment id is written into the patient case before posting, so
                    // the summary is filed under the appointment just created.
                    finalsummaryrequest.getPatientCase().setAppointmentID(appointmentResponse.getAppointmentResponce().getAppointmentID());
                    TreatmentImageUploadDO treatmentImageUploadDO = new TreatmentImageUploadDO();
                    TreatmentImageUploadDataDO treatmentImageUploadDataDO = new TreatmentImageUploadDataDO();
                    treatmentImageUploadDataDO.setTreatmentimgs(TemporaryMediaFileIds);
                    treatmentImageUploadDO.setTempuploaddocs(treatmentImageUploadDataDO);
                    finalsummaryrequest.setPatientcaseextn(treatmentImageUploadDO);
                    callService(finalsummaryrequest);

                }
            }
        });

    }

    /**
     * Draws tooth and gum findings from the follow-up dental list followed by this visit's dental
     * list. Each condition with a non-empty description becomes one card. The title shows on a
     * case's first condition and the divider on its last, and each card nests its treatments. The
     * section stays visible whenever the merged list is non-empty, even if no card qualifies.
     */
    private void inflateToothAndGumsData() {
        llMultiToothGums.removeAllViews();
        ArrayList<DentalCasePrescription> allDental = new ArrayList<>();
        if (SummaryInterface.getFallowDental() != null && SummaryInterface.getFallowDental().size() != 0) {
            allDental.addAll(SummaryInterface.getFallowDental());
        }
        if (dentalSummaryReq.getDentalList() != null && dentalSummaryReq.getDentalList().size() != 0) {
            allDental.addAll(dentalSummaryReq.getDentalList());
        }
        if (allDental.size() != 0) {
            llToothGums.setVisibility(View.VISIBLE);
            for (int i = 0; i < allDental.size(); i++) {
                if (allDental.get(i).getListPatientCaseCondition() != null && !allDental.get(i).getListPatientCaseCondition().isEmpty()) {
                    for (int j = 0; j < allDental.get(i).getListPatientCaseCondition().size(); j++) {
                        PatientCaseConditions conditions = allDental.get(i).getListPatientCaseCondition().get(j);
                        if (conditions.getConditionDesc() != null && !conditions.getConditionDesc().isEmpty()) {
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View convertView = inflater.inflate(R.layout.summary_tooth_gums_child, null);
                            ImageView ivTeethBackground = (ImageView) convertView.findViewById(R.id.imageView);
                            TextView tvSelToothGums = (TextView) convertView.findViewById(R.id.tvSelToothGums);
                            TextView tvCondition = (TextView) convertView.findViewById(R.id.tvCondition);
                            TextView tvConditionDesc = (TextView) convertView.findViewById(R.id.tvConditionDesc);
                            TextView tvConditionNotes = (TextView) convertView.findViewById(R.id.tvConditionNotes);
                            LinearLayout llToothGumsTreatments = (LinearLayout) convertView.findViewById(R.id.llToothGumsTreatments);
                            LinearLayout llTitle = (LinearLayout) convertView.findViewById(R.id.llTitle);
                            View viewLine = convertView.findViewById(R.id.viewLine);

                            // The body part description picks the background: "teeth", in any
                            // case, uses the tooth image, and anything else keeps the layout
                            // default. The label joins that description and the body part id with
                            // a space.
                            String bodyType = allDental.get(i).getBodyParts().getDesc();
                            if (j == 0) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }

                            if (bodyType.equalsIgnoreCase("teeth"))
                                ivTeethBackground.setImageResource(R.drawable.tooth);

                            tvSelToothGums.setText(allDental.get(i).getBodyParts().getDesc() + " " + allDental.get(i).getBodyParts().getID());

                            tvConditionDesc.setText(conditions.getConditionDesc());

                            if (conditions.getConditionNotes() != null && !conditions.getConditionNotes().isEmpty()) {
                                tvConditionNotes.setText("Notes: " + conditions.getConditionNotes());
                            } else {
                                // Rows with no notes hide the notes line entirely instead of
                                // showing an empty "Notes: " label.
                                tvConditionNotes.setVisibility(View.GONE);
                            }

                            if (j == allDental.get(i).getListPatientCaseCondition().size() - 1) {
                                viewLine.setVisibility(View.VISIBLE);

                            } else {
                                viewLine.setVisibility(View.GONE);
                            }
                            // The "Treatments" heading appears only on the first treatment row of
                            // a condition. The description gets a trailing " - " so the status
                            // text reads after it.
                            if (conditions.getConditionTreatment() != null && conditions.getConditionTreatment().size() != 0) {
                                for (int k = 0; k < conditions.getConditionTreatment().size(); k++) {
                                    SubConditionTreatment conditionTreatment = conditions.getConditionTreatment().get(k);
                                    LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater1.inflate(R.layout.summary_dental_child_treatment, null);
                                    TextView tvTreatments = (TextView) view.findViewById(R.id.tvTreatments);
                                    TextView tvTreatmentDesc = (TextView) view.findViewById(R.id.tvTreatmentDesc);
                                    TextView tvTreatmentStatusDesc = (TextView) view.findViewById(R.id.tvTreatmentStatusDesc);
                                    TextView tvTreatmentNotes = (TextView) view.findViewById(R.id.tvTreatmentNotes);
                                    if (k == 0) {
                                        tvTreatments.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTreatments.setVisibility(View.GONE);
                                    }
                                    if (conditionTreatment.getTreatmentIDDesc() != null)
                                        tvTreatmentDesc.setText(conditionTreatment.getTreatmentIDDesc().trim() + " - ");
                                    if (conditionTreatment.getTreatMentStatusDesc() != null)
                                        tvTreatmentStatusDesc.setText(conditionTreatment.getTreatMentStatusDesc());

                                    if (conditionTreatment.getTreatmentNotes() != null && !conditionTreatment.getTreatmentNotes().isEmpty()) {
                                        tvTreatmentNotes.setText("Notes: " + conditionTreatment.getTreatmentNotes());
                                    } else {
                                        tvTreatmentNotes.setVisibility(View.GONE);
                                    }

                                    llToothGumsTreatments.addView(view);
                                }
                            }
                            llMultiToothGums.addView(convertView);
                        }
                    }
                }
            }
        } else {
            llToothGums.setVisibility(View.GONE);
        }
    }

    /**
     * Draws soft-tissue findings. For each merged entry only the first condition is read, and each
     * of its sub-conditions becomes one card with its own treatments. Every entry must have at
     * least one condition, or get(0) throws. Section visibility is not changed here.
     */
    private void inflateSoftTissuesData() {
        llSoftTissues.removeAllViews();
        ArrayList<DentalCasePrescription> allDental = new ArrayList<>();
        if (SummaryInterface.getFallowSoft() != null && SummaryInterface.getFallowSoft().size() != 0) {
            allDental.addAll(SummaryInterface.getFallowSoft());
        }
        if (dentalSummaryReq.getSoftTissuesList() != null && dentalSummaryReq.getSoftTissuesList().size() != 0) {
            allDental.addAll(dentalSummaryReq.getSoftTissuesList());
        }
        for (int i = 0; i < allDental.size(); i++) {
            PatientCaseConditions patientCaseCondition = allDental.get(i).getListPatientCaseCondition().get(0);
            if (patientCaseCondition.getSubConditions() != null) {
                for (int j = 0; j < patientCaseCondition.getSubConditions().size(); j++) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View convertView1 = inflater.inflate(R.layout.summary_softtissues_child, null);

                    TextView tvSoftTissueTitle = (TextView) convertView1.findViewById(R.id.tvSoftTissueTitle);
                    TextView tvSubConditionDesc = (TextView) convertView1.findViewById(R.id.tvSubConditionDesc);
                    TextView tvSubConditionNotes = (TextView) convertView1.findViewById(R.id.tvSubConditionNotes);
                    LinearLayout llSoftTissuesTreatments = (LinearLayout) convertView1.findViewById(R.id.llSoftTissuesTreatments);
                    View viewLine = convertView1.findViewById(R.id.viewLine);
                    // Only the first sub-card of a condition shows the condition title, and only
                    // the last shows the divider, so the cards read as one group.
                    if (j == 0) {
                        tvSoftTissueTitle.setText(patientCaseCondition.getConditionDesc());
                    } else {
                        tvSoftTissueTitle.setVisibility(View.GONE);
                    }

                    SubCondition subCondition = patientCaseCondition.getSubConditions().get(j);

                    tvSubConditionDesc.setText(subCondition.getSubConditionDesc());

                    if (subCondition.getSubConditionNotes() != null && !subCondition.getSubConditionNotes().isEmpty()) {
                        tvSubConditionNotes.setText("Notes: " + subCondition.getSubConditionNotes());
                    } else {
                        tvSubConditionNotes.setVisibility(View.GONE);
                    }

                    if (j == patientCaseCondition.getSubConditions().size() - 1) {
                        viewLine.setVisibility(View.VISIBLE);

                    } else {
                        viewLine.setVisibility(View.GONE);

                    }

                    if (subCondition.getSubConditionTreatments() != null && subCondition.getSubConditionTreatments().size() != 0) {
                        for (int k = 0; k < subCondition.getSubConditionTreatments().size(); k++) {
                            SubConditionTreatment subConditionTreatment = subCondition.getSubConditionTreatments().get(k);
                            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater1.inflate(R.layout.summary_dental_child_treatment, null);
                            TextView tvTreatments = (TextView) view.findViewById(R.id.tvTreatments);
                            TextView tvTreatmentDesc = (TextView) view.findViewById(R.id.tvTreatmentDesc);
                            TextView tvTreatmentStatusDesc = (TextView) view.findViewById(R.id.tvTreatmentStatusDesc);
                            TextView tvTreatmentNotes = (TextView) view.findViewById(R.id.tvTreatmentNotes);

                            if (k == 0) {
                                tvTreatments.setVisibility(View.VISIBLE);
                            } else
                                tvTreatments.setVisibility(View.GONE);

                            if (subConditionTreatment.getTreatmentIDDesc() != null)
                                tvTreatmentDesc.setText(subConditionTreatment.getTreatmentIDDesc().trim() + " - ");
                            if (subConditionTreatment.getTreatMentStatusDesc() != null)
                                tvTreatmentStatusDesc.setText(subConditionTreatment.getTreatMentStatusDesc());


                            if (subConditionTreatment.getTreatmentNotes() != null && !subConditionTreatment.getTreatmentNotes().isEmpty()) {
                                tvTreatmentNotes.setText("Notes: " + subConditionTreatment.getTreatmentNotes());
                            } else {
                                tvTreatmentNotes.setVisibility(View.GONE);
                            }
                            llSoftTissuesTreatments.addView(view);
                        }
                    }
                    llSoftTissues.addView(convertView1);
                }
            }
        }
    }

    /**
     * Posts the final summary. On failure it only hides the loader and leaves the user where they
     * are. On success it measures the consultation time and either moves to the print flow or
     * opens the confirmation screen.
     */
    private void callService(final SummaryRequest finalsummaryrequest) {
        context.showLoader("");
        RestClient.getAPI("https://case-api.example").finalsubmit(finalsummaryrequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                context.hideLoader();
            }

            @Override
            public void success(String summaryResponse, Response response) {
                // Elapsed time since the "Starttime" preference, split into hours (mod 24),
                // minutes and seconds. Example: 3,725,000 ms gives "01 : 02 : 05".
                long time = System.currentTimeMillis() - preference.getLongInPreference("Starttime");
                long second = (time / 1000) % 60;
                long min = (time / (1000 * 60)) % 60;
                long hour = (time / (1000 * 60 * 60)) % 24;
                totaltime = String.format("%02d : %02d : %02d", hour, min, second);
                // With printing chosen, the app waits 15 seconds and then, if storage permission
                // is granted, asks for the print URLs; callgetsummaryurl hides the loader. Without
                // permission it only sets isfromPermission, and callgetSummary can be called
                // later.
                if (isprint) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Utility.checkPermission(getActivity(), true)) {
                                callgetsummaryurl(finalsummaryrequest.getPatientCase().getAppointmentID(), finalsummaryrequest.getPatientCase().getDoctorID(), totaltime);
                            } else {
                                isfromPermission = true;
                            }

                        }
                    }, 15000);
                } else {
                    // CLEAR_TOP plus finishing the host means the user cannot go back from the
                    // confirmation screen to this consultation.
                    Intent intent = new Intent(getActivity(), ConfirmationActiivty.class);
                    intent.putExtra("IsfromSummury", true);
                    intent.putExtra("Time", totaltime);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    context.finish();
                }


            }
        });
    }

    /**
     * This downloads one PDF in the background and then offers apps to open it, or says that the
     * download failed. execute() takes the URL first and the file name second.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        /**
         * State handed from the background step to onPostExecute. After the download, filename_
         * holds the full path instead of the bare name.
         */
        private ProgressDialog dialog;
        File pdfFile = null;
        String filename_;
        boolean downloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking progress dialog is shown on the UI thread before the download starts
            // and dismissed in onPostExecute.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Downloading, please wait...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            filename_ = strings[1];

            // Downloads go to an app folder under the public Pictures directory, which is created
            // on first use.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hCueLiteApp");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            pdfFile = new File(folder, filename_);
            try {
                //Code which may throw an IOException
                if (pdfFile.createNewFile()) {
                    Log.e("", "File created");
                } else {
                    Log.e("", "File doesn't created");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // FileDownloader reports success as a boolean. onPostExecute opens the file only when
            // it is true and shows a toast otherwise.
            downloaded = FileDownloader.downloadFile(fileUrl, pdfFile);
            filename_ = pdfFile.getPath();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (downloaded)
                displayPDF(pdfFile);
            else
                context.showToast("Unable to download the file. Please try again.");


        }


        /**
         * Opens the PDF through a file URI in an app chooser. If no app can take the intent,
         * ActivityNotFoundException is caught and nothing is shown.
         */
        public void displayPDF(File pdfFile) {
            Uri pdfUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                pdfUri = Uri.fromFile(pdfFile);
            } else {

                pdfUri = Uri.fromFile(pdfFile);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent1 = Intent.createChooser(intent, "Open file with");
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
            }
        }


    }

    /**
     * Asks the server for print documents of the appointment, with the user id sent as a string.
     * Only entries marked "Completed" with a non-null URL are used; if a type repeats, the last
     * one wins. With none, the user goes straight to confirmation. Otherwise a dialog offers the
     * available PDFs, and its OK button confirms.
     */
    private void callgetsummaryurl(long appointmentID, int docid, final String time) {

        GetSummaryURLsRequest summaryURLsRequest = new GetSummaryURLsRequest();
        summaryURLsRequest.setAppointmentID(appointmentID);
        summaryURLsRequest.setUSRId("" + docid);
        RestClient.getAPI("https://case-api.example").getSummaryURLs(summaryURLsRequest, new RestCallback<ArrayList<GetSummaryURLsResponse>>() {
            @Override
            public void success(ArrayList<GetSummaryURLsResponse> getSummaryURLsResponses, Response response) {
                context.hideLoader();

                String prescriptionurl = null, billingurl = null, summaryurl = null;
                if (getSummaryURLsResponses != null && getSummaryURLsResponses.size() != 0) {
                    for (int i = 0; i < getSummaryURLsResponses.size(); i++) {
                        if (getSummaryURLsResponses.get(i).getPrintType().equalsIgnoreCase("PRESCRIPTN") && getSummaryURLsResponses.get(i).getStatus().equalsIgnoreCase("Completed")) {
                            if (getSummaryURLsResponses.get(i).getUrl() != null)
                                prescriptionurl = getSummaryURLsResponses.get(i).getUrl();

                        } else if (getSummaryURLsResponses.get(i).getPrintType().equalsIgnoreCase("BILLING") && getSummaryURLsResponses.get(i).getStatus().equalsIgnoreCase("Completed")) {
                            if (getSummaryURLsResponses.get(i).getUrl() != null)
                                billingurl = getSummaryURLsResponses.get(i).getUrl();
                        } else if (getSummaryURLsResponses.get(i).getPrintType().equalsIgnoreCase("SUMMARY") && getSummaryURLsResponses.get(i).getStatus().equalsIgnoreCase("Completed")) {
                            if (getSummaryURLsResponses.get(i).getUrl() != null)
                                summaryurl = getSummaryURLsResponses.get(i).getUrl();

                        }
                    }
                }

                final String finalBillingurl = billingurl, finalPrescriptionurl = prescriptionurl, finalSummaryurl = summaryurl;
                // No completed prescription, billing or summary document means there is nothing to
                // offer, so the flow ends as a plain submit would.
                if (finalPrescriptionurl == null && finalBillingurl == null && finalSummaryurl == null) {
                    Intent intent = new Intent(getActivity(), ConfirmationActiivty.class);
                    intent.putExtra("IsfromSummury", true);
                    intent.putExtra("Time", time);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    context.finish();
                } else {

                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.print_popup, null);
                    alertDialog.setView(dialogView);
                    final AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                    LinearLayout llPrescription = (LinearLayout) dialogView.findViewById(R.id.llPrescription);
                    LinearLayout llBilling = (LinearLayout) dialogView.findViewById(R.id.llBilling);
                    LinearLayout llSummary = (LinearLayout) dialogView.findViewById(R.id.llSummary);
                    TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
                    // Each download row is shown only when its document URL exists, so a dialog
                    // for billing alone shows just the billing row.
                    if (finalPrescriptionurl == null) {
                        llPrescription.setVisibility(View.GONE);
                    } else
                        llPrescription.setVisibility(View.VISIBLE);

                    if (finalBillingurl == null) {
                        llBilling.setVisibility(View.GONE);
                    } else
                        llBilling.setVisibility(View.VISIBLE);

                    if (finalSummaryurl == null) {
                        llSummary.setVisibility(View.GONE);
                    } else
                        llSummary.setVisibility(View.VISIBLE);


                    // Each tap starts its own download. The current milliseconds prefix the file
                    // name, so repeated taps create separate files instead of reusing one.
                    llPrescription.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.execute(finalPrescriptionurl, System.currentTimeMillis() + "Prescription.pdf");
                        }
                    });
                    llBilling.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.execute(finalBillingurl, System.currentTimeMillis() + "Billing.pdf");
                        }
                    });
                    llSummary.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DownloadFile downloadFile = new DownloadFile();
                            downloadFile.execute(finalSummaryurl, System.currentTimeMillis() + "Summary.pdf");
                        }
                    });
                    tvOk.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ConfirmationActiivty.class);
                            intent.putExtra("IsfromSummury", true);
                            intent.putExtra("Time", time);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            context.finish();
                        }
                    });
                }

            }

            // Failing to fetch the print URLs does not block the user: they are taken to the
            // confirmation screen without any prints.
            @Override
            public void failure(RestError restError) {
                context.hideLoader();

                Intent intent = new Intent(getActivity(), ConfirmationActiivty.class);
                intent.putExtra("IsfromSummury", true);
                intent.putExtra("Time", time);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                context.finish();

            }
        });


    }

    /**
     * The host must implement both interfaces, or the casts throw when the fragment attaches.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        navigateinterface = (Navigateinterface) activity;
        SummaryInterface = (SummaryInterface) activity;
    }


    /**
     * This screen adds no shared listeners; all of them are set up in onCreateView.
     */
    @Override
    public void setupListeners() {

    }

    /**
     * Re-runs the print-URL request for the submitted appointment. It depends on a submit having
     * already succeeded, because totaltime and the request's patient case come from that run.
     */
    public void callgetSummary() {
        callgetsummaryurl(finalsummaryrequest.getPatientCase().getAppointmentID(), finalsummaryrequest.getPatientCase().getDoctorID(), totaltime);
    }

    /**
     * Resets all four period buttons to a light grey background with black text, so the caller can
     * then highlight just one.
     */
    public void clearBgs() {
        tvToday.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvDays.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvWeeks.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvMonth.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvToday.setTextColor(getResources().getColor(R.color.black));
        tvDays.setTextColor(getResources().getColor(R.color.black));
        tvWeeks.setTextColor(getResources().getColor(R.color.black));
        tvMonth.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Only the follow-up booking result (code 555) carrying "SelectedDate" is handled, whatever
     * the result code. The chosen date is shown and the add button is hidden, so a second booking
     * cannot start from this screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555 && data != null && data.hasExtra("SelectedDate")) {
            tvNextVisitdate.setText(data.getStringExtra("SelectedDate"));
            tvNextVisitdate.setVisibility(View.VISIBLE);
            llNextdate.setVisibility(View.VISIBLE);
            btnAddFallowup.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws the whole summary each time the fragment resumes, including after returning from the
     * follow-up booking screen.
     */
    public void onResume() {
        super.onResume();
        tvJumptosummary.performClick();


    }


    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }

    /**
     * Redraws the summary and refreshes the temporary image ids without deleting them, so a later
     * submit sends the current list.
     */
    public void getdata() {
        tvJumptosummary.performClick();
        callGetAllTreatmentImagesDuringConsultation(false);


    }

    /**
     * Marks the existing appointment with status 'E'. The user id is parsed from the "DoctorID"
     * string preference, which must hold a number. Both callbacks ignore the result, and the
     * caller posts the summary right after starting this call.
     */
    private void callUpdateStatusService() {
        Preference preference = new Preference(getActivity());
        AppointmentStatusUpdateRequest appointmentStatusUpdateRequest = new AppointmentStatusUpdateRequest();
        appointmentStatusUpdateRequest.setAppointmentID(patientInfo.getAppointmentID());
        appointmentStatusUpdateRequest.setAppointmentStatus('E');
        appointmentStatusUpdateRequest.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));

        RestClient.getAPI("https://patient-api.example").appointmentStatusUpdate(appointmentStatusUpdateRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(String s, Response response) {

            }
        });
    }


    /**
     * Lists the doctor's temporary treatment images for this patient, using the first doctor's id
     * as both doctor and user. When called from back, the known ids are then deleted, which
     * finishes the host. If the listing fails and no ids are known yet, the host finishes at once.
     */
    private void callGetAllTreatmentImagesDuringConsultation(final boolean isFromBackButton) {
        ListingTreatementImagesRequestDO listingTreatementImagesRequestDO = new ListingTreatementImagesRequestDO();
        if (patientInfo != null) {
            listingTreatementImagesRequestDO.setPatientID(patientInfo.getPatientID());
        }
        listingTreatementImagesRequestDO.setDoctorID(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        listingTreatementImagesRequestDO.setUSRId(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        listingTreatementImagesRequestDO.setDocType("TRTMNT_IMG");
        listingTreatementImagesRequestDO.setUSRType("DOCTOR");

        RestClient.getAPI("https://case-api.example").callGetAllTreatmentImagesDuringConsultation(listingTreatementImagesRequestDO, new RestCallback<ListingTreatementImagesResponseDataDO>() {
            @Override
            public void success(ListingTreatementImagesResponseDataDO listingTreatementImagesResponseDataDO, Response response) {
                TemporaryFiles = listingTreatementImagesResponseDataDO.getTemporaryFiles();
                TemporaryMediaFileIds = getMediaFileIdsFromResponse(listingTreatementImagesResponseDataDO);
                if (isFromBackButton) {
                    callDeleteAllTreatmentImagesDuringConsultation(TemporaryMediaFileIds);
                }
            }

            @Override
            public void failure(RestError restError) {
                if (isFromBackButton) {
                    if (TemporaryMediaFileIds != null) {
                        callDeleteAllTreatmentImagesDuringConsultation(TemporaryMediaFileIds);
                    } else if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Keeps only non-zero media file ids in response order; for example, ids 12, 0 and 7 give [12,
     * 7].
     */
    private ArrayList<Integer> getMediaFileIdsFromResponse(ListingTreatementImagesResponseDataDO listingTreatementImagesResponseDataDO) {
        ArrayList<Integer> temporaryMediaFileIds = new ArrayList<>();
        for (ListingTreatmentImagesResponseDO tempFile : listingTreatementImagesResponseDataDO.getTemporaryFiles()) {
            if (tempFile.getMediafileid() != 0)
                temporaryMediaFileIds.add(tempFile.getMediafileid());
        }
        return temporaryMediaFileIds;
    }

    /**
     * Sets the view's width and height to the drawable's intrinsic pixel size. The view must
     * already have layout params, which views inflated from a layout have.
     */
    public void setLayoutParams(View view, int drawable) {
        int[] integers = getDrawableDimensions(view.getContext(), drawable);
        view.getLayoutParams().width = integers[0];
        view.getLayoutParams().height = integers[1];
    }

    /**
     * Returns {width, height}, or {0, 0} when the context is null. Drawables without an intrinsic
     * size report -1 here.
     */
    public int[] getDrawableDimensions(Context context, final int drawableId) {
        int[] integers = {0, 0};

        if (context == null) {
            return integers;
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        if (drawable != null) {
            integers[0] = drawable.getIntrinsicWidth();
            integers[1] = drawable.getIntrinsicHeight();
        }
        return integers;
    }

    /**
     * Returns {BMI text, category}. Height is taken in centimetres and converted to metres, and
     * the text is cut to five characters. Example: 170 cm and 65 kg give 65 / 1.7² ≈ 22.4913,
     * shown as "22.49" with "Normal". Missing or unparseable input leaves both entries null.
     */
    private String[] calculateBMI(Vitals notesInfo) {
        String[] value = new String[2];
        if (notesInfo.getHGT() != null && notesInfo.getWGT() != null && !notesInfo.getHGT().isEmpty() && !notesInfo.getWGT().isEmpty()) {
            try {
                double height = Float.parseFloat(notesInfo.getHGT()) / 100;
                float weight = Float.parseFloat(notesInfo.getWGT());
                double bmi = weight / (height * height);
                String bmi2 = "" + bmi;
                if (bmi2.length() > 5) {
                    bmi2 = bmi2.substring(0, 5);
                    value[0] = bmi2;
                } else {
                    value[0] = bmi2;
                }
                // Categories by range: up to 18.5 Under Weight, then below 25 Normal, below 30
                // Over Weight, below 40 Obese, and 40 or more Morbidly Obese. A result of 0 or
                // less gets an empty category, which the caller treats as no BMI.
                if (bmi > 0 && bmi <= 18.5) {
                    value[1] = "Under Weight";
                } else if (bmi >= 18.5 && bmi < 25) {
                    value[1] = "Normal";
                }
                if (bmi >= 25 && bmi < 30) {
                    value[1] = "Over Weight";
                }
                if (bmi >= 30 && bmi < 40) {
                    value[1] = "Obese";
                }
                if (bmi >= 40) {
                    value[1] = "Morbidly Obese";
                } else if (value[1] == null) {
                    value[1] = "";
                }
            } catch (Exception e) {
                Log.e("Arithmethic exception", e.getMessage() + "");
            }
        }
        return value;

    }

    /**
     * Deletes the given temporary media files for this patient and finishes the host activity
     * whether or not the delete succeeds.
     */
    private void callDeleteAllTreatmentImagesDuringConsultation(ArrayList<Integer> mediaFileIds) {
        DeleteTrtmntImagesRequestDO deleteTrtmntImagesRequestDO = new DeleteTrtmntImagesRequestDO();
        if (patientInfo != null) {
            deleteTrtmntImagesRequestDO.setPatientID(patientInfo.getPatientID());
        }
        deleteTrtmntImagesRequestDO.setMediafileid(mediaFileIds);

        RestClient.getAPI("https://case-api.example").deleteTreatmentImages(deleteTrtmntImagesRequestDO, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                getActivity().finish();
            }

            @Override
            public void success(String s, Response response) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Shows one duration label per voice note. Tapping a label plays that clip and stops whichever
     * clip was playing before. While a clip plays, its label counts down the remaining time.
     */
    public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder> {

        private ArrayList<Musicfiles> musicfiles;
        /**
         * Formatted full length of the clip most recently stopped by a tap on another clip; it is
         * written back into that clip's label.
         */
        String time = "";

        public MusicAdapter(ArrayList<Musicfiles> musicfiles) {
            this.musicfiles = musicfiles;
            // There is one player slot per voice note, indexed by adapter position; slots stay
            // null until a row's clip is played.
            mediaPlayers = new MediaPlayer[musicfiles.size()];
        }

        /**
         * Index and label of the clip started last. The index starts at 0 and the label at null.
         * The stop-previous branch needs that slot's player to be playing, which only happens
         * after a tap has set both fields.
         */
        int selectedpositin;
        TextView selectedview;
        MediaPlayer mediaPlayers[];
        /**
         * Countdown task of the clip started last, kept so a completion or a switch can cancel it.
         */
        Runnable updateSeekBarTime;

        /**
         * Each row only needs its duration label, which doubles as the play button and the
         * countdown display.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            public TextView tvMusicDuaration;

            public MyViewHolder(View view) {
                super(view);
                tvMusicDuaration = (TextView) view.findViewById(R.id.tvMusicDuaration);


            }
        }


        @Override
        public MusicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.musiccell, parent, false);

            return new MusicAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MusicAdapter.MyViewHolder holder, final int position) {
            final Musicfiles musicfiles1 = musicfiles.get(position);
            // A short-lived player reads the clip length and is released at once. Example: 125,000
            // ms is shown as "02:05".
            MediaPlayer durationPlayer = MediaPlayer.create(getActivity(), Uri.parse(musicfiles1.getFilename()));
            holder.tvMusicDuaration.setText("  " + (String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) durationPlayer.getDuration()),
                    TimeUnit.MILLISECONDS.toSeconds((long) durationPlayer.getDuration()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationPlayer.getDuration())))));
            durationPlayer.release();

            holder.tvMusicDuaration.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    Handler durationHandler = new Handler();
                    // If another clip is playing, it is stopped and released, its slot is cleared,
                    // and its label is reset to its full length. Its stop flag ends its countdown
                    // on the next tick, and only then does the tapped clip start.
                    if (mediaPlayers[selectedpositin] != null && mediaPlayers[selectedpositin].isPlaying()) {
                        durationHandler.removeCallbacks(updateSeekBarTime);
                        mediaPlayers[selectedpositin].stop();
                        mediaPlayers[selectedpositin].release();
                        mediaPlayers[selectedpositin] = null;
                        MediaPlayer player;
                        player = MediaPlayer.create(getActivity(), Uri.parse(musicfiles.get(selectedpositin).getFilename()));
                        selectedview.setText(" " + (String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes((long) player.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds((long) player.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) player.getDuration())))));
                        time = " " + (String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes((long) player.getDuration()),
                                TimeUnit.MILLISECONDS.toSeconds((long) player.getDuration()) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) player.getDuration()))));
                        player.release();
                        musicfiles.get(selectedpositin).stop = true;
                        musicfiles.get(selectedpositin).finalTime = 0;
                        musicfiles.get(selectedpositin).timeElapsed = 0;

                        // Any player left in the tapped slot is released before a new one is
                        // created, so repeated taps on one row don't keep old players alive.
                        if (mediaPlayers[position] != null) {
                            mediaPlayers[position].release();
                        }
                        mediaPlayers[position] = MediaPlayer.create(getActivity(), Uri.parse(musicfiles.get(position).getFilename()));

                        // finalTime holds the clip length and timeElapsed the start position; the
                        // countdown subtracts one from the other.
                        musicfiles.get(position).finalTime = (int) mediaPlayers[position].getDuration();
                        musicfiles.get(position).stop = false;
                        mediaPlayers[position].start();

                        selectedview.setText(time);
                        selectedpositin = position;
                        selectedview = holder.tvMusicDuaration;
                        musicfiles.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();


                    } else {
                        // Nothing else is playing, so the tapped clip starts fresh and becomes the
                        // selected one.
                        if (mediaPlayers[position] != null) {
                            mediaPlayers[position].release();
                        }
                        mediaPlayers[position] = MediaPlayer.create(getActivity(), Uri.parse(musicfiles.get(position).getFilename()));
                        musicfiles.get(position).finalTime = (int) mediaPlayers[position].getDuration();
                        musicfiles.get(position).stop = false;
                        mediaPlayers[position].start();

                        selectedpositin = position;
                        selectedview = holder.tvMusicDuaration;
                        musicfiles.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();
                    }

                    // Every 100 ms the task reads the player position and writes the remaining
                    // time into the row's label. Example: a 90 s clip at 30 s shows "01:00". It
                    // stops rescheduling once the clip's stop flag is set.
                    updateSeekBarTime = new Runnable() {
                        @Override
                        public void run() {
                            if (musicfiles.get(position).stop) {
                                return;
                            }
                            //get current position
                            musicfiles.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();
                            //set time remaining
                            musicfiles.get(position).timeRemaining = musicfiles.get(position).finalTime - musicfiles.get(position).timeElapsed;
                            Log.e("time", (String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes((long) musicfiles.get(position).timeRemaining),
                                    TimeUnit.MILLISECONDS.toSeconds((long) musicfiles.get(position).timeRemaining) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) musicfiles.get(position).timeRemaining)))));
                            if (musicfiles.get(position).stop == false) {
                                holder.tvMusicDuaration.setText("  " + (String.format("%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes((long) musicfiles.get(position).timeRemaining),
                                        TimeUnit.MILLISECONDS.toSeconds((long) musicfiles.get(position).timeRemaining) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) musicfiles.get(position).timeRemaining)))));

                                //repeat yourself that again in 100 miliseconds
                                durationHandler.postDelayed(this, 100);
                            }

                        }
                    };
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                    // When a clip finishes, its label returns to the full length, the player is
                    // released and its slot cleared, and the stop flag ends the countdown.
                    mediaPlayers[position].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            holder.tvMusicDuaration.setText("  " + (String.format("%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes((long) mediaPlayers[position].getDuration()),
                                    TimeUnit.MILLISECONDS.toSeconds((long) mediaPlayers[position].getDuration()) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mediaPlayers[position].getDuration())))));
                            mediaPlayers[position].stop();
                            mediaPlayers[position].release();
                            mediaPlayers[position] = null;
                            musicfiles.get(position).stop = true;
                            durationHandler.removeCallbacks(updateSeekBarTime);
                        }
                    });


                }
            });

        }


        @Override
        public int getItemCount() {
            // One row per voice note, matching the size of the player array built in the
            // constructor.
            return musicfiles.size();
        }
    }
}
