/*
 * Single-doctor request that Gson serializes with DoctorID, USRType and USRId; DoctorID and USRId
 * both start at 24 and USRType at DOCTOR, so an instance sent without calling the setters carries
 * those preset values.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class GetDoctorRequest {

	@SerializedName("DoctorID")
	private int DoctorID = 24;
	@SerializedName("USRType")
	private String USRType = "DOCTOR";
	@SerializedName("USRId")
	private int USRId = 24;

	public int getDoctorID() {
		return DoctorID;
	}

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}

	public int getUSRId() {
		return USRId;
	}

	public void setUSRId(int USRId) {
		this.USRId = USRId;
	}

	public void setDoctorID(int doctorID) {
		this.DoctorID = doctorID;
	}

}
