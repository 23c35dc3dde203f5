/*
 * Paged visit-list query sent as JSON through Gson. It carries DoctorID, page 1 of 100 entries and
 * screen type "VISIT". The patient ID, include condition and hospital code are optional, and
 * Gson's default of skipping nulls drops them when they are unset.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientsVisitsRequest implements Serializable {

    @SerializedName("DoctorID")
    private long DoctorID;

    @SerializedName("PageSize")
    private int PageSize = 100;

    @SerializedName("PageNumber")
    private int PageNumber = 1;

    /**
     * PatientID is a boxed Long, so it can be null and Gson then leaves the key out. DoctorID is a
     * primitive long, so it is sent as 0 when unset.
     */
    @SerializedName("PatientID")
    private Long PatientID;

    @SerializedName("ScreenType")
    private String ScreenType = "VISIT";

    @SerializedName("IncludeCondition")
    private String IncludeCondition;

    public String getIncludeCondition() {
        return IncludeCondition;
    }

    public void setIncludeCondition(String includeCondition) {
        IncludeCondition = includeCondition;
    }

    /**
     * The declaration sits between accessors, but placement has no effect on the JSON, where
     * HospitalCD appears under its annotated key like the other fields.
     */
    @SerializedName("HospitalCD")
    private String HospitalCD;

    public String getHospitalCD() {
        return HospitalCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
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

    public Long getPatientID() {
        return PatientID;
    }

    public void setPatientID(Long patientID) {
        PatientID = patientID;
    }

    public String getScreenType() {
        return ScreenType;
    }

    public void setScreenType(String screenType) {
        ScreenType = screenType;
    }
}
