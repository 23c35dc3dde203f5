package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details of a clinic created as a hospital branch at sign-up.
 */
public class HospitalDetailsDO implements Serializable {

    @SerializedName("HospitalName")
    private String HospitalName;

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }
}
