/*
 * Shows a walk-in patient's summary card: name with optional title, age and gender, and today's
 * date. The patient comes from the first entry of the "SELECTED_PATIENT" list passed in the
 * intent. Pressing consultation, when online, requests that patient's full details using the
 * stored doctor ID and the hospital of the doctor's first address. On a non-empty reply it opens
 * AppointmentPastRecords with a PatientInfo assembled from the response. The loader shown before
 * the request is hidden in both the success and the failure callback.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.HospitalInfo;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Model.GetPatientRequest;
import hCue.doctorLite.Model.GetPatientResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit.client.Response;

public class PatietntWalkinActivity extends BaseActivity {

    private TextView tv_letter, tv_patinet_name, tv_time, tv_patinet_age_gender, tv_day, tv_day_name;

    private TextView tvMonth, tvYear;
    private Button btnConsultation;

    private ArrayList<Patient> selectedpatient;
    private ArrayList<DoctorPhone> selectedphone;

    @Override
    public void initialize() {
	LinearLayout lLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.patient_walkin, null, false);
	llBody.addView(lLayout, layoutParams);
	tv_title.setText("PATIENT DETAILS");
	tv_letter = (TextView) llBody.findViewById(R.id.tv_letter);
	tv_patinet_name = (TextView) llBody.findViewById(R.id.tv_patinet_name);
	tv_patinet_age_gender = (TextView) llBody.findViewById(R.id.tv_patinet_age_gender);
	tv_day = (TextView) llBody.findViewById(R.id.tv_day);
	tvMonth = (TextView) llBody.findViewById(R.id.tvMonth);
	tvYear = (TextView) llBody.findViewById(R.id.tvYear);
	tv_day_name = (TextView) llBody.findViewById(R.id.tv_day_name);
	tv_time = (TextView) llBody.findViewById(R.id.tv_time);
	btnConsultation = (Button) llBody.findViewById(R.id.btnConsultation);
	llMenu.setVisibility(View.GONE);
	llBack.setVisibility(View.VISIBLE);

	setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
	setSpecificTypeFaceForView(tv_patinet_name, ApplicationConstants.WALSHEIM_MEDIUM);
	setSpecificTypeFaceForView(tv_patinet_age_gender, ApplicationConstants.WALSHEIM_MEDIUM);
	setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
	setSpecificTypeFaceForView(btnConsultation, ApplicationConstants.WALSHEIM_MEDIUM);
	// Both list extras are read only when the patient list is present; if it is absent, the
	// summary block below is skipped.
	if (getIntent().hasExtra("SELECTED_PATIENT")) {
	    selectedpatient = (ArrayList<Patient>) getIntent().getSerializableExtra("SELECTED_PATIENT");
	    selectedphone = (ArrayList<DoctorPhone>) getIntent().getSerializableExtra("SELECTED_PHONE");
	}
	// consultation
	btnConsultation.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (Connectivity.isConnected(PatietntWalkinActivity.this)) {
		    // Only the first selected patient is sent to the service.
		    callService(selectedpatient.get(0).getPatientID());
		} else {
		    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
		}
	    }
	});
	llBack.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View arg0) {
		finish();
	    }
	});
	if (selectedpatient != null) {
	    // A non-empty title is joined with a dot and space, so title "Mr" and full name "X"
	    // display as "Mr. X".
	    if (selectedpatient.get(0).getTitle() != null && !selectedpatient.get(0).getTitle().isEmpty()) {
		tv_patinet_name.setText(selectedpatient.get(0).getTitle() + ". " + selectedpatient.get(0).getFullName());
	    } else {
		tv_patinet_name.setText(selectedpatient.get(0).getFullName());
	    }
	    // The avatar letter is the first character of the upper-cased full name.
	    tv_letter.setText(selectedpatient.get(0).getFullName().toUpperCase().substring(0, 1));
	    String year = (selectedpatient.get(0).getCurrentAge().getYear() + "");

	    String month = selectedpatient.get(0).getCurrentAge().getMonth() + "";
	    String gender = (selectedpatient.get(0).getGender() + "");

	    // Any gender other than "M" (any case) is shown as "F".
	    if (gender.equalsIgnoreCase("M")) {
		gender = "M";
	    } else {
		gender = "F";
	    }
	    // For example, 34 years, 5 months and gender "M" display as "34y 5m / M".
	    tv_patinet_age_gender.setText(year + "y " + month + "m" + " / " + gender);

	    // The date shown is the device's current date, not one taken from the patient data.
	    Calendar mTimeCal = Calendar.getInstance();
	    mTimeCal.setTimeInMillis(System.currentTimeMillis());
	    int day = mTimeCal.get(Calendar.DAY_OF_MONTH);
	    // The day number is followed by whatever suffix DateUtils.getExtension returns for it.
	    String str = day + DateUtils.getExtension(day);
	    tv_day.setText(str);
	    // Month and weekday names use their long form in the device's default locale.
	    String month_text = mTimeCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + "";
	    String year_text = mTimeCal.get(Calendar.YEAR) + "";
	    tvMonth.setText(month_text);
	    tvYear.setText(year_text);
	    tv_day_name.setText(mTimeCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

	}
    }

    private void callService(long patientid) {
	// Every path out of this request hides this loader again, in success or in failure.
	showLoader("");
	Preference pref = new Preference(PatietntWalkinActivity.this);

	GetPatientRequest getPatientRequest = new GetPatientRequest();
	getPatientRequest.setPatientID(patientid);
	// The doctor ID is stored as a string preference and parsed to an int here and for the
	// hospital info below.
	getPatientRequest.setUSRId(Integer.parseInt(pref.getStringFromPreference("DoctorID", "")));
	// Hospital details are attached only when the first doctor address has extended details with
	// hospital info; otherwise the request goes without them.
	if (LoginResponse.getInstance(PatietntWalkinActivity.this).getArrdoctorAddress().get(0).getExtDetails() != null) {
	    if (LoginResponse.getInstance(PatietntWalkinActivity.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
		HospitalInfo hospitalInfo = new HospitalInfo();
		hospitalInfo.setDoctorID(Integer.parseInt(pref.getStringFromPreference("DoctorID", "")));
		hospitalInfo.setHospitalCD(LoginResponse.getInstance(PatietntWalkinActivity.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()
			.getHospitalCode());
		hospitalInfo.setHospitalID(LoginResponse.getInstance(PatietntWalkinActivity.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()
			.getHospitalID());
		getPatientRequest.setHospitalInfo(hospitalInfo);
	    }
	}
	// The call is asynchronous; the results arrive only in the callbacks below.
	RestClient.getAPI("https://records-api.example").getPatientDetails(getPatientRequest, new RestCallback<GetPatientResponse>() {

	    @Override
	    public void success(GetPatientResponse getPatientResponse, Response arg1) {
		hideLoader();
		// The next screen opens only when at least one patient comes back; otherwise success just
		// hides the loader.
		if (getPatientResponse != null && getPatientResponse.getPatients() != null && getPatientResponse.getPatients().size() != 0) {
		    PatientInfo patInfo = new PatientInfo();
		    patInfo.setPatientID(getPatientResponse.getPatients().get(0).getPatientID());
		    patInfo.setTitle(getPatientResponse.getPatients().get(0).getTitle());
		    patInfo.setFullName(getPatientResponse.getPatients().get(0).getFullName());
		    // These two appointment fields are set to the fixed values 0 and "B", not taken from
		    // the response.
		    patInfo.setAppointmentID(0L);
		    patInfo.setAppointmentStatus("B");
		    patInfo.setAge(getPatientResponse.getPatients().get(0).getAge());
		    patInfo.setSex(getPatientResponse.getPatients().get(0).getGender());
		    patInfo.setCurrentAge(getPatientResponse.getPatients().get(0).getCurrentAge());
		    patInfo.setArrayPatientAddress(getPatientResponse.getPatientAddresses());
		    patInfo.setArrayPatientEmail(getPatientResponse.getPatientEmails());
		    // The mobile number is taken from the first returned phone, and only if any phone is
		    // returned.
		    if (getPatientResponse.getPatientPhones() != null && getPatientResponse.getPatientPhones().size() != 0) {
			patInfo.setMobileNumber(getPatientResponse.getPatientPhones().get(0).getPhNumber());
		    }
		    Intent startRecords = new Intent(PatietntWalkinActivity.this, AppointmentPastRecords.class);
		    // The patient ID is sent both as its own extra and inside the PatientInfo.
		    startRecords.putExtra("PATIENTID", getPatientResponse.getPatients().get(0).getPatientID());
		    startRecords.putExtra("PatientInfo", patInfo);
		    startActivity(startRecords);
		}
	    }

	    @Override
	    public void failure(RestError restError) {
		hideLoader();
	    }
	});
    }

    @Override
    public void bindControls() {

    }

}
