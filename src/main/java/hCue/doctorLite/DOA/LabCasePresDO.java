/*
 * Maps one prescribed lab test to and from JSON with Gson: the screen fills the fields through
 * setters, and Gson writes each annotated field under the key named in its @SerializedName.
 * Several fields have a setter but no getter, so the app only writes them and they reach the
 * request solely through serialization.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One lab test prescribed in a consultation, sent in the summary request's
 * "LabCasePrescription" list.
 */
public class LabCasePresDO implements Serializable {

    /**
     * Creation time in milliseconds as text. It identifies a row on this screen while it is
     * edited, and has no JSON key.
     */
    private String RowTimemilliseconds;

    /**
     * RowID is a primitive int, so a row whose ID was never set goes out as 0.
     */
    @SerializedName("RowID")
    private int RowID;
    @SerializedName("LabTestTypeID")
    private String LabTestTypeID;
    @SerializedName("LabTestName")
    private String LabTestName;
    @SerializedName("LabTestCode")
    private String LabTestCode;
    @SerializedName("LabGroupTag")
    private String LabGroupTag;
    @SerializedName("LabNotes")
    private String LabNotes;
    @SerializedName("AdditionalNotes")
    private String AdditionalNotes;
    /**
     * LabID is also an int and defaults to 0, while LabTestTypeID and LabWrkFlowStatusID are kept
     * as text and stay null when unset.
     */
    @SerializedName("LabID")
    private int LabID;
    @SerializedName("LabName")
    private String LabName;
    @SerializedName("LabWrkFlowStatusID")
    private String LabWrkFlowStatusID;

    public String getRowTimemilliseconds() {
        return RowTimemilliseconds;
    }

    public void setRowTimemilliseconds(String rowTimemilliseconds) {
        RowTimemilliseconds = rowTimemilliseconds;
    }

    /**
     * RowID, LabTestTypeID, LabTestCode, LabGroupTag, LabID and LabWrkFlowStatusID have setters
     * only; Gson reads these fields directly, so a value set here is sent even though no Java code
     * reads it back.
     */
    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public void setLabTestTypeID(String labTestTypeID) {
        LabTestTypeID = labTestTypeID;
    }

    public String getLabTestName() {
        return LabTestName;
    }

    public void setLabTestName(String labTestName) {
        LabTestName = labTestName;
    }

    public void setLabTestCode(String labTestCode) {
        LabTestCode = labTestCode;
    }

    public void setLabGroupTag(String labGroupTag) {
        LabGroupTag = labGroupTag;
    }

    public String getLabNotes() {
        return LabNotes;
    }

    public void setLabNotes(String labNotes) {
        LabNotes = labNotes;
    }

    public String getAdditionalNotes() {
        return AdditionalNotes;
    }

    public void setAdditionalNotes(String additionalNotes) {
        AdditionalNotes = additionalNotes;
    }

    public void setLabID(int labID) {
        LabID = labID;
    }

    public String getLabName() {
        return LabName;
    }

    public void setLabName(String labName) {
        LabName = labName;
    }

    public void setLabWrkFlowStatusID(String labWrkFlowStatusID) {
        LabWrkFlowStatusID = labWrkFlowStatusID;
    }
}
