/*
 * Gson maps the reply's four keys onto the lists below, and the getters hand them out unchanged.
 * Each getter returns null when its key was missing.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientAddress;
import hCue.doctorLite.DOA.PatientEmail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One patient read by ID, under the same keys as a row of the patients list (Patientrows).
 */
public class GetPatientResponse implements Serializable {

    @SerializedName("Patient")
    private ArrayList<Patient> patients;

    /**
     * Patient phones are read with the same DoctorPhone type used for doctor phones.
     */
    @SerializedName("PatientPhone")
    private ArrayList<DoctorPhone> patientPhones;

    @SerializedName("PatientAddress")
    private ArrayList<PatientAddress> patientAddresses;

    @SerializedName("PatientEmail")
    private ArrayList<PatientEmail> patientEmails;

    /**
     * Returns the held list itself, so changes to it change this object.
     */
    public ArrayList<Patient> getPatients() {
        return patients;
    }

    public ArrayList<DoctorPhone> getPatientPhones() {
        return patientPhones;
    }

    public ArrayList<PatientAddress> getPatientAddresses() {
        return patientAddresses;
    }

    public ArrayList<PatientEmail> getPatientEmails() {
        return patientEmails;
    }
}
