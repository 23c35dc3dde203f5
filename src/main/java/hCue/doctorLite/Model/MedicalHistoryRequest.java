/*
 * Paged medical-history query sent as JSON through the Gson keys. The defaults select the first
 * page of 20 entries, no prefix filter, speciality code "ALL" and user type "DOCTOR", so a caller
 * mainly fills in DoctorID and USRId.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicalHistoryRequest implements Serializable {

    /**
     * DoctorID and USRId are primitive ints, so an unset request sends 0 for both rather than
     * leaving them out.
     */
    @SerializedName("DoctorID")
    private int DoctorID;

    /**
     * StartsWith is an empty string rather than null, so the key is still serialized when no
     * prefix is given.
     */
    @SerializedName("StartsWith")
    private String StartsWith = "";

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("PageSize")
    private int PageSize = 20;

    @SerializedName("PageNumber")
    private int PageNumber = 1;

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("SpecialityCD")
    private String SpecialityCD = "ALL";

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getStartsWith() {
        return StartsWith;
    }

    public void setStartsWith(String startsWith) {
        StartsWith = startsWith;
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

    public String getSpecialityCD() {
        return SpecialityCD;
    }

    public void setSpecialityCD(String specialityCD) {
        SpecialityCD = specialityCD;
    }
}
