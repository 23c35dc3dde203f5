/*
 * Paged billing lookup that Gson serializes from a doctor ID, a patient ID and an appointment ID,
 * with no defaults, so every numeric key is sent and reads 0 until its setter runs.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPatientBillingRequest implements Serializable {
	@SerializedName("PageSize")
	private int PageSize;
	@SerializedName("PageNumber")
	private int PageNumber;
	@SerializedName("DoctorID")
	private int DoctorID;
	@SerializedName("PatientID")
	private long PatientID;
	/**
	 * A long like PatientID; its getter and setter sit apart in the class but read and write this
	 * same field.
	 */
	@SerializedName("AppointmentID")
	private long AppointmentID;

	public long getAppointmentID() {
		return AppointmentID;
	}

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

	public void setAppointmentID(long appointmentID) {
		AppointmentID = appointmentID;
	}
}
