package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One speciality of the doctor of a past case.
 */
public class DoctorSpecialisation implements Serializable {

    @SerializedName("SepcialityDesc")
    private String SepcialityDesc;

    public String getSepcialityDesc() {
        return SepcialityDesc;
    }
}
