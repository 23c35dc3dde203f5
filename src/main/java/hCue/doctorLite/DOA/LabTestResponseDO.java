/*
 * Groups a lab's details, its address, when it was added and its active flag into one response
 * entry read by Gson. The two nested objects stay null when their keys are absent, so callers must
 * check them before reading through them.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabTestResponseDO implements Serializable{

    @SerializedName("LabDetails")
    private LabTestDetailsDO LabDetails;
    @SerializedName("LabAddress")
    private LabTestAddressDO LabAddress;
    @SerializedName("AddedOn")
    private long   AddedOn;
    @SerializedName("ActiveIND")
    private String ActiveIND;

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }

    public long getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(long addedOn) {
        AddedOn = addedOn;
    }

    public LabTestAddressDO getLabAddress() {
        return LabAddress;
    }

    public void setLabAddress(LabTestAddressDO labAddress) {
        LabAddress = labAddress;
    }

    public LabTestDetailsDO getLabDetails() {
        return LabDetails;
    }

    public void setLabDetails(LabTestDetailsDO labDetails) {
        LabDetails = labDetails;
    }
    
}
