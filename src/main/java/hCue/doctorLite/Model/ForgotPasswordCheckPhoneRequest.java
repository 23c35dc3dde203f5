/*
 * Pairs a login ID with a pin pass code under the JSON keys DoctorLoginID and PinPassCode; unlike
 * several neighbouring requests it has no USRType default and does not implement Serializable.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordCheckPhoneRequest {
	@SerializedName("DoctorLoginID")
	private String DoctorLoginID;
	@SerializedName("PinPassCode")
	private String PinPassCode;

	public String getPinPassCode() {
		return PinPassCode;
	}

	public void setPinPassCode(String pinPassCode) {
		this.PinPassCode = pinPassCode;
	}

	public String getDoctorLoginID() {
		return DoctorLoginID;
	}

	public void setDoctorLoginID(String doctorLoginID) {
		this.DoctorLoginID = doctorLoginID;
	}
}
