/*
 * Paged billing lookup that Gson serializes, selecting by doctor, patient and patient case.
 * Nothing is preset, so PageSize and PageNumber go out as 0 unless set; the two patient
 * identifiers are long while DoctorID is int.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFallowupPatientBillingRequest implements Serializable {
	@SerializedName("PageSize")
	private int PageSize;
	@SerializedName("PageNumber")
	private int PageNumber;
	@SerializedName("DoctorID")
	private int DoctorID ;
	/**
	 * Where GetPatientBillingRequest selects by AppointmentID, this request selects by
	 * PatientCaseID instead.
	 */
	@SerializedName("PatientCaseID")
	private long PatientCaseID ;
	@SerializedName("PatientID")
	private long PatientID ;

	public int getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(int doctorID) {
		DoctorID = doctorID;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	public void setPageNumber(int pageNumber) {
		PageNumber = pageNumber;
	}

	public long getPatientID() {
		return PatientID;
	}

	public void setPatientID(long patientID) {
		PatientID = patientID;
	}

	public long getPatientCaseID() {
		return PatientCaseID;
	}

	public void setPatientCaseID(long patientCaseID) {
		PatientCaseID = patientCaseID;
	}

}
