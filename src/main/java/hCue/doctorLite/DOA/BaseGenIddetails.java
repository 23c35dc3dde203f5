package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Who the generated patient ID belongs to. Sent alone when the selected clinic has no hospital
 * info; GenIDDetails adds the hospital.
 */
public class BaseGenIddetails implements Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }
}
