package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The vitals and the history answers of a consultation, sent inside the summary request's patient
 * case. History maps a HistoryID to its selection ("Y" or "R"), HistotyNotes a HistoryID to its
 * notes.
 */
public class PatientCaseVitals implements Serializable {

    @SerializedName("Vitals")
    private Vitals vitals;
    @SerializedName("History")
    private LinkedHashMap<Integer, String> History;
    @SerializedName("HistotyNotes")
    private LinkedHashMap<Integer, String> HistotyNotes;

    public Vitals getVitals() {
        return vitals;
    }

    public void setVitals(Vitals vitals) {
        this.vitals = vitals;
    }

    public void setHistory(LinkedHashMap<Integer, String> history) {
        History = history;
    }

    public void setHistotyNotes(LinkedHashMap<Integer, String> histotyNotes) {
        HistotyNotes = histotyNotes;
    }
}
