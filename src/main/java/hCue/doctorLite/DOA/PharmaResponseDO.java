/*
 * Wraps one pharmacy entry as it appears in JSON: an activity flag and an added-on number sit
 * alongside nested PharmaDetailsDO and PharmaAddressDO objects, which Gson fills from the
 * PharmaDetails and PharmaAddress keys. PharmaResponseDO1 holds a list of these.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PharmaResponseDO implements Serializable {

    @SerializedName("ActiveIND")
    private String ActiveIND;
    @SerializedName("AddedOn")
    private long AddedOn;
    /**
     * Both nested objects stay null when their keys are missing, so callers must check them before
     * reading through them.
     */
    @SerializedName("PharmaDetails")
    private PharmaDetailsDO PharmaDetails;
    @SerializedName("PharmaAddress")
    private PharmaAddressDO PharmaAddress;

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

    public PharmaAddressDO getPharmaAddress() {
        return PharmaAddress;
    }

    public void setPharmaAddress(PharmaAddressDO pharmaAddress) {
        PharmaAddress = pharmaAddress;
    }

    public PharmaDetailsDO getPharmaDetails() {
        return PharmaDetails;
    }

    public void setPharmaDetails(PharmaDetailsDO pharmaDetails) {
        PharmaDetails = pharmaDetails;
    }
}
