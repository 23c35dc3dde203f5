/*
 * Password-change payload sent as JSON. It carries the current and new passwords, a PIN code and
 * the login ID as strings, plus USRId and USRType, which defaults to "DOCTOR".
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    /**
     * Gson writes these strings exactly as they were set, so whatever the caller stores is what is
     * sent; nothing here hashes, trims or checks them.
     */
    @SerializedName("DoctorCurrentPassword")
    private String DoctorCurrentPassword;

    @SerializedName("DoctorNewPassword")
    private String DoctorNewPassword;

    @SerializedName("PinPassCode")
    private String PinPassCode;

    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;

    /**
     * USRId is a primitive int, so a request built without setUSRId sends 0.
     */
    @SerializedName("USRId")
    private int USRId;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    public String getDoctorCurrentPassword() {
        return DoctorCurrentPassword;
    }

    public void setDoctorCurrentPassword(String doctorCurrentPassword) {
        DoctorCurrentPassword = doctorCurrentPassword;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public String getDoctorNewPassword() {
        return DoctorNewPassword;
    }

    public void setDoctorNewPassword(String doctorNewPassword) {
        DoctorNewPassword = doctorNewPassword;
    }

    public String getPinPassCode() {
        return PinPassCode;
    }

    public void setPinPassCode(String pinPassCode) {
        PinPassCode = pinPassCode;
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

}
