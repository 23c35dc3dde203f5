/*
 * Request body that Gson serializes with a login ID and a pin pass code, plus TermsAccepted,
 * USRType and USRId, which the caller may leave at their starting values or replace.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordUpdatePinRequest implements Serializable {
	@SerializedName("DoctorLoginID")
	private String DoctorLoginID;
	@SerializedName("PinPassCode")
	private String PinPassCode;
	/**
	 * Starts as Y, so the terms flag is sent as Y unless setTermsAccepted changes it.
	 */
	@SerializedName("TermsAccepted")
	private String TermsAccepted  =  "Y" ;

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}

	@SerializedName("USRType")
	private String USRType = "DOCTOR";

	public String getTermsAccepted() {
		return TermsAccepted;
	}

	public void setTermsAccepted(String termsAccepted) {
		TermsAccepted = termsAccepted;
	}

	public String getDoctorLoginID() {
		return DoctorLoginID;
	}

	public void setDoctorLoginID(String doctorLoginID) {
		DoctorLoginID = doctorLoginID;
	}

	public int getUSRId() {
		return USRId;
	}

	public void setUSRId(int USRId) {
		this.USRId = USRId;
	}

	/**
	 * Declared after its accessors, but still a primitive int that starts at 0 and is sent as 0
	 * when setUSRId is never called.
	 */
	@SerializedName("USRId")
	private int USRId ;

	public String getPinPassCode() {
		return PinPassCode;
	}

	public void setPinPassCode(String pinPassCode) {
		this.PinPassCode = pinPassCode;
	}
}
