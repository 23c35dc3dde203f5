/*
 * Reply wrapper whose JSON key rows maps to a single PatientBillingRow object rather than a list,
 * so Gson expects an object under that key; the field stays null when the key is absent.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.PatientBillingRow;

import java.io.Serializable;

public class GetPatientBillingResponce implements Serializable {
	@SerializedName("rows")
	private PatientBillingRow patientBillingRow;

	public PatientBillingRow getPatientBillingRow() {
		return patientBillingRow;
	}

	public void setPatientBillingRow(PatientBillingRow patientBillingRow) {
		this.patientBillingRow = patientBillingRow;
	}
}
