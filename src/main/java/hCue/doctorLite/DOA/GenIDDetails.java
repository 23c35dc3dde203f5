/*
 * Adds the hospital fields to BaseGenIddetails. Gson also serializes fields declared in
 * superclasses, so the JSON carries both sets. The three fields added here are write-only.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * BaseGenIddetails plus the hospital and branch of the selected clinic.
 */
public class GenIDDetails extends BaseGenIddetails implements Serializable {

    /**
     * A primitive int, so an unset HospitalID is sent as 0.
     */
    @SerializedName("HospitalID")
    private int HospitalID;
    @SerializedName("BranchCD")
    private String BranchCD;
    @SerializedName("HospitalCD")
    private String HospitalCD;

    public void setHospitalID(int hospitalID) {
        HospitalID = hospitalID;
    }

    public void setBranchCD(String branchCD) {
        BranchCD = branchCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
    }
}
