package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

/**
 * A consultation row of the same case history lookup, as the upload screen lists it to choose the
 * consultation a file belongs to. isselected is screen state only.
 */
public class PatientCaseRow1 extends PatientCaseRow {

    @SerializedName("OtherVistReason")
    private String OtherVistReason;

    public boolean isselected;

    public String getOtherVistReason() {
        return OtherVistReason;
    }

    public void setOtherVistReason(String otherVistReason) {
        OtherVistReason = otherVistReason;
    }
}
