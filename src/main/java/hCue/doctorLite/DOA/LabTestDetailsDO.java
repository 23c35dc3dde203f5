package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The details of a lab partner in the lab lookup.
 */
public class LabTestDetailsDO implements Serializable {

    @SerializedName("LabID")
    private int LabID;
    @SerializedName("LabName")
    private String LabName;

    public int getLabID() {
        return LabID;
    }

    public String getLabName() {
        return LabName;
    }
}
