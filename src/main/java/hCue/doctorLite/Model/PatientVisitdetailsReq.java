/*
 * Request for one patient visit's details, keyed by appointment, doctor, patient and case IDs and
 * serialized by Gson. The defaults ask for the first page of 10 entries, screen type "VISIT" and
 * RowID 1.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientVisitdetailsReq implements Serializable {

    /**
     * The four IDs are primitive longs, so any ID left unset goes out as 0 rather than being
     * omitted.
     */
    @SerializedName("AppointmentID")
    private long AppointmentID;

    @SerializedName("DoctorID")
    private long DoctorID;

    @SerializedName("PatientID")
    private long PatientID;

    @SerializedName("PatientCaseID")
    private long PatientCaseID;

    @SerializedName("PageSize")
    private int PageSize = 10;

    @SerializedName("PageNumber")
    private int PageNumber = 1;

    /**
     * "VISIT" is also the default ScreenType in PatientsVisitsRequest, so both requests name the
     * same screen unless a caller changes it.
     */
    @SerializedName("ScreenType")
    private String ScreenType = "VISIT";

    /**
     * RowID defaults to 1, and as a primitive int it is sent even when untouched, like the paging
     * fields.
     */
    @SerializedName("RowID")
    private int RowID = 1;

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public long getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(long doctorID) {
        DoctorID = doctorID;
    }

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

    public long getPatientCaseID() {
        return PatientCaseID;
    }

    public void setPatientCaseID(long patientCaseID) {
        PatientCaseID = patientCaseID;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public String getScreenType() {
        return ScreenType;
    }

    public void setScreenType(String screenType) {
        ScreenType = screenType;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }
}
