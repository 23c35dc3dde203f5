/*
 * Callback contract passing dental history back as two integer-keyed string maps, which keep
 * insertion order, plus a list of grouped history rows.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.MedhistoryRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface DentalHistory {
    public void DentalHistoryRequest(LinkedHashMap<Integer,String> dentalmedicinelist,
                                     LinkedHashMap<Integer,String> dentalsyndromelist,
                                     ArrayList<MedhistoryRow> dentalGroupHistory);
}
