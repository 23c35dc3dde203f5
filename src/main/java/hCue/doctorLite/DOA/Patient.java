package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A patient as the patient lookups and registration return it. DOB and LastVisited are epoch
 * milliseconds; LastVisited comes as text. Gender is 'M' or 'F'. Age is years and months joined as
 * a decimal (4 years 7 months is 4.7).
 */
public class Patient implements Serializable {

    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("Title")
    private String Title;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("DOB")
    private long DOB;
    @SerializedName("Gender")
    private char Gender;
    @SerializedName("Age")
    private double Age;
    @SerializedName("CurrentAge")
    private CurrentAge currentAge;
    @SerializedName("LastVisited")
    private String LastVisited;

    public long getPatientID() {
        return PatientID;
    }

    public String getTitle() {
        return Title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getFullName() {
        return FullName;
    }

    public long getDOB() {
        return DOB;
    }

    public char getGender() {
        return Gender;
    }

    public double getAge() {
        return Age;
    }

    public CurrentAge getCurrentAge() {
        return currentAge;
    }

    public String getLastVisited() {
        return LastVisited;
    }
}
