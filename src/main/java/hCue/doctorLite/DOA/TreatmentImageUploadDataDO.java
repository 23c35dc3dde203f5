/*
 * Holds the integer IDs of uploaded treatment images under the JSON key treatmentimgs. The list
 * stays null until set, even when TreatmentImageUploadDO creates this object.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TreatmentImageUploadDataDO implements Serializable {
    @SerializedName("treatmentimgs")
    private ArrayList<Integer> treatmentimgs;

    public ArrayList<Integer> getTreatmentimgs() {
        return treatmentimgs;
    }

    public void setTreatmentimgs(ArrayList<Integer> treatmentimgs) {
        this.treatmentimgs = treatmentimgs;
    }
}
