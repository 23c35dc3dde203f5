/*
 * Fills a read-only summary from the PatientCaseRow passed in the intent. initialize() first
 * builds the view and wires the back button, so the screen can still close when no row arrived. It
 * then copies the test, lab and status, formats the consultation time, and fills the doctor,
 * clinic and specialities from whichever doctor-details object the row carries. onBackPressed
 * repeats the back button's finish and slide animation.
 */
package hCue.doctorLite;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCaseRow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_MEDIUM;
import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_SEMI_BOLD;

/**
 * Shows one lab test of a visit ("SELECTEDCASE", a lab row of the patient case details): the test,
 * the lab, its status, and the doctor, clinic, date and time of the visit.
 */
public class TestResultsSummary extends BaseActivity {

	private ScrollView svTestResults;
	private TextView tvTestType, tvLabName, tvStatus, tvDoctorname, tvDate, tvTime,
			tvspeciality, tvClinic;
	private PatientCaseRow patientCaseRow;

	@Override
	public void initialize() {
		svTestResults = (ScrollView) getLayoutInflater().inflate(
				R.layout.test_results_summary, null, false);
		llBody.addView(svTestResults);
		// Null when the extra is missing or not set.
		patientCaseRow = (PatientCaseRow) getIntent().getSerializableExtra(
				"SELECTEDCASE");
		tvTestType = (TextView) svTestResults.findViewById(R.id.tvTestType);
		tvLabName = (TextView) svTestResults.findViewById(R.id.tvLabName);
		tvStatus = (TextView) svTestResults.findViewById(R.id.tvStatus);
		tvDoctorname = (TextView) svTestResults.findViewById(R.id.tvDoctorname);
		tvDate = (TextView) svTestResults.findViewById(R.id.tvDate);
		tvTime = (TextView) svTestResults.findViewById(R.id.tvTime);
		tvspeciality = (TextView) svTestResults.findViewById(R.id.tvspeciality);
		tvClinic = (TextView) svTestResults.findViewById(R.id.tvClinic);

		setSpecificTypeFace(svTestResults, WALSHEIM_MEDIUM);
		tvTestType.setTypeface(WALSHEIM_SEMI_BOLD);
		tvStatus.setTypeface(WALSHEIM_SEMI_BOLD);
		// Locked closed, so the drawer cannot open on this detail screen.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		tv_title.setText("TEST RESULTS");
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);

		llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Runs right after finish() so this screen slides out with the push-left animation
				// instead of the default one.
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// Returns after the back button is wired but before any field is filled, so an empty
		// screen can still be closed.
		if (patientCaseRow == null) {
			return;
		}
		tvTestType.setText(patientCaseRow.getLabTest());
		tvLabName.setText(patientCaseRow.getLabName());
		// Only LCOM, in any letter case, counts as completed, as in the test results list.
		if (patientCaseRow.getStatus() != null
				&& patientCaseRow.getStatus().equalsIgnoreCase("LCOM")) {
			tvStatus.setText("Completed.");
			tvStatus.setTextColor(Color.parseColor("#4ebb50"));
		} else {
			tvStatus.setText("Results Pending.");
		}

		// Three y's print the full year, as yyyy would. Month names follow the device's default
		// locale.
		SimpleDateFormat inFormat = new SimpleDateFormat("dd MMM yyy");
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		// The value is read as milliseconds since the epoch.
		cal.setTimeInMillis(patientCaseRow.getConsultationDt());
		tvDate.setText(inFormat.format(cal.getTime()));
		// With no start time, the view keeps its layout text.
		if (patientCaseRow.getStartTime1() != null) {
			tvTime.setText(patientCaseRow.getStartTime1() + " Hrs");
		}
		CaseDoctorDetails doctorDetails = patientCaseRow.getListDoctorDetails();
		if (doctorDetails == null) {
			// Falls back to the second doctor-details object only when the first is null; if both
			// are null, the doctor, clinic and speciality views stay untouched.
			doctorDetails = patientCaseRow.getListDoctorDetails1();
		}
		if (doctorDetails != null) {
			// Only the first two letters are checked, so "Dr.A" and "DrA" stay as they are, while
			// "A" becomes "Dr.A" with no space.
			if (doctorDetails.getDoctorName().startsWith("Dr")) {
				tvDoctorname.setText(doctorDetails.getDoctorName());
			} else {
				tvDoctorname.setText("Dr." + doctorDetails.getDoctorName());
			}
			tvClinic.setText(doctorDetails.getClinicName());
			StringBuilder specialisation = new StringBuilder();
			if (doctorDetails.getListDoctorSpecolisations() != null) {
				for (Iterator<DoctorSpecialisation> iterator = doctorDetails
						.getListDoctorSpecolisations().iterator(); iterator
						.hasNext();) {
					DoctorSpecialisation type = iterator.next();
					// Every description is followed by ", ", so the joined text always ends in two
					// extra characters.
					specialisation.append(type.getSepcialityDesc() + ", ");
				}
			}
			if (!specialisation.toString().isEmpty()) {
				// Drops that final ", ": "Cardiology, ENT, " becomes "Cardiology, ENT". An empty
				// or null list skips this, so substring never gets a negative end.
				tvspeciality.setText(specialisation.toString().substring(0,
						specialisation.toString().length() - 2));
			}
		}
	}

	@Override
	public void bindControls() {

	}

	@Override
	public void onBackPressed() {
		// Does not call super; it closes the screen itself so it can apply the same animation as
		// the back button.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
