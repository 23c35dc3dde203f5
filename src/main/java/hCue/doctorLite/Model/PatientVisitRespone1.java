/*
 * Gson fills the one list from "ListPatientCaserows". The setter lets a screen replace the rows it
 * lists.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.PatientCaseRow1;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient's case history read into the rows the upload screen lists.
 */
public class PatientVisitRespone1 implements Serializable {

    @SerializedName("ListPatientCaserows")
    private ArrayList<PatientCaseRow1> listPatientCaserows;

    public ArrayList<PatientCaseRow1> getListPatientCaserows() {
        return listPatientCaserows;
    }

    /**
     * Replaces the held reference; null makes the getter return null.
     */
    public void setListPatientCaserows(ArrayList<PatientCaseRow1> listPatientCaserows) {
        this.listPatientCaserows = listPatientCaserows;
    }
}
