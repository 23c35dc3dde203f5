package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A patient's email, sent when registering or updating a patient and read back with the patient.
 */
public class PatientEmail implements Serializable {

    @SerializedName("EmailID")
    private String EmailID;

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }
}
