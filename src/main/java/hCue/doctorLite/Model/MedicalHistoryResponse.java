package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.MedhistoryRow;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The doctor's medical history items, under "rows" like the other setting lists.
 */
public class MedicalHistoryResponse implements Serializable {

    @SerializedName("rows")
    private ArrayList<MedhistoryRow> arrayMedrows;

    public ArrayList<MedhistoryRow> getArrayMedrows() {
        return arrayMedrows;
    }
}
