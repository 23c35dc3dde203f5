/*
 * Gson target for a diagnosis list: the "rows" array fills arrayDiagnosis and "count" fills count.
 * count comes from its own JSON key and is not derived from the list, so the two can differ.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Diagnosis;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DiagnosisListResponse implements Serializable {

    @SerializedName("rows")
    private ArrayList<Diagnosis> arrayDiagnosis;
    @SerializedName("count")
    private int count;

    public ArrayList<Diagnosis> getArrayDiagnosis() {
        return arrayDiagnosis;
    }

    public void setArrayDiagnosis(ArrayList<Diagnosis> arrayDiagnosis) {
        this.arrayDiagnosis = arrayDiagnosis;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
