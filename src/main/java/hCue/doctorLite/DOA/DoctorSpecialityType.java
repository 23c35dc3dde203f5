/*
 * Read-only lookup row filled by Gson. The ID is a String rather than a number, so it is compared
 * with equals and paired with its description.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One active speciality of the speciality lookup.
 */
public class DoctorSpecialityType implements Serializable {

    @SerializedName("DoctorSpecialityID")
    private String DoctorSpecialityID;
    @SerializedName("DoctorSpecialityDesc")
    private String DoctorSpecialityDesc;

    public String getDoctorSpecialityID() {
        return DoctorSpecialityID;
    }

    public String getDoctorSpecialityDesc() {
        return DoctorSpecialityDesc;
    }
}
