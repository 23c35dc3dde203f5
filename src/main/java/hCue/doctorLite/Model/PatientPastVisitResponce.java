package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.CurrentPatientLabObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient's past cases that carry lab tests: per case the case itself (for its date) and
 * its lab tests.
 */
public class PatientPastVisitResponce implements Serializable {

    @SerializedName("ListPatientCaserows")
    private ArrayList<PastLabCaseRow> listPatientCaserows;

    public ArrayList<PastLabCaseRow> getListPatientCaserows() {
        return listPatientCaserows;
    }

    /**
     * One past case with its lab tests.
     */
    public static class PastLabCaseRow implements Serializable {

        @SerializedName("CurrentPatientCaseObj")
        private CaseHistory.PatientCase currentPatientCaseObj;

        @SerializedName("CurrentPatientLabObjs")
        private ArrayList<CurrentPatientLabObj> currentPatientLabObjs;

        public CaseHistory.PatientCase getCurrentPatientCaseObj() {
            return currentPatientCaseObj;
        }

        public ArrayList<CurrentPatientLabObj> getCurrentPatientLabObjs() {
            return currentPatientLabObjs;
        }
    }
}
