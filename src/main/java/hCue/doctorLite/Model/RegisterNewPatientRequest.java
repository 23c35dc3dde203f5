/*
 * Registration payload for a new patient, written as JSON by Gson. It holds generated-ID details,
 * patient details, lists of phones, emails and addresses, a profile image string, and the acting
 * user's ID and type. Only USRType has a default, "DOCTOR". Every other reference field starts
 * null and Gson omits it by default until it is set, while USRId is a primitive int sent as 0.
 * Unlike most classes beside it, the class does not implement Serializable.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.BaseGenIddetails;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.PatientAddress;
import hCue.doctorLite.DOA.PatientDetails;
import hCue.doctorLite.DOA.PatientEmail;

import java.util.ArrayList;

public class RegisterNewPatientRequest {
    @SerializedName("GenIDDetails")
    private BaseGenIddetails genIDDetails;

    @SerializedName("patientDetails")
    private PatientDetails patientDetails;

    /**
     * The patient's phones are held as DoctorPhone objects, so each phone's JSON shape comes from
     * that type's fields, while the "patientPhone" key only names the array.
     */
    @SerializedName("patientPhone")
    private ArrayList<DoctorPhone> patientPhone;

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("patientEmail")
    private ArrayList<PatientEmail> arrayPatientEmail;

    @SerializedName("patientAddress")
    private ArrayList<PatientAddress> arrayPatientAddress;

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

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public ArrayList<DoctorPhone> getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(ArrayList<DoctorPhone> patientPhone) {
        this.patientPhone = patientPhone;
    }

    public PatientDetails getPatientDetails() {
        return patientDetails;
    }

    public void setPatientDetails(PatientDetails patientDetails) {
        this.patientDetails = patientDetails;
    }

    public BaseGenIddetails getGenIDDetails() {
        return genIDDetails;
    }

    public void setGenIDDetails(BaseGenIddetails genIDDetails) {
        this.genIDDetails = genIDDetails;
    }

    /**
     * profileImages is a single String, not a list. Although it is declared last, it is serialized
     * under "profileImages" with the rest of the fields.
     */
    @SerializedName("profileImages")
    private String profileImages;

    public String getProfileImages() {
        return profileImages;
    }

    public void setProfileImages(String profileImages) {
        this.profileImages = profileImages;
    }
}
