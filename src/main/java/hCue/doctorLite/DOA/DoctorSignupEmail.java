/*
 * A single-field holder that Gson writes as {"EmailID": ...}; it has only a setter.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An email address of a doctor.
 */
public class DoctorSignupEmail implements Serializable {

    @SerializedName("EmailID")
    private String EmailID;

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }
}
