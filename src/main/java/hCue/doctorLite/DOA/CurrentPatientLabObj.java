/*
 * Holds one lab-test entry for a patient as Gson maps it from JSON. Each field is bound by
 * @SerializedName to a key of the same capitalised spelling, and the class is Serializable so
 * whole instances can go through Java serialization. Plain getters and setters read and replace
 * each field, with no validation or derived values.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrentPatientLabObj implements Serializable {
    /**
     * RowID and LabID are primitive ints, so a JSON object that omits them leaves 0. The two other
     * IDs are Strings and stay null instead.
     */
    @SerializedName("RowID")
    private int RowID;
    @SerializedName("LabTestTypeID")
    private String LabTestTypeID;
    @SerializedName("LabTestName")
    private String LabTestName;
    @SerializedName("LabWrkFlowStatusID")
    private String LabWrkFlowStatusID;
    @SerializedName("LabNotes")
    private String LabNotes;
    @SerializedName("LabName")
    private String LabName;
    @SerializedName("LabID")
    private int LabID;

    /**
     * This is the only field whose Java name differs from its JSON key. It is null when the key is
     * absent, and the setter stores the caller's list itself rather than a copy.
     */
    @SerializedName("LabCaseDocuments")
    private ArrayList<LabCaseDocuments> labCaseDocuments;

    public ArrayList<LabCaseDocuments> getLabCaseDocuments() {
        return labCaseDocuments;
    }

    public void setLabCaseDocuments(ArrayList<LabCaseDocuments> labCaseDocuments) {
        this.labCaseDocuments = labCaseDocuments;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public String getLabTestTypeID() {
        return LabTestTypeID;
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

    public String getLabWrkFlowStatusID() {
        return LabWrkFlowStatusID;
    }

    public void setLabWrkFlowStatusID(String labWrkFlowStatusID) {
        LabWrkFlowStatusID = labWrkFlowStatusID;
    }

    public String getLabNotes() {
        return LabNotes;
    }

    public void setLabNotes(String labNotes) {
        LabNotes = labNotes;
    }

    public String getLabName() {
        return LabName;
    }

    public void setLabName(String labName) {
        LabName = labName;
    }

    public int getLabID() {
        return LabID;
    }

    public void setLabID(int labID) {
        LabID = labID;
    }
}
