/*
 * Describes one treatment under a sub-condition: ID, description, cost as a whole int, notes, a
 * notes flag, and a status code with its description, all mapped by Gson from the keys in each
 * @SerializedName. Two constructors build it in code. The second takes its arguments in a
 * different order and passes them through the first.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubConditionTreatment implements Serializable {
    @SerializedName("TreatmentID")
    private int TreatmentID;

    @SerializedName("TreatmentIDDesc")
    private String TreatmentIDDesc;
    /**
     * The cost is an int, so fractional amounts cannot be held.
     */
    @SerializedName("Treatmentcost")
    private int Treatmentcost;


    @SerializedName("TreatmentNotes")
    private String TreatmentNotes;
    @SerializedName("notesstatus")
    private boolean notesstatus;

    @SerializedName("TreatMentStatusCD")
    private int TreatMentStatusCD;

    @SerializedName("TreatMentStatusDesc")
    private String TreatMentStatusDesc;

    public SubConditionTreatment(int treatmentID, String treatmentIDDesc, int treatmentcost, String treatmentNotes, boolean notesstatus, int treatMentStatusCD, String treatMentStatusDesc) {
        TreatmentID = treatmentID;
        TreatmentIDDesc = treatmentIDDesc;
        Treatmentcost = treatmentcost;
        TreatmentNotes = treatmentNotes;
        this.notesstatus = notesstatus;
        TreatMentStatusCD = treatMentStatusCD;
        TreatMentStatusDesc = treatMentStatusDesc;
    }

    /**
     * A treatment of a dental condition, which keeps no notes flag: notesstatus stays false.
     */
    public SubConditionTreatment(int treatmentID, String treatmentIDDesc, String treatmentNotes, int treatMentStatusCD, int treatmentcost, String treatMentStatusDesc) {
        // Reorders the arguments for the main constructor: notes move from third to fourth place,
        // the status code from fourth to sixth, and the cost from fifth to third. For example,
        // arguments (7, "Filling", "n", 2, 500, "Done") give TreatmentID 7, Treatmentcost 500 and
        // TreatMentStatusCD 2. Both cost and status code are int, so swapping them at a call site
        // still compiles.
        this(treatmentID, treatmentIDDesc, treatmentcost, treatmentNotes, false, treatMentStatusCD, treatMentStatusDesc);
    }

    public int getTreatmentID() {
        return TreatmentID;
    }

    public void setTreatmentID(int treatmentID) {
        TreatmentID = treatmentID;
    }

    public String getTreatmentIDDesc() {
        return TreatmentIDDesc;
    }

    public void setTreatmentIDDesc(String treatmentIDDesc) {
        TreatmentIDDesc = treatmentIDDesc;
    }

    public int getTreatmentcost() {
        return Treatmentcost;
    }

    public void setTreatmentcost(int treatmentcost) {
        Treatmentcost = treatmentcost;
    }

    public String getTreatmentNotes() {
        return TreatmentNotes;
    }

    public void setTreatmentNotes(String treatmentNotes) {
        TreatmentNotes = treatmentNotes;
    }

    public boolean isNotesstatus() {
        return notesstatus;
    }

    public void setNotesstatus(boolean notesstatus) {
        this.notesstatus = notesstatus;
    }

    public int getTreatMentStatusCD() {
        return TreatMentStatusCD;
    }

    public void setTreatMentStatusCD(int treatMentStatusCD) {
        TreatMentStatusCD = treatMentStatusCD;
    }

    public String getTreatMentStatusDesc() {
        return TreatMentStatusDesc;
    }

    public void setTreatMentStatusDesc(String treatMentStatusDesc) {
        TreatMentStatusDesc = treatMentStatusDesc;
    }
}
