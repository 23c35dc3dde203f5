/*
 * Paged query for the visit reasons of one doctor at one hospital, sent as JSON through the
 * @SerializedName keys.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitReasonRequest implements Serializable {


    @SerializedName("USRId")
    private int USRId;

    /**
     * The only reference field without a default, so it stays null and is left out of the JSON
     * until setHospitalCD is called.
     */
    @SerializedName("HospitalCD")
    private String HospitalCD ;

    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    /**
     * Defaults request page 1 at 50 entries per page, filtered by ActiveIND "Y". They are sent
     * unless a setter replaces them, while DoctorID and USRId go out as 0 if never set.
     */
    @SerializedName("PageSize")
    private int PageSize=50;

    @SerializedName("PageNumber")
    private int PageNumber=1;

    @SerializedName("ActiveIND")
    private String ActiveIND="Y";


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

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }
}
