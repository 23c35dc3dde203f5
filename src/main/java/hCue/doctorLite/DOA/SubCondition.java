/*
 * Describes one sub-condition: its ID, notes, description, drctn value and a list of
 * SubConditionTreatment entries, mapped by Gson or set through one of two constructors. Gson maps
 * the annotated fields by their given keys. subConditionName and isNotesVisible have no
 * annotation, so Gson reads and writes them under their Java field names. The class defines no
 * no-argument constructor.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCondition implements Serializable {
    private String subConditionName;
    private boolean isNotesVisible;

    @SerializedName("SubConditionID")
    private int SubConditionID;
    @SerializedName("SubConditionNotes")
    private String SubConditionNotes;
    @SerializedName("SubConditionDesc")
    private String SubConditionDesc;
    @SerializedName("drctn")
    private String drctn;

    @SerializedName("SubConditionTreatment")
    private ArrayList<SubConditionTreatment> subConditionTreatments;

    /**
     * Leaves subConditionName null, isNotesVisible false and subConditionTreatments null, so code
     * that calls getSubConditionTreatments on such an object must handle null.
     */
    public SubCondition(int subConditionID, String subConditionNotes, String subConditionDesc, String drctn) {
        this.SubConditionID = subConditionID;
        this.SubConditionNotes = subConditionNotes;
        this.SubConditionDesc = subConditionDesc;
        this.drctn = drctn;
    }

    /**
     * Sets every field. The treatment list is stored as the same reference the caller passes, so
     * later changes to the caller's list show up here.
     */
    public SubCondition(String subConditionName, boolean isNotesVisible, int subConditionID, String subConditionNotes, String subConditionDesc, String drctn, ArrayList<SubConditionTreatment> subConditionTreatments) {
        this.subConditionName = subConditionName;
        this.isNotesVisible = isNotesVisible;
        SubConditionID = subConditionID;
        SubConditionNotes = subConditionNotes;
        SubConditionDesc = subConditionDesc;
        this.drctn = drctn;
        this.subConditionTreatments = subConditionTreatments;
    }

    public String getSubConditionName() {
        return subConditionName;
    }

    public void setSubConditionName(String subConditionName) {
        this.subConditionName = subConditionName;
    }

    public boolean isNotesVisible() {
        return isNotesVisible;
    }

    /**
     * Follows the boolean naming pattern: the getter is isNotesVisible and the setter is
     * setNotesVisible, with no is prefix.
     */
    public void setNotesVisible(boolean notesVisible) {
        isNotesVisible = notesVisible;
    }

    public int getSubConditionID() {
        return SubConditionID;
    }

    public void setSubConditionID(int subConditionID) {
        SubConditionID = subConditionID;
    }

    public String getSubConditionNotes() {
        return SubConditionNotes;
    }

    public void setSubConditionNotes(String subConditionNotes) {
        SubConditionNotes = subConditionNotes;
    }

    public String getSubConditionDesc() {
        return SubConditionDesc;
    }

    public void setSubConditionDesc(String subConditionDesc) {
        SubConditionDesc = subConditionDesc;
    }

    public String getDrctn() {
        return drctn;
    }

    public void setDrctn(String drctn) {
        this.drctn = drctn;
    }

    public ArrayList<SubConditionTreatment> getSubConditionTreatments() {
        return subConditionTreatments;
    }

    public void setSubConditionTreatments(ArrayList<SubConditionTreatment> subConditionTreatments) {
        this.subConditionTreatments = subConditionTreatments;
    }
}
