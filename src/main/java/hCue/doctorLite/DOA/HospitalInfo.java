package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Hospital (clinic branch) of a request or of the available-slots answer. Its keys are
 * HospitalCD and BranchCD, unlike DoctorAddress.HospitalInfo1 (HospitalCode, BranchCode).
 */
public class HospitalInfo implements Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("HospitalID")
    private int HospitalID;
    @SerializedName("HospitalCD")
    private String HospitalCD;
    @SerializedName("BranchCD")
    private String BranchCD;

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public int getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(int hospitalID) {
        HospitalID = hospitalID;
    }

    public String getHospitalCD() {
        return HospitalCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
    }

    public String getBranchCD() {
        return BranchCD;
    }
}
