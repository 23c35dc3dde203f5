/*
 * Carries a patient with appointment data as a Gson-mapped, Serializable bean, so it can be parsed
 * from a slot and also built or changed through setters before being handed to the next screen.
 * The address and email lists are nested objects of their own types.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient of a time slot (booked appointment) or the patient chosen on a screen, handed on
 * between screens. AppointmentID is 0 and AppointmentStatus "B" when no appointment exists yet.
 * Sex is 'M' or 'F'. Age is years and two-digit months joined as a decimal, as the server sends it
 * (4 years 7 months is 4.07).
 */
public class PatientInfo implements Serializable {

    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("AppointmentID")
    private long AppointmentID;
    @SerializedName("AppointmentStatus")
    private String AppointmentStatus;
    @SerializedName("Title")
    private String Title;
    @SerializedName("FullName")
    private String FullName;
    /**
     * Sex is a char, so an unset value is the null character rather than 'M' or 'F'.
     */
    @SerializedName("Sex")
    private char Sex;
    /**
     * Age has a setter but no getter: code that reads the age goes through CurrentAge. Because the
     * months take two digits, 4.1 means 4 years 10 months; 1 month is written 4.01.
     */
    @SerializedName("Age")
    private double Age;
    @SerializedName("CurrentAge")
    private CurrentAge currentAge;
    /**
     * The mobile number is a long, so leading zeros and a plus sign cannot be stored.
     */
    @SerializedName("MobileNumber")
    private long MobileNumber;
    @SerializedName("ProfilePic")
    private String ProfilePic;
    /**
     * The keys start lowercase here ("patientAddress", "patientEmail"), unlike the capitalized
     * keys in the phone lookup; Gson matches names case-sensitively.
     */
    @SerializedName("patientAddress")
    private ArrayList<PatientAddress> arrayPatientAddress;
    @SerializedName("patientEmail")
    private ArrayList<PatientEmail> arrayPatientEmail;

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public String getAppointmentStatus() {
        return AppointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        AppointmentStatus = appointmentStatus;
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

    public char getSex() {
        return Sex;
    }

    public void setSex(char sex) {
        Sex = sex;
    }

    public void setAge(double age) {
        Age = age;
    }

    public CurrentAge getCurrentAge() {
        return currentAge;
    }

    public void setCurrentAge(CurrentAge currentAge) {
        this.currentAge = currentAge;
    }

    public long getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * ProfilePic has a setter only; it leaves this object solely through serialization.
     */
    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public ArrayList<PatientAddress> getArrayPatientAddress() {
        return arrayPatientAddress;
    }

    public void setArrayPatientAddress(ArrayList<PatientAddress> arrayPatientAddress) {
        this.arrayPatientAddress = arrayPatientAddress;
    }

    public ArrayList<PatientEmail> getArrayPatientEmail() {
        return arrayPatientEmail;
    }

    public void setArrayPatientEmail(ArrayList<PatientEmail> arrayPatientEmail) {
        this.arrayPatientEmail = arrayPatientEmail;
    }
}
