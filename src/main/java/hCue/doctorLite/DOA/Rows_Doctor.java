/*
 * Holds one patient row: id, title, name, birth date, gender, last visit, phone, display id, an
 * age object, a profile image, an int Pid and a list of billing entries, all mapped by Gson from
 * JSON keys. Unlike the other records here, its fields are public. Code may read or write them
 * directly as well as through the accessors, and both paths touch the same storage.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Rows_Doctor implements Serializable {

    @SerializedName("PatientID")
    public long PatientID;
    @SerializedName("Title")
    public String Title;
    @SerializedName("FullName")
    public String FullName;
    /**
     * DOB and LastVisited are longs read as numbers from the JSON, and they read 0 when their keys
     * are missing.
     */
    @SerializedName("DOB")
    public long DOB;
    @SerializedName("Gender")
    public String Gender;
    @SerializedName("LastVisited")
    public long LastVisited;
    /**
     * Held as a long, so it has no room for a leading plus sign or zero.
     */
    @SerializedName("PhoneNumber")
    public long PhoneNumber;
    @SerializedName("DisplayID")
    public String DisplayID;

    public CurrentAge getCurrentAge() {
        return currentAge;
    }

    public String getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(String profileImg) {
        ProfileImg = profileImg;
    }

    public void setCurrentAge(CurrentAge currentAge) {
        this.currentAge = currentAge;
    }

    /**
     * Declared after its accessors; where it is declared does not change which JSON key fills it.
     */
    @SerializedName("CurrentAge")
    public CurrentAge currentAge;

    @SerializedName("ProfileImg")
    public String ProfileImg;

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public long getDOB() {
        return DOB;
    }

    public void setDOB(long dob) {
        DOB = dob;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public long getLastVisited() {
        return LastVisited;
    }

    public void setLastVisited(long lastVisited) {
        LastVisited = lastVisited;
    }

    public long getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(long phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getDisplayID() {
        return DisplayID;
    }

    public void setDisplayID(String displayID) {
        DisplayID = displayID;
    }
    @SerializedName("Pid")
    public int Pid;

    public int getPid() {
        return Pid;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    /**
     * Starts as an empty list, so getPatientCaseBillingAmtInfo returns a non-null list for a fresh
     * object unless the setter is given null.
     */
    @SerializedName("patientCaseBillingAmtInfo")
    public ArrayList<PatientCaseBillingAmtInfo> patientCaseBillingAmtInfo= new ArrayList<>();

    public ArrayList<PatientCaseBillingAmtInfo> getPatientCaseBillingAmtInfo() {
        return patientCaseBillingAmtInfo;
    }

    public void setPatientCaseBillingAmtInfo(ArrayList<PatientCaseBillingAmtInfo> patientCaseBillingAmtInfo) {
        this.patientCaseBillingAmtInfo = patientCaseBillingAmtInfo;
    }
}
