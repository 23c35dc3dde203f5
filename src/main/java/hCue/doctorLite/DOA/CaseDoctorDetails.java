/*
 * A holder that Gson fills from the doctor details of a past case. It has only getters, so its
 * values come from the parsed JSON alone. The specialisation list is read from the key
 * ListDoctorSpecolisations, spelled as given, and is null when that key is absent.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The doctor and clinic of a past case.
 */
public class CaseDoctorDetails implements Serializable {

    @SerializedName("DoctorName")
    private String DoctorName;
    @SerializedName("ClinicName")
    private String ClinicName;
    @SerializedName("ListDoctorSpecolisations")
    private ArrayList<DoctorSpecialisation> ListDoctorSpecolisations;

    public String getDoctorName() {
        return DoctorName;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public ArrayList<DoctorSpecialisation> getListDoctorSpecolisations() {
        return ListDoctorSpecolisations;
    }
}
