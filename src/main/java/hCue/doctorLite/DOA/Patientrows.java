/*
 * Maps one row of the phone lookup answer for Gson, exposing four parallel lists through getters
 * only. Every part, even the patient, comes as a list, so callers check for null or empty before
 * taking an element.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the patients found by phone number: the patient with its phones, addresses and
 * emails.
 */
public class Patientrows implements Serializable {

    /**
     * The patient arrives as a list even though the row describes one patient.
     */
    @SerializedName("Patient")
    private ArrayList<Patient> ArrPatients;
    /**
     * Phones reuse the DoctorPhone type rather than a patient-specific one.
     */
    @SerializedName("PatientPhone")
    private ArrayList<DoctorPhone> ArrPatientPhone;
    @SerializedName("PatientAddress")
    private ArrayList<PatientAddress> ArrPatientAddress;
    @SerializedName("PatientEmail")
    private ArrayList<PatientEmail> ArrPatientEmail;

    public ArrayList<Patient> getArrPatients() {
        return ArrPatients;
    }

    public ArrayList<DoctorPhone> getArrPatientPhone() {
        return ArrPatientPhone;
    }

    public ArrayList<PatientAddress> getArrPatientAddress() {
        return ArrPatientAddress;
    }

    public ArrayList<PatientEmail> getArrPatientEmail() {
        return ArrPatientEmail;
    }
}
