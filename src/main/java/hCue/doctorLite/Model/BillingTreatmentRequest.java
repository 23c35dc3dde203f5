/*
 * Request for a page of a doctor's procedures, mapped to JSON by @SerializedName. Its defaults ask
 * for page 1 with page size 500, ActiveIND Y, procedure type BILLING and an empty StartsWith.
 * Callers supply DoctorID, USRId and the hospital code.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingTreatmentRequest implements Serializable {

    @SerializedName("USRType")
    private String USRType="DOCTOR";

    /**
     * Despite the accessor name, this pair reads and writes the HospitalCD field, so the value
     * goes out under the JSON key HospitalCD.
     */
    public String getHospitalID() {
        return HospitalCD;
    }

    public void setHospitalID(String hospitalCD) {
        HospitalCD = hospitalCD;
    }

    @SerializedName("HospitalCD")
    private String HospitalCD;

    @SerializedName("ActiveIND")
    private String ActiveIND="Y";

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }

    @SerializedName("DoctorID")
    private int DoctorID;

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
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

    @SerializedName("PageSize")
    private int PageSize=500;

    @SerializedName("PageNumber")
    private int PageNumber=1;

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public String getStartsWith() {
        return StartsWith;
    }

    public void setStartsWith(String startsWith) {
        StartsWith = startsWith;
    }

    public String getProcedureType() {
        return ProcedureType;
    }

    public void setProcedureType(String procedureType) {
        ProcedureType = procedureType;
    }

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("StartsWith")
    private String StartsWith="";

    @SerializedName("ProcedureType")
    private String ProcedureType="BILLING";
}
