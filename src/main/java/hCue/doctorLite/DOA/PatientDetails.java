package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The patient part of the register and update patient requests. Age is years and months joined as
 * a decimal (25 years 6 months is 25.06 or 25.6, as the form writes it). PatientID is set only for
 * an update.
 */
public class PatientDetails implements Serializable {

    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("Title")
    private String Title;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("Age")
    private double Age;
    @SerializedName("Gender")
    private char Gender;
    @SerializedName("MobileID")
    private long MobileID;

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setAge(double age) {
        Age = age;
    }

    public void setGender(char gender) {
        Gender = gender;
    }

    public void setMobileID(long mobileID) {
        MobileID = mobileID;
    }
}
