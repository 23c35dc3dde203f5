/*
 * Gson target for a conditions listing: a count plus the RowItem entries read from the rows key
 * into arrayConditions.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.RowItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ConditionsResponse implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("rows")
    private ArrayList<RowItem> arrayConditions;

    public ArrayList<RowItem> getArrayConditions() {
        return arrayConditions;
    }

    public void setArrayConditions(ArrayList<RowItem> arrayConditions) {
        this.arrayConditions = arrayConditions;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
