/*
 * Shows a patient's past visits for the logged-in doctor. onCreateView fills a header from the
 * PatientInfo argument, then, when online, callgetUservisits posts a visits request, and the
 * success callback hands the rows to MyVisitsAdapter. The fragment's listPatientCaseRow keeps the
 * full row set while the adapter shows its own list. The filter box rebuilds that shown list from
 * the full set on each keystroke, and the close control restores it. Tapping a row opens
 * VisitsSummary, either with the row itself or with details fetched by case ID, and header buttons
 * move the host's pages through Navigateinterface.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.VisitsSummary;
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

@SuppressLint("NewApi")
public class PastRecordsFragment extends BaseFragment {

	/**
	 * Taken from the host activity by a cast in onCreateView, so the host must implement
	 * Navigateinterface or that cast throws ClassCastException.
	 */
	private Navigateinterface navigateinterface;
	private TextView tvPatientName, tvPatientAge, tvNext, tvBack, tvVisits,
			tvJumptosummary;

	private ImageView ivEditProfile, ivProfilePic, ivVisits;
	private LinearLayout llSearchLocation, llVisits;
	private ListView lvVisits;
	private MyVisitsAdapter myVisitsAdapter;
	/**
	 * The full, unfiltered row set. The adapter receives this same list object as
	 * originallistPatientCaserows, so refreshAdapter fills it. The filter and the close control
	 * copy from it, and the row click compares against its first element.
	 */
	private ArrayList<PatientCaseRow> listPatientCaseRow;
	private PatientInfo patientInfo;
	/**
	 * Set by getInstance and read in onCreate; it decides which page index the jump-to-summary
	 * button requests.
	 */
	boolean isFromDental;

	/**
	 * Packs the patient and the dental flag under "PATIENTINFO" and "isFromDental", the keys
	 * onCreate reads back. A fragment created without this factory has no arguments, and onCreate
	 * would fail on getArguments().
	 */
	public static PastRecordsFragment getInstance(PatientInfo patientInfo,
			boolean isFromDental) {
		PastRecordsFragment pastRecordsFragment = new PastRecordsFragment();
		Bundle args = new Bundle();
		args.putSerializable("PATIENTINFO", patientInfo);
		args.putBoolean("isFromDental", isFromDental);
		pastRecordsFragment.setArguments(args);
		return pastRecordsFragment;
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation on configuration changes, so the fields
		// survive. The arguments are read here, before onCreateView uses patientInfo.
		setRetainInstance(true);
		patientInfo = (PatientInfo) getArguments().getSerializable(
				"PATIENTINFO");
		isFromDental = getArguments().getBoolean("isFromDental");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pastrecords, container, false);
		tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);

		tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);

		ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);

		tvNext = (TextView) view.findViewById(R.id.tvNext);

		tvBack = (TextView) view.findViewById(R.id.tvBack);

		tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
		ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);

		tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

		// INVISIBLE rather than GONE, so the hidden back text still keeps its space in the layout.
		tvBack.setVisibility(View.INVISIBLE);

		ivEditProfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the activity's profile panel; the back handler below checks this same
				// panel's visibility to decide whether to close it or finish the activity.
				getActivity().findViewById(R.id.llPatientProfile).setVisibility(
						View.VISIBLE);

				((Consultation) getActivity()).setDatatoEditProfile();

				context.tv_title.setText("UPDATE PATIENT");

			}
		});

		navigateinterface = (Navigateinterface) getActivity();

		tvPatientName.setText(patientInfo.getFullName());

		String gender = "";

		// Any sex value other than 'M' is shown as female, both in this text and in the picture
		// chosen below.
		if (patientInfo.getSex() == 'M') {

			gender = "Male";

		} else {

			gender = "Female";

		}

		// For example, year 34, month 5 and sex 'M' give "34Y 5M / Male".
		tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y "
				+ patientInfo.getCurrentAge().getMonth() + "M / " + gender);

		if (patientInfo.getSex() == 'M') {

			ivProfilePic.setBackgroundResource(R.drawable.patient_male);

		} else {

			ivProfilePic.setBackgroundResource(R.drawable.patient_female);

		}

		lvVisits = (ListView) view.findViewById(R.id.lvCommon);
		llVisits = (LinearLayout) view.findViewById(R.id.llAvailability);
		llSearchLocation = (LinearLayout) view
				.findViewById(R.id.llSearchLocation);
		tvVisits = (TextView) view.findViewById(R.id.tvNotAvailable);
		ivVisits = (ImageView) view.findViewById(R.id.ivIcon);

		final EditText edtfilter = (EditText) view
				.findViewById(R.id.edtfilter);

		LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llclose);

		BaseActivity.setSpecificTypeFace((ViewGroup) view,
				ApplicationConstants.WALSHEIM_MEDIUM);

		listPatientCaseRow = new ArrayList<PatientCaseRow>();

		// The adapter's shown list stays null until the first successful response. Until then
		// getCount returns 0 and the filter listener skips its work.
		myVisitsAdapter = new MyVisitsAdapter(getActivity(), listPatientCaseRow);

		lvVisits.setAdapter(myVisitsAdapter);

		context.llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				if (getActivity().findViewById(R.id.llPatientProfile)
						.getVisibility() == View.VISIBLE) {

					getActivity().findViewById(R.id.llPatientProfile)
							.setVisibility(View.GONE);

					context.tv_title.setText("CONSULTATION");

				} else {

					getActivity().finish();

				}

			}
		});

		// Visits are fetched once per view creation. When offline, only an alert appears and the
		// list stays empty, with no retry here.
		if (Connectivity.isConnected(getActivity())) {

			callgetUservisits(myVisitsAdapter, llSearchLocation);

		} else {

			context.ShowAlertDialog(
					"Oops!",
					"No Internet connection found. Check your connection or try again.",
					R.drawable.no_internet);

		}

		edtfilter.setHint("Enter doctor or clinic name");

		edtfilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The typed text is lowercased and matched against lowercased clinic and doctor
				// names. Empty text matches every row, since contains("") is true.
				String charText = s.toString().toLowerCase();

				if (myVisitsAdapter != null
						&& myVisitsAdapter.getListPatientCaserows() != null) {

					// The shown list is rebuilt from the full list on every change, so deleting
					// characters brings back rows removed by a longer query.
					myVisitsAdapter.getListPatientCaserows().clear();

					myVisitsAdapter.getListPatientCaserows().addAll(
							listPatientCaseRow);

					Iterator<PatientCaseRow> iterator = myVisitsAdapter
							.getListPatientCaserows().iterator();

					while (iterator.hasNext()) {

						PatientCaseRow patientCaserow = iterator.next();

						// A row without its own doctor details uses the doctor of its first case
						// history entry, the same fallback getView uses for display.
						CaseDoctorDetails rowDoctorDetails = patientCaserow.getListDoctorDetails();

						if (rowDoctorDetails == null) {
							rowDoctorDetails = patientCaserow.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
						}

						// A row is removed only when neither name contains the text. For example,
						// "city" keeps a row whose clinic is "City Care" even if the doctor name
						// does not match.
						if (!rowDoctorDetails
								.getClinicName().toLowerCase()
								.contains(charText)
								&& !rowDoctorDetails
										.getDoctorName().toLowerCase()
										.contains(charText)) {

							iterator.remove();

						}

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


		tvNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Asks the host for page index 1.
				navigateinterface
						.movetoselectedpostion(1);

			}
		});

		tvJumptosummary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dental flow requests index 10 and the other flow requests index 6. What
				// those indexes show is decided by the host.
				if(isFromDental)
					navigateinterface.movetoselectedpostion(10);
				else
					navigateinterface.movetoselectedpostion(6);
			}
		});

		llClose.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the finger-up event clears the filter. setText("") already fires
				// onTextChanged, which restores the full list, and the restore below repeats it.
				// Returning true consumes that event.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					edtfilter.setText("");

					if (myVisitsAdapter != null
							&& myVisitsAdapter.getListPatientCaserows() != null) {

						myVisitsAdapter.getListPatientCaserows().clear();

						myVisitsAdapter.getListPatientCaserows().addAll(
								listPatientCaseRow);

						myVisitsAdapter.notifyDataSetChanged();

					}

					return true;
				}

				return false;
			}
		});

		return view;
	}

	/**
	 * Builds the request from patientInfo and the first doctor, speciality and address in the
	 * cached LoginResponse, so each of those lists needs at least one entry or get(0) throws. The
	 * loader shown here is hidden in both callbacks.
	 */
	private void callgetUservisits(final MyVisitsAdapter myVisitsAdapter,
			final LinearLayout llSearchLocation) {

		showLoader("");

		PatientsVisitsRequest patientsVisitsRequest = new PatientsVisitsRequest();

		// The patient ID is sent only when it is non-zero; otherwise the request goes without it.
		if (patientInfo != null && patientInfo.getPatientID() != 0) {

			patientsVisitsRequest.setPatientID(patientInfo.getPatientID());

		}

		patientsVisitsRequest.setDoctorID(LoginResponse
				.getInstance(getActivity()).getArrdoctors().get(0)
				.getDoctorID());

		// The include condition is "Y" only when the first speciality code equals "DNT" in any
		// letter case, and "N" otherwise.
		if (LoginResponse.getInstance(getActivity()).getSpecilityDetailses()
				.get(0).getSepcialityCode().equalsIgnoreCase("DNT")) {
			patientsVisitsRequest.setIncludeCondition("Y");
		}else{
			patientsVisitsRequest.setIncludeCondition("N");
		}

		// The hospital code is copied only when ext details, hospital info and the code itself are
		// all non-null.
		if (LoginResponse.getInstance(getActivity()).getArrdoctorAddress()
				.get(0).getExtDetails() != null
				&& LoginResponse.getInstance(getActivity())
						.getArrdoctorAddress().get(0).getExtDetails()
						.getHospitalInfo() != null
				&& LoginResponse.getInstance(getActivity())
						.getArrdoctorAddress().get(0).getExtDetails()
						.getHospitalInfo().getHospitalCode() != null) {

			patientsVisitsRequest.setHospitalCD(LoginResponse
					.getInstance(getActivity()).getArrdoctorAddress().get(0)
					.getExtDetails().getHospitalInfo().getHospitalCode());

		}

		RestClient.getAPI("https://visits-api.example").getPatientsVisits(
				patientsVisitsRequest, new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError error) {

						hideLoader();

						context.ShowAlertDialog("Oops!",
								"Something went wrong. please try again.",
								R.drawable.worng);

					}

					@Override
					public void success(PatientVisitRespone patientVisitRespone,
							Response response) {

						hideLoader();

						// A null response, a null row list or an empty row list takes the empty
						// branch, which shows "No visits to display" with the stethoscope image.
						if (patientVisitRespone != null
								&& patientVisitRespone
										.getListPatientCaserows() != null
								&& !patientVisitRespone
										.getListPatientCaserows().isEmpty()) {

							llVisits.setVisibility(View.GONE);

							myVisitsAdapter.refreshAdapter(patientVisitRespone
									.getListPatientCaserows());

							// The search bar appears only for more than seven rows: 8 rows show
							// it, 7 do not. This code never hides it again.
							if (patientVisitRespone.getListPatientCaserows()
									.size() > 7) {
								llSearchLocation.setVisibility(View.VISIBLE);
							}

						} else {
							llVisits.setVisibility(View.VISIBLE);
							tvVisits.setText("No visits to display");
							ivVisits.setBackgroundResource(R.drawable.steth);

						}

					}
				});

	}

	/**
	 * Keeps two lists. originallistPatientCaserows is the fragment's full list passed to the
	 * constructor. listPatientCaserows is the list actually shown; it is null until refreshAdapter
	 * sets it and is then trimmed by the filter.
	 */
	public class MyVisitsAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;

		private ArrayList<PatientCaseRow> listPatientCaserows;

		public ArrayList<PatientCaseRow> getListPatientCaserows() {

			return listPatientCaserows;
		}

		public MyVisitsAdapter(Context context,
				ArrayList<PatientCaseRow> listPatientCaserows) {

			this.context = context;

			this.originallistPatientCaserows = listPatientCaserows;

		}

		@Override
		public int getCount() {

			return listPatientCaserows == null ? 0 : listPatientCaserows.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the boxed position, not the row; callers that need the row read
			// getListPatientCaserows.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup paramViewGroup) {

			// A new row view is inflated on every call instead of reusing convertView, so texts
			// and the click listener are always set fresh.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_visits_cell, paramViewGroup, false);

			TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);

			TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);

			TextView tvDoctorName = (TextView) convertView
					.findViewById(R.id.tvDoctorname);

			TextView tvSpeciality = (TextView) convertView
					.findViewById(R.id.tvspeciality);

			TextView tvClinic = (TextView) convertView
					.findViewById(R.id.tvClinic);

			BaseActivity.setSpecificTypeFace((ViewGroup) convertView,
					ApplicationConstants.WALSHEIM_MEDIUM);

			LinearLayout llMyVitals = (LinearLayout) convertView
					.findViewById(R.id.llMyVitals);

			final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);

			
			// Any exception while filling the texts is printed and stops the remaining fields, but
			// the row is still returned and stays clickable.
			try {
			
			
			CaseDoctorDetails caseDoctorDetails = patientCaseRow.getListDoctorDetails();

			// Fall back to the doctor of the first case history entry
			if(caseDoctorDetails==null){
				
				
				caseDoctorDetails = patientCaseRow.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
				
			}
			
			

			// The "Dr. " prefix is added only when the name does not already start with "Dr.".
			if (caseDoctorDetails.getDoctorName().startsWith("Dr.")) {
				tvDoctorName.setText(caseDoctorDetails.getDoctorName());

			} else {
				tvDoctorName.setText("Dr. " + caseDoctorDetails.getDoctorName());

			}

			tvClinic.setText(caseDoctorDetails.getClinicName());

			StringBuilder doctorSpecilities = new StringBuilder();

			if (caseDoctorDetails.getListDoctorSpecolisations() != null
					&& !caseDoctorDetails.getListDoctorSpecolisations()
							.isEmpty()) {

				for (DoctorSpecialisation doctorSpecilityDetails : caseDoctorDetails
						.getListDoctorSpecolisations()) {

					// Each description is followed by " ,", and the last two characters are cut
					// below. For example, "Ortho ,Dental ," becomes "Ortho ,Dental".
					doctorSpecilities
							.append(doctorSpecilityDetails.getSepcialityDesc()
									+ " ,");

				}

			}

			if (!doctorSpecilities.toString().isEmpty()) {
				tvSpeciality.setText(doctorSpecilities.toString().substring(0,
						doctorSpecilities.toString().length() - 2));

			}

			// The consultation time in milliseconds is shown in the default time zone as a
			// two-digit day, a short month name and a two-digit year.
			SimpleDateFormat readFormat = new SimpleDateFormat("dd MMM yy");

			Calendar calendar = Calendar.getInstance(Locale.getDefault());

			calendar.setTimeInMillis(patientCaseRow.getConsultationDt());

			tvDate.setText(readFormat.format(calendar.getTime()));

			tvTime.setText(patientCaseRow.getStartTime());

			
			} catch (Exception e) {
				e.printStackTrace();
				
				
			}

			
			
			
			BaseActivity.setSpecificTypeFace(llMyVitals,
					ApplicationConstants.WALSHEIM_MEDIUM);

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The row that is first in the fragment's full list opens the summary directly,
					// with no request. Every other row fetches the case details by case ID first.
					if (patientCaseRow == listPatientCaseRow.get(0)) {

						Intent in = new Intent(BaseFragment.context, VisitsSummary.class);

						// The row goes to VisitsSummary as a Serializable extra under
						// "SELECTEDCASE", the same key the fetched row uses below, so the summary
						// reads one key either way.
						in.putExtra("SELECTEDCASE",
								(Serializable) patientCaseRow);

						Bundle b = ActivityOptions
								.makeCustomAnimation(getActivity(),
										R.anim.push_right_in,
										R.anim.push_right_out).toBundle();

						startActivity(in, b);

					} else {

						if (Connectivity.isConnected(getActivity())) {

							// Inside the adapter, the name context means the adapter's own Context
							// field, so the fragment-level BaseFragment.context is named
							// explicitly for the loader and alerts.
							BaseFragment.context.showLoader("");

							PatientVisitdetailsReq patientVisitdetailsReq = new PatientVisitdetailsReq();

							patientVisitdetailsReq
									.setDoctorID(LoginResponse
											.getInstance(getActivity())
											.getArrdoctors().get(0)
											.getDoctorID());

							// The details request identifies the row by doctor, patient and case
							// ID. Only the first returned row is passed on; an empty response just
							// hides the loader.
							patientVisitdetailsReq.setPatientID(patientInfo
									.getPatientID());

							patientVisitdetailsReq
									.setPatientCaseID(patientCaseRow.getCaseID());

							RestClient
									.getAPI("https://visits-api.example")
									.getPatientsVisitsDetails(
											patientVisitdetailsReq,
											new RestCallback<PatientVisitRespone>() {

												@Override
												public void failure(
														RestError error) {

													BaseFragment.context.hideLoader();

													BaseFragment.context.ShowAlertDialog(
															"Oops!",
															"Something went wrong. please try again.",
															R.drawable.worng);

												}

												@Override
												public void success(
														PatientVisitRespone patientVisitRespone,
														Response response) {

													BaseFragment.context.hideLoader();

													if (patientVisitRespone != null
															&& patientVisitRespone
																	.getListPatientCaserows() != null
															&& !patientVisitRespone
																	.getListPatientCaserows()
																	.isEmpty()) {

														Intent in = new Intent(
																getActivity(),
																VisitsSummary.class);

														in.putExtra(
																"SELECTEDCASE",
																(Serializable) patientVisitRespone
																		.getListPatientCaserows()
																		.get(0));

														Bundle b = ActivityOptions
																.makeCustomAnimation(
																		getActivity(),
																		R.anim.push_right_in,
																		R.anim.push_right_out)
																.toBundle();

														startActivity(in, b);

													}

												}
											});

						} else {

							BaseFragment.context.ShowAlertDialog(
									"Oops!",
									"No Internet connection found. Check your connection or try again.",
									R.drawable.no_internet);

						}

					}

				}
			});

			return convertView;
		}

		/**
		 * Copies the incoming rows into the fragment's full list, through the original reference,
		 * and shows the incoming list object itself. The filter then edits that response list
		 * while the full list keeps its own copy of the same row references, which keeps the
		 * identity check on click valid.
		 */
		public void refreshAdapter(
				ArrayList<PatientCaseRow> listPatientCaseRow) {

			if (originallistPatientCaserows != null) {

				originallistPatientCaserows.clear();
			}

			originallistPatientCaserows.addAll(listPatientCaseRow);

			listPatientCaserows = listPatientCaseRow;

			notifyDataSetChanged();
		}

	}

	/**
	 * Empty, because every listener is attached in onCreateView.
	 */
	@Override
	public void setupListeners() {

	}

	@Override
	public void patientInfoChanged(PatientInfo newPatientInfo) {
		super.patientInfoChanged(newPatientInfo);
		// Name, age, gender and picture are refreshed for the new patient.
		this.patientInfo = newPatientInfo;
		// Needs onCreateView to have run, since the header views are only assigned there.
		tvPatientName.setText(patientInfo.getFullName());
		String gender = patientInfo.getSex() == 'M' ? "Male" : "Female";
		tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y "
				+ patientInfo.getCurrentAge().getMonth() + "M / " + gender);
		ivProfilePic.setBackgroundResource(patientInfo.getSex() == 'M'
				? R.drawable.patient_male : R.drawable.patient_female);
	}

}
