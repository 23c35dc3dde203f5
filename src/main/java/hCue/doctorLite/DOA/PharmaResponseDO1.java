/*
 * Gson fills the list from the JSON rows array, turning each element into a PharmaResponseDO, and
 * fills count from the count key.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PharmaResponseDO1 implements Serializable {
    @SerializedName("rows")
    private ArrayList<PharmaResponseDO> pharmaResponseDOs;
    /**
     * Taken as sent and never recomputed from the list, so it can differ from the list's size.
     */
    @SerializedName("count")
    private int count;

    public ArrayList<PharmaResponseDO> getPharmaResponseDOs() {
        return pharmaResponseDOs;
    }

    public void setPharmaResponseDOs(ArrayList<PharmaResponseDO> pharmaResponseDOs) {
        this.pharmaResponseDOs = pharmaResponseDOs;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
