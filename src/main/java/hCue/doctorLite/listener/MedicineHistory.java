/*
 * Callback contract returning medical history as two insertion-ordered integer-keyed string maps
 * and a list of individual history rows.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.MedhistoryRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface MedicineHistory {
    public void MedicalHistoryRequest(LinkedHashMap<Integer, String> medicinelist,
                                      LinkedHashMap<Integer, String> syndromelist,
                                      ArrayList<MedhistoryRow> medhistIndividual);
}
