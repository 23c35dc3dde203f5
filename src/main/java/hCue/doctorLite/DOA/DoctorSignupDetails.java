/*
 * Write-only record of the new doctor for a sign-up request; setters fill it and Gson serializes
 * it. It shares fields with DoctorDetailsNew and adds Exp and Gender.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The new doctor of a sign-up request. The login ID is the email address.
 */
public class DoctorSignupDetails implements Serializable {

    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("DoctorPassword")
    private String DoctorPassword;
    /**
     * A primitive, so an unset Exp goes out as 0 rather than being omitted.
     */
    @SerializedName("Exp")
    private int Exp;
    @SerializedName("Gender")
    private String Gender;
    /**
     * LinkedHashMap keeps insertion order, so the specialities are written in the order added,
     * with the Integer keys as strings such as "0".
     */
    @SerializedName("SpecialityCD")
    private LinkedHashMap<Integer, String> SpecialityCD;

    public void setDoctorLoginID(String doctorLoginID) {
        DoctorLoginID = doctorLoginID;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setDoctorPassword(String doctorPassword) {
        DoctorPassword = doctorPassword;
    }

    public void setExp(int exp) {
        Exp = exp;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setSpecialityCD(LinkedHashMap<Integer, String> specialityCD) {
        SpecialityCD = specialityCD;
    }
}
