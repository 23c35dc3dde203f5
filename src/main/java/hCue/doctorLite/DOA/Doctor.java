package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The logged-in doctor as the login and profile replies return it. DOB is in epoch milliseconds;
 * Prospect "Y" is the basic version and "N" the full one. The maps hold one entry per line, keyed
 * by position.
 */
public class Doctor implements Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("Gender")
    private String Gender;
    @SerializedName("DOB")
    private long DOB;
    @SerializedName("Exp")
    private int Exp;
    @SerializedName("ProfileImage")
    private String ProfileImage;
    @SerializedName("Prospect")
    private String Prospect;
    @SerializedName("SpecialityCD")
    public LinkedHashMap<Integer, String> SpecialityCD;
    @SerializedName("Qualification")
    public LinkedHashMap<Integer, String> Qualification;
    @SerializedName("About")
    public LinkedHashMap<Integer, String> About;
    @SerializedName("Services")
    public LinkedHashMap<Integer, String> Services;
    @SerializedName("Membership")
    public LinkedHashMap<Integer, String> Membership;
    @SerializedName("Awards")
    public LinkedHashMap<Integer, String> Awards;

    public int getDoctorID() {
        return DoctorID;
    }

    public String getDoctorLoginID() {
        return DoctorLoginID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGender() {
        return Gender;
    }

    public long getDOB() {
        return DOB;
    }

    public int getExp() {
        return Exp;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getProspect() {
        return Prospect;
    }
}
