package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login of a doctor: the login ID (email) and the password.
 */
public class DoctorLoginRequest implements Serializable {

    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;

    @SerializedName("DoctorPassword")
    private String DoctorPassword;

    public void setDoctorLoginID(String doctorLoginID) {
        DoctorLoginID = doctorLoginID;
    }

    public void setDoctorPassword(String doctorPassword) {
        DoctorPassword = doctorPassword;
    }
}
