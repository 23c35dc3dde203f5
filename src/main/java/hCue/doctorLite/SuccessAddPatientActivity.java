/*
 * Confirmation screen shown after a patient is added. It is built in initialize() inside the base
 * activity's body container. It reads the patient list and mobile number from the intent, and
 * shows the first patient's name, gender image, age and number. The fields filled here are later
 * read by three click handlers. Book opens ChooseDateTime with a SlotList carrying a PatientInfo.
 * Start fetches the patient's details and opens AppointmentPastRecords, but only for a doctor
 * whose prospect flag is "N" and only when connected. Close and Back reset the task to
 * MyAppointmentsActivity.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.HospitalInfo;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Model.GetPatientRequest;
import hCue.doctorLite.Model.GetPatientResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class SuccessAddPatientActivity extends BaseActivity {
	private LinearLayout llStart,llBook;
	private ImageView ivImage;
	private TextView tvText,tvPatientName,tvPatientAge,tv_patinet_number;
  /**
   * Only index 0 is used. The Book and Start handlers read it without a null check, so they need
   * the SELECTED_PATIENT extra.
   */
  private ArrayList<Patient> selectedpatient;
	private ArrayList<DoctorPhone> selectedphone;
	/**
	 * Stays 0 unless the mobile_no extra has at least nine characters.
	 */
	private long mobilenumber;

	@Override
	public void initialize() {

		LinearLayout llChild = (LinearLayout) getLayoutInflater().inflate(
				R.layout.success_addpatient, null, false);
		llBody.addView(llChild, layoutParams);
		tv_title.setText("SUCCESS");
		llStart=(LinearLayout)llBody.findViewById(R.id.llStart);
		llBook=(LinearLayout)llBody.findViewById(R.id.llBook);
		ivImage=(ImageView)llBody.findViewById(R.id.ivImage);
		tvText=(TextView)llBody.findViewById(R.id.tvText);
		tvPatientName=(TextView)llBody.findViewById(R.id.tvPatientName);
		tvPatientAge=(TextView)llBody.findViewById(R.id.tvPatientAge);
		tv_patinet_number=(TextView)llBody.findViewById(R.id.tv_patinet_number);

		// The medium face is applied to the whole body first, so the three semi-bold overrides
		// must come after it.
		setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
		setSpecificTypeFaceForView(tvPatientName, ApplicationConstants.WALSHEIM_SEMI_BOLD);
		setSpecificTypeFaceForView(tv_patinet_number, ApplicationConstants.WALSHEIM_SEMI_BOLD);
		setSpecificTypeFaceForView(tvPatientAge, ApplicationConstants.WALSHEIM_SEMI_BOLD);

		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		ivBack.setBackgroundResource(R.drawable.close_icon);

		if(getIntent().hasExtra("SELECTED_PATIENT"))
		{
			selectedpatient=(ArrayList<Patient>) getIntent().getSerializableExtra("SELECTED_PATIENT");
			selectedphone=( ArrayList<DoctorPhone>)getIntent().getSerializableExtra("SELECTED_PHONE");
		}
		if(getIntent().hasExtra("mobile_no"))
		{
			// A number of nine or more characters is parsed and shown with a +91 prefix, so
			// "9000000000" displays as "+91 9000000000". A shorter value leaves the label blank
			// and mobilenumber at 0. Non-digit text makes parseLong throw a NumberFormatException.
			if(getIntent().getStringExtra("mobile_no").toString().length()>=9) {
				mobilenumber = Long.parseLong(getIntent().getStringExtra("mobile_no"));
			tv_patinet_number.setText("+91 " + getIntent().getStringExtra("mobile_no"));


		}
			else
			{
				tv_patinet_number.setText("");
			}
		}
		else
		{
			tv_patinet_number.setText("");
		}

		if(selectedpatient!=null)
		{
			// A title such as "Mr" gives "Mr. " followed by the full name. A null or empty title
			// shows the name alone.
			if((selectedpatient.get(0).getTitle()!=null )&&(!selectedpatient.get(0).getTitle().isEmpty()))
				tvPatientName.setText(selectedpatient.get(0).getTitle()+". "+selectedpatient.get(0).getFullName());
			else
				tvPatientName.setText(selectedpatient.get(0).getFullName());

			// Any gender value other than 'M', including an unset one, gets the female image and
			// label.
			if(selectedpatient.get(0).getGender()=='M')
			{
				ivImage.setBackgroundResource(R.drawable.patient_male);
			}
			else
			{
				ivImage.setBackgroundResource(R.drawable.patient_female);
			}
			if(selectedpatient.get(0).getCurrentAge()!=null)
			{
				// Year 4 and month 7 give "4y 7m", shown as "Male - 4y 7m" or "Female - 4y 7m".
				// Without a current age the age label keeps its layout text.
				String age=selectedpatient.get(0).getCurrentAge().getYear()+"y "+selectedpatient.get(0).getCurrentAge().getMonth()+"m";
				if(selectedpatient.get(0).getGender()=='M')
				{
					tvPatientAge.setText("Male - "+age);
				}
				else
				{
					tvPatientAge.setText("Female - "+age);
				}
			}
		}



		llBook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SlotList slot = new SlotList();

				PatientInfo pinfo=new PatientInfo();
				pinfo.setPatientID(selectedpatient.get(0).getPatientID());
				pinfo.setTitle(selectedpatient.get(0).getTitle());
				pinfo.setFullName(selectedpatient.get(0).getFullName());
				pinfo.setSex(selectedpatient.get(0).getGender());
				pinfo.setCurrentAge((selectedpatient.get(0).getCurrentAge()));
				// Sends 0 when no usable number was received.
				pinfo.setMobileNumber(mobilenumber);
				// Joins years and two-digit months as a decimal string, e.g. 4 years 7 months gives
				// 4.07 and 4 years 11 months gives 4.11. Left unset when there is no current age.
				if(selectedpatient.get(0).getCurrentAge()!=null)
					pinfo.setAge(Double.parseDouble(selectedpatient.get(0).getCurrentAge().getYear()+"."+(selectedpatient.get(0).getCurrentAge().getMonth()<10?"0":"")+selectedpatient.get(0).getCurrentAge().getMonth()));
					// The if above has no braces, so this line runs whether or not an age exists.
					slot.setPatientInfo(pinfo);


				Intent i = new Intent(SuccessAddPatientActivity.this,
						ChooseDateTime.class);

				// ChooseDateTime reads these flags by name, so the keys must match there.
				i.putExtra("IsFromReschedule", false);
				i.putExtra("SelectedPatientDetails" ,slot);
				i.putExtra("IsFromReBook" ,true);
				i.putExtra("IsfromMypatient" ,true);

				startActivity(i);
			}
		});

		llStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reads the first doctor of the stored login. Any prospect value other than "N"
				// leads to the upgrade dialog instead of a consultation.
				if(LoginResponse.getInstance(SuccessAddPatientActivity.this).getArrdoctors().get(0).getProspect().equalsIgnoreCase("N")) {
					if (Connectivity.isConnected(SuccessAddPatientActivity.this))
						callConsultationService(selectedpatient.get(0).getPatientID());
					else
						ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
				}else
					ShowAlertDialog("Alert!", "You are currently using the Basic Version of hCue Lite (limited to appointment management, patients and basic reports). Please contact our support to avail the complete consultation features on mobile.");

			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SuccessAddPatientActivity.this, MyAppointmentsActivity.class);
				Bundle bndlanimation =
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
				// Clearing the task makes Back from the appointments list leave the app instead of
				// returning here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent, bndlanimation);
				finish();
			}
		});


	}

	/**
	 * Two-button variant. SKIP only dismisses, and UPGRADE dismisses and then opens
	 * RegisterActivity with DOCTOR_UPGRADE set to true. The dialog is a local final that both
	 * listeners capture, unlike the splash version.
	 */
	public void ShowAlertDialog(final String header,String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SuccessAddPatientActivity.this);
		LayoutInflater inflater = LayoutInflater.from(SuccessAddPatientActivity.this);
		final View loginalertDialog = inflater.inflate(
				R.layout.home_pickup_dialog, null);
		builder.setView(loginalertDialog);


		TextView tvHeading = (TextView) loginalertDialog.findViewById(R.id.tvHeading);
		TextView tvNo = (TextView) loginalertDialog.findViewById(R.id.tvNo);
		TextView tvYes = (TextView) loginalertDialog.findViewById(R.id.tvYes);
		TextView tvInfo = (TextView) loginalertDialog.findViewById(R.id.tvInfo);
		ImageView ivLogo=(ImageView)loginalertDialog.findViewById(R.id.ivLogo);


		tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
		tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
		tvHeading
				.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
		tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

		final AlertDialog alertDialog = builder.create();

		alertDialog.show();

		tvHeading.setText(header);
		tvHeading.setTextSize(20);
		tvInfo.setText(text);
		tvInfo.setTextSize(18);

		tvYes.setText("SKIP");
		tvNo.setText("UPGRADE");

		tvHeading.setVisibility(View.VISIBLE);
		ivLogo.setVisibility(View.VISIBLE);


		tvYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		tvNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();

				Intent i = new Intent(SuccessAddPatientActivity.this, RegisterActivity.class);
				i.putExtra("DOCTOR_UPGRADE", true);

				startActivity(i);

			}
		});


	}


	/**
	 * The loader shown here is hidden in both callbacks. Integer.parseInt needs a numeric DoctorID
	 * preference, and the "" default throws a NumberFormatException. Hospital info is attached
	 * only when the first stored address has extended details with hospital info.
	 */
	private void callConsultationService(long patientID)
	{
		showLoader("");
		Preference preference = new Preference(this);
		GetPatientRequest getPatientRequest = new GetPatientRequest();
		getPatientRequest.setPatientID(patientID);
		getPatientRequest.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));
		if(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails()!=null) {
			if(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()!=null) {
				HospitalInfo hospitalinfo = new HospitalInfo();
				hospitalinfo.setDoctorID(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));

				hospitalinfo.setHospitalCD(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
				hospitalinfo.setHospitalID(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());
				getPatientRequest.setHospitalInfo(hospitalinfo);
			}
		}

		RestClient.getAPI("https://patient-api.example").getPatientDetails(getPatientRequest, new RestCallback<GetPatientResponse>() {
			@Override
			public void success(final GetPatientResponse patientResponse, Response response) {
				hideLoader();

				// The app navigates only when at least one patient comes back. A null or empty
				// list just leaves the loader hidden.
				if (patientResponse != null) {

					if(patientResponse.getPatients()!=null)
					{
						if(patientResponse.getPatients().size()!=0)
						{
							PatientInfo selectedpatient = new PatientInfo();

							selectedpatient.setPatientID(patientResponse.getPatients().get(0).getPatientID());
							selectedpatient.setTitle(patientResponse.getPatients().get(0).getTitle());
							selectedpatient.setFullName(patientResponse.getPatients().get(0).getFullName());
							// A PatientInfo is built for a consultation with no appointment: id 0
							// and status "B". It copies the first patient, all addresses and
							// emails, and the first phone when there is one.
							selectedpatient.setAppointmentID(0);
							selectedpatient.setAppointmentStatus("B");
							selectedpatient.setAge(patientResponse.getPatients().get(0).getAge());
							selectedpatient.setSex(patientResponse.getPatients().get(0).getGender());
							selectedpatient.setCurrentAge(patientResponse.getPatients().get(0).getCurrentAge());
							selectedpatient.setArrayPatientAddress(patientResponse.getPatientAddresses());
							selectedpatient.setArrayPatientEmail(patientResponse.getPatientEmails());
							if(patientResponse.getPatientPhones()!=null)
							{
								if(patientResponse.getPatientPhones().size()!=0){
									selectedpatient.setMobileNumber(patientResponse.getPatientPhones().get(0).getPhNumber());
								}
						}

							Intent intent= new Intent(SuccessAddPatientActivity.this,AppointmentPastRecords.class);
							intent.putExtra("PATIENTID",patientResponse.getPatients().get(0).getPatientID());
							intent.putExtra("PatientInfo",selectedpatient);
							startActivity(intent);
						}
					}


				}
			}
			@Override
			public void failure(RestError error) {
				// Failures only hide the loader. No message is shown.
				hideLoader();
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Same task reset as the close button, so the hardware Back and the on-screen close behave
		// the same way.
		Intent intent = new Intent(SuccessAddPatientActivity.this, MyAppointmentsActivity.class);
		Bundle bndlanimation =
				ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent, bndlanimation);
		finish();
	}
	/**
	 * Left empty because initialize() already finds and wires every view.
	 */
	@Override
	public void bindControls() {

	}

}
