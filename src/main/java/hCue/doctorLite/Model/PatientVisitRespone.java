package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.PatientCaseRow;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient's case history (or one case's details), newest first.
 */
public class PatientVisitRespone implements Serializable {

    @SerializedName("ListPatientCaserows")
    private ArrayList<PatientCaseRow> listPatientCaserows;

    public ArrayList<PatientCaseRow> getListPatientCaserows() {
        return listPatientCaserows;
    }
}
