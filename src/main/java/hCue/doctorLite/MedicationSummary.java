/*
 * Displays one prescription from a patient case passed in the intent under SELECTEDCASE, inflated
 * into the base activity's body with the drawer locked and a back control shown. It fills in the
 * consultation date and time, the doctor name, clinic and comma-joined specialities, then the
 * medicine, duration, a three-part dosage and the diagnostic text. checkIsMedicineType decides
 * from the medicine type code whether before/after-meal timing is shown.
 */
package hCue.doctorLite;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PatientCaseRow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_MEDIUM;
import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_SEMI_BOLD;

public class MedicationSummary extends BaseActivity {

	private ScrollView svMedications;
	private TextView tvMedicineName, tvDoctorname, tvDate, tvTime, tvspeciality,
			tvClinic, tvDuration, tvDosage, tvWhen, tvDisease, tvDescription,
			tvDescriptiontext;
	private PatientCaseRow patientCaseRow;

	@Override
	public void initialize() {
		svMedications = (ScrollView) getLayoutInflater().inflate(
				R.layout.medications_summary, null, false);
		llBody.addView(svMedications);
		// The case must be in the intent, since it is dereferenced below without a null check.
		patientCaseRow = (PatientCaseRow) getIntent().getSerializableExtra(
				"SELECTEDCASE");
		tvDoctorname = (TextView) svMedications.findViewById(R.id.tvDoctorname);
		tvDate = (TextView) svMedications.findViewById(R.id.tvDate);
		tvTime = (TextView) svMedications.findViewById(R.id.tvTime);
		tvspeciality = (TextView) svMedications.findViewById(R.id.tvspeciality);
		tvClinic = (TextView) svMedications.findViewById(R.id.tvClinic);
		tvMedicineName = (TextView) svMedications
				.findViewById(R.id.tvMedicineName);
		tvDuration = (TextView) svMedications.findViewById(R.id.tvDuration);
		tvDosage = (TextView) svMedications.findViewById(R.id.tvDosage);
		tvWhen = (TextView) svMedications.findViewById(R.id.tvWhen);
		tvDisease = (TextView) svMedications.findViewById(R.id.tvDisease);
		tvDescription = (TextView) svMedications
				.findViewById(R.id.tvDescription);
		tvDescriptiontext = (TextView) svMedications
				.findViewById(R.id.tvDescriptiontext);

		setSpecificTypeFace(svMedications, WALSHEIM_MEDIUM);
		tvDuration.setTypeface(WALSHEIM_SEMI_BOLD);
		tvDosage.setTypeface(WALSHEIM_SEMI_BOLD);
		// Locking the drawer closed and swapping the menu for a back control keeps navigation on
		// this screen limited to going back.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		tv_title.setText("MEDICATIONS");
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);

		llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// Three y letters still print the full year, because SimpleDateFormat shortens the year
		// only when the pattern has exactly two.
		SimpleDateFormat inFormat = new SimpleDateFormat("dd MMM yyy");
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.setTimeInMillis(patientCaseRow.getConsultationDt());
		tvDate.setText(inFormat.format(cal.getTime()));
		tvTime.setText(patientCaseRow.getStartTime() + " Hrs");
		CaseDoctorDetails doctorDetails = patientCaseRow
				.getListDoctorDetails1();
		if (doctorDetails != null) {
			// The check is case-sensitive: a name "X" becomes "Dr.X", while a name already
			// beginning with "Dr" is shown unchanged.
			if (doctorDetails.getDoctorName().startsWith("Dr")) {
				tvDoctorname.setText(doctorDetails.getDoctorName());
			} else {
				tvDoctorname
						.setText("Dr." + doctorDetails.getDoctorName());
			}
			tvClinic.setText(doctorDetails.getClinicName());
			StringBuilder specialisation = new StringBuilder();
			for (Iterator<DoctorSpecialisation> iterator = doctorDetails
					.getListDoctorSpecolisations().iterator(); iterator
					.hasNext();) {
				DoctorSpecialisation type = iterator.next();
				specialisation.append(type.getSepcialityDesc() + ", ");
			}
			// Each speciality is appended with ", ", and the last two characters are cut: "A, B, "
			// becomes "A, B". With no specialities the field keeps its layout text.
			if (!specialisation.toString().isEmpty()) {
				tvspeciality
						.setText(specialisation.toString().substring(
								0,
								specialisation.toString().length() - 2));
			}
		}
		PatientCasePrescribObj prescribObjarrayList = patientCaseRow
				.getPatientprHistory();

		if (prescribObjarrayList != null) {
			tvMedicineName.setText(prescribObjarrayList.getMedicine());
			tvDuration.setText(prescribObjarrayList.getNumberofDays() + " Days");
			// Uses dosage slots 1, 2 and 4 and shows an empty slot as "0", so "1", "" and "1"
			// display as "1-0-1".
			String dosage1 = prescribObjarrayList.getDosage1().isEmpty() ? "0"
					: prescribObjarrayList.getDosage1();
			String dosage2 = prescribObjarrayList.getDosage2().isEmpty() ? "0"
					: prescribObjarrayList.getDosage2();
			String dosage4 = prescribObjarrayList.getDosage4().isEmpty() ? "0"
					: prescribObjarrayList.getDosage4();
			tvDosage.setText(dosage1 + "-" + dosage2 + "-" + dosage4);
			// Meal timing appears only for types checkIsMedicineType accepts; all other types show
			// "--".
			if (checkIsMedicineType(prescribObjarrayList.getMedicineType())) {
				if (prescribObjarrayList.isBeforeAfter()) {
					tvWhen.setText("Before Meal");
				} else {
					tvWhen.setText("After Meal");
				}
			} else {
				tvWhen.setText("--");
			}
			// The description label is shown only when a diagnostic value exists.
			if (prescribObjarrayList.getDiagnostic() != null) {
				tvDescription.setText(""
						+ prescribObjarrayList.getDiagnostic());
				tvDescriptiontext.setVisibility(View.VISIBLE);
			} else {
				tvDescriptiontext.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Matches case-insensitively through toUpperCase, so a null code throws. TAB, SYR, CAP and any
	 * code not listed return true, while the nine listed codes from CRE to SPR return false; for
	 * example "gel" gives false and "drops" gives true.
	 */
	public static boolean checkIsMedicineType(String medicineType) {
		switch (medicineType.toUpperCase()) {
		case "TAB":
			return true;
		case "SYR":
			return true;
		case "CAP":
			return true;
		case "CRE":
			return false;
		case "GEL":
			return false;
		case "INJ":
			return false;
		case "KIT":
			return false;
		case "INH":
			return false;
		case "LOT":
			return false;
		case "OIN":
			return false;
		case "RES":
			return false;
		case "SPR":
			return false;
		default:
			return true;
		}
	}

	@Override
	public void bindControls() {

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
