/*
 * Describes one diagnosis as Gson maps it from JSON, with an ID, title, description and active
 * indicator, and prints as its title.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Diagnosis implements Serializable {
    @SerializedName("DiagnosisID")
    private int DiagnosisID;
    @SerializedName("DiagnosisTitle")
    private String DiagnosisTitle;
    @SerializedName("Description")
    private String Description;
    /**
     * Stored as a single char; when the key is absent it keeps the default char value zero.
     */
    @SerializedName("ActiveIND")
    private char ActiveIND;

    public int getDiagnosisID() {
        return DiagnosisID;
    }

    public void setDiagnosisID(int diagnosisID) {
        DiagnosisID = diagnosisID;
    }

    public String getDiagnosisTitle() {
        return DiagnosisTitle;
    }

    public void setDiagnosisTitle(String diagnosisTitle) {
        DiagnosisTitle = diagnosisTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public char getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(char activeIND) {
        ActiveIND = activeIND;
    }

    /**
     * Returns the title alone, or null if none was set, so any text rendering of this object shows
     * just that field.
     */
    public String toString() {
        return getDiagnosisTitle();
    }


}
