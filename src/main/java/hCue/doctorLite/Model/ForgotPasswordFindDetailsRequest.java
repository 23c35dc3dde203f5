/*
 * Carries a mobile number and an email ID for Gson to serialize; the number is a long and goes out
 * as 0 when unset, while an unset email ID is null.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordFindDetailsRequest {
 	@SerializedName("MobileNumber")
	private long MobileNumber;
	@SerializedName("EmailID")
	private String EmailID;

	public long getMobileNumber() {
		return MobileNumber;
	}

	public String getEmailID() {
		return EmailID;
	}

	public void setEmailID(String emailID) {
		this.EmailID = emailID;
	}

	public void setMobileNumber(long mobileNumber) {
		this.MobileNumber = mobileNumber;
	}

}
