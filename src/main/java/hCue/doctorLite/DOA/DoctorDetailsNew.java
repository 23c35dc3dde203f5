/*
 * Write-only holder for the doctor part of an upgrade request. Setters fill it and Gson turns it
 * into JSON; nothing here reads it back.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The doctor of an upgrade request.
 */
public class DoctorDetailsNew implements Serializable {

    /**
     * A primitive int, so an unset DoctorID is still sent as 0 rather than left out.
     */
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;
    @SerializedName("DoctorPassword")
    private String DoctorPassword;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("FullName")
    private String FullName;
    /**
     * LinkedHashMap keeps the order the lines were added, and Gson writes its Integer keys as
     * string keys such as "0".
     */
    @SerializedName("SpecialityCD")
    private LinkedHashMap<Integer, String> SpecialityCD;

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public void setDoctorLoginID(String doctorLoginID) {
        DoctorLoginID = doctorLoginID;
    }

    public void setDoctorPassword(String doctorPassword) {
        DoctorPassword = doctorPassword;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setSpecialityCD(LinkedHashMap<Integer, String> specialityCD) {
        SpecialityCD = specialityCD;
    }
}
