/*
 * Maps one consultation of the case history for Gson, mostly read through getters. Different
 * screens read different subsets of the same row, so a field that one screen needs may be null or
 * zero on rows built for another.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.Model.GetSummaryURLsResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One consultation (patient case) of a patient as the case history lookups return it.
 * ConsultationDt is epoch milliseconds. The medicine screen reads Medicine, ListDoctorDetails1,
 * PatientprHistory and Show; the lab screen reads LabTest, LabName, StartTime1 and Status ("LCOM"
 * when the results are in).
 */
public class PatientCaseRow implements Serializable {

    /**
     * CaseID and ConsultationDt are long and default to 0 when their keys are missing; a 0
     * ConsultationDt formats as the epoch start.
     */
    @SerializedName("CaseID")
    private long CaseID;
    @SerializedName("RowID")
    private int RowID;
    @SerializedName("ConsultationDt")
    private long ConsultationDt;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("StartTime1")
    private String StartTime1;
    /**
     * Status is text; compare it with equals, since Gson builds a new String for each parsed
     * value.
     */
    @SerializedName("Status")
    private String Status;
    /**
     * ListDoctorDetails and ListDoctorDetails1 share a type but come under separate keys, so
     * filling one leaves the other null.
     */
    @SerializedName("ListDoctorDetails")
    private CaseDoctorDetails ListDoctorDetails;
    @SerializedName("ListDoctorDetails1")
    private CaseDoctorDetails ListDoctorDetails1;
    @SerializedName("ListCaseHistory")
    private ArrayList<CaseHistory> ListCaseHistory;
    /**
     * Summary print links, typed with the Model package's GetSummaryURLsResponse; null when
     * absent.
     */
    @SerializedName("PrintURLses")
    private ArrayList<GetSummaryURLsResponse> PrintURLses;
    @SerializedName("Medicine")
    private String Medicine;
    /**
     * A single prescription object, not a list; its copy flag starts false after parsing until the
     * screen ticks it.
     */
    @SerializedName("PatientprHistory")
    private PatientCasePrescribObj PatientprHistory;
    /**
     * A primitive boolean, so a row without the key reads as false.
     */
    @SerializedName("Show")
    private boolean Show;
    @SerializedName("LabTest")
    private String LabTest;
    @SerializedName("LabName")
    private String LabName;
    @SerializedName("CaseLabHistory")
    private ArrayList<CurrentPatientLabObj> CaseLabHistory;

    public long getCaseID() {
        return CaseID;
    }

    /**
     * Only CaseID, RowID, ConsultationDt and Status have setters; these are the fields a caller
     * can change after parsing.
     */
    public void setCaseID(long caseID) {
        CaseID = caseID;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public long getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(long consultationDt) {
        ConsultationDt = consultationDt;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStartTime1() {
        return StartTime1;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public CaseDoctorDetails getListDoctorDetails() {
        return ListDoctorDetails;
    }

    public CaseDoctorDetails getListDoctorDetails1() {
        return ListDoctorDetails1;
    }

    public ArrayList<CaseHistory> getListCaseHistory() {
        return ListCaseHistory;
    }

    public ArrayList<GetSummaryURLsResponse> getPrintURLses() {
        return PrintURLses;
    }

    public String getMedicine() {
        return Medicine;
    }

    public PatientCasePrescribObj getPatientprHistory() {
        return PatientprHistory;
    }

    public boolean isShow() {
        return Show;
    }

    public String getLabTest() {
        return LabTest;
    }

    public String getLabName() {
        return LabName;
    }

    public ArrayList<CurrentPatientLabObj> getCaseLabHistory() {
        return CaseLabHistory;
    }
}
