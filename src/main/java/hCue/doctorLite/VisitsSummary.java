/*
 * Shows the summary of one patient visit: doctor name, clinic, specialities, date and time, plus
 * an expandable list of its case histories. initialize reads the visit, and optionally the patient
 * and a case id, from the launching intent, then fills the header and builds the list. When
 * patient info was passed, a continue button appears that forwards the visit to the Consultation
 * screen as a follow-up. Before that, the media files of all case histories are gathered into one
 * list so this forward can carry them on the first case history.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Adapters.ExpAdapter;
import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCaseMediaFileDO;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class VisitsSummary extends BaseActivity {

	private LinearLayout svVisits;
	private PatientCaseRow patientCaseRow;
	private TextView tvDoctorname, tvDate, tvTime, tvspeciality, tvClinic;
	private ExpandableListView elvCaseHistory;
	private ArrayList<PatientCaseMediaFileDO> listMediaFilesDO;
	/**
	 * This flag is set only when the intent carries PatientInfo, and it decides whether the
	 * continue button is shown.
	 */
	private boolean isfromFallow =false;
	private PatientInfo patientInfo;
	private long caseID;
	@Override
	public void bindControls() {

	}

	@Override
	public void initialize() {
		svVisits = (LinearLayout) getLayoutInflater().inflate(R.layout.vitalsummary, null, false);
		llBody.addView(svVisits, layoutParams);
		TextView tvContinueFallow = (TextView)svVisits.findViewById(R.id.tvContinueFallow);
		if (getIntent().hasExtra("SELECTEDCASE")) {
			patientCaseRow = (PatientCaseRow) getIntent().getSerializableExtra("SELECTEDCASE");
		}
		if (getIntent().hasExtra("PatientInfo")) {
			isfromFallow =true;
			 patientInfo = (PatientInfo)getIntent().getSerializableExtra("PatientInfo");
		}
		if (getIntent().hasExtra("CaseID")) {
			 // The extra is read as a boxed Long and unboxed; if the extra is absent, caseID stays
			 // 0.
			 caseID= (Long)getIntent().getSerializableExtra("CaseID");
		}
		tvDoctorname = (TextView) svVisits.findViewById(R.id.tvDoctorname);
		tvDate = (TextView) svVisits.findViewById(R.id.tvDate);
		tvTime = (TextView) svVisits.findViewById(R.id.tvTime);
		tvspeciality = (TextView) svVisits.findViewById(R.id.tvspeciality);
		tvClinic = (TextView) svVisits.findViewById(R.id.tvClinic);
		elvCaseHistory = (ExpandableListView) svVisits.findViewById(R.id.elvCaseHistory);

		setSpecificTypeFace(svVisits, ApplicationConstants.WALSHEIM_MEDIUM);
		tvContinueFallow.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		copyAllMediaFilesIntoSingleCaseHistoryObject(patientCaseRow.getListCaseHistory());
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		tv_title.setText("VISITS");
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		if (patientCaseRow != null) {

			CaseDoctorDetails doctorDetails = patientCaseRow.getListDoctorDetails();
			// When the visit row has no doctor details, the details from the first case history's
			// patient case are used instead.
			if (doctorDetails == null)
				doctorDetails = patientCaseRow.getListCaseHistory().get(0).getPatientCase().getDoctorDetails();
			// Names already starting with "Dr" are shown as given, and all others get a "Dr. "
			// prefix.
			if (doctorDetails.getDoctorName().startsWith("Dr")) {
				tvDoctorname.setText((doctorDetails.getDoctorName()));

			} else {
				tvDoctorname.setText("Dr. " + (doctorDetails.getDoctorName()));
			}
			tvClinic.setText(doctorDetails.getClinicName());
			StringBuilder specialities = new StringBuilder();
			for (DoctorSpecialisation doctorSpecialisation : doctorDetails.getListDoctorSpecolisations()) {
				specialities.append(doctorSpecialisation.getSepcialityDesc() + ", ");
			}
			if (!specialities.toString().isEmpty()) {
				// Each speciality is followed by ", ", so the last two characters are cut:
				// "Cardiology, ENT, " becomes "Cardiology, ENT". Nothing is set when there are no
				// specialities.
				tvspeciality.setText(specialities.toString().substring(0, specialities.toString().length() - 2));
			}

			// A consultation time of zero leaves the date and time fields untouched.
			if (patientCaseRow.getConsultationDt() != 0) {
				final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyy");
				Calendar cal = Calendar.getInstance(Locale.getDefault());
				cal.setTimeInMillis(patientCaseRow.getConsultationDt());
				tvDate.setText((dateFormat.format(cal.getTime())));
				tvTime.setText(patientCaseRow.getStartTime() + " Hrs");
			}
		}

		if(isfromFallow)
		{
			tvContinueFallow.setVisibility(View.VISIBLE);
		}
		tvContinueFallow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The combined media list replaces that of the first case history, which is the
				// only one sent on. This way, files from later case histories still reach the
				// Consultation screen.
				patientCaseRow.getListCaseHistory().get(0).setListPatientCaseMediaFile(listMediaFilesDO);
				final Intent i = new Intent(VisitsSummary.this, Consultation.class);
				i.putExtra("PATIENTID", patientInfo.getPatientID());
				i.putExtra("PatientInfo", patientInfo);
				i.putExtra("CaseHistory", (Serializable) patientCaseRow.getListCaseHistory().get(0));
				i.putExtra("Isfrom", "Followup");
				i.putExtra("CaseID", caseID);
				startActivity(i);
				// Finishing removes this summary from the back stack, so going back from the
				// consultation skips it.
				finish();
			}
		});

		ExpAdapter expAdapter = new ExpAdapter(this, patientCaseRow.getListCaseHistory(), patientCaseRow.getPrintURLses());
		elvCaseHistory.setAdapter(expAdapter);
		// A visit with a single case history opens with that group already expanded.
		if (patientCaseRow.getListCaseHistory().size() == 1)
			elvCaseHistory.expandGroup(0);


		//expand arrow
		Display display = getWindowManager().getDefaultDisplay();
		int width= display.getWidth();
		// This places the group arrow in the rightmost 50 pixels of the screen width.
		elvCaseHistory.setIndicatorBounds(width-50, width);

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Collects the media files of all the given case histories into a single list.
	 * @param listCaseHistory case histories of the given visit.
	 */
	private void copyAllMediaFilesIntoSingleCaseHistoryObject(ArrayList<CaseHistory> listCaseHistory) {
		// A new list is built on each call. Null or empty histories, and histories without files,
		// add nothing, so the result is an empty list rather than null.
		listMediaFilesDO = new ArrayList<PatientCaseMediaFileDO>();
		if (listCaseHistory != null && listCaseHistory.size() > 0) {
			for (int i = 0;i<listCaseHistory.size();i++) {
				if(listCaseHistory.get(i).getListPatientCaseMediaFile() != null && listCaseHistory.get(i).getListPatientCaseMediaFile().size() >0) {
					listMediaFilesDO.addAll(listCaseHistory.get(i).getListPatientCaseMediaFile());
				}
			}
		}
	}
}
