/*
 * Lets a doctor book a follow-up appointment for the patient passed in the launching intent, on a
 * date that is today plus the "Days" extra. Clinic names come from the login response's addresses,
 * and appointment types come from the lookup response's visit reasons. Picking a clinic fetches
 * that day's available slots, which fill the start-time spinner and an index-aligned list of end
 * times. Picking a start time shows its end time, and Save validates the choices and sends a
 * confirm request. The listener-set fields (clinic, reason, start/end time, day code) are the
 * shared state that Save reads, and the screen returns RESULT_OK with a date/time string or
 * RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Adapters.TimeFallowAdapter;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorVisitRsnType;
import hCue.doctorLite.DOA.Fallowtime;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotsRows;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.AvailableSlotsResponce;
import hCue.doctorLite.Model.ConfirmAppointmentRequest;
import hCue.doctorLite.Model.ConfirmAppointmentResponse;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.client.Response;

// Add FollowUp Appointment Module
public class AddFollowUpAppointment extends BaseActivity {

    /**
     * Inflated content view, added into the base layout's body; every control on this screen is
     * looked up from it.
     */
    private View llConsultation;
    private PatientInfo patientInfo;
    private Spinner spAppointmentType, spStartTime, spClinicList;
    private TextView tvSelectDate, tvEndTime;
    private Preference preference;
    private Button btnSave;
    /**
     * SelectedDate is the yyyy-MM-dd date sent to the server; ActualDate is the same day as "dd
     * MMM yyyy" and is only used in the returned result text.
     */
    private String SelectedDate, ActualDate;
    /**
     * Index-aligned with endtimeslot once slots are loaded: position p in the start spinner pairs
     * with endtimeslot.get(p), and position 0 is a placeholder in both.
     */
    private ArrayList<Fallowtime> timeslots;
    private ArrayList<String> endtimeslot;
    /**
     * Day code of the last slot row that had slots; sent with the confirm request.
     */
    private String Daycd = "";
    private String StartTime, EndTime, DoctorVisitRsnId;
    private int AddressConsultID;
    /**
     * ClinicAddressid stays 0 until a real clinic is chosen, which is what Save checks; days is
     * the offset from today taken from the intent.
     */
    private int ClinicAddressid, Time_AddressConsultID, days;
    private ArrayList<String> ClinicName;

    /**
     * Builds the screen, fills the spinners, and wires the listeners; all fields used later are
     * set here or by these listeners.
     */
    @Override
    public void initialize() {
        LayoutInflater inflater = getLayoutInflater();
        llConsultation = inflater.inflate(R.layout.addfallowup, null, false);
        llBody.addView(llConsultation, layoutParams);
        tv_title.setText("Follow-up Appointment");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);

        Intent intent = getIntent();
        patientInfo = (PatientInfo) intent.getSerializableExtra("PatientInfo");
        // Defaults to 0 when the extra is absent, so the date is then today.
        days = intent.getIntExtra("Days", 0);
        preference = new Preference(this);

        spClinicList = (Spinner) llConsultation.findViewById(R.id.spClinicList);
        spAppointmentType = (Spinner) llConsultation.findViewById(R.id.spAppointmentType);
        spStartTime = (Spinner) llConsultation.findViewById(R.id.spStartTime);
        tvSelectDate = (TextView) llConsultation.findViewById(R.id.tvSelectDate);
        tvEndTime = (TextView) llConsultation.findViewById(R.id.tvEndTime);
        btnSave = (Button) llConsultation.findViewById(R.id.btnSave);

        //get date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Moves the date forward by the offset, e.g. Days = 7 gives the day one week from today.
        c.add(Calendar.DATE, days);
        String output = sdf.format(c.getTime());
        System.out.println(output);
        tvSelectDate.setText(output);
        SelectedDate = output;

        // Actual Date
        SimpleDateFormat actualDateFormat = new SimpleDateFormat("dd MMM yyyy");
        Calendar actualCalendar = Calendar.getInstance();
        actualCalendar.setTime(new Date());
        actualCalendar.add(Calendar.DATE, days);
        // Formats c, not actualCalendar, but both were moved by the same offset, so the day
        // matches SelectedDate.
        String actualDate = actualDateFormat.format(c.getTime());
        System.out.println(actualDate);
        ActualDate = actualDate;

        BaseActivity.setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);

        //SPINNER CLINIC NAME ADAPTER
        ClinicName = new ArrayList<>();

        //CLINIC ADDRESS ID
        final ArrayList AddressId = new ArrayList();

        // SPINNER VISIT TYPE ADAPTER
        final ArrayList AppointmentVisitType = new ArrayList();
        final ArrayList VisitTypename = new ArrayList();

        //TIME Spinner
        timeslots = new ArrayList<>();
        endtimeslot = new ArrayList<>();

        // The lists are new and empty, so these clears change nothing; each list then gets its
        // placeholder at index 0.
        ClinicName.clear();
        AddressId.clear();
        AppointmentVisitType.clear();
        VisitTypename.clear();
        timeslots.clear();

        //Start Time Adapter
        timeslots.add(new Fallowtime("Start Time", 0));

        //CLINIC
        ClinicName.add("Select Hospital / Clinic");
        // The 0 placeholder keeps AddressId aligned with ClinicName, so spinner position p maps to
        // AddressId.get(p).
        AddressId.add(0);

        //VISIT TYPE
        AppointmentVisitType.add("");
        // An empty reason ID pairs with the placeholder text, keeping AppointmentVisitType and
        // VisitTypename aligned by position.
        VisitTypename.add("Select Appointment Type");

        //Start Time
        TimeFallowAdapter adapter = new TimeFallowAdapter(this, timeslots);
        spStartTime.setAdapter(adapter);

        //Clinic
        for (int i = 0; i < LoginResponse.getInstance(this).getArrdoctorAddress().size(); i++) {

            ClinicName.add(LoginResponse.getInstance(this).getArrdoctorAddress().get(i).getClinicName());
            AddressId.add(LoginResponse.getInstance(this).getArrdoctorAddress().get(i).getAddressID());

        }

        //Set Adapter Clinic NAme
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinneritem, ClinicName);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinneritem);
        spClinicList.setAdapter(spinnerArrayAdapter);

        //Visit Type For Appointment
        for (int i = 0; i < LoginResponse.patientLookupResponse.getDoctorVisitRsnTypes().size(); i++) {
            // Only reasons for user type "OPATIENT" with speciality "ALL" are offered; the match
            // ignores case.
            if (LoginResponse.patientLookupResponse.getDoctorVisitRsnTypes().get(i).getVisitUserTypeID().equalsIgnoreCase("OPATIENT") && LoginResponse.patientLookupResponse.getDoctorVisitRsnTypes().get(i).getDoctorSpecialityID().equalsIgnoreCase("ALL")) {
                AppointmentVisitType.add(LoginResponse.patientLookupResponse
                        .getDoctorVisitRsnTypes().get(i).getDoctorVisitRsnID());
                VisitTypename.add(LoginResponse.patientLookupResponse
                        .getDoctorVisitRsnTypes().get(i).getDoctorVisitRsnDesc());
            }
        }

        // Set Adapter Appointment Type
        ArrayAdapter<String> spinnerArrAdap = new ArrayAdapter<>(this, R.layout.spinneritem, VisitTypename);
        spinnerArrAdap.setDropDownViewResource(R.layout.spinneritem);
        spAppointmentType.setAdapter(spinnerArrAdap);



        //SELECT CLINIC LISTENER
        spClinicList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the "Select Hospital / Clinic" placeholder, so it neither sets an
                // address nor triggers a fetch.
                if (position > 0) {

                    ClinicAddressid = (int) AddressId.get(position);

                        if (Connectivity.isConnected(AddFollowUpAppointment.this)) {
                            // Slots are always fetched for the fixed date computed in initialize;
                            // only the clinic changes between calls.
                            callservice(SelectedDate);
                        } else {
                            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                        }

                    // Clears any earlier start time so Save refuses until a slot from the newly
                    // chosen clinic is picked.
                    StartTime = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spAppointmentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The placeholder is skipped, so the last real choice stays set; if none was made,
                // Save falls back to "OTHERS".
                if (position > 0) {
                    DoctorVisitRsnId = (String) AppointmentVisitType.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spStartTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (position > 0) {
                    StartTime = timeslots.get(position).getTimeslot();
                    Time_AddressConsultID = timeslots.get(position).getAddressConsultID();
                    // Reads the end time at the same index as the start slot; this relies on the
                    // two lists being filled in step in callservice.
                    tvEndTime.setText("End Time : " + endtimeslot.get(position));
                    EndTime = endtimeslot.get(position);
                } else {
                    tvEndTime.setText("");
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                tvEndTime.setText("");
            }
        });


        // BACK BUTTON LISTENER
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels with an empty intent so the caller sees RESULT_CANCELED and no date.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });


        // SAVE BUTTON LISTENER
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing visit reason is not an error; "OTHERS" is sent instead.
                if (DoctorVisitRsnId == null) {
                    DoctorVisitRsnId = "OTHERS";
                }

                // Checks run in order and only the first failing one shows a toast: clinic, then
                // date, then start time.
                if (ClinicAddressid == 0) {
                    Toast.makeText(AddFollowUpAppointment.this, "Please Select Clinic", Toast.LENGTH_LONG).show();
                } else if (SelectedDate == null) {
                    // SelectedDate is already set in initialize.
                    Toast.makeText(AddFollowUpAppointment.this, "Please Select Date", Toast.LENGTH_LONG).show();
                } else if (StartTime == null) {
                    Toast.makeText(AddFollowUpAppointment.this, "Please Select Start Time", Toast.LENGTH_LONG).show();
                } else

                {
                    if (Connectivity.isConnected(AddFollowUpAppointment.this)) {
                        callAddAppointment();
                    } else {
                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                }
            }
        });
    }

    /**
     * Views are bound in initialize, so this hook has nothing to do.
     */
    @Override
    public void bindControls() {

    }
    //ADD APPOINTMENT

    private void callAddAppointment() {
        showLoader("");

        ConfirmAppointmentRequest request = new ConfirmAppointmentRequest();
        // The doctor ID stored in preferences serves as both doctor and user ID; it becomes 0 when
        // nothing is stored.
        request.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        try {
            // The request's AddressID is the clinic chosen on this screen.
            request.setAddressConsultID(ClinicAddressid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        request.setStartTime(StartTime);
        request.setEndTime(EndTime);
        request.setConsultationDt(SelectedDate);
        request.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        // Empty until a slot fetch finds a row with slots; then it holds that row's day code.
        request.setDayCD(Daycd);
        request.setPatientID(patientInfo.getPatientID());
        request.setDoctorVisitRsnID(DoctorVisitRsnId);

        RestClient.getAPI("https://api.clinic-backend.example").confirmAppointment(request, new RestCallback<ConfirmAppointmentResponse>() {

            @Override
            public void failure(RestError error) {
                // On failure the screen stays open with its selections, so Save can be pressed
                // again.
                hideLoader();
                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);


            }

            @Override
            public void success(ConfirmAppointmentResponse result, Response response) {
                hideLoader();
                try {
                    // Parses the 24-hour start time and logs it in 12-hour form, e.g. "14:30"
                    // becomes "02:30 PM"; the result string below still uses the raw StartTime.
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("hh:mm a");
                    Date date = dateFormat1.parse(StartTime);
                    System.out.println(date);
                    System.out.println(dateFormat2.format(date));
                    Log.e("", dateFormat2.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Builds the text handed back to the caller, in the form "dd MMM yyyy - HH:mm"
                // when the slot time is HH:mm.
                String s = ActualDate + " - " + StartTime;
                Intent i = new Intent();
                i.putExtra("SelectedDate", s);
                setResult(RESULT_OK, i);
                finish();

            }

        });


    }


    // GET Available Appointments
    private void callservice(String SelectedDate) {
        showLoader("");
        final DoctorLoginResponse loginResponse = LoginResponse.getInstance(this);
        AvailableAppointmentsRequest availableAppointmentsRequest = new AvailableAppointmentsRequest();
        availableAppointmentsRequest.setAddressID(ClinicAddressid);
        // Uses the first doctor in the login response, whereas the confirm request takes its
        // doctor ID from preferences.
        availableAppointmentsRequest.setDoctorID(loginResponse.getArrdoctors().get(0).getDoctorID());

        availableAppointmentsRequest.setFilterByDate(SelectedDate, null);

        RestClient.getAPI("https://api.clinic-backend.example").getAvailableAppointments(availableAppointmentsRequest, new RestCallback<AvailableSlotsResponce>() {


            @Override
            public void success(AvailableSlotsResponce availableSlotsResponce, Response response) {
                hideLoader();

                // Both lists are reset and get their placeholders again together, so indexes stay
                // aligned for the start-time listener.
                timeslots.clear();
                endtimeslot.clear();

                timeslots.add(new Fallowtime("Start Time", 0));
                endtimeslot.add("End Time");

                // A null response, a null row list and an empty row list all end in the same "No
                // Time Slots" toast.
                if (availableSlotsResponce != null && availableSlotsResponce.getRows() != null && availableSlotsResponce.getRows().size() != 0) {

                        for (int j = 0; j < availableSlotsResponce.getRows().size(); j++) {
                            if (availableSlotsResponce.getRows().get(j).getArrSlotlist() != null && availableSlotsResponce.getRows().get(j).getArrSlotlist().size() != 0) {

                                // These fields are overwritten by each row that has slots, so the
                                // last such row decides Daycd; each slot keeps its own row's ID in
                                // its Fallowtime.
                                Daycd = availableSlotsResponce.getRows().get(j).getDayCD();
                                AddressConsultID = availableSlotsResponce.getRows().get(j).getAddressConsultID();

                                ArrayList<SlotList> arrSltlist = availableSlotsResponce.getRows().get(j).getArrSlotlist();

                                //Start Time
                                for (int m = 0; m < arrSltlist.size(); m++) {

                                    // Only slots marked "Y" (any case) are offered; start and end
                                    // are added in the same step, e.g. slots Y, N, Y give start
                                    // positions 1 and 2, matching end positions 1 and 2.
                                    if (arrSltlist.get(m).getAvailable().equalsIgnoreCase("Y")) {
                                        timeslots.add(new Fallowtime(
                                                arrSltlist.get(m).getStartTime(),
                                                AddressConsultID));
                                        //End Time
                                        endtimeslot.add(arrSltlist.get(m).getEndTime());
                                    }

                                }
                            }

                        }
                        // A new adapter is set so the spinner shows the rebuilt list.
                        TimeFallowAdapter adapter = new TimeFallowAdapter(AddFollowUpAppointment.this, timeslots);
                        spStartTime.setAdapter(adapter);

                } else {
                    Toast.makeText(AddFollowUpAppointment.this, "No Time Slots for this Clinic", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RestError error) {
                hideLoader();
                Log.e("Error", "" + error.getErrorMessage());
                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();

    }


}
