/*
 * Lists a patient's past visits for the logged-in doctor, fetched from a remote visits service.
 * The user can filter the visits by doctor or clinic name and open one in a summary screen. The
 * patient id travels in the fragment arguments from getInstance into onCreate, then onCreateView
 * builds the list and calls callGetUserVisits, whose success callback feeds refreshAdapter. The
 * fragment's listPatientCaseRow and the adapter's original list are one object holding the full
 * result, while the adapter's display list is what the filter prunes and the close control
 * restores. A row tap either opens the first loaded visit directly or first requests that case's
 * details.
 */
package hCue.doctorLite.Fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.VisitsSummary;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import retrofit.client.Response;

public class MyVisitsFragment1 extends BaseFragment {
	private ListView lvVisits;
	private MyVisitsAdapter myVisitsAdapter;
	/**
	 * Full, unfiltered result of the last load; the adapter receives this same list as its
	 * original list, so refreshAdapter fills it and the filter and close handlers copy from it.
	 */
	private ArrayList<PatientCaseRow> listPatientCaseRow;
	private ImageView ivVisits;
	private TextView tvVisits;
	private LinearLayout llVisits;
	/**
	 * Patient whose visits are loaded; read once in onCreate from the PATIENTID argument and sent
	 * with both the list request and the detail request.
	 */
	private long patinetid;

	/**
	 * The id is boxed to a Long and stored as a Serializable, which is why onCreate casts it back
	 * from getSerializable.
	 */
	public static MyVisitsFragment1 getInstance(long patientid) {
		MyVisitsFragment1 fragment = new MyVisitsFragment1();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PATIENTID", patientid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	private EditText edtfilter;

	private LinearLayout llClose;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so onCreate and the fields it sets run
		// once, while onCreateView runs again, builds a new adapter and refetches the visits.
		setRetainInstance(true);
		listPatientCaseRow = new ArrayList<PatientCaseRow>();
		patinetid = (Long) getArguments().getSerializable("PATIENTID");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_list, container, false);
		lvVisits = (ListView) view.findViewById(R.id.lvCommon);
		llVisits = (LinearLayout) view.findViewById(R.id.llAvailability);
		LinearLayout llSearchLocation = (LinearLayout) view.findViewById(R.id.llSearchLocation);
		tvVisits = (TextView) view.findViewById(R.id.tvNotAvailable);
		ivVisits = (ImageView) view.findViewById(R.id.ivIcon);
		edtfilter = (EditText) view.findViewById(R.id.edtfilter);
		llClose = (LinearLayout) view.findViewById(R.id.llclose);
		BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
		tvVisits.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		myVisitsAdapter = new MyVisitsAdapter(getActivity(), listPatientCaseRow);
		lvVisits.setAdapter(myVisitsAdapter);
		// Without a connection the list stays empty and only an alert is shown; no request is
		// queued for later.
		if (Connectivity.isConnected(getActivity())) {
			callGetUserVisits(myVisitsAdapter, llSearchLocation);
		} else {
			context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.",
					R.drawable.no_internet);
		}
		edtfilter.setHint("Enter doctor or clinic name");
		// Each keystroke rebuilds the display list from the full copy before pruning, so deleting
		// characters brings rows back. Matching is a lowercase substring test on clinic or doctor
		// name; an empty query matches every row, and before the first load the display list is
		// null so nothing happens.
		edtfilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text = s.toString();
				text = text.toLowerCase();
				if (myVisitsAdapter != null && myVisitsAdapter.getListPatientCaserows() != null) {
					myVisitsAdapter.getListPatientCaserows().clear();
					myVisitsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
					Iterator<PatientCaseRow> itrFirst = myVisitsAdapter.getListPatientCaserows().iterator();
					while (itrFirst.hasNext()) {
						PatientCaseRow professional = itrFirst.next();
						CaseDoctorDetails details = professional.getListDoctorDetails();
						// Rows without their own doctor details fall back to those of the first
						// case in their history, the same source getView shows.
						if (details == null) {
							details = professional.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
						}
						if (!details.getClinicName().toLowerCase().contains(text)
								&& !details.getDoctorName().toLowerCase().contains(text)) {
							itrFirst.remove();
						}
					}
					myVisitsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Only ACTION_UP is consumed. Clearing the text already fires onTextChanged with an empty
		// query, which restores every row; the explicit restore below repeats that.
		llClose.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP) {
					edtfilter.setText("");
					if (myVisitsAdapter != null && myVisitsAdapter.getListPatientCaserows() != null) {
						myVisitsAdapter.getListPatientCaserows().clear();
						myVisitsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
						myVisitsAdapter.notifyDataSetChanged();
					}
					return true;
				}
				return false;
			}
		});

		return view;
	}

	@Override
	public void setupListeners() {

	}

	/**
	 * Holds two lists: the original one, shared with the fragment, and the display list, which is
	 * null until refreshAdapter runs, so getCount reports 0 before the first load.
	 */
	public class MyVisitsAdapter extends BaseAdapter {
		private ArrayList<PatientCaseRow> listPatientCaserows;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;
		private Context mcontext;

		public ArrayList<PatientCaseRow> getListPatientCaserows() {
			return listPatientCaserows;
		}

		public MyVisitsAdapter(Context context, ArrayList<PatientCaseRow> listCaserows) {
			mcontext = context;
			this.originallistPatientCaserows = listCaserows;
		}

		/**
		 * Copies the new rows into the cleared original list and shows the passed list itself as
		 * the display list; the filter later edits that passed list in place, while the original
		 * stays the full copy.
		 */
		public void refreshAdapter(ArrayList<PatientCaseRow> listCaserows) {
			if (originallistPatientCaserows != null) {
				originallistPatientCaserows.clear();
			}
			originallistPatientCaserows.addAll(listCaserows);
			this.listPatientCaserows = listCaserows;
			MyVisitsAdapter.this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (listPatientCaserows == null) {
				return 0;
			}
			return listPatientCaserows.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the position boxed as an Integer, not the row; the row itself is read through
		 * getListPatientCaserows.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call; convertView is not reused.
			LayoutInflater mInflater = LayoutInflater.from(mcontext);
			View rowView = mInflater.inflate(R.layout.my_visits_cell, parent, false);
			TextView tvDate = (TextView) rowView.findViewById(R.id.tvDate);
			TextView tvTime = (TextView) rowView.findViewById(R.id.tvTime);
			TextView tvDoctorName = (TextView) rowView.findViewById(R.id.tvDoctorname);
			TextView tvSpeciality = (TextView) rowView.findViewById(R.id.tvspeciality);
			TextView tvClinic = (TextView) rowView.findViewById(R.id.tvClinic);
			BaseActivity.setSpecificTypeFace((ViewGroup) rowView, ApplicationConstants.WALSHEIM_MEDIUM);
			LinearLayout llMyVitals = (LinearLayout) rowView.findViewById(R.id.llMyVitals);
			final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);
			// Any failure while reading the row's data is logged and leaves the remaining fields
			// unset, but the row is still returned and still gets its click listener.
			try {
				CaseDoctorDetails caseDoctorDetails = patientCaseRow.getListDoctorDetails();
				if (caseDoctorDetails == null) {
					caseDoctorDetails = patientCaseRow.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
				}
				// Names already starting with "Dr." are shown as they are; others get the prefix,
				// so "Lee" becomes "Dr. Lee".
				if (caseDoctorDetails.getDoctorName().startsWith("Dr."))
					tvDoctorName.setText(caseDoctorDetails.getDoctorName());
				else {
					tvDoctorName.setText("Dr. " + caseDoctorDetails.getDoctorName());
				}
				tvClinic.setText(caseDoctorDetails.getClinicName());
				StringBuilder builderSpeciality = new StringBuilder();
				if (caseDoctorDetails.getListDoctorSpecolisations() != null
						&& caseDoctorDetails.getListDoctorSpecolisations().isEmpty() == false) {
					for (DoctorSpecialisation doctorSpeciality : caseDoctorDetails.getListDoctorSpecolisations()) {
						builderSpeciality.append(doctorSpeciality.getSepcialityDesc() + " ,");
					}
				}
				// Each speciality is followed by " ,", and the last two characters are cut, so
				// "ENT ,Ortho ," becomes "ENT ,Ortho". With no specialities the view keeps its
				// layout text.
				if (builderSpeciality.toString().isEmpty() == false)
					tvSpeciality.setText(builderSpeciality.toString().substring(0, builderSpeciality.toString().length() - 2));
				// Consultation time is epoch milliseconds, rendered as two-digit day, short month
				// name and two-digit year.
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
				Calendar calendar = Calendar.getInstance(Locale.getDefault());
				calendar.setTimeInMillis(patientCaseRow.getConsultationDt());
				tvDate.setText(sdf.format(calendar.getTime()));
				tvTime.setText(patientCaseRow.getStartTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			BaseActivity.setSpecificTypeFace(llMyVitals, ApplicationConstants.WALSHEIM_MEDIUM);
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first loaded visit opens the summary straight from the loaded list. Any other row first
					// fetches that case's details by case id and opens the first row returned.
					if (patientCaseRow == listPatientCaseRow.get(0)) {
						Intent myVitals = new Intent(context, VisitsSummary.class);
						// Passing the row as an extra requires PatientCaseRow to be Serializable
						// or Parcelable.
						myVitals.putExtra("SELECTEDCASE", listPatientCaseRow.get(0));
						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.push_right_in,
								R.anim.push_right_out).toBundle();
						startActivity(myVitals, bndlanimation);
					} else {
						if (Connectivity.isConnected(getActivity())) {
							context.showLoader("");
							PatientVisitdetailsReq req = new PatientVisitdetailsReq();
							// The doctor is the first entry in the login response's doctor list,
							// the same one callGetUserVisits sends.
							req.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
							req.setPatientID(patinetid);
							req.setPatientCaseID(patientCaseRow.getCaseID());
							RestClient.getAPI("https://visits-api.example").getPatientsVisitsDetails(req,
									new RestCallback<PatientVisitRespone>() {

								@Override
								public void failure(RestError restError) {
									context.hideLoader();
									context.ShowAlertDialog("Oops!", "Something went wrong. please try again.",
											R.drawable.worng);
								}

								@Override
								public void success(PatientVisitRespone patientsresponse, Response response) {
									context.hideLoader();
									// An empty or missing detail result hides the loader and opens
									// nothing, with no message.
									if (patientsresponse != null && patientsresponse.getListPatientCaserows() != null
											&& patientsresponse.getListPatientCaserows().isEmpty() == false) {
										Intent myVitals = new Intent(context, VisitsSummary.class);
										myVitals.putExtra("SELECTEDCASE", patientsresponse.getListPatientCaserows().get(0));
										Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getActivity(),
												R.anim.push_right_in, R.anim.push_right_out).toBundle();
										startActivity(myVitals, bndlanimation);
									}
								}
							});
						} else {
							context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.",
									R.drawable.no_internet);
						}

					}
				}
			});
			return rowView;
		}

	}

	/**
	 * Sends one list request; the callbacks toggle the empty-state panel and hand non-empty
	 * results to the adapter. The loader shown here is hidden in both callbacks.
	 */
	private void callGetUserVisits(final MyVisitsAdapter myVisitsAdapter, final LinearLayout llSearchLocation) {
		showLoader("");
		PatientsVisitsRequest requestPatientvisits = new PatientsVisitsRequest();
		requestPatientvisits.setPatientID(patinetid);
		requestPatientvisits.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
		// Conditions are included only for the DNT speciality
		if (LoginResponse.getInstance(getActivity()).getSpecilityDetailses().get(0).getSepcialityCode()
				.equalsIgnoreCase("DNT")) {
			requestPatientvisits.setIncludeCondition("Y");
		}else{
			requestPatientvisits.setIncludeCondition("N");
		}
		// The hospital code is sent only when the first address's extended details, hospital info
		// and code are all present; otherwise the field is left unset.
		if (LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails() != null
				&& LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null
				&& LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()
						.getHospitalCode() != null) {
			requestPatientvisits.setHospitalCD(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails()
					.getHospitalInfo().getHospitalCode());
		}
		RestClient.getAPI("https://visits-api.example").getPatientsVisits(requestPatientvisits,
				new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError restError) {
						hideLoader();
						context.ShowAlertDialog("Oops!", "Something went wrong. please try again.",
								R.drawable.worng);
					}

					@Override
					public void success(PatientVisitRespone patientsresponse, Response response) {
						hideLoader();
						if (patientsresponse != null && patientsresponse.getListPatientCaserows() != null
								&& patientsresponse.getListPatientCaserows().isEmpty() == false) {
							llVisits.setVisibility(View.GONE);
							myVisitsAdapter.refreshAdapter(patientsresponse.getListPatientCaserows());
							// The search bar appears only for more than seven visits: eight rows
							// show it, while seven leave it as the layout set it.
							if (patientsresponse.getListPatientCaserows().size() > 7) {
								llSearchLocation.setVisibility(View.VISIBLE);
							}
						} else {
							// An empty or missing result shows the empty-state panel with its
							// message and icon.
							llVisits.setVisibility(View.VISIBLE);
							tvVisits.setText("No visits to display");
							ivVisits.setBackgroundResource(R.drawable.steth);
						}

					}
				});
	}

}
