/*
 * Read-only contract for building a summary: its getters return medical and dental history rows, a
 * SummaryRequest, and the FallowDental and FallowSoft prescription lists.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.MedhistoryRow;
import hCue.doctorLite.Model.SummaryRequest;

import java.util.ArrayList;

public interface SummaryInterface {
 public ArrayList<MedhistoryRow> getMedicalList();
    public  ArrayList<MedhistoryRow> getdentalList();
    public SummaryRequest getSummaryrquset();
    public ArrayList<DentalCasePrescription> getFallowDental();
    public ArrayList<DentalCasePrescription> getFallowSoft();
}
