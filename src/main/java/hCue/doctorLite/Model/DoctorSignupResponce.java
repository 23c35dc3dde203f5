/*
 * Holds a parsed signup reply as four separate lists under the JSON keys doctor, doctorPhone,
 * doctorAddress and doctorEmail, which Gson fills by reflection through the @SerializedName
 * annotations. The getters return the stored list itself, so a caller that adds to or clears a
 * returned list changes this object's state. A key absent from the reply leaves its list null
 * rather than empty, so callers must check for null before iterating.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorSignup;
import hCue.doctorLite.DOA.DoctorSignupAddress;
import hCue.doctorLite.DOA.DoctorSignupEmail;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorSignupResponce implements Serializable {
    @SerializedName("doctor")
    private ArrayList<DoctorSignup> doctor;
    @SerializedName("doctorPhone")
    private ArrayList<DoctorPhone> doctorPhones;
    @SerializedName("doctorAddress")
    private ArrayList<DoctorSignupAddress> doctorSignupAddresses;
    @SerializedName("doctorEmail")
    private ArrayList<DoctorSignupEmail> doctorSignupEmails;

    public ArrayList<DoctorSignup> getDoctor() {
        return doctor;
    }

    public void setDoctor(ArrayList<DoctorSignup> doctor) {
        this.doctor = doctor;
    }

    public ArrayList<DoctorPhone> getDoctorPhones() {
        return doctorPhones;
    }

    public void setDoctorPhones(ArrayList<DoctorPhone> doctorPhones) {
        this.doctorPhones = doctorPhones;
    }

    public ArrayList<DoctorSignupAddress> getDoctorSignupAddresses() {
        return doctorSignupAddresses;
    }

    public void setDoctorSignupAddresses(ArrayList<DoctorSignupAddress> doctorSignupAddresses) {
        this.doctorSignupAddresses = doctorSignupAddresses;
    }

    public ArrayList<DoctorSignupEmail> getDoctorSignupEmails() {
        return doctorSignupEmails;
    }

    public void setDoctorSignupEmails(ArrayList<DoctorSignupEmail> doctorSignupEmails) {
        this.doctorSignupEmails = doctorSignupEmails;
    }
}
