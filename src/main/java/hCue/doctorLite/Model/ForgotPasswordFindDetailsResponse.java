/*
 * Reply that Gson fills from the keys DoctorID, EmailID, MobileNumber and Message. Missing numeric
 * keys leave 0 and missing string keys leave null, so a DoctorID of 0 here cannot be told apart
 * from an absent one, and callers reading Message should check for null first.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordFindDetailsResponse {
	@SerializedName("DoctorID")
	private long DoctorID;
	@SerializedName("EmailID")
	private String EmailID;
	@SerializedName("MobileNumber")
	private long MobileNumber;
	@SerializedName("Message")
	private String Message;

	public long getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(long doctorID) {
		DoctorID = doctorID;
	}

	public String getEmailID() {
		return EmailID;
	}

	public void setEmailID(String emailID) {
		EmailID = emailID;
	}

	public long getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(long mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
