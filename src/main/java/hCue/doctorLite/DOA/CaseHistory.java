/*
 * Gson fills this from one entry of the case history response. The outer object holds the case and
 * four lists, and the nested PatientCase and FollowUpDetails hold the parts of the case itself. A
 * list or nested object is null when its key is missing from the JSON, so readers have to check
 * before use. The media file list is the only field with a setter, so app code can replace a
 * case's files after parsing.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.Model.Notes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One past case of a patient as listPatientCaseHistory returns it: the case itself with its
 * notes and vitals, and the medicines, lab tests, dental sections and files written with it.
 */
public class CaseHistory implements Serializable {

    /**
     * Gson matches on the annotated key, not the Java field name; renaming a field changes nothing
     * in the JSON, but changing a key string stops that value from being parsed.
     */
    @SerializedName("PatientCase")
    private PatientCase patientCase;
    @SerializedName("ListPatientCasePrescribObj")
    private ArrayList<PatientCasePrescribObj> listPatientCasePrescribObj;
    @SerializedName("ListpatientLabTest")
    private ArrayList<PatientLabTest> listpatientLabTest;
    @SerializedName("ListDentalcaseDescrption")
    private ArrayList<DentalCasePrescription> listDentalcaseDescrption;
    @SerializedName("ListPatientCaseMediaFile")
    private ArrayList<PatientCaseMediaFileDO> listPatientCaseMediaFile;

    public PatientCase getPatientCase() {
        return patientCase;
    }

    public ArrayList<PatientCasePrescribObj> getListPatientCasePrescribObj() {
        return listPatientCasePrescribObj;
    }

    public ArrayList<PatientLabTest> getListpatientLabTest() {
        return listpatientLabTest;
    }

    public ArrayList<DentalCasePrescription> getListDentalcaseDescrption() {
        return listDentalcaseDescrption;
    }

    public ArrayList<PatientCaseMediaFileDO> getListPatientCaseMediaFile() {
        return listPatientCaseMediaFile;
    }

    /**
     * Replaces the list reference itself; the parsed list is not merged with the new one.
     */
    public void setListPatientCaseMediaFile(ArrayList<PatientCaseMediaFileDO> listPatientCaseMediaFile) {
        this.listPatientCaseMediaFile = listPatientCaseMediaFile;
    }

    /**
     * The case: when it was, who saw the patient, and what was noted. ConsultationDt is in epoch
     * milliseconds.
     */
    public static class PatientCase implements Serializable {

        @SerializedName("PatientCaseID")
        private long PatientCaseID;
        @SerializedName("ConsultationDt")
        private long ConsultationDt;
        @SerializedName("DoctorDetails")
        private CaseDoctorDetails DoctorDetails;
        /**
         * This field shares its type's name, and so do Notes, Vitals and FollowUpDetails; Java
         * tells them apart by context, so the getter return types still name the classes.
         */
        @SerializedName("HistoryRecord")
        private ArrayList<HistoryRecord> HistoryRecord;
        @SerializedName("Notes")
        private Notes Notes;
        @SerializedName("Vitals")
        private Vitals Vitals;
        @SerializedName("OtherVistReason")
        private String OtherVistReason;
        /**
         * DoctorNotes, DiagonsticNotes and OtherVistReason are plain strings, separate from the
         * structured Notes object, and each is null when its key is absent.
         */
        @SerializedName("DoctorNotes")
        private String DoctorNotes;
        @SerializedName("DiagonsticNotes")
        private String DiagonsticNotes;
        @SerializedName("FollowUpDetails")
        private FollowUpDetails FollowUpDetails;

        public long getPatientCaseID() {
            return PatientCaseID;
        }

        public long getConsultationDt() {
            return ConsultationDt;
        }

        public CaseDoctorDetails getDoctorDetails() {
            return DoctorDetails;
        }

        public ArrayList<HistoryRecord> getHistoryRecord() {
            return HistoryRecord;
        }

        public Notes getNotes() {
            return Notes;
        }

        public Vitals getVitals() {
            return Vitals;
        }

        public String getOtherVistReason() {
            return OtherVistReason;
        }

        public String getDoctorNotes() {
            return DoctorNotes;
        }

        public String getDiagonsticNotes() {
            return DiagonsticNotes;
        }

        public FollowUpDetails getFollowUpDetails() {
            return FollowUpDetails;
        }
    }

    /**
     * The follow-up the doctor asked for: in how many days, and why.
     */
    public static class FollowUpDetails implements Serializable {

        /**
         * An int, so a missing FollowUpDay reads as 0 and cannot be told apart from a follow-up of
         * 0 days.
         */
        @SerializedName("FollowUpDay")
        private int FollowUpDay;
        @SerializedName("FollowUpNotes")
        private String FollowUpNotes;

        public int getFollowUpDay() {
            return FollowUpDay;
        }

        public String getFollowUpNotes() {
            return FollowUpNotes;
        }
    }
}
