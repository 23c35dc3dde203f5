package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One visit reason of the lookup. VisitUserTypeID and DoctorSpecialityID say whom and which
 * speciality it applies to ("ALL" for every speciality).
 */
public class DoctorVisitRsnType implements Serializable {

    @SerializedName("DoctorVisitRsnID")
    private String DoctorVisitRsnID;
    @SerializedName("DoctorVisitRsnDesc")
    private String DoctorVisitRsnDesc;
    @SerializedName("VisitUserTypeID")
    private String VisitUserTypeID;
    @SerializedName("DoctorSpecialityID")
    private String DoctorSpecialityID;

    public String getDoctorVisitRsnID() {
        return DoctorVisitRsnID;
    }

    public String getDoctorVisitRsnDesc() {
        return DoctorVisitRsnDesc;
    }

    public String getVisitUserTypeID() {
        return VisitUserTypeID;
    }

    public String getDoctorSpecialityID() {
        return DoctorSpecialityID;
    }
}
