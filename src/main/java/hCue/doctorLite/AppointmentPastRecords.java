/*
 * Shows the past visits of one patient and lets the user open a visit summary or start a new
 * consultation. initialize reads the PatientInfo extra, builds the list and filter controls, then
 * calls callGetUserVisits when online. On a non-empty response, MyVisitsAdapter.refreshAdapter
 * copies the rows into the activity's full list and displays the response list itself. The text
 * filter rebuilds the displayed list from that full copy on every change. An empty response opens
 * Consultation straight away and shows the empty-state panel. Tapping a row either reuses the
 * loaded row or fetches its details before opening VisitsSummary.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SpecilityDetails;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import retrofit.client.Response;

public class AppointmentPastRecords extends BaseActivity {

	private LinearLayout llPastRecords;
	/**
	 * llVisits is the empty-state panel (llAvailability); it is hidden once visits arrive and
	 * shown again with a message when none come back.
	 */
	private LinearLayout llVisits,llSearchLocation;
	private ListView lvVisits;
	private TextView tvVisits,tvStartNew;
	private ImageView ivVisits;
	private LinearLayout  llStatnew;
	private PatientInfo patientInfo;
	/**
	 * First row of the last non-empty visits response, or null until one arrives; Start New reads
	 * its first case history from here.
	 */
	private 	PatientCaseRow CasePatientCaseRow;
	/**
	 * Full, unfiltered copy of the loaded rows. The filter refills the displayed list from it, and
	 * the row click compares against its first element.
	 */
	private ArrayList<PatientCaseRow> listPatientCaseRow;
	private MyVisitsAdapter myVisitsAdapter;

	@Override
	public void initialize() {
		// llBody and layoutParams are inherited from BaseActivity; the shared common_list layout
		// is placed inside that body.
		llPastRecords = (LinearLayout) getLayoutInflater().inflate(R.layout.common_list, null, false);
		llBody.addView(llPastRecords, layoutParams);

		llVisits = (LinearLayout) llPastRecords.findViewById(R.id.llAvailability);
		llSearchLocation = (LinearLayout) llPastRecords.findViewById(R.id.llSearchLocation);
		llStatnew = (LinearLayout) llPastRecords.findViewById(R.id.llStatnew);
		lvVisits = (ListView) llPastRecords.findViewById(R.id.lvCommon);
		tvVisits = (TextView)  llPastRecords.findViewById(R.id.tvNotAvailable);
		ivVisits = (ImageView)llPastRecords.findViewById(R.id.ivIcon);
		tvStartNew = (TextView)llPastRecords.findViewById(R.id.tvStartNew);
		 EditText edtfilter = (EditText)llPastRecords.findViewById(R.id.edtfilter);

		LinearLayout llclose =(LinearLayout)llPastRecords.findViewById(R.id.llclose);
		setSpecificTypeFace(llPastRecords, ApplicationConstants.WALSHEIM_MEDIUM);
		llStatnew.setVisibility(View.VISIBLE);
		// The side drawer is locked closed and the menu is swapped for a back control that only
		// finishes this screen.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		llBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});

		 tvStartNew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AppointmentPastRecords.this,
							Consultation.class);
					intent.putExtra("PATIENTID", patientInfo.getPatientID());
					intent.putExtra("PatientInfo", (Serializable) patientInfo);
					// The previous case history is attached only when a latest visit exists and
					// has at least one history entry; its first entry is sent as "PreCaseHistiry".
					if(CasePatientCaseRow!=null&&CasePatientCaseRow.getListCaseHistory()!=null&&CasePatientCaseRow.getListCaseHistory().size()!=0)
						intent.putExtra("PreCaseHistiry", (Serializable)CasePatientCaseRow.getListCaseHistory().get(0));
					startActivity(intent);
				}
			});
		 // patientInfo must be read here, before the title is set and before callGetUserVisits,
		 // because both of them read it.
		 Intent intentss = getIntent();
		 if (intentss.hasExtra("PatientInfo")) {
			 patientInfo = (PatientInfo) intentss.getSerializableExtra("PatientInfo");
		 }
		 tv_title.setText(patientInfo.getFullName());
		 listPatientCaseRow = new ArrayList<>();

		// The adapter gets the full list as its original list. Its displayed list stays null, so
		// the count stays 0 until refreshAdapter runs.
		myVisitsAdapter = new MyVisitsAdapter(this,listPatientCaseRow);
		lvVisits.setAdapter(myVisitsAdapter);
		// Without a connection only an alert is shown and the list stays empty.
		if (Connectivity.isConnected(AppointmentPastRecords.this)) {
			callGetUserVisits(myVisitsAdapter,llSearchLocation);
		} else {
			ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
		}

		edtfilter.setHint("Enter doctor or clinic name");
		edtfilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
									  int arg3) {

				// Both the typed text and the names are lowercased, so matching ignores case.
				String text = s.toString().toLowerCase();

				if (myVisitsAdapter != null
						&& myVisitsAdapter.getListPatientCaserows() != null) {
					// The displayed list is refilled from the full copy on every change, so
					// deleting characters widens the results again. Rows are dropped through the
					// iterator so removal happens safely during the walk.
					myVisitsAdapter.getListPatientCaserows().clear();
					myVisitsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
					Iterator<PatientCaseRow> iterator = myVisitsAdapter.getListPatientCaserows().iterator();
					while (iterator.hasNext()) {
						PatientCaseRow patientCaseRow = iterator.next();
						// Only getListDoctorDetails is checked here. A row whose details are null
						// becomes two empty strings, so it survives only an empty filter, because
						// "".contains("") is true but "".contains("x") is false.
						CaseDoctorDetails details = patientCaseRow.getListDoctorDetails();
						String clinicName = details == null || details.getClinicName() == null ? "" : details.getClinicName();
						String doctorName = details == null || details.getDoctorName() == null ? "" : details.getDoctorName();
						// A row stays when either name contains the text. For example, typing
						// "care" keeps a row whose clinic is "City Care" whatever its doctor name
						// is.
						if (!clinicName.toLowerCase().contains(text)&&
						!doctorName.toLowerCase().contains(text))

							iterator.remove();

					}
					myVisitsAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// On ACTION_UP the text is cleared, which already triggers onTextChanged with empty text,
		// and the full list is restored explicitly as well. Every other action returns false.
		llclose.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					edtfilter.setText("");
					if (myVisitsAdapter != null
							&& myVisitsAdapter.getListPatientCaserows() != null) {
						myVisitsAdapter.getListPatientCaserows().clear();
						myVisitsAdapter
								.getListPatientCaserows()
								.addAll(listPatientCaseRow);
						myVisitsAdapter.notifyDataSetChanged();
					}

					return true;
				} else {
					return false;
				}

			}
		});

	}

	@Override
	public void bindControls() {

	}


	/**
	 * Builds a PatientsVisitsRequest from the patient and the logged-in account's first doctor and
	 * first address, posts it, and fills the list or falls back to a new consultation.
	 */
	private void callGetUserVisits(final MyVisitsAdapter myVisitsAdapter,final  LinearLayout llSearchLocation) {
		showLoader("");
		PatientsVisitsRequest req = new PatientsVisitsRequest();
		// The patient ID is sent only when a patient is known and its ID is nonzero.
		if(patientInfo!=null&&patientInfo.getPatientID()!=0)
		req.setPatientID(patientInfo.getPatientID());
		req.setDoctorID((LoginResponse.getInstance(this).getArrdoctors()
				.get(0).getDoctorID()));
		// The include-condition flag is "Y" only when the first speciality code equals "DNT",
		// ignoring case. A missing speciality list or any other code sends "N".
		if(LoginResponse.getInstance(this).getSpecilityDetailses()!=null){
			if(LoginResponse.getInstance(this).getSpecilityDetailses()	.get(0).getSepcialityCode().equalsIgnoreCase("DNT"))
				req.setIncludeCondition("Y");
			else
				req.setIncludeCondition("N");
		}else{
			req.setIncludeCondition("N");
		}

		// The hospital code is set only when the extended details, the hospital info and the code
		// are all non-null; otherwise the request goes without it.
		if (LoginResponse.getInstance(AppointmentPastRecords.this)
				.getArrdoctorAddress()
				.get(0).getExtDetails()!=null) {
			if(LoginResponse.getInstance(AppointmentPastRecords.this)
					.getArrdoctorAddress()
					.get(0).getExtDetails().getHospitalInfo()!=null) {
				if (LoginResponse.getInstance(AppointmentPastRecords.this)
						.getArrdoctorAddress()
						.get(0).getExtDetails().getHospitalInfo().getHospitalCode()!= null) {
					req.setHospitalCD(LoginResponse.getInstance(AppointmentPastRecords.this)
                            .getArrdoctorAddress()
                            .get(0).getExtDetails().getHospitalInfo().getHospitalCode());
				}
			}
			}
		RestClient.getAPI("https://visits-api.example").getPatientsVisits(req,
				new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError restError) {
						hideLoader();
						ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
					}

					@Override
					public void success(PatientVisitRespone response,Response response2) {
						hideLoader();
						if (response != null && response.getListPatientCaserows() != null && !response.getListPatientCaserows().isEmpty()) {
							llVisits.setVisibility(View.GONE);
							myVisitsAdapter.refreshAdapter(response.getListPatientCaserows());
							// Kept so that Start New can pass this visit's first case history to
							// Consultation.
							CasePatientCaseRow=response.getListPatientCaserows().get(0);
							// The search bar appears only above seven rows: eight rows show it,
							// seven do not.
							if(response.getListPatientCaserows().size()>7){
								llSearchLocation.setVisibility(View.VISIBLE);
							}

						} else {
							// With no visits the user is sent directly to Consultation without any
							// previous history. This screen behind it shows the empty-state
							// message and icon.
							Intent intent = new Intent(AppointmentPastRecords.this,
                                    Consultation.class);
                            intent.putExtra("PATIENTID", patientInfo.getPatientID());
                            intent.putExtra("PatientInfo", (Serializable) patientInfo);
							startActivity(intent);
							llVisits.setVisibility(View.VISIBLE);
							tvVisits.setText("No visits to display");
							ivVisits.setBackgroundResource(R.drawable.steth);
						}
					}
				});

	}

	/**
	 * Lists visit rows. listPatientCaserows is what is displayed; originallistPatientCaserows is
	 * the activity's full copy, which refreshAdapter refills.
	 */
	public class MyVisitsAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<PatientCaseRow> listPatientCaserows;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;

		public ArrayList<PatientCaseRow> getListPatientCaserows() {
			return listPatientCaserows;
		}

		public MyVisitsAdapter(Context context, ArrayList<PatientCaseRow> listPatient) {
			this.context = context;
			this.originallistPatientCaserows = listPatient;
		}

		@Override
		public int getCount() {
			// Returns 0 before the first refreshAdapter, while the displayed list is still null.
			return listPatientCaserows == null ? 0: listPatientCaserows.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the row.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row view is inflated on every call; convertView is not reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_visits_cell, parent, false);
			TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			TextView tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorname);
			TextView tvphatology = (TextView) convertView.findViewById(R.id.tvspeciality);
			TextView tvClinic = (TextView) convertView.findViewById(R.id.tvClinic);

			setSpecificTypeFace((ViewGroup) convertView, ApplicationConstants.WALSHEIM_MEDIUM);

			LinearLayout llMyVitals = (LinearLayout) convertView.findViewById(R.id.llMyVitals);
			final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);

			try{
				CaseDoctorDetails caseDoctorDetails = patientCaseRow.getListDoctorDetails();
				// When a row has no direct doctor details, they are taken from its first case
				// history's patient case.
				if(caseDoctorDetails==null)
					caseDoctorDetails = patientCaseRow.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
				// Adds "Dr. " only when the name does not already begin with "Dr.".
				if (caseDoctorDetails.getDoctorName().startsWith("Dr.")) {
					tvDoctorName.setText(caseDoctorDetails.getDoctorName());
				} else {
					tvDoctorName.setText("Dr. "+ caseDoctorDetails.getDoctorName());
				}
				tvClinic.setText(caseDoctorDetails.getClinicName());
				StringBuilder speciality = new StringBuilder();
				if(caseDoctorDetails.getListDoctorSpecolisations()!=null&&!caseDoctorDetails.getListDoctorSpecolisations().isEmpty()){

					for (DoctorSpecialisation speciality1 : caseDoctorDetails.getListDoctorSpecolisations()) {
						speciality.append(speciality1.getSepcialityDesc()+ " ,");
					}

				}
				// Each speciality is appended with " ,", and the last two characters are cut off.
				// For example, "Ortho ,Dental ," becomes "Ortho ,Dental". With no specialities the
				// field keeps its layout text.
				if (!speciality.toString().isEmpty()) {
					tvphatology.setText(speciality.toString().substring(0, speciality.toString().length() - 2));
				}
				SimpleDateFormat dateformat = new SimpleDateFormat(
						"dd MMM yy");
				Calendar cal = Calendar.getInstance(Locale.getDefault());
				// getConsultationDt is read as epoch milliseconds and shown in the default
				// locale's calendar as "dd MMM yy".
				cal.setTimeInMillis(patientCaseRow.getConsultationDt());
				tvDate.setText(dateformat.format(cal.getTime()));
				tvTime.setText(patientCaseRow.getStartTime());
			}catch (Exception e){
				e.printStackTrace();
			}

			setSpecificTypeFace(llMyVitals, ApplicationConstants.WALSHEIM_MEDIUM);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This compares references with the first row of the full list. The filter
					// copies the same row objects, so the match still holds after filtering. That
					// row is opened without a network call.
					if (patientCaseRow == listPatientCaseRow.get(0)) {
						Intent intent = new Intent(context,
								VisitsSummary.class);
						if(patientInfo!=null){
							intent.putExtra("PATIENTID",patientInfo.getPatientID());
							intent.putExtra("PatientInfo", (Serializable) patientInfo);
						}
						intent.putExtra(
								"SELECTEDCASE",
								(Serializable) listPatientCaseRow
										.get(0));
						intent.putExtra(
								"CaseID",
								listPatientCaseRow
										.get(0).getCaseID());
						ActivityOptions mActivityOptions = ActivityOptions
								.makeCustomAnimation(
										getApplicationContext(),
										R.anim.push_right_in,
										R.anim.push_right_out);

						Bundle mBundlemAnimation = mActivityOptions.toBundle();
						startActivity(intent, mBundlemAnimation);

					}else{
						// Any other row needs its details fetched by case ID before the summary
						// can open.
						if (Connectivity.isConnected(AppointmentPastRecords.this)) {
							showLoader("");

							PatientVisitdetailsReq patientVisitdetailsReq = new PatientVisitdetailsReq();
							patientVisitdetailsReq.setDoctorID((LoginResponse.getInstance(AppointmentPastRecords.this).getArrdoctors().get(0).getDoctorID()));
							patientVisitdetailsReq.setPatientID(patientInfo.getPatientID());
							patientVisitdetailsReq.setPatientCaseID(patientCaseRow.getCaseID());
							RestClient.getAPI("https://visits-api.example").getPatientsVisitsDetails(patientVisitdetailsReq, new RestCallback<PatientVisitRespone>() {

										@Override
										public void failure(RestError restError) {
											hideLoader();
											ShowAlertDialog("Oops!","Something went wrong. please try again.", R.drawable.worng);
										}

										@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
										@Override
										public void success(PatientVisitRespone response, Response response2) {
											hideLoader();
											// An empty or null detail response only hides the
											// loader, and nothing opens.
											if (response != null && response.getListPatientCaserows() != null && !response.getListPatientCaserows().isEmpty()) {

												Intent intent = new Intent(context,
														VisitsSummary.class);
												if(patientInfo!=null){
													intent.putExtra("PATIENTID",patientInfo.getPatientID());
													intent.putExtra("PatientInfo", (Serializable) patientInfo);
												}
												intent.putExtra(
														"SELECTEDCASE",
														(Serializable) response.getListPatientCaserows().get(0));
												// SELECTEDCASE comes from the detail response, while
												// CaseID is taken from the tapped row.
												intent.putExtra(
														"CaseID",
														patientCaseRow.getCaseID());
												ActivityOptions mActivityOptions = ActivityOptions
														.makeCustomAnimation(
																getApplicationContext(),
																R.anim.push_right_in,
																R.anim.push_right_out);

												Bundle mBundlemAnimation = mActivityOptions.toBundle();
												startActivity(intent, mBundlemAnimation);
											}
										}
									});

						} else {
							ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * Copies the rows into the activity's full list, then displays the passed list itself.
		 * Later filter edits therefore change the response list, not the full copy.
		 */
		public void refreshAdapter(ArrayList<PatientCaseRow> listPatientCaserows) {
			if (originallistPatientCaserows != null) {
				originallistPatientCaserows.clear();
			}
			originallistPatientCaserows.addAll(listPatientCaserows);
			this.listPatientCaserows = listPatientCaserows;
			notifyDataSetChanged();
		}

	}
}
