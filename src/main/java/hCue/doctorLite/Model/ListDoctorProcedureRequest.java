/*
 * Paged, filtered query for a doctor's procedures that Gson serializes under the annotated keys.
 * The defaults ask for the first page of 50 TREATMENT entries, with no prefix filter, for a DOCTOR
 * user. A caller usually fills in only the hospital code, doctor ID and user ID.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListDoctorProcedureRequest implements Serializable {

    @SerializedName("HospitalCD")
    private String HospitalCD;

    /**
     * DoctorID and USRId are primitive ints, so a request built without their setters sends 0 for
     * both instead of leaving the keys out.
     */
    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("PageSize")
    private int PageSize = 50;

    /**
     * PageNumber defaults to 1 and PageSize to 50, so an unchanged request asks for the first 50
     * entries.
     */
    @SerializedName("PageNumber")
    private int PageNumber = 1;

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("StartsWith")
    private String StartsWith ="";

    @SerializedName("ProcedureType")
    private String ProcedureType="TREATMENT";

    public String getHospitalCD() {
        return HospitalCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
    }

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
}
