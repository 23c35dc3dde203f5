/*
 * Gson writes each field under its SerializedName key; a caller fills it through the setters and
 * sends it. Int fields left unset are sent as 0. Null strings are left out, because Gson skips
 * null fields by default.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Query for the dashboard figures of one clinic over a date range ("yyyy-MM-dd").
 */
public class VisitorReportsRequest implements Serializable {

    @SerializedName("HospitalID")
    private int HospitalID;

    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("AddressID")
    private int AddressID;

    /**
     * A string flag rather than a boolean; it is sent exactly as set.
     */
    @SerializedName("IncludeBranch")
    private String IncludeBranch;

    /**
     * Both dates are sent as text, so the caller must format them as yyyy-MM-dd first.
     */
    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("EndDate")
    private String EndDate;

    /**
     * The setter name differs in case from the field it writes (HospitalID).
     */
    public void setHospitalId(int hospitalId) {
        HospitalID = hospitalId;
    }

    public void setDoctorId(int doctorId) {
        DoctorID = doctorId;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public void setIncludeBranch(String includeBranch) {
        IncludeBranch = includeBranch;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
