/*
 * Paged list request that Gson serializes, with most fields preset so that only DoctorID starts at
 * 0 with no initializer. The defaults ask for page 1 with 10 rows, CompleteLst Y, the preset
 * SpecialityCD value and USRType DOCTOR; each stays in the JSON unless its setter replaces it.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetConditionRequest implements Serializable {
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("USRType")
    private String USRType = "DOCTOR";
    /**
     * PageSize and PageNumber are sent as-is; nothing here checks that they are positive, so a
     * caller setting 0 or a negative value sends exactly that.
     */
    @SerializedName("PageSize")
    private int PageSize = 10;
    @SerializedName("PageNumber")
    private int PageNumber = 1;

    @SerializedName("CompleteLst")
    private String CompleteLst = "Y";
    @SerializedName("SpecialityCD")
    private String SpecialityCD = "DNT";
    /**
     * Empty by default rather than null, so the key is present in the JSON even before a prefix is
     * set.
     */
    @SerializedName("StartsWith")
    private String StartsWith = "";

    /**
     * Starts at 1 rather than 0, so the key carries 1 unless setUSRId overrides it.
     */
    @SerializedName("USRId")
    private int USRId = 1;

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

    public String getSpecialityCD() {
        return SpecialityCD;
    }

    public void setSpecialityCD(String specialityCD) {
        SpecialityCD = specialityCD;
    }

    public String getCompleteLst() {
        return CompleteLst;
    }

    public void setCompleteLst(String completeLst) {
        CompleteLst = completeLst;
    }
}
