/*
 * Builds the doctor part of a profile update through setters only; nothing here reads it back, so
 * Gson serialization is its one consumer. An unset object field stays null, and Gson leaves null
 * fields out of its output by default. The primitive DoctorID is sent as 0 when unset.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The doctor part of a profile update. Only the parts that are set are sent; the maps hold
 * one entry per line, e.g. About {0: text}.
 */
public class DoctorDetails implements Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("Gender")
    private String Gender;
    /**
     * DOB is a String here, unlike the epoch-millisecond long in Doctor, so whatever text is set
     * goes out as it is.
     */
    @SerializedName("DOB")
    private String DOB;
    /**
     * LinkedHashMap keeps insertion order, so the lines are written in the order they were put,
     * e.g. 0 then 1. Gson writes the Integer keys as strings such as "0".
     */
    @SerializedName("About")
    private LinkedHashMap<Integer, String> About;
    @SerializedName("Services")
    private LinkedHashMap<Integer, String> Services;
    @SerializedName("SpecialityCD")
    private LinkedHashMap<Integer, String> SpecialityCD;
    @SerializedName("Qualification")
    private LinkedHashMap<Integer, String> Qualification;
    @SerializedName("Membership")
    private LinkedHashMap<Integer, String> Membership;
    @SerializedName("Awards")
    private LinkedHashMap<Integer, String> Awards;

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setDOB(String dOB) {
        DOB = dOB;
    }

    /**
     * Each map setter stores the caller's map by reference, so later changes to that map show up
     * in the JSON.
     */
    public void setAbout(LinkedHashMap<Integer, String> about) {
        About = about;
    }

    public void setServices(LinkedHashMap<Integer, String> services) {
        Services = services;
    }

    public void setSpecialityCD(LinkedHashMap<Integer, String> specialityCD) {
        SpecialityCD = specialityCD;
    }

    public void setQualification(LinkedHashMap<Integer, String> qualification) {
        Qualification = qualification;
    }

    public void setMembership(LinkedHashMap<Integer, String> membership) {
        Membership = membership;
    }

    public void setAwards(LinkedHashMap<Integer, String> awards) {
        Awards = awards;
    }
}
