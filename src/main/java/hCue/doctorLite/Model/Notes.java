/*
 * Clinical note sections that Gson reads into four string lists: visit reasons, past history,
 * investigations and diagnostics, each under its own key. No field has an initializer, so a
 * section missing from the JSON stays null rather than empty. The getters return the stored list
 * itself, so changes made through them change this object.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Notes implements Serializable{

    /**
     * The field name VisitRsns differs from the JSON key VisitRsn; Gson follows the annotation.
     */
    @SerializedName("VisitRsn")
    private ArrayList<String> VisitRsns;

    @SerializedName("PastMedicalHistory")
    private ArrayList<String> PastMedicalHistory;

    @SerializedName("Investigation")
    private ArrayList<String> Investigation;

    @SerializedName("Diagnostic")
    private ArrayList<String> Diagnostic;

    public ArrayList<String> getInvestigation() {
        return Investigation;
    }

    public void setInvestigation(ArrayList<String> investigation) {
        Investigation = investigation;
    }

    public ArrayList<String> getPastMedicalHistory() {
        return PastMedicalHistory;
    }

    public void setPastMedicalHistory(ArrayList<String> pastMedicalHistory) {
        PastMedicalHistory = pastMedicalHistory;
    }

    public ArrayList<String> getVisitRsns() {
        return VisitRsns;
    }

    public void setVisitRsns(ArrayList<String> visitRsns) {
        VisitRsns = visitRsns;
    }

    public ArrayList<String> getDiagnostic() {
        return Diagnostic;
    }

    public void setDiagnostic(ArrayList<String> diagnostic) {
        Diagnostic = diagnostic;
    }
}
