package hCue.doctorLite;
import android.app.TimePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorConsultationBase;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.UpdateDoctorConsultationReq;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.CustomTimePickerDialog;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.client.Response;

/**
 * Screen for editing a doctor's clinic consultation timeslots at the practice address chosen
 * through practiceInterface. The day, time and active/inactive views must be assigned before
 * handleDayClickEvents() runs.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos,clinicTimeslotsInterface,PracticeInterface {
    public GetDoctorResponse doctorLoginResponse;
    public int doctor_id;
    public PracticeInterface practiceInterface;
    public List<String> selectedDAYS;
    public int STATRTHOUR,STARTMIN,ENDHOUR,ENDMIN;
    public EditText tvAvgConsulting,edtFees;
    public int totaldaysselected = 0;

    public TextView tvStartTime,tvEndTime,tvActiveInactive,ivAddTimeslot;
    public TextView tvSunday,tvMonday,tvTuesday,tvWednesday,tvThursday,tvFriday,tvSaturday,tvSelectAlldays;
    public LinearLayout llStartTime,llEndTime;

    /**
     * Wires every click listener on the timeslot form. All seven day views share
     * setSelectUnselectDay(), so the clicked view decides which day is toggled.
     */
    @Override
    public void handleDayClickEvents(){
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setSelectUnselectDay(v);
            }
        });

        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });
        tvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });


        tvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });


        tvSelectAlldays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag must already hold a Boolean. A null or non-Boolean tag throws here.
                if(!(boolean)tvSelectAlldays.getTag()){
                    // The count is forced to 7 or 0, whatever days were picked one by one before.
                    totaldaysselected=7;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
                    tvSelectAlldays.setTag(true);
                    setAllDaysEnabled(true);
                }else {
                    totaldaysselected=0;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
                    tvSelectAlldays.setTag(false);
                    setAllDaysEnabled(false);
                }

            }
        });


        ivAddTimeslot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(isStartTimeset){
                   if(isEndTimeset){
                       // The add/update button is gated on this counter, not on the size of
                       // selectedDAYS.
                       if(totaldaysselected>0){
                           // Both times are in the "HH:mm" form written by showTimePicker, so
                           // split(":") yields hour and minute.
                           String[] bits = tvStartTime.getText().toString().split(":");
                           int hours = Integer.parseInt(bits[0]);
                           int mins = Integer.parseInt(bits[1]);

                           String[] bits2 = tvEndTime.getText().toString().split(":");
                           int hours2 = Integer.parseInt(bits2[0]);
                           int mins2 = Integer.parseInt(bits2[1]);

                           // End must be strictly later on the same day. 09:30 to 09:45 passes,
                           // 09:30 to 09:30 fails, and 22:00 to 02:00 fails, so no slot can cross
                           // midnight.
                           if(hours2>hours || (hours2==hours && mins2>mins)){
                               if(Connectivity.isConnected(MyProfile2.this)){

                                   // The button's label picks the mode: "ADD" creates new slots,
                                   // any other label updates the selected one.
                                   if(ivAddTimeslot.getText().toString().equalsIgnoreCase("ADD")){
                                       callAddDoctorConsultation();
                                   }else {//if UPDATE
                                       // The tag must be the String "Y" or "N". The slot keeps its
                                       // current active state while its times change.
                                       if(((String) tvActiveInactive.getTag()).equalsIgnoreCase("Y")){
                                           callUpdateDoctorConsultation('Y');
                                       }else {
                                           callUpdateDoctorConsultation('N');
                                       }
                                       // The request has already been built from the form by the
                                       // time this runs, so clearing the form here does not change
                                       // what is sent.
                                       resetClinicTimeslots();
                                   }


                               }else {
                                   ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                               }
                           }else {
                               showToast(" Please select valid start time and end time.");
                           }

                       }else {
                           showToast("Please choose atleast one day to add timeslot.");
                       }
                   }else {
                       showToast("Please set end time to add timeslot.");
                   }
               }else {
                   showToast("Please set start time to add timeslot.");
               }
            }
        });



        llStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hidesoftInput();
               showTimePicker(tvStartTime,STATRTHOUR,STARTMIN);
            }
        });

        llEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidesoftInput();
                showTimePicker(tvEndTime,ENDHOUR,ENDMIN);
            }
        });


        tvActiveInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Connectivity.isConnected(MyProfile2.this)){
                    // The request takes the status passed in, not the tag, so the tag can be set
                    // before or after the call.
                    if(((String)tvActiveInactive.getTag()).equalsIgnoreCase("Y")){
                        callUpdateDoctorConsultation('N');
                        tvActiveInactive.setTag("N");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);

                    }else {
                        tvActiveInactive.setTag("Y");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
                        callUpdateDoctorConsultation('Y');

                    }
                }else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }

            }
        });

    }

    /**
     * Sends one new active slot for each selected day, plus every existing slot at the selected
     * address. The form's fees and minutes per case are applied to all of them. A fee that cannot
     * be parsed becomes 0, and unparseable minutes per case become 5.
     */
    public void callAddDoctorConsultation(){
        showLoader("");
        try {
            DoctorAddress dr=practiceInterface.getSelectedDoctorAddress();
            // Each record's doctor ID comes from the first doctor in the login response. The
            // request's doctor and user IDs come from doctor_id instead.
            int doctorId=((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID();
            UpdateDoctorConsultationReq updateDoctorConsultationReq=new UpdateDoctorConsultationReq();
            DoctorConsultationBase doctorConsultationBase;
            updateDoctorConsultationReq.setDoctorID(doctor_id);
            updateDoctorConsultationReq.setUSRId(doctor_id);
            updateDoctorConsultationReq.setAddressID(practiceInterface.getSelectedDoctorAddress().getAddressID());
            ArrayList<DoctorConsultationBase> consultations=new ArrayList<>();

            for(String s:selectedDAYS){
                doctorConsultationBase=new DoctorConsultationBase();
                doctorConsultationBase.setDoctorID(doctorId);
                doctorConsultationBase.setActive("Y");
                // Day codes go out upper-cased.
                doctorConsultationBase.setDayCD(s.toUpperCase());
                doctorConsultationBase.setEndTime(tvEndTime.getText().toString().trim());
                try {
                    doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                }catch (Exception e){
                    doctorConsultationBase.setFees(0);
                }
                try {
                    doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                }catch (Exception e){
                    doctorConsultationBase.setMinPerCase(5);
                }
                doctorConsultationBase.setStartTime(tvStartTime.getText().toString().trim());


                // Skips a record equal to one already in the list. DoctorConsultationBase.equals
                // decides what counts as equal.
                if(consultations.indexOf(doctorConsultationBase)==-1){
                    consultations.add(doctorConsultationBase);
                }
            }

            int addressID=practiceInterface.getSelectedDoctorAddress().getAddressID();

            if(doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty()) {

                for (DoctorConsultation dc :
                        doctorLoginResponse.getArrdoctorConsultation()) {
                    // Only slots at the selected practice address are resent.
                    if(addressID!=dc.getAddressID()){
                        continue;
                    }
                    doctorConsultationBase=new DoctorConsultationBase();
                    doctorConsultationBase.setDoctorID(doctorId);
                    doctorConsultationBase.setActive(dc.getActive());
                    doctorConsultationBase.setAddressConsultID(dc.getAddressConsultID());
                    doctorConsultationBase.setDayCD(dc.getDayCD());
                    doctorConsultationBase.setEndTime(dc.getEndTime());
                    try {
                        doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setFees(0);
                    }
                    try {
                        doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setMinPerCase(5);
                    }
                    doctorConsultationBase.setStartTime(dc.getStartTime());
                    if(consultations.indexOf(doctorConsultationBase)==-1){
                        consultations.add(doctorConsultationBase);
                    }
                }
            }
            updateDoctorConsultationReq.setArrayconsultationRecord(consultations);
            updateDoctorConsultationReq.setAddressID(dr.getAddressID());
            // The call is asynchronous. The form state seen in the callbacks may differ from the
            // state used to build the request.
            RestClient.getAPI("https://consult-api.example").updateDoctorConsultation(updateDoctorConsultationReq, new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    // Every failure is reported to the user as an overlap, whatever the server
                    // error.
                    Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse getDoctorResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE",""+response.getStatus());
                    if(getDoctorResponse != null){
                        // Local data and the slot list are refreshed only when the response
                        // carries a non-empty list. Otherwise the screen stays as it was.
                        if(getDoctorResponse.getArrdoctorConsultation2()!=null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                            doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                            resetClinicTimeslots();
                            updateDoctorTimeslots();
                        }
                    }
                    hideLoader();
                }
            });


        }catch (Exception e){
            hideLoader();
            e.printStackTrace();
        }

    }



    /**
     * changeStatus ('Y' or 'N') becomes the Active value of every slot built for the selected
     * days. Those slots keep the fees and minutes per case of the selected consultation, not the
     * values in the form.
     */
    public void callUpdateDoctorConsultation(char changeStatus){
        showLoader("");
        try {
            // 7 is only the starting capacity. More records can be added.
            ArrayList<DoctorConsultationBase> consultations=new ArrayList<>(7);

            UpdateDoctorConsultationReq updateDoctorConsultationReq=new UpdateDoctorConsultationReq();
            updateDoctorConsultationReq.setDoctorID(doctor_id);
            updateDoctorConsultationReq.setUSRId(doctor_id);
            updateDoctorConsultationReq.setAddressID(practiceInterface.getSelectedDoctorAddress().getAddressID());
            DoctorConsultationBase doctorConsultationBase;
            DoctorConsultation doctorConsultation;
            DoctorConsultation newConsultation;
            for(String s:selectedDAYS){
                // getSelectedConsultation() must not return null here.
                doctorConsultation=getSelectedConsultation();
                // The selected slot's own day is sent with its AddressConsultID, so it is updated
                // in place. Each other selected day is sent without an ID, as a new
                // DoctorConsultation.
                if(doctorConsultation.getDayCD().equalsIgnoreCase(s)){
                    doctorConsultationBase=new DoctorConsultationBase();
                    doctorConsultationBase.setDoctorID(doctorConsultation.getDoctorID());
                    doctorConsultationBase.setActive(changeStatus+"");
                    doctorConsultationBase.setDayCD(s);
                    doctorConsultationBase.setEndTime(tvEndTime.getText().toString());
                    doctorConsultationBase.setStartTime(tvStartTime.getText().toString());
                    doctorConsultationBase.setFees(doctorConsultation.getFees());
                    doctorConsultationBase.setMinPerCase(doctorConsultation.getMinPerCase());
                    doctorConsultationBase.setAddressConsultID(doctorConsultation.getAddressConsultID());
                    consultations.add(doctorConsultationBase);
                }else {
                    newConsultation=new DoctorConsultation();
                    newConsultation.setDoctorID(doctorConsultation.getDoctorID());
                    newConsultation.setActive(changeStatus+"");
                    newConsultation.setDayCD(s);
                    newConsultation.setEndTime(tvEndTime.getText().toString());
                    newConsultation.setStartTime(tvStartTime.getText().toString());
                    newConsultation.setFees(doctorConsultation.getFees());
                    newConsultation.setMinPerCase(doctorConsultation.getMinPerCase());
                    consultations.add(newConsultation);
                }

            }

            int addressID=practiceInterface.getSelectedDoctorAddress().getAddressID();

            // The other existing slots at this address are resent with their own days, times and
            // status, but with the form's fees and minutes per case.
            if(doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty()) {

                for (DoctorConsultation dc :
                        doctorLoginResponse.getArrdoctorConsultation()) {
                    if(addressID!=dc.getAddressID()){
                        continue;
                    }
                    doctorConsultationBase=new DoctorConsultationBase();
                    doctorConsultationBase.setDoctorID(doctor_id);
                    doctorConsultationBase.setActive(dc.getActive());
                    doctorConsultationBase.setAddressConsultID(dc.getAddressConsultID());
                    doctorConsultationBase.setDayCD(dc.getDayCD());
                    doctorConsultationBase.setEndTime(dc.getEndTime());
                    try {
                        doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setFees(0);
                    }
                    try {
                        doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setMinPerCase(5);
                    }
                    doctorConsultationBase.setStartTime(dc.getStartTime());
                    // Leaves out the slot being edited, so it is sent only once, with its new
                    // times and status.
                    if(getSelectedConsultation().getAddressConsultID()!=doctorConsultationBase.getAddressConsultID()){
                        consultations.add(doctorConsultationBase);
                    }
                }
            }



            updateDoctorConsultationReq.setArrayconsultationRecord(consultations);


            RestClient.getAPI("https://consult-api.example").updateDoctorConsultation(updateDoctorConsultationReq, new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                    // On failure the list is rebuilt from the stored data, which puts the screen
                    // back to the last known server state.
                    resetClinicTimeslots();
                    updateDoctorTimeslots();
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse getDoctorResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE",""+response.getStatus());
                    if(getDoctorResponse != null && getDoctorResponse.getArrdoctorConsultation2()!=null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                        doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                        resetClinicTimeslots();
                        updateDoctorTimeslots();
                    }else {
                        Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                        resetClinicTimeslots();
                        updateDoctorTimeslots();
                    }
                    hideLoader();
                }
            });


        }catch (Exception e){
            hideLoader();
            e.printStackTrace();
        }

    }


    /**
     * Set once the matching time has been picked. The add/update handler needs both to be set.
     */
    public boolean isStartTimeset;
    public boolean isEndTimeset;

    /**
     * hour and min set the picker's starting time. The final true selects 24-hour mode, which
     * keeps the stored and displayed hours in the 0–23 range.
     */
    public void showTimePicker( final TextView textView, int hour, int min){
        CustomTimePickerDialog timePickerDialog= new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The target view is told apart only by ID. Any view other than tvStartTime
                // updates the end time.
                if (textView.getId() == R.id.tvStartTime) {
                    STATRTHOUR = hourOfDay;
                    STARTMIN = minute;
                    isStartTimeset = true;
                } else {
                    ENDHOUR = hourOfDay;
                    ENDMIN = minute;
                    isEndTimeset = true;
                }
                // Zero-padded to "HH:mm", for example 9 and 5 become "09:05". The add/update
                // handler depends on this format when it splits and parses the text.
                textView.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));

            }
        }, hour, min, true);

        timePickerDialog.show();
    }
}
