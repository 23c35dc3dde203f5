package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A condition found on a tooth or in the soft tissues, with its notes, sub-conditions and
 * treatments, sent in a dental case prescription and read back in the case history.
 */
public class PatientCaseConditions implements Serializable {

    @SerializedName("ConditionID")
    private int ConditionID;
    @SerializedName("ConditionDesc")
    private String ConditionDesc;
    @SerializedName("ConditionNotes")
    private String ConditionNotes;
    @SerializedName("SubConditions")
    private ArrayList<SubCondition> SubConditions;
    @SerializedName("ConditionTreatment")
    private ArrayList<SubConditionTreatment> conditionTreatment;

    /**
     * Whether the notes field is open on the dental chart. Screen state only, no JSON key.
     */
    private boolean isnotes;

    public PatientCaseConditions() {
    }

    public PatientCaseConditions(int conditionID, String conditionDesc, ArrayList<SubCondition> subConditions) {
        this.ConditionID = conditionID;
        this.ConditionDesc = conditionDesc;
        this.SubConditions = subConditions;
    }

    public int getConditionID() {
        return ConditionID;
    }

    public void setConditionID(int conditionID) {
        ConditionID = conditionID;
    }

    public String getConditionDesc() {
        return ConditionDesc;
    }

    public void setConditionDesc(String conditionDesc) {
        ConditionDesc = conditionDesc;
    }

    public String getConditionNotes() {
        return ConditionNotes;
    }

    public void setConditionNotes(String conditionNotes) {
        ConditionNotes = conditionNotes;
    }

    public ArrayList<SubCondition> getSubConditions() {
        return SubConditions;
    }

    public ArrayList<SubConditionTreatment> getConditionTreatment() {
        return conditionTreatment;
    }

    public void setConditionTreatment(ArrayList<SubConditionTreatment> conditionTreatment) {
        this.conditionTreatment = conditionTreatment;
    }

    public boolean isnotes() {
        return isnotes;
    }

    public void setIsnotes(boolean isnotes) {
        this.isnotes = isnotes;
    }
}
