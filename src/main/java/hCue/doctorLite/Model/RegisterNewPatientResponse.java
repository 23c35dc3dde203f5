package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientAddress;
import hCue.doctorLite.DOA.PatientEmail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient as stored after adding or updating, under the same keys as a row of the patients
 * list, and the URL of the stored photo.
 */
public class RegisterNewPatientResponse implements Serializable {

    @SerializedName("Patient")
    private ArrayList<Patient> arrPatients;

    @SerializedName("PatientPhone")
    private ArrayList<DoctorPhone> listPatientPhone;

    @SerializedName("PatientAddress")
    private ArrayList<PatientAddress> listPatientAddress;

    @SerializedName("PatientEmail")
    private ArrayList<PatientEmail> listPatientEmail;

    @SerializedName("PatientImage")
    private String PatientImage;

    public ArrayList<Patient> getArrPatients() {
        return arrPatients;
    }

    public ArrayList<DoctorPhone> getListPatientPhone() {
        return listPatientPhone;
    }

    public ArrayList<PatientAddress> getListPatientAddress() {
        return listPatientAddress;
    }

    public ArrayList<PatientEmail> getListPatientEmail() {
        return listPatientEmail;
    }

    public String getPatientImage() {
        return PatientImage;
    }
}
