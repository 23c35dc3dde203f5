/*
 * Request body for one patient that Gson serializes, combining a long PatientID and USRId with a
 * nested HospitalInfo object and USRType preset to DOCTOR. The nested object is written through
 * its own fields under the key hospitalInfo, and is omitted when left null under default Gson
 * settings.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.HospitalInfo;

import java.io.Serializable;

public class GetPatientRequest implements Serializable {

	@SerializedName("PatientID")
	private long PatientID;
	@SerializedName("USRId")
	private long USRId;
	@SerializedName("hospitalInfo")
	private HospitalInfo hospitalInfo;
	@SerializedName("USRType")
	private String USRType = "DOCTOR";

	public long getPatientID() {
		return PatientID;
	}

	public void setPatientID(long PatientID) {
		this.PatientID = PatientID;
	}

	public long getUSRId() {
		return USRId;
	}

	public void setUSRId(long USRId) {
		this.USRId = USRId;
	}

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}

	public HospitalInfo getHospitalInfo() {
		return hospitalInfo;
	}

	public void setHospitalInfo(HospitalInfo hospitalInfo) {
		this.hospitalInfo = hospitalInfo;
	}
}
