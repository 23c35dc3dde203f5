/*
 * Request body for registering a new doctor: a details object plus lists of addresses, emails and
 * phones, each under its own JSON key. Unlike the update requests, USRType defaults to "SELF",
 * USRId to 1 and Searchable to "N", so a new request carries these values until a setter changes
 * them. The lists are null until set, and by default Gson then leaves them out of the JSON.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorSignupAddress;
import hCue.doctorLite.DOA.DoctorSignupDetails;
import hCue.doctorLite.DOA.DoctorSignupEmail;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorSignupRequest implements Serializable {

    @SerializedName("doctorDetails")
    private DoctorSignupDetails doctorSignupDetails;

    @SerializedName("DoctorAddress")
    private ArrayList<DoctorSignupAddress> doctorSignupAddresses;

    @SerializedName("DoctorEmail")
    private ArrayList<DoctorSignupEmail> doctorEmail;

    @SerializedName("DoctorPhone")
    private ArrayList<DoctorPhone> doctorPhones;


    /**
     * This default and the next two are written into the JSON even if their setters are never
     * called.
     */
    @SerializedName("USRType")
    private String USRType = "SELF";

    @SerializedName("Searchable")
    private String Searchable = "N";

    /**
     * USRId is a long here, unlike the int USRId in the other requests; the default 1L is written
     * as the number 1.
     */
    @SerializedName("USRId")
    private long USRId = 1L;

    public DoctorSignupDetails getDoctorSignupDetails() {
        return doctorSignupDetails;
    }

    public void setDoctorSignupDetails(DoctorSignupDetails doctorSignupDetails) {
        this.doctorSignupDetails = doctorSignupDetails;
    }

    public ArrayList<DoctorSignupAddress> getDoctorSignupAddresses() {
        return doctorSignupAddresses;
    }

    public void setDoctorSignupAddresses(ArrayList<DoctorSignupAddress> doctorSignupAddresses) {
        this.doctorSignupAddresses = doctorSignupAddresses;
    }

    public ArrayList<DoctorSignupEmail> getDoctorEmail() {
        return doctorEmail;
    }

    public void setDoctorEmail(ArrayList<DoctorSignupEmail> doctorEmail) {
        this.doctorEmail = doctorEmail;
    }

    public ArrayList<DoctorPhone> getDoctorPhones() {
        return doctorPhones;
    }

    public void setDoctorPhones(ArrayList<DoctorPhone> doctorPhones) {
        this.doctorPhones = doctorPhones;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public String getSearchable() {
        return Searchable;
    }

    public void setSearchable(String searchable) {
        Searchable = searchable;
    }

    public long getUSRId() {
        return USRId;
    }

    public void setUSRId(long USRId) {
        this.USRId = USRId;
    }
}
