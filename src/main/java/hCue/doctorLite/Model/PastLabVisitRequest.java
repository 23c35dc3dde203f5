/*
 * Paged query for a patient's past lab visits, keyed by patient and doctor IDs and written as JSON
 * by Gson. The defaults fetch the first page of up to 100 entries.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PastLabVisitRequest implements Serializable {

    @SerializedName("PageSize")
    private int PageSize = 100;

    @SerializedName("PageNumber")
    private int PageNumber = 1;

    /**
     * Both IDs are primitive long fields, so an ID that is never set is sent as 0 rather than left
     * out.
     */
    @SerializedName("PatientID")
    private long PatientID;

    @SerializedName("DoctorID")
    private long DoctorID;


    public int getPageSize() {
        return PageSize;
    }
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
    public int getPageNumber() {
        return PageNumber;
    }
    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }
    public long getPatientID() {
        return PatientID;
    }
    public void setPatientID(long patientID) {
        PatientID = patientID;
    }
    public long getDoctorID() {
        return DoctorID;
    }
    public void setDoctorID(long doctorID) {
        DoctorID = doctorID;
    }
}
